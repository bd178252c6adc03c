package in.ludo.supreme;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.newrelic.agent.android.instrumentation.Instrumented;

import in.ludo.supreme.utils.PreferenceManagerApp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsSdk;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.BaseGameActivity;
import unnamed.ConfigStore;
import unnamed.EmitManager;
import unnamed.GameSession;
import unnamed.GameState;
import unnamed.LogUtils;
import unnamed.PlayerGroup;

@Instrumented
public class PlayingScreen extends BaseGameActivity implements View.OnClickListener {

    public static Handler messageHandler;
    /**
     * Static, so it outlives the activity; it is cleared when the local user leaves.
     */
    public static ArrayList<Object> pendingActions = new ArrayList<>();
    public ImageView leftBadge;
    public ImageView bottomBadge2;
    public ImageView bottomIcon;
    public ImageView bottomLeftAvatar;
    public ImageView boardImage;
    public ImageView avatarOverlay;
    public ConstraintLayout leftPanel;
    public RelativeLayout boardContainer;
    public AnimationDrawable diceAnimation2;
    public ConstraintLayout bottomLayout;
    public RelativeLayout mainLayout;
    public ConstraintLayout bottomSeatLayout;
    public RadioButton optionRadio;
    public ConstraintLayout leftLayout;
    public RadioButton starTwo;
    public Button actionButton;
    public RadioButton soundToggle;
    public ConstraintLayout bottomPanel;
    public ImageView boardImage2;
    public ImageView avatarView;
    public TextView popupTimerText;
    public TextView hintText;
    public TextView messageText2;
    public ConstraintLayout gameLayout;
    public Animation fadeInAnimation2;
    public TextView nameText;
    public ArrayList<PlayerGroup> cellsSetC;
    public Animation blinkAnimation;
    public TextView statusText2;
    public TextView centerText;
    public TextView bottomName;
    public TextView leftName;
    public float[][] pathCoordinates;
    public TextView messageText4;
    public ProgressBar progressBar;
    public GameState boardSettings;
    public CountDownTimer turnTimer;
    public Timer turnTimer2;
    public RelativeLayout dialogLayout2;
    public Timer ownerTimer;
    public RelativeLayout dialogLayout3;
    public RelativeLayout bottomPanelLayout;
    public TextView loaderText;
    /**
     * Indexed by seat 0..3; seatTimerRunning marks the seat the turn timers belong to, and
     * activePlayers marks the seats still in play.
     */
    public final boolean[] seatTimerRunning = new boolean[4];
    public final GameSession gameManager = GameSession.getInstance();
    public final boolean[] activePlayers = new boolean[4];
    public Handler uiHandler;
    public int activeSeat;
    public int bottomSeatDY;
    public int marginTopP;
    public int leftPiece2X;
    public int leftPiece1Y;
    public int leftPiece1X;
    public int bottomLeftSeatIndex;
    public int bottomRightSeatIndex;
    public int bottomPlayerIndex;
    public int activeSeat2;
    public long lastMoveTime;
    public Handler animationHandler;
    public boolean canMoveToken;
    public Handler delayHandler;
    public boolean dialogShowing;
    public boolean[] playerFinished;
    public Map<Integer, Integer> playerCounts;
    public Map<Integer, Integer> pawnPositions;
    public boolean isDialogShowing;
    public boolean isConnectionLost;
    public boolean isActive;
    public boolean hintVisible;
    public boolean hasBonusRound;
    public boolean menuOpen;
    public boolean hintBelowSeat;
    public boolean hintAutoHide;

    /**
     * Places the boardContainer popup next to the anchor view for playerIndex and shows it.
     * bottomLeftSeatIndex and bottomRightSeatIndex put it above the anchor with boardImage
     * unrotated; bottomPlayerIndex and activeSeat2 put it below with boardImage turned 180 degrees
     * and hasBonusRound true. An index matching none of them shows nothing but still sets the
     * click listener and the delayed close.
     */
    public final void showSeatPopup(final int playerIndex, final boolean isSelectedPlayer) {
        int[] popupPosition = new int[2];
        // Side margins are 5% of the board image width; the side facing the anchor gets 10% or 12%
        // instead.
        int margin = (int) (((double) this.boardImage.getWidth()) * 0.05d);
        this.optionRadio.setChecked(false);
        this.starTwo.setChecked(false);
        this.soundToggle.setChecked(false);
        this.hasBonusRound = false;
        // Radio state and timer text change only when playerCounts has an entry; otherwise all
        // three radios stay unchecked and the timer text keeps its previous value.
        if (this.playerCounts.get(playerIndex) != null) {
            int gameTime = (this.playerCounts.get(playerIndex));
            // Cumulative: a count of 2 checks the first two radios, 3 or more checks all three.
            if (gameTime >= 1) {
                this.optionRadio.setChecked(true);
            }
            if (gameTime >= 2) {
                this.starTwo.setChecked(true);
            }
            if (gameTime >= 3) {
                this.soundToggle.setChecked(true);
            }
            if (this.pawnPositions.containsKey(playerIndex)) {
                gameTime = this.pawnPositions.get(playerIndex);
                // Negative remaining times show as 00:00.
                if (gameTime < 0) {
                    gameTime = 0;
                }

                final int playerTime = gameTime;
                // Seconds shown as mm:ss with whole hours dropped, e.g. 3725 s gives 02:05.
                this.popupTimerText.setText(String.format("%02d:%02d", (playerTime % 3600) / 60,
                        playerTime % 60));
            } else {
                // Without a pawnPositions entry the configured turnTime is shown.
                final int playerTime = ConfigStore.getInstance().turnTime;
                this.popupTimerText.setText(String.format("%02d:%02d", (playerTime % 3600) / 60,
                        playerTime % 60));
            }
        }
        if (playerIndex == this.bottomLeftSeatIndex) {
            this.hasBonusRound = false;
            this.boardImage.setRotation(0.0f);
            int marginBottom = (int) (((double) this.boardImage.getWidth()) * 0.1d);
            RelativeLayout.LayoutParams boardParams = (RelativeLayout.LayoutParams) this.mainLayout.getLayoutParams();
            boardParams.setMargins(margin, margin, margin, marginBottom);
            this.mainLayout.setLayoutParams(boardParams);
            this.bottomBadge2.getLocationInWindow(popupPosition);
            // getLocationInWindow fills [x, y], so badgeY holds the window x and badgeX the window
            // y.
            int badgeY = popupPosition[0];
            int badgeX = popupPosition[1];
            int bottomBadgeWidth = this.bottomBadge2.getWidth();
            float boardContainerHeight = this.boardContainer.getHeight();
            // Centres the container horizontally on the badge: x 300, container width 200 and
            // badge width 40 give 300 - 100 + 20 = 220, then 215 after the 5 px offset.
            float leftX = (float) badgeY - ((float) this.boardContainer.getWidth() / 2.0f) + ((float) bottomBadgeWidth / 2.0f);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.boardContainer.getLayoutParams();
            // The top edge sits one container height plus 5 px above the badge's top, so the popup
            // ends just over it.
            layoutParams.topMargin = ((int) (((float) badgeX) - boardContainerHeight)) - 5;
            layoutParams.leftMargin = (((int) leftX) - 5);

            toggleSeatPopup(true, playerIndex);
        } else if (playerIndex == this.bottomPlayerIndex) {
            this.hasBonusRound = true;
            this.boardImage.setRotation(180.0f);
            float boardImage4s = (float) boardImage.getWidth();
            int marginBottom = (int) (((double) boardImage4s) * 0.12d);
            RelativeLayout.LayoutParams boardParams = (RelativeLayout.LayoutParams) this.mainLayout.getLayoutParams();
            boardParams.setMargins(margin, marginBottom, margin, margin);
            this.mainLayout.setLayoutParams(boardParams);
            this.bottomIcon.getLocationInWindow(popupPosition);
            int iconY = popupPosition[0];
            int iconX = popupPosition[1];
            int iconWidth = this.bottomIcon.getWidth();
            float iconHeight = (float) this.bottomIcon.getHeight();
            float leftX = (float) iconY - ((float) this.boardContainer.getWidth() / 2.0f) + ((float) iconWidth / 2.0f);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.boardContainer.getLayoutParams();
            // Below-seat placement: the top edge sits 5 px under the anchor's bottom.
            layoutParams.topMargin = (int) (((float) iconX) + iconHeight) + 5;
            layoutParams.leftMargin = (((int) leftX) + 5);
            toggleSeatPopup(true, playerIndex);
        } else if (playerIndex == this.bottomRightSeatIndex) {
            this.hasBonusRound = false;
            this.boardImage.setRotation(0.0f);
            int marginBottom = (int) (((double) this.boardImage.getWidth()) * 0.1d);
            RelativeLayout.LayoutParams boardParams = (RelativeLayout.LayoutParams) this.mainLayout.getLayoutParams();
            boardParams.setMargins(margin, margin, margin, marginBottom);
            this.mainLayout.setLayoutParams(boardParams);
            this.leftBadge.getLocationInWindow(popupPosition);
            int badgeY = popupPosition[0];
            int badgeX = popupPosition[1];
            int leftBadgeWidth = this.leftBadge.getWidth();
            int boardContainerHeight = this.boardContainer.getHeight();
            float leftX = (float) badgeY - ((float) this.boardContainer.getWidth() / 2.0f) + ((float) leftBadgeWidth / 2.0f);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.boardContainer.getLayoutParams();
            layoutParams.topMargin = ((int) (((float) badgeX) - boardContainerHeight)) - 5;
            layoutParams.leftMargin = (((int) leftX) - 5);
            toggleSeatPopup(true, playerIndex);
        } else if (playerIndex == this.activeSeat2) {
            this.hasBonusRound = true;
            this.boardImage.setRotation(180.0f);
            int marginBottom = (int) (((double) this.boardImage.getWidth()) * 0.12d);
            RelativeLayout.LayoutParams boardParams = (RelativeLayout.LayoutParams) this.mainLayout.getLayoutParams();
            boardParams.setMargins(margin, marginBottom, margin, margin);
            this.mainLayout.setLayoutParams(boardParams);
            this.bottomLeftAvatar.getLocationInWindow(popupPosition);
            int avatarY = popupPosition[0];
            int avatarX = popupPosition[1];
            int avatarWidth = this.bottomLeftAvatar.getWidth();
            int avatarHeight = this.bottomLeftAvatar.getHeight();
            float leftX = (float) avatarY - ((float) this.boardContainer.getWidth() / 2.0f) + ((float) avatarWidth / 2.0f);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.boardContainer.getLayoutParams();
            layoutParams.topMargin = (int) (((float) avatarX) + ((float) avatarHeight)) + 5;
            layoutParams.leftMargin = (((int) leftX) + 5);
            toggleSeatPopup(true, playerIndex);
        }
        this.avatarOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackClick();
                PlayingScreen.updateTokenState(PlayingScreen.this, false, -1);
            }
        });
        if (isSelectedPlayer) {
            // After 3 s the popup closes only if menuOpen is still true; a popup already closed by
            // a tap is left alone.
            getSharedHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PlayingScreen.this.menuOpen) {
                        PlayingScreen.updateTokenState(PlayingScreen.this, false, -1);
                    }
                }
            }, 3000L);
        }

    }

    // True only when this app owns the foreground and no dialog is showing.
    public final boolean isAppInForeground() {
        boolean inBackground = true;
        boolean result = true;
        try {
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // From API 21 getRunningTasks reports only the caller's own tasks, so the process list
            // is scanned instead; any IMPORTANCE_FOREGROUND process whose pkgList contains this
            // package counts.
            if (Build.VERSION.SDK_INT > 20) {
                List<ActivityManager.RunningAppProcessInfo> appProcesses = manager != null ? manager.getRunningAppProcesses() : null;
                if (appProcesses != null) {
                    inBackground = true;
                    for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                        if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            String[] activeProcesses = appProcess.pkgList;
                            for (String activeProcess : activeProcesses) {
                                if (activeProcess.equals(getPackageName())) {
                                    inBackground = false;
                                }
                            }
                        }
                    }
                } else {
                    inBackground = true;
                }
            } else {
                // Before API 21 only the top task is checked; its top activity must belong to this
                // package.
                List<ActivityManager.RunningTaskInfo> runningTasks = manager != null ? manager.getRunningTasks(1) : null;
                ComponentName topActivity = null;
                if (runningTasks != null) {
                    topActivity = runningTasks.get(0).topActivity;
                }
                inBackground = !(topActivity != null && topActivity.getPackageName().equals(getPackageName()));
            }
        } catch (SecurityException e) {
            LogUtils.logException(e);
        }
        // Even in the foreground, an open dialog makes this return false.
        if (inBackground || this.dialogShowing) {
            result = false;
        }
        return result;
    }

    /**
     * Expects {"flag": true, "data": {"si": n, ...}}; a missing key or bad JSON is logged and the
     * seat stays unchanged.
     */
    public final void handleSeatData(String response) {
        try {

            JSONObject json = new JSONObject(response);

            boolean flag = json.getBoolean("flag");
            if (flag) {
                int seatIndex = json.getJSONObject("data").getInt("si");
                // Seat record layout: si, jt as the join time formatted by gameManager, s as an
                // empty string, and ui as the raw user data.
                JSONObject seatJson = new JSONObject();
                JSONObject userData = json.getJSONObject("data");
                seatJson.put("si", seatIndex);
                seatJson.put("jt", this.gameManager.formatJoinTime(System.currentTimeMillis()));
                seatJson.put("s", "");
                seatJson.put("ui", userData);
                if (this.gameManager.tableStore.getTable() != null) {
                    this.gameManager.tableStore.getTable().getSeats().put(seatIndex, seatJson);
                }
                // Runs even without a stored table, so the joined player is shown though no seat
                // was recorded.
                showJoinedPlayer(userData);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Shows the bottomPanel hint bubble by the seat for playerIndex. boardImage2 is turned per
     * seat: unrotated for bottomLeftSeatIndex, 180 degrees for bottomPlayerIndex, mirrored on Y
     * for bottomRightSeatIndex and mirrored on X for activeSeat2.
     */
    public final void showSeatHint(final int playerIndex, final boolean autoHide) {
        int[] location = new int[2];
        this.boardImage.getWidth();
        this.hintBelowSeat = false;
        if (playerIndex == this.bottomLeftSeatIndex) {
            this.hintBelowSeat = false;
            // Only bottomLeftSeatIndex gets the its_your_turn text; the other seats show the
            // player's name followed by another string resource.
            this.hintText.setText(R.string.its_your_turn);
            this.boardImage2.setRotationX(0.0f);
            this.boardImage2.setRotationY(0.0f);
            this.boardImage2.setRotation(0.0f);
            this.avatarView.setPadding(AppUtils.dpToPx(this, 9), AppUtils.dpToPx(this, 12), AppUtils.dpToPx(this, 12), AppUtils.dpToPx(this, 5));
            this.hintText.setPadding(AppUtils.dpToPx(this, 10), AppUtils.dpToPx(this, 18), AppUtils.dpToPx(this, 10), AppUtils.dpToPx(this, 20));
            this.bottomSeatLayout.getLocationInWindow(location);
            int seatX = location[0];
            int seatY = location[1];
            this.bottomSeatLayout.getWidth();
            float panelHeight = (float) this.bottomPanel.getHeight();
            this.bottomPanel.getWidth();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.bottomPanel.getLayoutParams();
            // 48 is Gravity.TOP, so topMargin is measured from the parent's top.
            layoutParams.gravity = 48;
            // Above-seat placement: the panel's bottom edge sits 5 px over the anchor's top.
            layoutParams.topMargin = (int) (seatY - panelHeight) - 5;
            layoutParams.leftMargin = seatX - 5;
            toggleSeatHint(true, playerIndex);
        } else if (playerIndex == this.bottomPlayerIndex) {
            this.hintBelowSeat = true;
            this.hintText.setText((String) this.statusText2.getText() + getString(2131886771));
            this.boardImage2.setRotationX(0.0f);
            this.boardImage2.setRotationY(0.0f);
            this.boardImage2.setRotation(180.0f);
            this.avatarView.setPadding(AppUtils.dpToPx(this, 11), AppUtils.dpToPx(this, 15), AppUtils.dpToPx(this, 8), AppUtils.dpToPx(this, 0));
            this.hintText.setPadding(AppUtils.dpToPx(this, 9), AppUtils.dpToPx(this, 19), AppUtils.dpToPx(this, 12), AppUtils.dpToPx(this, 9));
            this.bottomLayout.getLocationInWindow(location);
            int layoutX = location[0];
            int layoutY = location[1];
            float layoutWidth = (float) this.bottomLayout.getWidth();
            float layoutHeight = (float) this.bottomLayout.getHeight();
            // Right-aligns the panel with the anchor: x 500, anchor width 120 and panel width 300
            // give 320, then 325 after the offset.
            float leftX = (float) layoutX - this.bottomPanel.getWidth() + layoutWidth;
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) this.bottomPanel.getLayoutParams();
            layoutParams2.gravity = 48;
            layoutParams2.topMargin = (int) (layoutY + layoutHeight) + 5;
            layoutParams2.leftMargin = ((int) leftX) + 5;
            toggleSeatHint(true, playerIndex);
        } else if (playerIndex == this.bottomRightSeatIndex) {
            this.hintBelowSeat = false;
            this.hintText.setText((String) this.leftName.getText() + getString(2131886771));
            this.boardImage2.setRotation(0.0f);
            this.boardImage2.setRotationX(0.0f);
            this.boardImage2.setRotationY(180.0f);
            this.avatarView.setPadding(AppUtils.dpToPx(this, 9), AppUtils.dpToPx(this, 15), AppUtils.dpToPx(this, 11), AppUtils.dpToPx(this, 0));
            this.hintText.setPadding(AppUtils.dpToPx(this, 10), AppUtils.dpToPx(this, 17), AppUtils.dpToPx(this, 10), AppUtils.dpToPx(this, 19));
            this.leftLayout.getLocationInWindow(location);
            int layoutX = location[0];
            int layoutY = location[1];
            float layoutWidth = (float) this.leftLayout.getWidth();
            float panelHeight = (float) this.bottomPanel.getHeight();
            float leftX = (float) layoutX - this.bottomPanel.getWidth() + layoutWidth;
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) this.bottomPanel.getLayoutParams();
            layoutParams3.gravity = 48;
            layoutParams3.topMargin = (int) (layoutY - panelHeight) - 5;
            layoutParams3.leftMargin = ((int) leftX) - 5;
            toggleSeatHint(true, playerIndex);
        } else if (playerIndex == this.activeSeat2) {
            this.hintBelowSeat = true;
            this.hintText.setText((String) this.nameText.getText() + getString(2131886771));
            this.boardImage2.setRotation(0.0f);
            this.boardImage2.setRotationX(180.0f);
            this.boardImage2.setRotationY(0.0f);
            this.avatarView.setPadding(AppUtils.dpToPx(this, 10), AppUtils.dpToPx(this, 12), AppUtils.dpToPx(this, 10), AppUtils.dpToPx(this, 0));
            this.hintText.setPadding(AppUtils.dpToPx(this, 12), AppUtils.dpToPx(this, 19), AppUtils.dpToPx(this, 12), AppUtils.dpToPx(this, 12));
            this.leftPanel.getLocationInWindow(location);
            int panelX = location[0];
            int panelY = location[1];
            this.leftPanel.getWidth();
            float panelHeight = (float) this.leftPanel.getHeight();
            this.bottomPanel.getWidth();
            FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) this.bottomPanel.getLayoutParams();
            layoutParams4.gravity = 48;
            layoutParams4.topMargin = ((int) (panelY + panelHeight)) + 5;
            layoutParams4.leftMargin = panelX + 5;
            toggleSeatHint(true, playerIndex);
        }
        this.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.trackClick();
                PlayingScreen.updateTurnState(PlayingScreen.this, false, -1);
            }
        });
        if (autoHide) {
            // Hides after 3 s only if hintAutoHide is still set.
            getSharedHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PlayingScreen.this.hintAutoHide) {
                        PlayingScreen.updateTurnState(PlayingScreen.this, false, -1);
                    }
                }
            }, 3000L);
        }

    }

    public final void leaveTable() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("un", PreferenceManagerApp.getUserName());
        hashMap.put("uid", PreferenceManagerApp.getUid());
        hashMap.put("app_version", 10020);
        hashMap.put("packageName", "in.ludo.ninja");
        hashMap.put("SerialNumber", PreferenceManagerApp.getMacId());
        AnalyticsSdk.getInstance().getClient(this).pushEvent(AnalyticsSdk.getInstance().leaveTableEventName, hashMap);
        logStatus("Leave Table Called ===== ");
        JSONObject object = new JSONObject();

        try {
            // With a table, the screen stays open and waits for the server's reply to LT; OnSeat
            // is 1 or 0, and si is sent only when seated.
            if (this.gameManager.tableStore.getTable() != null) {
                object.put("OnSeat", (this.gameManager.tableStore.getTable().isSeated() ? 1 : 0));
                object.put("client_left", 1);
                object.put("uid", PreferenceManagerApp.getUid());
                if (this.gameManager.tableStore.getTable().isSeated()) {
                    object.put("si", this.gameManager.tableStore.getTable().getSeatIndex(PreferenceManagerApp.getUid()));
                }
                showLoaderMessage(getResources().getString(R.string.message));
                EmitManager.emit(object, "LT");
            } else {
                stopDiceAnimation();
                finishScreen();
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
            stopDiceAnimation();
            finishScreen();
        } catch (Exception e2) {
            LogUtils.logException(e2);
        }
    }

    public final void showMessage(String str) {
        // 0 is View.VISIBLE, so a message that arrives while one is showing is dropped, not
        // queued.
        if (this.messageText2.getVisibility() != 0) {
            this.messageText2.setText(str);
            this.messageText2.setVisibility(View.VISIBLE);
            this.messageText2.startAnimation(this.fadeInAnimation2);
            if (this.isAppInForeground()) {
                AnalyticsTracker.trackMessageShown();
            }
            // Auto-hide needs the static messageHandler; when it is null the message stays
            // visible.
            if (messageHandler != null) {
                messageHandler.postDelayed(() -> {
                    PlayingScreen.this.messageText2.setVisibility(View.INVISIBLE);
                    PlayingScreen.this.messageText2.startAnimation(blinkAnimation);
                }, 2500L);
            }
        }
    }

    public final void handlePlayerLeft(String response) {
        try {
            // The count drops before the payload is parsed, so it stays decremented even if
            // parsing fails below.
            if (gameManager.tableStore.getTable() != null)
                gameManager.tableStore.getTable().setPlayerCount(gameManager.tableStore.getTable().getPlayerCount() - 1);
            final JSONObject data = new JSONObject(response).getJSONObject("data");
            if (data.has("si")) {
                // si indexes the four-seat arrays; a value outside 0..3 throws into the catch
                // below and skips the rest of the handling.
                playerFinished[data.getInt("si")] = false;
            }
            // When the local user is the one leaving, the whole table is torn down: pending
            // actions, timers, queued messages and the stored table are dropped before returning
            // to Dashboard.
            if (data.has("uid") && data.getString("uid").equals(PreferenceManagerApp.getUid())) {
                canMoveToken = false;
                animationHandler.removeCallbacks(null);
                if (pendingActions != null) pendingActions.clear();
                showLoadingProgress(0);
                if (data.has("auto") && data.getInt("auto") == 1) {
                    gameManager.autoLeft = true;
                }
                if (data.optBoolean("ownerLeft", false)) {
                    gameManager.ownerLeft = true;
                }
                if (turnTimer2 != null) {
                    turnTimer2.cancel();
                    turnTimer2 = null;
                }
                if (ownerTimer != null) {
                    ownerTimer.cancel();
                    ownerTimer = null;
                }

                if (messageHandler != null) {
                    // messageHandler is static, so this drops every queued callback on it,
                    // including a pending hide from showMessage.
                    messageHandler.removeCallbacksAndMessages(null);
                }
                if (gameManager.tableStore.getTable() != null) {
                    gameManager.tableStore.setTable(null);
                }
                stopDiceAnimation();
                Intent intent = new Intent(this, Dashboard.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses a Dashboard already in the back stack and
                // finishes the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                openScreen(intent, true);
                gameManager.reset();
            } else {
                if (data.has("si") && data.has("uid")) {
                    JSONObject player = new JSONObject();
                    final int userIndex = data.getInt("si");
                    // The turn and owner timers are cancelled only if the leaving seat is the one
                    // whose timer was marked running; otherwise they keep counting for the current
                    // seat.
                    if (seatTimerRunning[userIndex] == true) {
                        if (turnTimer2 != null) {
                            turnTimer2.cancel();
                            turnTimer2 = null;
                        }
                        if (ownerTimer != null) {
                            ownerTimer.cancel();
                            ownerTimer = null;
                        }
                    }

                    seatTimerRunning[userIndex] = false;
                    activePlayers[userIndex] = false;
                    // A seat is cleared only when its stored ui._id matches the leaving uid, so a
                    // leave that arrives after someone else has taken the seat keeps the newcomer
                    // in place. An empty JSONObject is written, which the length() > 0 check reads
                    // as a free seat.
                    if (gameManager.tableStore.getTable().getSeats().getJSONObject(userIndex).length() > 0 &&
                            gameManager.tableStore.getTable().getSeats().getJSONObject(userIndex).getJSONObject("ui").getString("_id").equals(data.getString("uid")))
                        gameManager.tableStore.getTable().getSeats().put(userIndex, player);
                    int count = 0;
                    for (boolean b : activePlayers) {
                        if (b) count += 1;
                    }
                    // False only when tbStatus is present and equal to the empty string; a missing
                    // tbStatus lets the game-end branch below run.
                    boolean tableState = !(data.has("tbStatus") && data.getString("tbStatus").equals(""));
                    // With one active seat or none left, the turn timer stops, play is re-enabled
                    // and the game-ended loader is shown.
                    if (count <= 1 && tableState) {
                        if (turnTimer != null) turnTimer.cancel();
                        setPlayButtonEnabled(true);
                        showLoaderMessage(getString(R.string.game_ended));
                        animationHandler.removeCallbacks(null);
                        isDialogShowing = true;
                    }
                    final boolean isLeft = data.has("isLeft") ? data.getBoolean("isLeft") : false;
                    logStatus("Remove Self USer Data");
                    removeUserData(userIndex, isLeft);
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

}

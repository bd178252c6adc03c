package in.ludo.supreme;
import android.app.NotificationManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.newrelic.agent.android.instrumentation.Instrumented;

import in.ludo.supreme.utils.PreferenceManagerApp;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.BaseGameActivity;
import unnamed.CoinAnimationListener;
import unnamed.ConfigStore;
import unnamed.CountdownDialog;
import unnamed.DialogListener;
import unnamed.EmitManager;
import unnamed.GameConfig;
import unnamed.GameInfoDialog;
import unnamed.GamePopup;
import unnamed.GameSession;
import unnamed.LogUtils;
import unnamed.ProgressLoader;
import unnamed.ScreenUtils;
import unnamed.ShareCodeDialog;
import unnamed.SocketConnectionManager;

@Instrumented
public class PlayingScreen extends BaseGameActivity implements View.OnClickListener {
    public LinearLayout dialogLayout;
    public ImageView leftBadge;
    public ImageView bottomBadge2;
    public ImageView bottomIcon;
    public ImageView bottomLeftAvatar;
    public ConstraintLayout leftPanel;
    public AnimationDrawable diceAnimation2;
    public ConstraintLayout bottomLayout;
    public RelativeLayout bottomPanelLayout;
    public ConstraintLayout bottomSeatLayout;
    public Button actionButton;
    public RadioButton optionRadio;
    public ConstraintLayout leftLayout;
    public Button confirmButton;
    public TextView messageText;
    public FrameLayout boardFrame;
    public ImageView boardImage2;
    public ScaleAnimation scaleAnimation;
    public ConfigStore configManager;
    public TextView messageText2;
    public ImageView boardImage3;
    public ProgressBar bottomTurnBar;
    public ProgressBar progressBar;
    public ImageView backgroundImage;
    public CountdownDialog connectingDialog;
    public Button helpButton;
    public ShareCodeDialog errorDialog;
    public LinearLayout bottomPanel2;
    public LottieAnimationView confettiAnimation;
    public LinearLayout rightContainer;
    public Animation viewAnimation;
    public float[][] cellCoordinates;
    public ProgressBar loadingBar;
    public GamePopup gamePopup;
    public ImageView bottomAvatar;
    public ImageView leftAvatar;
    public CountDownTimer turnTimer;
    public ImageView diceImageBottom;
    public CountDownTimer idleTimer;
    public ImageView bluePawnImage;
    public Map<String, Map<String, Float>> animationSpeeds;
    public Button okButton;
    public String gameType;
    public ProgressLoader audioHelper;
    public RelativeLayout mainLayout;
    public TextView messageText4;
    public final GameConfig[] bottomPlayers = new GameConfig[4];
    public final GameConfig[] bluePawns = new GameConfig[4];
    public final GameConfig[] bottomRightTokens = new GameConfig[4];
    public final GameConfig[] bottomLeftTokens = new GameConfig[4];
    public final GameSession gameManager = GameSession.getInstance();
    public final boolean[] activePlayers = new boolean[4];
    public long lastClickTime;
    public Handler uiHandler;
    public int bottomSeatDX;
    public int bottomSeatAX;
    public int bottomSeatAY;
    public int bottomLeftSeatIndex;
    public int bottomRightSeatIndex;
    public int bottomPlayerIndex;
    public int activeSeat2;
    public boolean isMoving;
    /**
     * Set true in onResume and false in onPause. It gates the coin gather in animateBootValues.
     */
    public boolean isGameStarted;
    public int rotateDiceTime;
    public ImageView[] bottomHomeSlots;
    public ImageView[] bluePoints;
    public ImageView[] bottomRightTokenImages;
    public ImageView[] bottomLeftTokenImages;
    public ImageView[] potImages;
    public long lastRefreshTime;
    /**
     * When true, animateBootValues does nothing, and coins already in flight are hidden.
     */
    public boolean gameStarted;
    public boolean isPrivateGame;
    public int frameCount;
    public JSONArray pendingData;
    public Handler animationHandler;
    public Map<Integer, Integer> seatMap;
    public String shareCode;
    public float balance;
    public long lastMoveTime;
    public boolean hintVisible;
    public boolean isActive;
    public boolean isDialogShowing;
    public boolean isConnectionLost;
    public Thread connectThread;

    /**
     * Sends 8 coins from the center of each active seat's view to random spots around the pot.
     * After 700 ms it either gathers them into the main layout or hides them. It does nothing once
     * gameStarted is set.
     */
    public final void animateBootValues() {
        int numberOfActivePlayer = 0;
        for (boolean activePlayer : activePlayers) if (activePlayer) numberOfActivePlayer++;

        if (gameStarted) return;

        AnalyticsTracker.trackCoinCollect();
        logMessage("Collect Boot Vlue Animation " + Arrays.toString(activePlayers));
        Random random = new Random();

        // One slot per coin, 8 per active seat. The four seat blocks below must between them match
        // every active seat exactly once, so the seat indices are expected to be distinct and to
        // cover each true entry. For example, 3 active seats give 24 slots.
        ImageView[] addImageToLayout = new ImageView[8 * numberOfActivePlayer];
        int xArray[] = new int[8 * numberOfActivePlayer];
        int yArray[] = new int[8 * numberOfActivePlayer];
        int index = 0;
        // Coins spread out from each active player's avatar around the pot.
        if (activePlayers[bottomLeftSeatIndex]) {
            int x = getAbsoluteLeft(bottomAvatar) + bottomAvatar.getWidth() / 2;
            int y = getAbsoluteTop(bottomAvatar) + bottomAvatar.getHeight() / 2;
            TranslateAnimation translateAnimation[] = new TranslateAnimation[8];
            int x2 = getAbsoluteLeft(potImages[2]);
            int y2 = getAbsoluteTop(potImages[2]);

            for (int i = 0; i < 8; i++) {
                addImageToLayout[index] = new ImageView(this);
                addImageToLayout[index].setBackgroundResource(2131231183);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(scaleWidth(30),
                        scaleHeight(30));
                layoutParams.leftMargin = x;
                layoutParams.topMargin = y;
                boardFrame.addView(addImageToLayout[index], layoutParams);
                addImageToLayout[index].setVisibility(View.GONE);
                // nextInt(161) returns 0..160, so the offset is -80..+80 inclusive before scaling.
                // It is measured from the pot's top-left corner, not its center.
                xArray[index] = scaleWidth(random.nextInt(160 + 1) - 80);
                xArray[index] += x2;
                yArray[index] = scaleHeight(random.nextInt(160 + 1) - 80);
                yArray[index] += y2;
                translateAnimation[i] = new TranslateAnimation(0, xArray[index] - x, 0, yArray[index] - y);
                translateAnimation[i].setDuration(500);
                // Keeps the coin drawn at its spread spot once the 500 ms run ends. Its layout
                // position stays at the avatar center, and the gather step depends on that.
                translateAnimation[i].setFillAfter(true);

                index++;
            }
            int j = 0;
            // Walks back over the 8 coins just created, with j picking the matching animation. The
            // coins were added GONE so that all 8 appear together here.
            for (int i = index - 8; i < index; i++) {
                addImageToLayout[i].setVisibility(View.VISIBLE);
                addImageToLayout[i].startAnimation(translateAnimation[j]);
                translateAnimation[j].setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                j++;
            }

        }
        if (activePlayers[activeSeat2]) {
            int x = getAbsoluteLeft(diceImageBottom) + diceImageBottom.getWidth() / 2;
            int y = getAbsoluteTop(diceImageBottom) + diceImageBottom.getHeight() / 2;
            TranslateAnimation[] translateAnimation = new TranslateAnimation[8];
            int x2 = getAbsoluteLeft(potImages[2]);
            int y2 = getAbsoluteTop(potImages[2]);

            for (int i = 0; i < 8; i++) {


                addImageToLayout[index] = new ImageView(this);
                addImageToLayout[index].setBackgroundResource(2131231183);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(scaleWidth(30),
                        scaleHeight(30));
                layoutParams.leftMargin = x;
                layoutParams.topMargin = y;
                boardFrame.addView(addImageToLayout[index], layoutParams);
                addImageToLayout[index].setVisibility(View.GONE);
                xArray[index] = scaleWidth(random.nextInt(160 + 1) - 80);
                xArray[index] += x2;
                yArray[index] = scaleHeight(random.nextInt(160 + 1) - 80);
                yArray[index] += y2;
                translateAnimation[i] = new TranslateAnimation(0, xArray[index] - x, 0, yArray[index] - y);
                translateAnimation[i].setDuration(500);
                translateAnimation[i].setFillAfter(true);
                index++;
            }
            int j = 0;
            for (int i = index - 8; i < index; i++) {

                addImageToLayout[i].setVisibility(View.VISIBLE);
                addImageToLayout[i].startAnimation(translateAnimation[j]);

                translateAnimation[j].setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                j++;
            }
        }
        if (activePlayers[bottomPlayerIndex]) {
            int x = getAbsoluteLeft(bluePawnImage) + bluePawnImage.getWidth() / 2;
            int y = getAbsoluteTop(bluePawnImage) + bluePawnImage.getHeight() / 2;
            TranslateAnimation translateAnimation[] = new TranslateAnimation[8];
            int x2 = getAbsoluteLeft(potImages[2]);
            int y2 = getAbsoluteTop(potImages[2]);

            for (int i = 0; i < 8; i++) {
                addImageToLayout[index] = new ImageView(this);
                addImageToLayout[index].setBackgroundResource(2131231183);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(scaleWidth(30),
                        scaleHeight(30));
                layoutParams.leftMargin = x;
                layoutParams.topMargin = y;
                boardFrame.addView(addImageToLayout[index], layoutParams);
                addImageToLayout[index].setVisibility(View.GONE);
                xArray[index] = scaleWidth(random.nextInt(160 + 1) - 80);
                xArray[index] += x2;
                yArray[index] = scaleHeight(random.nextInt(160 + 1) - 80);
                yArray[index] += y2;
                translateAnimation[i] = new TranslateAnimation(0, xArray[index] - x, 0, yArray[index] - y);
                translateAnimation[i].setDuration(500);
                translateAnimation[i].setFillAfter(true);

                index++;
            }
            int j = 0;
            for (int i = index - 8; i < index; i++) {
                addImageToLayout[i].setVisibility(View.VISIBLE);
                addImageToLayout[i].startAnimation(translateAnimation[j]);
                translateAnimation[j].setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                j++;
            }
        }
        if (activePlayers[bottomRightSeatIndex]) {
            int x = getAbsoluteLeft(leftAvatar) + leftAvatar.getWidth() / 2;
            int y = getAbsoluteTop(leftAvatar) + leftAvatar.getHeight() / 2;
            TranslateAnimation translateAnimation[] = new TranslateAnimation[8];
            int x2 = getAbsoluteLeft(potImages[2]);
            int y2 = getAbsoluteTop(potImages[2]);

            for (int i = 0; i < 8; i++) {
                addImageToLayout[index] = new ImageView(this);
                addImageToLayout[index].setBackgroundResource(2131231183);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(scaleWidth(30),
                        scaleHeight(30));
                layoutParams.leftMargin = x;
                layoutParams.topMargin = y;
                boardFrame.addView(addImageToLayout[index], layoutParams);
                addImageToLayout[index].setVisibility(View.GONE);
                xArray[index] = scaleWidth(random.nextInt(160 + 1) - 80);
                xArray[index] += x2;
                yArray[index] = scaleHeight(random.nextInt(160 + 1) - 80);
                yArray[index] += y2;
                translateAnimation[i] = new TranslateAnimation(0, xArray[index] - x, 0, yArray[index] - y);
                translateAnimation[i].setDuration(500);
                translateAnimation[i].setFillAfter(true);

                index++;
            }
            int j = 0;
            for (int i = index - 8; i < index; i++) {
                addImageToLayout[i].setVisibility(View.VISIBLE);
                addImageToLayout[i].startAnimation(translateAnimation[j]);
                translateAnimation[j].setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                j++;
            }
        }


        // The 700 ms delay outlasts the 500 ms spread, so the gather starts only after every coin
        // has settled around the pot. The lambda reads these effectively final copies.
        int finalNumberOfActivePlayer = numberOfActivePlayer;
        int finalIndex = index;
        // Once spread out, the coins are gathered into the main layout one after another.
        getSharedHandler().postDelayed(() -> {

            // gameStarted is read again because it can turn true during the 700 ms wait. The coins
            // are then hidden and the balance is shown at once, without the gather.
            if (gameStarted) {
                for (ImageView view : addImageToLayout) {
                    if (view.getAnimation() != null) {
                        view.clearAnimation();
                    }
                    view.setVisibility(View.INVISIBLE);
                }
                messageText4.setText(AppUtils.formatRupees(balance, AppUtils.hasLockedRealMoney(PlayingScreen.this)));
                return;
            }

            // isGameStarted is true only between onResume and onPause, so a screen in the
            // background drops the coins instead of animating them.
            if (!isMoving && isGameStarted) {
                int x2 = getAbsoluteLeft(potImages[2]);
                int k = potImages[2].getWidth() / 2;
                int y2 = getAbsoluteTop(potImages[2]);
                int y = potImages[2].getHeight() / 2;
                TranslateAnimation[] translateAnimation = new TranslateAnimation[finalNumberOfActivePlayer * 8];
                int X = getAbsoluteLeft(findViewById(R.id.mainLayout));
                int Y = getAbsoluteTop(findViewById(R.id.mainLayout));

                for (int i = 0; i < finalIndex; i++) {
                    int x1 = getAbsoluteLeft(addImageToLayout[i]);
                    int y1 = getAbsoluteTop(addImageToLayout[i]);
                    logMessage("##################  x : " + x1 + " y : " + y1 + " xArray[i] : " + xArray[i] + " yArray[i] : " + yArray[i]);
                    // Starts from the spread spot, not the avatar. x1 is the coin's layout
                    // position, which the first animation never moved, so xArray[i] - x1 is
                    // exactly where setFillAfter left the coin drawn. The end point is the main
                    // layout's top-left corner.
                    translateAnimation[i] = new TranslateAnimation(xArray[i] - x1, X - x1, yArray[i] - y1, Y - y1);
                    translateAnimation[i].setDuration(500);
                    // Coin i starts 40 ms after coin i - 1. With 2 active seats (16 coins), the
                    // last coin starts at 600 ms and lands at 1100 ms.
                    translateAnimation[i].setStartOffset(i * 40);
                    translateAnimation[i].setFillAfter(false);
                }
                for (int i = 0; i < finalIndex; i++) {
                    addImageToLayout[i].setVisibility(View.VISIBLE);
                    addImageToLayout[i].startAnimation(translateAnimation[i]);
                    translateAnimation[i].setAnimationListener(new CoinAnimationListener(PlayingScreen.this, addImageToLayout, i, finalIndex));
                }
            } else {
                for (ImageView view : addImageToLayout) {
                    if (view.getAnimation() != null) {
                        view.clearAnimation();
                    }
                    view.setVisibility(View.GONE);
                }
            }
        }, 700);

    }


    /**
     * Moves the hand image by layout margins, so its layout params must be
     * FrameLayout.LayoutParams. It then bobs between an offset of (20, -20) and (0, 0) every 350
     * ms until cleared.
     */
    public final void showHandAt(int left, int top) {
        logMessage("Hand set at :: " + left + " " + top);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) backgroundImage.getLayoutParams();
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        backgroundImage.setLayoutParams(layoutParams);
        // Clears the previous bob first, so repeated calls never stack animations.
        if (backgroundImage.getAnimation() != null) {
            backgroundImage.clearAnimation();
        }
        backgroundImage.setVisibility(View.VISIBLE);
        TranslateAnimation translateAnimation = new TranslateAnimation(20, 0, -20, 0);
        translateAnimation.setDuration(350);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setInterpolator(new LinearInterpolator());
        backgroundImage.startAnimation(translateAnimation);
    }


    @Override
    public void onBackPressed() {
        showQuitDialog();
    }

    @Override
    public void onClick(View v) {
        // Taps less than 400 ms after the last accepted tap are ignored. A rejected tap does not
        // move the window. elapsedRealtime is monotonic, so wall-clock changes cannot block or
        // free taps.
        if (SystemClock.elapsedRealtime() - lastClickTime < 400L) return;
        else lastClickTime = SystemClock.elapsedRealtime();


        if (v == bottomBadge2) {
            AnalyticsTracker.trackClick();
            showSeatPopup(bottomLeftSeatIndex, false);
        } else if (v == leftBadge) {
            AnalyticsTracker.trackClick();

            showSeatPopup(bottomRightSeatIndex, false);
        } else if (v == bottomLeftAvatar) {
            AnalyticsTracker.trackClick();
            showSeatPopup(activeSeat2, false);
        } else if (v == bottomIcon) {
            AnalyticsTracker.trackClick();
            showSeatPopup(bottomPlayerIndex, false);
        } else if (v == dialogLayout) {
            AnalyticsTracker.trackClick();
            // Opens only once the speeds and the table are loaded. Before that, the tap does
            // nothing.
            if (animationSpeeds != null && gameManager.tableManager.getTable() != null) {
                GameInfoDialog gamePlayDialog = new GameInfoDialog(this, animationSpeeds,
                        String.valueOf(gameManager.tableManager.getTable().getId()), frameCount, gameType);
                gamePlayDialog.showDialog();
            }
        } else if (v == helpButton) {
            AnalyticsTracker.trackClick();
            // Created once and reused, so it keeps the shareCode held at the first tap.
            if (errorDialog == null)
                errorDialog = new ShareCodeDialog(this, shareCode, new DialogListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            errorDialog.show();
        } else if (v == okButton) {
            AnalyticsTracker.trackClick();
            showQuitDialog();
        } else if (v == bottomAvatar) {
            // No trackClick here because joinSeatAt records the click itself.
            joinSeatAt(bottomLeftSeatIndex);
        } else if (v == leftAvatar) {
            joinSeatAt(bottomRightSeatIndex);
        } else if (v == diceImageBottom) {
            joinSeatAt(activeSeat2);
        } else if (v == bluePawnImage) {
            joinSeatAt(bottomPlayerIndex);
        } else if (v == leftPanel) {
            AnalyticsTracker.trackClick();
            showSeatHint(activeSeat2, false);
        } else if (v == bottomLayout) {
            AnalyticsTracker.trackClick();
            showSeatHint(bottomPlayerIndex, false);
        }else if (v == bottomSeatLayout) {
            AnalyticsTracker.trackClick();
            showSeatHint(bottomLeftSeatIndex, false);
        }else if (v == leftLayout) {
            AnalyticsTracker.trackClick();
            showSeatHint(bottomRightSeatIndex, false);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configManager = ConfigStore.getInstance();
        int pot = configManager.pot;
        gameManager.gameCounter++;
        new AnalyticsTracker(this);
        audioHelper = new ProgressLoader(this);
        isPrivateGame = getIntent().getBooleanExtra("_ip", false);
        boolean isShowSearchScreen = getIntent().getBooleanExtra("showSearchScreen", false);
        // The player count defaults to 2 when the extra is absent.
        frameCount = getIntent().getIntExtra("players", 2);

        rotateDiceTime = 400;

        logMessage("rotateDiceTime : " + rotateDiceTime);
        // A scale of 0 means system animations are off, and the coin and hand effects will not
        // visibly play. A missing setting reads as 1.0. The case is logged only, and the screen
        // carries on.
        float scale = Settings.System.getFloat(getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.f);
        if (scale <= 0.0f)
            LogUtils.logException(new Exception("Animations are off for this user + " + PreferenceManagerApp.getUid()));
        setupViews();

        registerLayoutListener();
        clearPendingEvents();
        setupBoardPaths();
        resizeViews();

        setUpGridAdapter();

        setupMessageHandler();
        // Socket messages from this point are delivered through the shared handler.
        SocketConnectionManager.setMessageHandler(getSharedHandler());

        // Waits 500 ms after setup before the first message. If "data" is present, it is sent
        // under event "en". If only "en" is present, an empty object is sent. If neither is
        // present, or the JSON is malformed, the default screen is shown.
        getSharedHandler().postDelayed(() -> {
            try {
                String message = getIntent().getStringExtra("data");
                String eventName = getIntent().getStringExtra("en");
                if (message != null) {
                    if (eventName.contentEquals("CREATE_PWF_TABLE")) {
                        showLoaderMessage(getResources().getString(2131886625));
                    }
                    EmitManager.sendGameplayMessage(new JSONObject(message), eventName);
                } else if (eventName != null) {
                    EmitManager.sendGameplayMessage(new JSONObject(), eventName);
                } else {
                    showDefaultScreen();
                    onLaunchFallback();
                }
            } catch (JSONException exception) {
                LogUtils.logException(exception);
                showDefaultScreen();
                onLaunchFallback();
            }
        }, 500L);


        messageText = new TextView(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = scaleHeight(260);
        messageText.setTextColor(Color.WHITE);
        messageText.setBackgroundResource(2131231498);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        messageText.setVisibility(View.GONE);
        messageText.setPadding(scaleWidth(8), scaleHeight(4), scaleWidth(8), scaleHeight(4));


        // messageText stays detached if boardFrame was not set up.
        if (boardFrame != null)
            boardFrame.addView(messageText, layoutParams);

        acquireWakeLock();
    }

    @Override
    public void onDestroy() {
        // The exception object is only logged to trace the screen closing. It is never thrown.
        LogUtils.logException(new Exception("PlayinScreen::onDestroy::Closing Gameplay screen"));
        if (idleTimer != null) idleTimer.cancel();
        releaseResources();
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Removes every notification this app has posted, not only game ones.
                notificationManager.cancelAll();
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        if (connectThread != null) {
            connectThread.interrupt();
            connectThread = null;
        }
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();

        isGameStarted = false;
        if (isFinishing()) {
            // The turn timer is cancelled only when the activity is finishing. An ordinary pause
            // leaves it running.
            if (turnTimer != null) {
                turnTimer.cancel();
                turnTimer = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenUtils.setImmersive(this, true);


        isGameStarted = true;
        SocketConnectionManager connectionManager = gameManager.connectionManager;
        // With no connection manager yet, connectToServer runs on its own thread so the main
        // thread is not blocked. The exception is only logged for reporting and is never thrown.
        if (connectionManager == null) {
            connectThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    connectToServer();
                }
            });
            connectThread.start();
            LogUtils.logException(new Exception("GameplayConnectionManagerIsNull: After activity creation connection manager is null"));
        } else {
            // Rebinds the existing manager to this instance so callbacks reach the current screen.
            // Incoming messages go through this screen's handler again.
            connectionManager.activity = this;
            connectionManager.callback = this;
            SocketConnectionManager.setMessageHandler(getSharedHandler());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void showPointsAnimation(int color) {
        // Pending player data is applied before the home checks below.
        if (pendingData != null)
            updatePlayers(pendingData);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(scaleWidth(360), scaleWidth(360), Gravity.CENTER);

        // Color codes pick the token group: 100, 200, 300 or 400. For each token that reached
        // home, the next slot from 0 upward gets the home image. Any other value only applies
        // pendingData.
        if (color == 300) {
            int k = 0;
            for (int i = 0; i < 4; i++) {
                if (bottomRightTokens[i].isReachHome())
                    bottomHomeSlots[k++].setBackgroundResource(2131231081);
            }

            confettiAnimation.setAnimation("yellow_points.json");
            confettiAnimation.playAnimation();
        } else if (color == 400) {
            int k = 0;
            for (int i = 0; i < 4; i++) {
                if (bluePawns[i].isReachHome())
                    bluePoints[k++].setBackgroundResource(2131231077);
            }

            layoutParams.rightMargin = scaleWidth(50);

            confettiAnimation.setAnimation("blue_points.json");
            confettiAnimation.playAnimation();
        } else if (color == 100) {
            int k = 0;
            for (int i = 0; i < 4; i++) {
                if (bottomPlayers[i].isReachHome())
                    bottomRightTokenImages[k++].setBackgroundResource(2131231080);
            }
            layoutParams.bottomMargin = scaleWidth(50);

            confettiAnimation.setAnimation("red_points.json");
            confettiAnimation.playAnimation();
        } else if (color == 200) {
            int k = 0;
            for (int i = 0; i < 4; i++) {
                if (bottomLeftTokens[i].isReachHome())
                    bottomLeftTokenImages[k++].setBackgroundResource(2131231079);
            }
            layoutParams.leftMargin = scaleHeight(50);

            confettiAnimation.setAnimation("green_points.json");
            confettiAnimation.playAnimation();
        }
    }

    /**
     * After 10 s, closes the connecting dialog, but only if the connection is still flagged lost
     * and the dialog is still showing.
     */
    public final void scheduleDialogDismiss() {
        getSharedHandler().postDelayed(() -> {
            if (isConnectionLost && connectingDialog != null && connectingDialog.isShowing()) {
                connectingDialog.forceDismiss();
            }
        }, 10000);
    }

    /**
     * Asks the server for the player seated at seatIndex, sending their ui._id as "uid" under
     * event "MP". Any failure, such as a missing table, player or key, is logged and the tap is
     * dropped.
     */
    public final void joinSeatAt(int seatIndex) {
        try {
            AnalyticsTracker.trackClick();
            // An empty seat at a private table sends nothing. It is only logged.
            if (gameManager.tableManager.getTable().isSeatEmpty(seatIndex) && gameManager.tableManager.getTable().isPrivateTable()) {
                logMessage("Invite friends for play in table");
            } else {
                JSONObject uiObject = gameManager.tableManager.getTable().getPlayers().getJSONObject(seatIndex).getJSONObject("ui");
                String userId = uiObject.getString("_id");
                JSONObject object = new JSONObject();
                try {
                    object.put("uid", userId);
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }
                showLoaderMessage(getResources().getString(2131886625));
                EmitManager.sendGameplayMessage(object, "MP");
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }


}

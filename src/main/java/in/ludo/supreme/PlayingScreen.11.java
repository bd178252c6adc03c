package in.ludo.supreme;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import in.ludo.supreme.utils.PreferenceManagerApp;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.BaseGameActivity;
import unnamed.ConfigStore;
import unnamed.DialogListener;
import unnamed.EmitManager;
import unnamed.GameSession;
import unnamed.GameState;
import unnamed.LoadingDialog;
import unnamed.LogUtils;
import unnamed.LudoToken;
import unnamed.PlayerGroup;
import unnamed.ShareCodeDialog;
import unnamed.SignUpCallback;
import unnamed.gi5;
import unnamed.gk5;

/**
 * Game screen for the board. Server seats 0–3 are mapped to the my, next, opposite and previous
 * screen positions, each with its own tokens, cells, labels and score.
 */
@Instrumented
public class PlayingScreen extends BaseGameActivity implements View.OnClickListener {
    public TextView myLabel;
    public TextView previousLabel;
    public RelativeLayout realMoneyLayout;
    public TextView nextLabel;
    public TextView oppositeLabel;
    public TextView thirdScoreText;
    public TextView fourthScoreText;
    public TextView secondScoreText;
    public TextView firstScoreText;
    public int diceValue;
    public AnimationDrawable diceAnimation;
    public Button actionButton;
    public ConfigStore config;
    public FrameLayout boardFrame;
    public TextView statusText;
    public ProgressBar timerProgress;
    public LinearLayout diceContainer;
    public Button shareButton;
    public ShareCodeDialog shareCodeDialog;
    public ArrayList<PlayerGroup> oppositeCells;
    public LottieAnimationView winAnimationView;
    public ArrayList<PlayerGroup> previousCells;
    public Animation viewAnimation;
    public TextView messageText;
    public LottieAnimationView effectAnimationView;
    public ArrayList<PlayerGroup> nextCells;
    public ImageView diceImage;
    public ArrayList<PlayerGroup> myCells;
    public float[][] boardCoordinates;
    public ProgressBar loadingProgress;
    public GameState gameState;
    public ImageView secondProfileImage;
    public ImageView fourthProfileImage;
    public ImageView firstProfileImage;
    public ImageView thirdProfileImage;
    public TextView waitingText;
    public Map<String, Map<String, Float>> payoutDistribution;
    public String gameType;
    public RelativeLayout topLayout;
    public RelativeLayout bottomLayout;
    public RelativeLayout mainLayout;
    public TextView prizeText;
    public final LudoToken[] firstTokens = new LudoToken[4];
    public final LudoToken[] secondTokens = new LudoToken[4];
    public final LudoToken[] thirdTokens = new LudoToken[4];
    public final LudoToken[] fourthTokens = new LudoToken[4];
    public final GameSession session = GameSession.getInstance();
    public final boolean[] activeSeats = new boolean[4];
    public final boolean[] seatsInGame = new boolean[4];
    public int turnIndex;
    public int moveCount;
    public int mySeat;
    public int previousSeat;
    public int oppositeSeat;
    public int nextSeat;
    public int rotateDiceTime;
    public long lastClickTime;
    public boolean isPrivateGame;
    public int maxSeats;
    public boolean isUserRejoin;
    public boolean pendingTokenPlacement;
    public int turnTimer;
    public boolean isAnimating;
    public Handler handler;
    public boolean[] seatFlags;
    public Map<Integer, Integer> turnCounts;
    public Map<Integer, Integer> timeBankLevels;
    public String shareCode;
    public float potValue;
    public boolean isGameFinished;
    public JSONArray validMoves;

    /**
     * Rebuilds the whole board from a table-info JSON response. It runs with or without a round in
     * progress, and on rejoin. Errors are logged rather than thrown, so a failure part-way leaves
     * the board partly updated.
     */
    public final void handleTableInfo(String str) {
        logDebug("GETTABLE INFO CALLED :::::::::::::::::::::: 1");
        try {
            // Kept in its own try so a loader error cannot abort handling of the table info.
            LoadingDialog.dismissLoader();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        try {
            // Sets the rotation 100 ms shorter than the configured roll duration; 1000 becomes
            // 900.
            this.rotateDiceTime = this.config.diceRollDuration - 100;
            logDebug("rotateDiceTime : " + this.rotateDiceTime);
            updateTurnIndicator(0);
            Arrays.asList(new Serializable[]{this.seatsInGame, Boolean.FALSE});
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.getBoolean("flag")) {
                try {
                    this.shareCode = jSONObject.getJSONObject("data").getString("shareCode");
                    int isOwner = 0;
                    // Ownership needs all of these: the ownerId matches the current user, and
                    // "tst" is present and empty.
                    if (jSONObject.getJSONObject("data").has("ownerId") && jSONObject.getJSONObject("data").getString("ownerId").equals(PreferenceManagerApp.getUserId()) && jSONObject.getJSONObject("data").has("tst") && jSONObject.getJSONObject("data").getString("tst").equals("")) {
                        isOwner = 1;
                    }
                    // The dialog is created once, guarded by the null check. It is shown to
                    // joiners flagged by the intent or to the owner. In every other case,
                    // including an already existing dialog, the share button is hidden (8 is
                    // View.GONE).
                    if (!TextUtils.isEmpty(this.shareCode) && this.shareCodeDialog == null && ((getIntent() != null && getIntent().getBooleanExtra("isJoinRoom", false)) || isOwner != 0)) {
                        this.shareCodeDialog = new ShareCodeDialog(this, this.shareCode, new DialogListener() {
                            @Override
                            public void onConfirm() {
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        this.shareCodeDialog.show();
                    } else {
                        this.shareButton.setVisibility(8);
                    }
                } catch (Exception e2) {
                    LogUtils.logException(e2);
                }
                this.session.tableId = jSONObject.getJSONObject("data").getString("_id");
                // Activity flags are cleared before reseating, so seats from an earlier table info
                // do not linger.
                Arrays.fill(this.activeSeats, false);
                this.hideCountdown();
                this.resetBoard();
                SignUpCallback tableInfo = new SignUpCallback(jSONObject.getJSONObject("data"));
                this.session.tableStore.setTableInfo(tableInfo);
                // A missing "rjt" counts as not rejoining.
                this.isUserRejoin = jSONObject.getJSONObject("data").has("rjt") && jSONObject.getJSONObject("data").getBoolean("rjt");
                logDebug("_CHECKING isUserRejoin flag ::: " + this.isUserRejoin);
                logDebug("GetTable Info : " + this.session.tableStore.getTableInfo().getRound());
                JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                JSONArray jSONArray = jSONObject2.getJSONArray("pi");
                // Only the value 1 marks a private game; any other value is public.
                this.isPrivateGame = jSONObject2.getInt("_ip") == 1;
                this.maxSeats = jSONObject2.getInt("ms");
                this.gameType = jSONObject2.optString("gameType");
                try {
                    // The map is replaced on every call and holds a single entry keyed by the seat
                    // count as text, for example "4". If parsing fails, the new map stays empty.
                    if (jSONObject.getJSONObject("data").has("payoutDistribution")) {
                        this.payoutDistribution = new HashMap<>();
                        Type type = new gk5<Map<String, Float>>() {
                        }.getType();
                        Map<String, Float> map = (Map) GsonInstrumentation.fromJson(new gi5(), jSONObject.getJSONObject("data").getString("payoutDistribution"), type);
                        this.payoutDistribution.put(String.valueOf(this.maxSeats), map);
                    }
                } catch (Exception e3) {
                    LogUtils.logException(e3);
                }
                logDebug("IF SUB " + this.maxSeats);
                // The real-money layout stays in place when hidden, using INVISIBLE rather than
                // GONE, so the layout does not shift.
                if (!AppUtils.hasLockedRealMoney(this)) {
                    this.realMoneyLayout.setVisibility(View.VISIBLE);
                } else {
                    this.realMoneyLayout.setVisibility(View.INVISIBLE);
                }
                // The other seats are arranged relative to the seat the user sits in
                if (jSONArray.length() > 0 && jSONArray.getJSONObject(0).has("ui")) {
                    logDebug("IF SUB 1");
                    if (jSONArray.getJSONObject(0).getJSONObject("ui").getString("_id").equals(PreferenceManagerApp.getUserId())) {
                        if (this.maxSeats == 2) {
                            this.mySeat = 0;
                            this.oppositeSeat = 1;
                            this.seatsInGame[0] = true;
                            this.seatsInGame[1] = true;
                            this.nextSeat = 2;
                            this.previousSeat = 3;
                            this.seatsInGame[2] = false;
                            this.seatsInGame[3] = false;
                        } else if (this.maxSeats == 3) {
                            this.mySeat = 0;
                            this.nextSeat = 1;
                            this.oppositeSeat = 2;
                            this.seatsInGame[0] = true;
                            this.seatsInGame[1] = true;
                            this.seatsInGame[2] = true;
                            this.previousSeat = 3;
                            this.seatsInGame[3] = false;
                        } else if (this.maxSeats == 4) {
                            this.mySeat = 0;
                            this.nextSeat = 1;
                            this.oppositeSeat = 2;
                            this.previousSeat = 3;
                            this.seatsInGame[0] = true;
                            this.seatsInGame[1] = true;
                            this.seatsInGame[2] = true;
                            this.seatsInGame[3] = true;
                        }
                    }
                }
                if (jSONArray.length() > 1 && jSONArray.getJSONObject(1).has("ui")) {
                    logDebug("IF SUB 1");
                    if (jSONArray.getJSONObject(1).getJSONObject("ui").getString("_id").equals(PreferenceManagerApp.getUserId())) {
                        if (this.maxSeats == 2) {
                            this.mySeat = 1;
                            this.oppositeSeat = 0;
                            this.seatsInGame[1] = true;
                            this.seatsInGame[0] = true;
                            this.nextSeat = 2;
                            this.previousSeat = 3;
                            this.seatsInGame[2] = false;
                            this.seatsInGame[3] = false;
                        } else if (this.maxSeats == 3) {
                            this.mySeat = 1;
                            this.nextSeat = 2;
                            this.previousSeat = 0;
                            this.seatsInGame[1] = true;
                            this.seatsInGame[2] = true;
                            this.seatsInGame[0] = true;
                            this.oppositeSeat = 3;
                            this.seatsInGame[3] = false;
                        } else if (this.maxSeats == 4) {
                            this.mySeat = 1;
                            this.nextSeat = 2;
                            this.oppositeSeat = 3;
                            this.previousSeat = 0;
                            this.seatsInGame[1] = true;
                            this.seatsInGame[2] = true;
                            this.seatsInGame[3] = true;
                            this.seatsInGame[0] = true;
                        }
                    }
                }
                if (jSONArray.length() > 2 && jSONArray.getJSONObject(2).has("ui")) {
                    logDebug("IF SUB 1");
                    if (jSONArray.getJSONObject(2).getJSONObject("ui").getString("_id").equals(PreferenceManagerApp.getUserId())) {
                        if (this.maxSeats == 2) {
                            this.mySeat = 1;
                            this.oppositeSeat = 0;
                            this.seatsInGame[1] = true;
                            this.seatsInGame[0] = true;
                            this.nextSeat = 2;
                            this.previousSeat = 3;
                            this.seatsInGame[2] = false;
                            this.seatsInGame[3] = false;
                        } else if (this.maxSeats == 3) {
                            this.mySeat = 2;
                            this.oppositeSeat = 0;
                            this.previousSeat = 1;
                            this.seatsInGame[2] = true;
                            this.seatsInGame[0] = true;
                            this.seatsInGame[1] = true;
                            this.nextSeat = 3;
                            this.seatsInGame[3] = false;
                        } else if (this.maxSeats == 4) {
                            this.mySeat = 2;
                            this.nextSeat = 3;
                            this.oppositeSeat = 0;
                            this.previousSeat = 1;
                            this.seatsInGame[2] = true;
                            this.seatsInGame[3] = true;
                            this.seatsInGame[0] = true;
                            this.seatsInGame[1] = true;
                        }
                    }
                }
                if (jSONArray.length() > 3 && jSONArray.getJSONObject(3).has("ui")) {
                    logDebug("IF SUB 1");
                    if (jSONArray.getJSONObject(3).getJSONObject("ui").getString("_id").equals(PreferenceManagerApp.getUserId())) {
                        if (this.maxSeats == 2) {
                            this.mySeat = 1;
                            this.oppositeSeat = 0;
                            this.seatsInGame[1] = true;
                            this.seatsInGame[0] = true;
                            this.nextSeat = 2;
                            this.previousSeat = 3;
                            this.seatsInGame[2] = false;
                            this.seatsInGame[3] = false;
                        } else if (this.maxSeats == 3) {
                            this.nextSeat = 0;
                            this.oppositeSeat = 1;
                            this.previousSeat = 2;
                            this.seatsInGame[0] = true;
                            this.seatsInGame[1] = true;
                            this.seatsInGame[2] = true;
                            this.mySeat = 3;
                            this.seatsInGame[3] = false;
                        } else if (this.maxSeats == 4) {
                            this.mySeat = 3;
                            this.nextSeat = 0;
                            this.oppositeSeat = 1;
                            this.previousSeat = 2;
                            this.seatsInGame[3] = true;
                            this.seatsInGame[0] = true;
                            this.seatsInGame[1] = true;
                            this.seatsInGame[2] = true;
                        }
                    }
                }
                // Seats are laid out before players are filled in, because updatePlayers relies on
                // the seat arrangement.
                setupSeats(this.seatsInGame);
                updatePlayers(jSONArray);
                try {
                    int started;
                    // Token placement is queued whenever "tst" is present and is not
                    // "RoundStarted". When "tst" is absent the round counts as started.
                    if (jSONObject.getJSONObject("data").has("tst") && !jSONObject.getJSONObject("data").getString("tst").equals("RoundStarted")) {
                        this.pendingTokenPlacement = true;
                        started = 0;
                    } else {
                        started = 1;
                    }
                    // Fresh joins, and rejoins before the round starts, place tokens from each
                    // player's "dvp". The flag is cleared afterwards, so placement runs only once
                    // until it is queued again.
                    if ((!this.isUserRejoin || started == 0) && this.pendingTokenPlacement) {
                        for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                            if (jSONArray.getJSONObject(i3) != null && jSONArray.getJSONObject(i3).has("si") && jSONArray.getJSONObject(i3).has("dvp")) {
                                placeTokens(jSONArray.getJSONObject(i3).getInt("si"), jSONArray.getJSONObject(i3).getJSONArray("dvp"));
                            }
                        }
                        this.pendingTokenPlacement = false;
                    }
                    // Seat labels are set only when "tst" is present and non-empty. Each label
                    // shows only if its seat is currently active.
                    if (jSONObject.getJSONObject("data").has("tst") && !jSONObject.getJSONObject("data").getString("tst").equals("")) {
                        if (this.activeSeats[this.mySeat]) {
                            myLabel.setText(Html.fromHtml(this.getSeatLabel(this.mySeat)));
                            myLabel.setVisibility(View.VISIBLE);
                        } else {
                            myLabel.setVisibility(View.INVISIBLE);
                        }
                        if (this.activeSeats[this.previousSeat]) {
                            previousLabel.setText(Html.fromHtml(this.getSeatLabel(this.previousSeat)));
                            previousLabel.setVisibility(View.VISIBLE);
                        } else {
                            previousLabel.setVisibility(View.INVISIBLE);
                        }
                        if (this.activeSeats[this.nextSeat]) {
                            nextLabel.setText(Html.fromHtml(this.getSeatLabel(this.nextSeat)));
                            nextLabel.setVisibility(View.VISIBLE);
                        } else {
                            nextLabel.setVisibility(View.INVISIBLE);
                        }
                        if (this.activeSeats[this.oppositeSeat]) {
                            oppositeLabel.setText(Html.fromHtml(this.getSeatLabel(this.oppositeSeat)));
                            oppositeLabel.setVisibility(View.VISIBLE);
                        } else {
                            oppositeLabel.setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (Exception e4) {
                    LogUtils.logException(e4);
                }
                // The pot is kept in potValue and formatted according to the locked real-money
                // state.
                float pot = this.potValue = (float) jSONObject2.getDouble("pv");
                prizeText.setText(AppUtils.formatRupees(pot, AppUtils.hasLockedRealMoney(this)));
                if (this.session.tableStore.getTableInfo().getStatus().contentEquals("RoundStarted")) {
                    // An empty move list asks the server for moves with "MVL".
                    if (this.validMoves.length() == 0) {
                        EmitManager.sendGameplayMessage(new JSONObject(), "MVL");
                    }
                    // activeSeats is rebuilt from the entries that carry "dvp". An "si" outside
                    // 0–3 throws here, and the outer catch then drops the rest of this handler.
                    Arrays.fill(this.activeSeats, false);
                    int i4 = jSONObject2.getInt("tos");
                    int i5 = jSONObject2.getInt("Timer");
                    for (int i6 = 0; i6 < jSONArray.length(); i6++) {
                        if (jSONArray.getJSONObject(i6).has("dvp")) {
                            JSONArray jSONArray2 = jSONArray.getJSONObject(i6).getJSONArray("dvp");
                            int i7 = jSONArray.getJSONObject(i6).getInt("si");
                            this.activeSeats[i7] = true;
                            onTokenCloseAction(jSONArray2, i7);
                        }
                    }
                    // The codes 300, 200, 400 and 100 stand for my, previous, next and opposite
                    // seat. The same mapping is used by showDiceForColor and startTurnTimer, so
                    // all three must stay in step.
                    if (this.activeSeats[this.mySeat]) {
                        for (int i8 = 0; i8 < this.myCells.size(); i8++) {
                            if (this.myCells.get(i8).getPlayers().size() > 0) {
                                arrangeSamePlaceKukri(300, i8, false);
                            }
                        }
                    }
                    if (this.activeSeats[this.previousSeat]) {
                        for (int i9 = 0; i9 < this.previousCells.size(); i9++) {
                            if (this.previousCells.get(i9).getPlayers().size() > 0) {
                                arrangeSamePlaceKukri(200, i9, false);
                            }
                        }
                    }
                    if (this.activeSeats[this.nextSeat]) {
                        for (int i10 = 0; i10 < this.nextCells.size(); i10++) {
                            if (this.nextCells.get(i10).getPlayers().size() > 0) {
                                arrangeSamePlaceKukri(400, i10, false);
                            }
                        }
                    }
                    if (this.activeSeats[this.oppositeSeat]) {
                        for (int i11 = 0; i11 < this.oppositeCells.size(); i11++) {
                            if (this.oppositeCells.get(i11).getPlayers().size() > 0) {
                                arrangeSamePlaceKukri(100, i11, false);
                            }
                        }
                    }
                    // Runs once, after the pieces of every active seat have been arranged, so
                    // stacking covers all of them.
                    sortPiecesByZOrder(0, -1);
                    for (int i12 = 0; i12 < jSONArray.length(); i12++) {
                        if (jSONArray.getJSONObject(i12).has("si") && i4 == jSONArray.getJSONObject(i12).getInt("si") && jSONArray.getJSONObject(i12).has("sixcount")) {
                            jSONArray.getJSONObject(i12).getInt("sixcount");
                            if (i4 == this.mySeat) {
                                jSONArray.getJSONObject(i12).getInt("isundouse");
                            }
                        }
                    }
                    // The seat (i13) and level (i15) for the time bank come from the last entry
                    // whose "tbtr" is true. z2 is overwritten by every entry that has "tbtr", so a
                    // later false clears z2 while i13 and i15 keep the earlier values.
                    int i13 = -1;
                    int i15 = -1;
                    boolean z2 = false;
                    for (int i16 = 0; i16 < jSONArray.length(); i16++) {
                        if (jSONArray.getJSONObject(i16).has("s")) {
                            String string = jSONArray.getJSONObject(i16).getString("s");
                            int i17 = jSONArray.getJSONObject(i16).getInt("si");
                            int i18 = jSONArray.getJSONObject(i16).has("TCount") ? jSONArray.getJSONObject(i16).getInt("TCount") : 0;
                            int i14 = jSONArray.getJSONObject(i16).has("tbl") ? jSONArray.getJSONObject(i16).getInt("tbl") : 0;
                            if (jSONArray.getJSONObject(i16).has("tbtr")) {
                                z2 = jSONArray.getJSONObject(i16).getBoolean("tbtr");
                                if (z2) {
                                    i15 = i14;
                                    i13 = i17;
                                }
                            }
                            // For "RD" the dice value is shown on that seat's own dice. "p" and
                            // "TS" set the dice only when the seat holds the turn ("tos"). Every
                            // "TS" entry sends one "RC" message.
                            if (string != null && string.contentEquals("RD")) {
                                this.activeSeats[i17] = true;
                                this.timeBankLevels.put(i17, i14);
                                if (i17 == this.mySeat) {
                                    setDice(jSONArray.getJSONObject(i16).getInt("dv"), i17);
                                    showDiceForColor(300);
                                    this.turnCounts.put(this.mySeat, i18);
                                } else if (i17 == this.previousSeat) {
                                    setDice(jSONArray.getJSONObject(i16).getInt("dv"), i17);
                                    showDiceForColor(200);
                                    this.turnCounts.put(this.previousSeat, i18);
                                } else if (i17 == this.oppositeSeat) {
                                    setDice(jSONArray.getJSONObject(i16).getInt("dv"), i17);
                                    showDiceForColor(100);
                                    this.turnCounts.put(this.oppositeSeat, i18);
                                } else if (i17 == this.nextSeat) {
                                    setDice(jSONArray.getJSONObject(i16).getInt("dv"), i17);
                                    showDiceForColor(400);
                                    this.turnCounts.put(this.nextSeat, i18);
                                }
                            } else if (string != null && string.contentEquals("p")) {
                                this.activeSeats[i17] = true;
                                if (i4 == i17) {
                                    setDice(jSONArray.getJSONObject(i16).getInt("dv"), i17);
                                }
                            } else if (string != null && string.contentEquals("TS")) {
                                this.activeSeats[i17] = true;
                                if (i4 == i17) {
                                    setDice(jSONArray.getJSONObject(i16).getInt("dv"), i17);
                                }
                                EmitManager.sendGameplayMessage(new JSONObject(), "RC");
                            }
                            // Time-bank level and turn count are recorded for every entry with a
                            // status, including the ones just handled. "tbl" and "TCount" default
                            // to 0 when absent.
                            this.timeBankLevels.put(i17, i14);
                            if (i17 == this.mySeat) {
                                this.turnCounts.put(this.mySeat, i18);
                            } else if (i17 == this.previousSeat) {
                                this.turnCounts.put(this.previousSeat, i18);
                            } else if (i17 == this.oppositeSeat) {
                                this.turnCounts.put(this.oppositeSeat, i18);
                            } else if (i17 == this.nextSeat) {
                                this.turnCounts.put(this.nextSeat, i18);
                            }
                        }
                    }
                    // The turn timer starts if "Timer" is positive or a time bank is running. A
                    // non-positive Timer with a time bank is clamped to 0. For example, Timer -3
                    // with tbtr true gives turnTimer 0, and Timer 0 without tbtr starts nothing.
                    // If "tos" matches none of the four seats, no timer starts.
                    if (i5 > 0 || z2) {
                        this.turnTimer = i5;
                        if (z2 && i5 <= 0) {
                            this.turnTimer = 0;
                        }
                        logDebug("Kukri :: " + this.turnTimer);
                        if (i4 == this.mySeat) {
                            this.startTurnTimer(300, false, true, false);
                        } else if (i4 == this.oppositeSeat) {
                            this.startTurnTimer(100, false, true, false);
                        } else if (i4 == this.previousSeat) {
                            this.startTurnTimer(200, false, true, false);
                        } else if (i4 == this.nextSeat) {
                            this.startTurnTimer(400, false, true, false);
                        }
                    }
                    // Starts the time bank with the level and seat captured in the loop above.
                    if (z2) {
                        this.startTimeBank(i15, i13);
                    }
                } else {
                    // Counts the seats flagged active. Fewer than maxSeats shows the waiting text,
                    // so 2 of 4 seats still waits and 4 of 4 hides it.
                    boolean[] zArr = this.activeSeats;
                    int i21 = 0;
                    for (boolean z3 : zArr) {
                        if (z3) {
                            i21++;
                        }
                    }
                    if (i21 < this.maxSeats) {
                        this.waitingText.setVisibility(View.VISIBLE);
                        if (this.isPrivateGame) {
                            this.waitingText.setText(R.string.waiting_for_more_players);
                        } else {
                            this.waitingText.setText(R.string.waiting_for_players);
                        }
                    } else {
                        this.waitingText.setVisibility(View.GONE);
                    }
                }
                logDebug("_CHECKING ON REJOIN 1 :: " + this.isPrivateGame + " isUserRejoin " + this.isUserRejoin + " " + this.session.tableStore.getTableInfo().getRound());
                if (this.isUserRejoin) {
                    // z4 is true only past the first round and while "RoundStarted".
                    boolean z4 = this.session.tableStore.getTableInfo().getRound() > 1 && this.session.tableStore.getTableInfo().getStatus().contentEquals("RoundStarted");
                    logDebug("_CHECKING ON REJOIN - TABLE STATUS 2 :: " + this.session.tableStore.getTableInfo().getStatus() + " " + z4);
                    // With an empty status nothing is removed. Inactive other seats are cleared,
                    // but the user's own seat is never passed to removeUserData.
                    if (!this.session.tableStore.getTableInfo().getStatus().contentEquals("")) {
                        logDebug("_CHECKING ON REJOIN - ACTIVE PLAYER 3 :: " + this.activeSeats[this.nextSeat] + " " + this.activeSeats[this.oppositeSeat] + " " + this.activeSeats[this.previousSeat]);
                        if (!this.activeSeats[this.nextSeat]) {
                            removeUserData(this.nextSeat, z4);
                        }
                        if (!this.activeSeats[this.oppositeSeat]) {
                            removeUserData(this.oppositeSeat, z4);
                        }
                        if (!this.activeSeats[this.previousSeat]) {
                            removeUserData(this.previousSeat, z4);
                        }
                    }
                } else {
                    // Profile images become clickable only on a fresh join, not on a rejoin.
                    logDebug("Enable Profile View");
                    this.thirdProfileImage.setClickable(true);
                    this.firstProfileImage.setClickable(true);
                    this.fourthProfileImage.setClickable(true);
                    this.secondProfileImage.setClickable(true);
                }
            } else {
                // If "errorCode" or "msg" is missing this throws. The outer catch then skips
                // setting hasError and exiting the table.
                this.session.errorCode = jSONObject.getInt("errorCode");
                this.session.errorMessage = jSONObject.getString("msg");
                this.session.hasError = true;
                this.clearBoard();
                exitTable();
            }
            // Scores are rebuilt only on rejoin. All four seats are recalculated from token
            // positions.
            if (this.isUserRejoin) {
                // Tokens at or beyond the home position (57) count as 113 points
                try {
                    // Each token adds its position minus one, and a token at 57 or beyond adds
                    // 112. Positions 10, 57, 1 and 1 give 9 + 112 + 0 + 0 = 121, and four tokens
                    // at 1 give 0.
                    int i22 = 0;
                    // If any token slot is still null this throws. Each seat has its own try, so
                    // one failure does not stop the other three scores.
                    for (int i23 = 0; i23 < this.thirdTokens.length; i23++) {
                        i22 += (this.thirdTokens[i23].getCurrentPosition() < 57 ? this.thirdTokens[i23].getCurrentPosition() : 113) - 1;
                    }
                    thirdScoreText.setText(Html.fromHtml(String.format(getString(R.string.board_points), "<br/><big><b>" + i22 + "</big></b>")));
                } catch (Exception e5) {
                    AppLogger.logError("PlayingScreen", "--->Setting Score for Third");
                }
                try {
                    int i24 = 0;
                    for (int i25 = 0; i25 < this.secondTokens.length; i25++) {
                        i24 += (this.secondTokens[i25].getCurrentPosition() < 57 ? this.secondTokens[i25].getCurrentPosition() : 113) - 1;
                    }
                    secondScoreText.setText(Html.fromHtml(String.format(getString(R.string.board_points), "<br/><big><b>" + i24 + "</big></b>")));
                } catch (Exception e6) {
                    AppLogger.logError("PlayingScreen", "--->Setting Score for Third");
                }
                try {
                    int i26 = 0;
                    for (int i27 = 0; i27 < this.firstTokens.length; i27++) {
                        i26 += (this.firstTokens[i27].getCurrentPosition() < 57 ? this.firstTokens[i27].getCurrentPosition() : 113) - 1;
                    }
                    firstScoreText.setText(Html.fromHtml(String.format(getString(R.string.board_points), "<br/><big><b>" + i26 + "</big></b>")));
                } catch (Exception e7) {
                    AppLogger.logError("PlayingScreen", "--->Setting Score for Third");
                }
                try {
                    int i28 = 0;
                    for (int i29 = 0; i29 < this.fourthTokens.length; i29++) {
                        i28 += (this.fourthTokens[i29].getCurrentPosition() < 57 ? this.fourthTokens[i29].getCurrentPosition() : 113) - 1;
                    }
                    fourthScoreText.setText(Html.fromHtml(String.format(getString(R.string.board_points), "<br/><big><b>" + i28 + "</big></b>")));
                } catch (Exception e8) {
                    AppLogger.logError("PlayingScreen", "--->Setting Score for Third");
                }
            }
        } catch (Exception e9) {
            LogUtils.logException(e9);
        }
    }
}

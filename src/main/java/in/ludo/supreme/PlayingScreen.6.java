package in.ludo.supreme;

import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.nex3z.flowlayout.FlowLayout;

import in.ludo.supreme.utils.PreferenceManagerApp;
import in.ludo.supreme.view.CircularProgress;
import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.BaseGameActivity;
import unnamed.ConfigStore;
import unnamed.DiceRoller;
import unnamed.EmitManager;
import unnamed.GameSession;
import unnamed.RollMode;

@Instrumented
public class PlayingScreen extends BaseGameActivity implements View.OnClickListener {
    public TextView player1Text;
    public LinearLayout dialogLayout;
    public FlowLayout playerFlowLayout;
    public TextView player2Text;
    public RelativeLayout rotateHintLayout;
    public ConstraintLayout gameLayout;
    public TextView popupTimerText;
    public ImageView playerIconOne;
    public ConstraintLayout statsLayout;
    public TextView timerText;
    public ImageView playerIconTwo;
    public TextView bottomScore;
    public ImageView playerIconThree;
    public TextView fourthTeamScore;
    public ImageView playerIconFour;
    public RecyclerView playerRecycler;
    public TextView fourScoreText;
    public ImageView leftBadge;
    public TextView bottomBadge;
    public ImageView bottomBadge2;
    public ImageView badgeImageC;
    public ImageView bottomIcon;
    public ImageView badgeImageB;
    public ImageView bottomLeftAvatar;
    public ImageView badgeImageD;
    public ImageView boardImage4;
    public Button bottomSeatA;
    public ImageView badgeImageLeft;
    public ImageView avatarOverlay;
    public ConstraintLayout leftPanel;
    public Button bottomSeatB;
    public ImageView boardImage;
    public RelativeLayout mainLayout;
    public ConstraintLayout bottomSeatLayout;
    public Button bottomSeatC;
    public ImageView diceImageBottom;
    public RelativeLayout playerLayout;
    public ConstraintLayout bottomLayout;
    public Button bottomSeatD;
    public ImageView topRightBadge;
    public RadioButton optionRadio;
    public int turnCounter;
    public ConstraintLayout leftLayout;
    public Button fourGroupButton0;
    public RadioButton starTwo;
    public TextView winnerName;
    public Button actionButton;
    public CircularProgress leftProgress;
    public RadioButton soundToggle;
    public TextView leftLayoutTimerText;
    public Button fourGroupButton2;
    public CircularProgress rightProgress;
    public FrameLayout boardFrame;
    public ConstraintLayout bottomPanel;
    public TextView player3Text2;
    public Button fourGroupButton3;
    public CircularProgress bottomLeftProgress;
    public ImageView panelImage;
    public TextView leftPanelTimerText;
    public Button leftPiece0;
    public CircularProgress bottomRightProgress;
    public ImageView avatarView;
    public TextView hintText;
    public Button leftPiece1;
    public CircularProgress timerRing4;
    public FrameLayout boardFrame2;
    public TextView statusText;
    public TextView leftTeamScore;
    public Button leftPiece2;
    public CircularProgress timerRing3;
    public ImageView cornerImageBottomLeft;
    public TextView messageText2;
    public ConstraintLayout diceLayout;
    public LinearLayout bottomContainer;
    public Button leftPiece3;
    public CircularProgress timerRing2;
    public ImageView cornerImageBottomRight;
    public ImageView boardImage3;
    public ProgressBar bottomTurnBar;
    public ImageView centerIcon;
    public Button bottomPiece0;
    public CircularProgress timerRing1;
    public ImageView cornerImageTopRight;
    public FrameLayout boardFrame3;
    public ProgressBar bottomProgressBar;
    public LottieAnimationView resultLottie;
    public Button bottomPiece1;
    public ImageView cornerImageTopLeft;
    public DiceRoller activeSeatSlot;
    public ProgressBar loadingBar;
    public TextView resultText;
    public Button bottomPiece2;
    public RelativeLayout team300Layout;
    public ImageView diceImage;
    public ProgressBar leftProgressBar;
    public Button bottomPiece3;
    public FrameLayout boardFrame4;
    public RelativeLayout team200Layout;
    public LinearLayout bottomSeats;
    public Button helpButton;
    public Animation fadeInAnimation;
    public RelativeLayout boardContainer;
    public LinearLayout bottomLayout2;
    public Animation pulseAnimation2;
    public RelativeLayout boardLayout;
    public LinearLayout bottomPanel2;
    public LottieAnimationView celebrationLottie;
    public Animation fadeInAnimation2;
    public TextView nameText;
    public LinearLayout rightContainer;
    public LottieAnimationView boardLottie;
    public Animation blinkAnimation;
    public TextView nameText2;
    public TextView statusLabel;
    public LottieAnimationView winAnimation;
    public TextView bottomName;
    public TextView centerText;
    public ImageView winner;
    public TextView nameText3;
    public TextView leftName;
    public ImageView boardOverlayImage;
    public TextView rightName;
    public ProgressBar leftAvatarProgress;
    public ImageView homeIcon1;
    public ProgressBar bottomProgress;
    public ImageView homeIcon2;
    public ProgressBar bottomAvatarProgress;
    public ImageView homeIcon3;
    public ProgressBar rightAvatarProgress;
    public ImageView homeIcon4;
    public ImageView tokenImageOne;
    public TextView messageText3;
    public ImageView crownImage;
    public TextView messageText4;
    public ImageView boardImage2;
    public Button okButton;
    public ImageView bannerImage;
    public ImageView iconImage1;
    public ImageView iconImage2;
    public RelativeLayout team400Layout;
    public ImageView iconImage3;
    public RelativeLayout bottomPanel3;
    public ImageView iconImage4;
    public RelativeLayout exitLayout;
    public RelativeLayout dialogLayout2;
    public RelativeLayout bottomPanelLayout;
    public RelativeLayout cornerPanelBottomRight;
    public RelativeLayout bottomLayout3;
    public RelativeLayout bottomPanel4;
    public TextView statusText2;
    /**
     * Length 17 keeps slot 0 empty and puts buttons in slots 1 to 16, so 16 is the highest valid
     * 1-based index.
     */
    public final Button[] buttons = new Button[17];
    public final GameSession gameManager = GameSession.getInstance();
    public int marginLeftS;
    public int marginTopS;
    public Handler animationHandler2;
    public ImageView[] bottomHomeSlots;
    public ImageView[] bluePoints;
    public ImageView[] bottomRightTokenImages;
    public ImageView[] bottomLeftTokenImages;
    public ImageView[] arrowImages;
    public boolean hintVisible;
    public boolean isRollLocked;

    /**
     * Binds every view field and sets its starting state. It must run after the content view is
     * set, because findViewById searches the current layout and returns null for an id it lacks.
     * Most results are dereferenced at once, so a missing id fails here.
     */
    public final void initViews() {
        this.activeSeatSlot = new DiceRoller();
        this.activeSeatSlot.setMode(RollMode.DEFAULT);
        this.activeSeatSlot.prepare();
        this.fadeInAnimation = AnimationUtils.loadAnimation(this, 2130772014);
        AnimationUtils.loadAnimation(this, 2130771981);
        this.pulseAnimation2 = AnimationUtils.loadAnimation(this, 2130771980);
        AnimationUtils.loadAnimation(this, 2130772015);
        AnimationUtils.loadAnimation(this, 2130772021);
        AnimationUtils.loadAnimation(this, 2130772001);
        this.fadeInAnimation2 = AnimationUtils.loadAnimation(this, 2130772013);
        this.blinkAnimation = AnimationUtils.loadAnimation(this, 2130772033);
        AnimationUtils.loadAnimation(this, 2130772027);
        AnimationUtils.loadAnimation(this, 2130772028);
        AnimationUtils.loadAnimation(this, 2130772026);
        this.statusText = findViewById(R.id.statusText);
        this.diceLayout = findViewById(R.id.playerLayout);
        this.bottomTurnBar = findViewById(R.id.bottomTurnBar);
        this.leftProgressBar = findViewById(R.id.leftProgressBar);
        this.bottomProgressBar = findViewById(R.id.bottomProgressBar);
        this.loadingBar = findViewById(R.id.loadingBar);
        this.leftProgressBar.setProgress(0);
        this.bottomProgressBar.setProgress(0);
        this.loadingBar.setProgress(0);
        this.bottomTurnBar.setProgress(0);
        this.helpButton = findViewById(R.id.helpButton);
        // Every listener set to this activity goes to the one onClick, which receives the tapped
        // view.
        this.helpButton.setOnClickListener(this);
        this.diceImage = findViewById(R.id.diceImage);
        this.boardFrame3 = findViewById(R.id.boardFrame3);
        this.cornerImageTopLeft = findViewById(R.id.cornerImageTopLeft);
        this.cornerImageTopRight = findViewById(R.id.cornerImageTopRight);
        this.cornerImageBottomRight = findViewById(R.id.cornerImageBottomRight);
        this.cornerImageBottomLeft = findViewById(R.id.cornerImageBottomLeft);
        this.boardImage3 = findViewById(R.id.boardImage3);
        this.boardFrame2 = findViewById(R.id.boardFrame2);
        this.rightContainer = findViewById(R.id.rightContainer);
        this.bottomPanel2 = findViewById(R.id.bottomPanel2);
        this.bottomLayout2 = findViewById(R.id.bottomLayout2);
        this.bottomSeats = findViewById(R.id.bottomSeats);
        this.rightName = findViewById(R.id.rightName);
        this.leftName = findViewById(R.id.leftName);
        this.centerText = findViewById(R.id.centerText);
        this.statusLabel = findViewById(R.id.statusLabel);
        this.messageText2 = findViewById(R.id.messageText2);
        this.rotateHintLayout = findViewById(R.id.rotateHintLayout);
        this.playerIconOne = findViewById(R.id.playerIconOne);
        this.playerIconTwo = findViewById(R.id.playerIconTwo);
        this.playerIconThree = findViewById(R.id.playerIconThree);
        this.playerIconFour = findViewById(R.id.playerIconFour);
        this.statusText2 = findViewById(R.id.statusText2);
        this.dialogLayout = findViewById(R.id.dialogLayout);
        this.dialogLayout.setOnClickListener(this);
        this.celebrationLottie = findViewById(R.id.celebrationLottie);
        this.boardFrame = findViewById(R.id.boardFrame);
        // The slot arrays are written by index, not created, so they must already be allocated.
        // The home, blue-point and token arrays need four entries and arrowImages needs five.
        this.bottomHomeSlots[0] = findViewById(R.id.bottomHome1);
        this.bottomHomeSlots[1] = findViewById(R.id.bottomHome2);
        this.bottomHomeSlots[2] = findViewById(R.id.bottomHome3);
        this.bottomHomeSlots[3] = findViewById(R.id.bottomHome4);
        this.bluePoints[0] = findViewById(R.id.bluePoint1);
        this.bluePoints[1] = findViewById(R.id.bluePoint2);
        this.bluePoints[2] = findViewById(R.id.bluePoint3);
        this.bluePoints[3] = findViewById(R.id.bluePoint4);
        this.bottomRightTokenImages[0] = findViewById(R.id.bottomRightTokenImage1);
        this.bottomRightTokenImages[1] = findViewById(R.id.bottomRightTokenImage2);
        this.bottomRightTokenImages[2] = findViewById(R.id.bottomRightTokenImage3);
        this.bottomRightTokenImages[3] = findViewById(R.id.bottomRightTokenImage4);
        this.bottomLeftTokenImages[0] = findViewById(R.id.bottomLeftTokenImage1);
        this.bottomLeftTokenImages[1] = findViewById(R.id.bottomLeftTokenImage2);
        this.bottomLeftTokenImages[2] = findViewById(R.id.bottomLeftTokenImage3);
        this.bottomLeftTokenImages[3] = findViewById(R.id.bottomLeftTokenImage4);
        this.arrowImages[0] = findViewById(R.id.rightArrow1);
        this.arrowImages[1] = findViewById(R.id.leftArrow1);
        this.arrowImages[2] = findViewById(R.id.rightArrow2);
        this.arrowImages[3] = findViewById(R.id.leftArrow2);
        this.arrowImages[4] = findViewById(R.id.discardArrow);
        this.bottomProgress = findViewById(R.id.bottomProgress);
        this.bottomAvatarProgress = findViewById(R.id.bottomAvatarProgress);
        this.leftAvatarProgress = findViewById(2131362475);
        this.rightAvatarProgress = findViewById(2131362527);
        this.tokenImageOne = findViewById(R.id.tokenImageOne);
        this.boardImage2 = findViewById(R.id.boardImage2);
        this.crownImage = findViewById(R.id.crownImage);
        this.bannerImage = findViewById(R.id.bannerImage);
        this.boardImage = findViewById(R.id.boardImage);
        this.diceImageBottom = findViewById(R.id.diceImageBottom);
        this.topRightBadge = findViewById(R.id.topRightBadge);
        this.boardLottie = findViewById(2131362489);
        this.playerFlowLayout = findViewById(R.id.playerFlowLayout);
        this.gameLayout = findViewById(R.id.gameLayout);
        this.statsLayout = findViewById(R.id.statsLayout);
        ImageView playerTabImage = findViewById(R.id.playerTabImage);
        ImageView plinkoTabImage = findViewById(R.id.plinkoTabImage);
        this.playerRecycler = findViewById(R.id.playerRecyclerview);
        this.winAnimation = findViewById(R.id.winAnimation);
        this.bottomSeatA = findViewById(R.id.bottomSeatA);
        this.bottomSeatB = findViewById(R.id.bottomSeatB);
        this.bottomSeatC = findViewById(R.id.bottomSeatC);
        this.bottomSeatD = findViewById(R.id.bottomSeatD);
        this.fourGroupButton0 = findViewById(R.id.fourGroupButton0);
        this.actionButton = findViewById(R.id.actionButton);
        this.fourGroupButton2 = findViewById(2131363313);
        this.fourGroupButton3 = findViewById(2131363314);
        this.leftPiece0 = findViewById(2131362292);
        this.leftPiece1 = findViewById(2131362293);
        this.leftPiece2 = findViewById(2131362294);
        this.leftPiece3 = findViewById(2131362295);
        this.bottomPiece0 = findViewById(2131362761);
        this.bottomPiece1 = findViewById(2131362762);
        this.bottomPiece2 = findViewById(2131362763);
        this.bottomPiece3 = findViewById(2131362764);
        this.boardFrame4 = findViewById(R.id.boardFrame4);
        this.homeIcon1 = findViewById(2131362513);
        this.homeIcon1.setOnClickListener(this);
        this.homeIcon3 = findViewById(2131362515);
        this.homeIcon3.setOnClickListener(this);
        this.homeIcon4 = findViewById(2131362516);
        this.homeIcon4.setOnClickListener(this);
        this.homeIcon2 = findViewById(2131362514);
        this.homeIcon2.setOnClickListener(this);
        // Index 0 is left empty so buttons can be looked up by a 1-based number
        this.buttons[0] = null;
        // The order fixes the numbering: 1 to 4 are the bottom seats, 5 to 8 the left pieces, 9 to
        // 12 the bottom pieces and 13 to 16 the four-group buttons. Reordering these lines changes
        // what every index means.
        this.buttons[1] = this.bottomSeatA;
        this.buttons[2] = this.bottomSeatB;
        this.buttons[3] = this.bottomSeatC;
        this.buttons[4] = this.bottomSeatD;
        this.buttons[5] = this.leftPiece0;
        this.buttons[6] = this.leftPiece1;
        this.buttons[7] = this.leftPiece2;
        this.buttons[8] = this.leftPiece3;
        this.buttons[9] = this.bottomPiece0;
        this.buttons[10] = this.bottomPiece1;
        this.buttons[11] = this.bottomPiece2;
        this.buttons[12] = this.bottomPiece3;
        this.buttons[13] = this.fourGroupButton0;
        this.buttons[14] = this.actionButton;
        this.buttons[15] = this.fourGroupButton2;
        this.buttons[16] = this.fourGroupButton3;
        this.messageText3 = findViewById(R.id.messageText3);
        this.messageText4 = findViewById(R.id.messageText4);
        // GONE frees the space these two texts would take, unlike the INVISIBLE layouts below.
        this.messageText3.setVisibility(View.GONE);
        this.messageText4.setVisibility(View.GONE);
        this.badgeImageB = findViewById(R.id.badgeImageB);
        this.badgeImageC = findViewById(R.id.badgeImageC);
        this.badgeImageLeft = findViewById(R.id.badgeImageLeft);
        this.badgeImageD = findViewById(R.id.badgeImageD);
        this.boardContainer = findViewById(R.id.boardContainer);
        this.boardLayout = findViewById(R.id.boardLayout);
        this.team200Layout = findViewById(R.id.team200Layout);
        this.team300Layout = findViewById(R.id.team300Layout);
        this.nameText = findViewById(R.id.nameText);
        // scaleDp already returns pixels, so the size is given in PX to keep the system from
        // scaling it a second time.
        this.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(24));
        // All four name labels share this size and the session typeface, so changing one keeps
        // them out of step.
        this.nameText.setTypeface(this.gameManager.typeface);
        this.nameText2 = findViewById(2131363247);
        this.nameText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(24));
        this.nameText2.setTypeface(this.gameManager.typeface);
        this.nameText3 = findViewById(2131363245);
        this.nameText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(24));
        this.nameText3.setTypeface(this.gameManager.typeface);
        this.bottomName = findViewById(R.id.bottomName);
        this.bottomName.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(24));
        this.bottomName.setTypeface(this.gameManager.typeface);
        // INVISIBLE hides these layouts but keeps their space, so the surrounding views do not
        // shift when they are shown.
        this.boardContainer.setVisibility(View.INVISIBLE);
        this.team300Layout.setVisibility(View.INVISIBLE);
        this.boardLayout.setVisibility(View.INVISIBLE);
        this.team200Layout.setVisibility(View.INVISIBLE);
        this.rightProgress = findViewById(2131362832);
        // "#00FF00" is opaque green, and the eight-digit ARGB "#00000000" has zero alpha, so only
        // the arc shows and the ring behind it is fully transparent. All eight progress rings
        // below use the same pair.
        this.rightProgress.setForegroundColor(Color.parseColor("#00FF00"));
        this.rightProgress.setBackgroundColor(Color.parseColor("#00000000"));
        this.bottomRightProgress = findViewById(R.id.bottomRightProgress);
        this.bottomRightProgress.setForegroundColor(Color.parseColor("#00FF00"));
        this.bottomRightProgress.setBackgroundColor(Color.parseColor("#00000000"));
        this.bottomLeftProgress = findViewById(R.id.bottomLeftProgress);
        this.leftProgress = findViewById(R.id.leftProgress);
        this.bottomLeftProgress.setForegroundColor(Color.parseColor("#00FF00"));
        this.bottomLeftProgress.setBackgroundColor(Color.parseColor("#00000000"));
        this.leftProgress.setForegroundColor(Color.parseColor("#00FF00"));
        this.leftProgress.setBackgroundColor(Color.parseColor("#00000000"));
        this.boardOverlayImage = findViewById(2131362499);
        this.team400Layout = findViewById(R.id.team400Layout);
        this.dialogLayout2 = findViewById(R.id.dialogLayout2);
        this.bottomPanel3 = findViewById(R.id.bottomPanel3);
        this.exitLayout = findViewById(R.id.exitLayout);
        this.bottomPanelLayout = findViewById(R.id.bottomPanelLayout);
        this.cornerPanelBottomRight = findViewById(R.id.cornerPanelBottomRight);
        this.bottomLayout3 = findViewById(R.id.bottomLayout3);
        this.bottomPanel4 = findViewById(R.id.bottomPanel4);
        this.popupTimerText = findViewById(R.id.popupTimerText);
        this.timerText = findViewById(R.id.timerText);
        this.player1Text = findViewById(R.id.player1Text);
        this.player2Text = findViewById(R.id.player2Text);
        this.bottomScore = findViewById(R.id.bottomScore);
        this.fourthTeamScore = findViewById(R.id.fourthTeamScore);
        this.fourScoreText = findViewById(R.id.fourScore);
        this.bottomBadge = findViewById(R.id.bottomBadge);
        // The string resource must take one %s argument. The HTML puts a large bold 0 on its own
        // line under the resource text.
        final String placeholderText = String.format(getString(2131886690), "<br/><big><b>0</big></b>");
        // Html.fromHtml turns the tags into styled text, and the same placeholder goes into all
        // four score labels.
        this.bottomBadge.setText(Html.fromHtml(placeholderText));
        this.fourScoreText.setText(Html.fromHtml(placeholderText));
        this.bottomScore.setText(Html.fromHtml(placeholderText));
        this.fourthTeamScore.setText(Html.fromHtml(placeholderText));
        // The score labels hold the zero placeholder but stay hidden, with their space kept, until
        // something else shows them.
        this.bottomBadge.setVisibility(View.INVISIBLE);
        this.fourScoreText.setVisibility(View.INVISIBLE);
        this.bottomScore.setVisibility(View.INVISIBLE);
        this.fourthTeamScore.setVisibility(View.INVISIBLE);
        this.leftBadge = findViewById(R.id.leftBadge);
        this.bottomBadge2 = findViewById(R.id.bottomBadge2);
        this.bottomLeftAvatar = findViewById(R.id.bottomLeftAvatar);
        this.bottomIcon = findViewById(R.id.bottomIcon);
        this.bottomBadge2.setOnClickListener(this);
        this.leftBadge.setOnClickListener(this);
        this.bottomLeftAvatar.setOnClickListener(this);
        this.bottomIcon.setOnClickListener(this);
        this.avatarOverlay = findViewById(R.id.avatarOverlay);
        this.boardImage4 = findViewById(R.id.boardImage4);
        this.optionRadio = findViewById(R.id.optionRadio);
        this.starTwo = findViewById(R.id.starTwo);
        this.soundToggle = findViewById(R.id.soundToggle);
        this.mainLayout = findViewById(R.id.mainLayout);
        this.playerLayout = findViewById(2131362445);
        this.hintText = findViewById(R.id.hintText);
        this.bottomPanel = findViewById(R.id.bottomPanel);
        this.panelImage = findViewById(2131363156);
        this.leftTeamScore = findViewById(R.id.leftScore);
        this.avatarView = findViewById(R.id.avatarView);
        this.okButton = findViewById(R.id.okButton);
        this.okButton.setOnClickListener(this);
        this.iconImage1 = findViewById(R.id.iconImage1);
        this.iconImage1.setOnClickListener(this);
        this.iconImage2 = findViewById(R.id.iconImage2);
        this.iconImage2.setOnClickListener(this);
        this.iconImage3 = findViewById(R.id.iconImage3);
        this.iconImage3.setOnClickListener(this);
        this.iconImage4 = findViewById(R.id.iconImage4);
        this.iconImage4.setOnClickListener(this);
        this.leftPanel = findViewById(R.id.leftPanel);
        this.bottomSeatLayout = findViewById(R.id.bottomSeatLayout);
        this.bottomLayout = findViewById(R.id.bottomLayout);
        this.leftLayout = findViewById(R.id.leftLayout);
        this.leftPanel.setOnClickListener(this);
        this.bottomSeatLayout.setOnClickListener(this);
        this.bottomLayout.setOnClickListener(this);
        this.leftLayout.setOnClickListener(this);
        this.winner = findViewById(R.id.btnSkip);
        // Each panel holds a view with the same id, so the search is scoped to that panel. An
        // activity-wide findViewById would return only the first match.
        this.timerRing1 = this.leftPanel.findViewById(com.airbnb.lottie.R.id.progress_circular);
        this.timerRing2 = this.bottomSeatLayout.findViewById(com.airbnb.lottie.R.id.progress_circular);
        this.timerRing3 = this.bottomLayout.findViewById(com.airbnb.lottie.R.id.progress_circular);
        this.timerRing4 = this.leftLayout.findViewById(com.airbnb.lottie.R.id.progress_circular);
        // The same scoping applies to the shared timer id. The four text fields hold the timer of
        // leftPanel, bottomSeatLayout, bottomLayout and leftLayout, in that order, whatever their
        // names say.
        this.leftPanelTimerText = this.leftPanel.findViewById(R.id.timer);
        this.player3Text2 = this.bottomSeatLayout.findViewById(R.id.timer);
        this.winnerName = this.bottomLayout.findViewById(R.id.timer);
        this.leftLayoutTimerText = this.leftLayout.findViewById(R.id.timer);
        this.timerRing1.setForegroundColor(Color.parseColor("#00FF00"));
        this.timerRing1.setBackgroundColor(Color.parseColor("#00000000"));
        this.timerRing2.setForegroundColor(Color.parseColor("#00FF00"));
        this.timerRing2.setBackgroundColor(Color.parseColor("#00000000"));
        this.timerRing3.setForegroundColor(Color.parseColor("#00FF00"));
        this.timerRing3.setBackgroundColor(Color.parseColor("#00000000"));
        this.timerRing4.setForegroundColor(Color.parseColor("#00FF00"));
        this.timerRing4.setBackgroundColor(Color.parseColor("#00000000"));
        // Every tap sends one SKIP_MOVE with an empty JSON payload, and nothing in this listener
        // limits repeated taps.
        this.winner.setOnClickListener(v -> EmitManager.sendGameplayMessage(new JSONObject(), "SKIP_MOVE"));
        playerTabImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is tracked before the board view refreshes, and the activity itself is
                // passed to the refresh.
                AnalyticsTracker.track();
                refreshBoardView(PlayingScreen.this);
            }
        });
        plinkoTabImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same order as the other tab: track first, then refresh the turn view for this
                // activity.
                AnalyticsTracker.track();
                refreshTurnView(PlayingScreen.this);
            }
        });
        this.bottomContainer = findViewById(R.id.bottomContainer);
        this.centerIcon = findViewById(R.id.centerIcon);
        this.resultLottie = findViewById(2131362589);
        this.resultText = findViewById(R.id.resultText);
    }

    /**
     * Removes at most one view, and only when the first child carries a tag. An empty layout or an
     * untagged first child leaves the layout unchanged.
     */
    public final void removeFlowPlaceholder() {
        if (this.playerFlowLayout.getChildCount() > 0 && this.playerFlowLayout.getChildAt(0).getTag() != null) {
            // After a removal the next child moves to index 0, so a second call can remove it too
            // if it is also tagged.
            this.playerFlowLayout.removeViewAt(0);
        }
    }

    // Shows the seat hint while the stored count is below the configured limit,
    // counting this screen at most once.
    public final void grantTimeBankTip(int seat) {
        int tipCount = PreferenceManagerApp.getTimeBankTipCount();
        int limit = ConfigStore.getInstance().timeBankTipLimit;
        // Below the limit, only the first call on this screen raises the stored count. Later calls
        // just show the hint again, so one screen costs at most one count however many seats ask.
        if (tipCount < limit) {
            // In this method, isRollLocked marks that this screen has already been counted.
            if (!this.isRollLocked) {
                this.isRollLocked = true;
                // The stored count therefore grows once per screen instance, not once per call.
                PreferenceManagerApp.setTimeBankTipCount(tipCount + 1);
            }
            showSeatHint(seat, false);
        } else if (tipCount == limit && this.isRollLocked) {
            // The hint is shown with false in both branches, the same as below the limit.
            showSeatHint(seat, false);
        }
    }

}

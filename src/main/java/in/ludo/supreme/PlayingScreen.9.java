package in.ludo.supreme;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.newrelic.agent.android.instrumentation.Instrumented;
import in.ludo.supreme.view.CircularProgress;
import unnamed.BaseGameActivity;

/**
 * Game board screen. The public int fields hold token pixel positions that resizeViews copies into
 * layout margins, and the view fields must be bound before resizeViews runs, because it
 * dereferences every one of them.
 */
@Instrumented
public class PlayingScreen extends BaseGameActivity implements View.OnClickListener {
    public ImageView leftBQImage;
    public ImageView rightQOverlay;
    public ImageView rightBQImage;
    public Button bottomSeatA;
    public ImageView iv_top_middle;
    public Button bottomSeatB;
    public Button bottomSeatC;
    public Button bottomSeatD;
    public Button fourGroupButton0;
    public Button actionButton;
    public CircularProgress cp_top;
    public Button fourGroupButton2;
    public CircularProgress cp_right;
    public FrameLayout boardFrame;
    public Button fourGroupButton3;
    public CircularProgress cp_left;
    public Button leftPiece0;
    public CircularProgress cp_bottom;
    public Button leftPiece1;
    public Button leftPiece2;
    public ImageView cornerImageBottomLeft;
    public Button leftPiece3;
    public ImageView cornerImageBottomRight;
    public ImageView boardImage3;
    public Button bottomPiece0;
    public ImageView cornerImageTopRight;
    public Button bottomPiece1;
    public ImageView cornerImageTopLeft;
    public ProgressBar loadingProgress;
    public Button bottomPiece2;
    public ImageView backgroundImage;
    public Button bottomPiece3;
    public FrameLayout boardFrame4;
    public LinearLayout contentLayout;
    public TextView nameText;
    public TextView nameLeft;
    public TextView bottomName;
    public TextView nameTop;
    public ImageView badgeImage;
    public ProgressBar progressBar;
    public ImageView rightQImage;
    public ProgressBar bottomProgress;
    public ImageView leftAQImage;
    public ProgressBar bottomAvatarProgress;
    public ImageView iv_bottom_middle;
    public ProgressBar rightAvatarProgress;
    public ImageView rightAQImage;
    public Button btn_finalA;
    public ImageView iconHomeC;
    public ImageView iconHomeA;
    public ImageView iv_left_middle;
    public ImageView iconHomeA2;
    public RelativeLayout bottomPanelLayout;
    public RelativeLayout cornerPanelBottomRight;
    public RelativeLayout bottomLayout3;
    public RelativeLayout bottomPanel4;
    /**
     * Pixel offsets for the token buttons. resizeViews copies them into leftMargin and topMargin,
     * so they must be filled in before it is called, otherwise the buttons get the int default of
     * 0 for both margins.
     */
    public int bottomSeatBX;
    public int bottomSeatBY;
    public int bottomSeatCX;
    public int bottomSeatCY;
    public int bottomSeatAX;
    public int bottomSeatAY;
    public int bottomSeatDX;
    public int bottomSeatDY;
    public int leftPiece1X;
    public int leftPiece1Y;
    public int leftPiece2X;
    public int bonusMoves;
    public int leftPiece0X;
    public int lastRoll;
    public int currentTurn;
    public int leftPiece3Y;
    public int bottomPiece1X;
    public int bottomPiece1Y;
    public int bottomPiece2X;
    public int bottomPiece2Y;
    public int bottomPiece0X;
    public int bottomPiece0Y;
    public int bottomPiece3X;
    public int bottomPiece3Y;
    public int marginLeftQ;
    public int marginTopQ;
    public int marginLeftR;
    public int marginTopR;
    public int endSeat;
    public int marginTopP;
    public int marginLeftS;
    public int marginTopS;
    /**
     * Set only by resizeViews. tokenHeight is always 70/40 of tokenWidth.
     */
    public int tokenWidth;
    public int tokenHeight;
    /**
     * resizeViews reads indexes 0 to 3 of each array and also arrowImages[4]. So arrowImages needs
     * at least five elements and the others at least four, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    public ImageView[] bottomHomeSlots;
    public ImageView[] bluePoints;
    public ImageView[] bottomRightTokenImages;
    public ImageView[] bottomLeftTokenImages;
    public ImageView[] arrowImages;
    /**
     * While true, any touch on boardFrame calls updateTokenState(this, false, -1).
     */
    public boolean menuOpen;
    /**
     * Passed to setOnTouchListener on boardFrame4 and twelve token buttons during resizeViews.
     * Assigning a different listener afterwards does not reach those views; they keep whatever
     * this field held at that moment.
     */
    public View.OnTouchListener tokenTouchListener;

    // Scales the board, tokens, player panels and home areas to the screen size.
    @SuppressLint("WrongViewCast")
    public final void resizeViews() {

        FrameLayout.LayoutParams layoutldsParams = (FrameLayout.LayoutParams) findViewById(R.id.rl_lds).getLayoutParams();
        layoutldsParams.topMargin = scaleY(120);

        int BagImageHeight = scaleX(99);
        int BagImageWidth = ((BagImageHeight * 73) / 99);
        FrameLayout.LayoutParams bagImageParams = (FrameLayout.LayoutParams) backgroundImage.getLayoutParams();
        bagImageParams.width = BagImageHeight;
        bagImageParams.height = BagImageWidth;

        // All four corners share one size; only the margins differ. Example: if scaleX(150) gives
        // 300, the bottom corners get bottomMargin 300*54/150 = 108, the top corners get topMargin
        // 300*58/150 = 116, and the side margin is 300*2/150 = 4.
        int cornerSize = scaleX(150);
        FrameLayout.LayoutParams paramsLeftQ = (FrameLayout.LayoutParams) cornerImageBottomLeft.getLayoutParams();
        paramsLeftQ.height = cornerSize;
        paramsLeftQ.width = cornerSize;
        paramsLeftQ.bottomMargin = ((cornerSize * 54) / 150);
        paramsLeftQ.leftMargin = ((cornerSize * 2) / 150);

        FrameLayout.LayoutParams paramsRightQ = (FrameLayout.LayoutParams) cornerImageBottomRight.getLayoutParams();
        paramsRightQ.height = cornerSize;
        paramsRightQ.width = cornerSize;
        paramsRightQ.bottomMargin = ((cornerSize * 54) / 150);
        paramsRightQ.rightMargin = ((cornerSize * 2) / 150);

        FrameLayout.LayoutParams paramsTopRightQ = (FrameLayout.LayoutParams) cornerImageTopRight.getLayoutParams();
        paramsTopRightQ.height = cornerSize;
        paramsTopRightQ.width = cornerSize;
        paramsTopRightQ.topMargin = ((cornerSize * 58) / 150);
        paramsTopRightQ.rightMargin = ((cornerSize * 2) / 150);

        FrameLayout.LayoutParams paramsLeftTopQ = (FrameLayout.LayoutParams) cornerImageTopLeft.getLayoutParams();
        paramsLeftTopQ.height = cornerSize;
        paramsLeftTopQ.width = cornerSize;
        paramsLeftTopQ.topMargin = ((cornerSize * 58) / 150);
        paramsLeftTopQ.leftMargin = ((cornerSize * 2) / 150);

        // The board centre image keeps a 132:119 aspect ratio, so a width of 264 gives a height of
        // 238.
        int boardSize = scaleX(132);
        int boardY = (boardSize * 119) / 132;
        FrameLayout.LayoutParams paramsBoardCenterImage = (FrameLayout.LayoutParams) boardImage3.getLayoutParams();
        paramsBoardCenterImage.width = boardSize;
        paramsBoardCenterImage.height = boardY;
        // tokenHeight has to be computed before the token button blocks further down read it. If
        // scaleX(40) gives 80, tokenHeight is 80*70/40 = 140.
        tokenWidth = scaleX(40);
        tokenHeight = (tokenWidth * 70) / 40;

        int profileSize = scaleX(80);
        FrameLayout.LayoutParams paramspb2 = (FrameLayout.LayoutParams) bottomProgress.getLayoutParams();
        paramspb2.height = profileSize;
        paramspb2.width = profileSize;

        FrameLayout.LayoutParams paramsrtL = (FrameLayout.LayoutParams) progressBar.getLayoutParams();
        paramsrtL.height = profileSize;
        paramsrtL.width = profileSize;

        FrameLayout.LayoutParams paramsRightPb = (FrameLayout.LayoutParams) rightAvatarProgress.getLayoutParams();
        paramsRightPb.height = profileSize;
        paramsRightPb.width = profileSize;

        FrameLayout.LayoutParams paramsLeftPb = (FrameLayout.LayoutParams) bottomAvatarProgress.getLayoutParams();
        paramsLeftPb.height = profileSize;
        paramsLeftPb.width = profileSize;

        // One size is shared by every small home-row icon, and the gap is 2/25 of it. For example,
        // 50 gives a 4 px gap.
        int itemSize = scaleX(25);

        for (int i = 0; i < 4; i++) {
            LinearLayout.LayoutParams paramsHomeSlotA = (LinearLayout.LayoutParams) bottomHomeSlots[i].getLayoutParams();
            paramsHomeSlotA.height = itemSize;
            paramsHomeSlotA.width = itemSize;
            paramsHomeSlotA.leftMargin = ((itemSize * 2) / 25);

            LinearLayout.LayoutParams paramsHomeSlotB = (LinearLayout.LayoutParams) bluePoints[i].getLayoutParams();
            paramsHomeSlotB.height = itemSize;
            paramsHomeSlotB.width = itemSize;
            // Only the first blue point is indented. The rest get a left margin of 0, so they sit
            // directly against each other.
            if (i == 0) {
                paramsHomeSlotB.leftMargin = ((itemSize * 2) / 25);
            } else {
                paramsHomeSlotB.leftMargin = 0;
            }

            LinearLayout.LayoutParams paramsHomeSlotC = (LinearLayout.LayoutParams) bottomRightTokenImages[i].getLayoutParams();
            paramsHomeSlotC.height = itemSize;
            paramsHomeSlotC.width = itemSize;
            paramsHomeSlotC.leftMargin = ((itemSize * 2) / 25);

            LinearLayout.LayoutParams paramsHomeSlotD = (LinearLayout.LayoutParams) bottomLeftTokenImages[i].getLayoutParams();
            paramsHomeSlotD.height = itemSize;
            paramsHomeSlotD.width = itemSize;
            paramsHomeSlotD.leftMargin = ((itemSize * 2) / 25);

            LinearLayout.LayoutParams paramsThumbnailIcons = (LinearLayout.LayoutParams) arrowImages[i].getLayoutParams();
            paramsThumbnailIcons.height = itemSize;
            paramsThumbnailIcons.width = itemSize;
            paramsThumbnailIcons.leftMargin = ((itemSize * 2) / 25);

            // the arrow row holds one more image than the other rows
            if (i == 3) {
                LinearLayout.LayoutParams paramsExtraThumbnail = (LinearLayout.LayoutParams) arrowImages[4].getLayoutParams();
                paramsExtraThumbnail.height = itemSize;
                paramsExtraThumbnail.width = itemSize;
                paramsExtraThumbnail.leftMargin = ((itemSize * 2) / 25);
            }
        }

        // These rows are spaced vertically by the same 2/25 gap that the icons use horizontally.
        LinearLayout.LayoutParams A2TopParams = (LinearLayout.LayoutParams) findViewById(R.id.llA2Bottom).getLayoutParams();
        A2TopParams.topMargin = ((itemSize * 2) / 25);
        LinearLayout.LayoutParams A3TopParams = (LinearLayout.LayoutParams) findViewById(R.id.llA3Bottom).getLayoutParams();
        A3TopParams.topMargin = ((itemSize * 2) / 25);
        LinearLayout.LayoutParams A4TopParams = (LinearLayout.LayoutParams) findViewById(R.id.llA4Bottom).getLayoutParams();
        A4TopParams.topMargin = ((itemSize * 2) / 25);
        LinearLayout.LayoutParams A5TopParams = (LinearLayout.LayoutParams) findViewById(R.id.llA5Bottom).getLayoutParams();
        A5TopParams.topMargin = ((itemSize * 2) / 25);

        // Each opponent slot uses a base of 110 for the Q view and 108 for the O view, so the O
        // view always stays slightly smaller than the Q view.
        int diceSize = scaleX(110);
        FrameLayout.LayoutParams paramsTopQAQ = (FrameLayout.LayoutParams) findViewById(R.id.QIvtOpponentA).getLayoutParams();
        paramsTopQAQ.height = diceSize;
        paramsTopQAQ.width = diceSize;

        int diceOuterSize = scaleX(108);
        FrameLayout.LayoutParams paramsTopOuterAQ = (FrameLayout.LayoutParams) findViewById(R.id.OIvtOpponentA).getLayoutParams();
        paramsTopOuterAQ.height = diceOuterSize;
        paramsTopOuterAQ.width = diceOuterSize;

        int textureSize = scaleX(100);
        FrameLayout.LayoutParams textureLeftQ = (FrameLayout.LayoutParams) iv_bottom_middle.getLayoutParams();
        textureLeftQ.height = textureSize;
        textureLeftQ.width = textureSize;

        FrameLayout.LayoutParams textureRightQ = (FrameLayout.LayoutParams) iv_top_middle.getLayoutParams();
        textureRightQ.height = textureSize;
        textureRightQ.width = textureSize;

        int ProgressSize = scaleX(120);
        FrameLayout.LayoutParams paramsLeftProgress = (FrameLayout.LayoutParams) cp_bottom.getLayoutParams();
        paramsLeftProgress.height = ProgressSize;
        paramsLeftProgress.width = ProgressSize;

        // Name tags keep a 180:40 ratio. If scaleX(180) gives 360, the tag is 360 by 80.
        int nameTagSize = scaleX(180);
        int nameTagHeight = (nameTagSize * 40) / 180;
        RelativeLayout.LayoutParams paramsMyname = (RelativeLayout.LayoutParams) nameText.getLayoutParams();
        paramsMyname.width = nameTagSize;
        paramsMyname.height = nameTagHeight;

        // Large home blocks keep a 156:131 ratio. The negative margin moves the block past its
        // parent's edge. With a width of 312, height = 262, leftMargin = -70 and topMargin =
        // 262*54/131 = 108. Java truncates negative quotients toward zero, so a width of 311 gives
        // -69, not -70.
        int newHomeSize = scaleX(156);
        int newHomeHeight = (newHomeSize * 131) / 156;
        RelativeLayout.LayoutParams paramsHomeLarge = (RelativeLayout.LayoutParams) findViewById(R.id.rl_homeSizeLargeA).getLayoutParams();
        paramsHomeLarge.width = newHomeSize;
        paramsHomeLarge.height = newHomeHeight;

        paramsHomeLarge.leftMargin = ((newHomeSize * -35) / 156);
        paramsHomeLarge.topMargin = ((newHomeHeight * 54) / 131);

        int homeSize = scaleX(100);
        LinearLayout.LayoutParams paramsMyHome = (LinearLayout.LayoutParams) iconHomeA2.getLayoutParams();
        paramsMyHome.width = homeSize;
        paramsMyHome.height = homeSize;
        paramsMyHome.leftMargin = ((homeSize * 38) / 100);

        int playerSize = scaleX(110);
        FrameLayout.LayoutParams paramsLeftPlayer = (FrameLayout.LayoutParams) findViewById(R.id.QIvtOpponentB).getLayoutParams();
        paramsLeftPlayer.height = playerSize;
        paramsLeftPlayer.width = playerSize;

        int playerOuterSize = scaleX(108);
        FrameLayout.LayoutParams paramsLeftPlayerOne = (FrameLayout.LayoutParams) findViewById(R.id.OIvtOpponentB).getLayoutParams();
        paramsLeftPlayerOne.height = playerOuterSize;
        paramsLeftPlayerOne.width = playerOuterSize;

        int backgroundSize = scaleX(100);
        FrameLayout.LayoutParams paramsLeftPlayerBG = (FrameLayout.LayoutParams) rightAQImage.getLayoutParams();
        paramsLeftPlayerBG.height = backgroundSize;
        paramsLeftPlayerBG.width = backgroundSize;

        FrameLayout.LayoutParams paramsTopBg = (FrameLayout.LayoutParams) rightBQImage.getLayoutParams();
        paramsTopBg.height = backgroundSize;
        paramsTopBg.width = backgroundSize;

        int ProgressRightSize = scaleX(120);
        FrameLayout.LayoutParams paramsRightProgress = (FrameLayout.LayoutParams) cp_left.getLayoutParams();
        paramsRightProgress.height = ProgressRightSize;
        paramsRightProgress.width = ProgressRightSize;

        int leftNameSize = scaleX(180);
        int leftNameHeight = (leftNameSize * 40) / 180;
        RelativeLayout.LayoutParams paramsLeftName = (RelativeLayout.LayoutParams) nameLeft.getLayoutParams();
        paramsLeftName.width = leftNameSize;
        paramsLeftName.height = leftNameHeight;

        int homeSizeTop = scaleX(156);
        int homeTopHeight = (homeSizeTop * 131) / 156;
        RelativeLayout.LayoutParams paramsTopHome = (RelativeLayout.LayoutParams) findViewById(R.id.rl_homeSizeLargeB).getLayoutParams();
        paramsTopHome.width = homeSizeTop;
        paramsTopHome.height = homeTopHeight;

        // Mirror image of the block above: the negative margin is on the right side instead of the
        // left.
        paramsTopHome.rightMargin = ((homeSizeTop * -35) / 156);
        paramsTopHome.topMargin = ((homeTopHeight * 54) / 131);

        int textImgSize = scaleX(100);
        LinearLayout.LayoutParams paramsLeftImg = (LinearLayout.LayoutParams) iv_left_middle.getLayoutParams();
        paramsLeftImg.width = textImgSize;
        paramsLeftImg.height = textImgSize;
        paramsLeftImg.leftMargin = ((textImgSize * 14) / 100);

        // The dialog keeps a 720:840 ratio, and its negative topMargin is 40/840 of its height. A
        // width of 720 gives a height of 840 and a topMargin of -40.
        int popupSize = scaleX(720);
        int popupHeight = (popupSize * 840) / 720;
        LinearLayout.LayoutParams paramslldialog = (LinearLayout.LayoutParams) findViewById(R.id.lldialog).getLayoutParams();
        paramslldialog.width = popupSize;
        paramslldialog.height = popupHeight;
        paramslldialog.topMargin = (popupHeight * -40) / 840;


        // The 40 subtracted and the 20 added are raw pixels, not scaled values, so the inset stays
        // 20 px on every screen. Width and height stay positive only while scaleX(294) is greater
        // than 40. Example: 588 gives a size of 548 and an outer margin of 588*60/294 + 20 = 140.
        int smallSize = scaleX(294);
        FrameLayout.LayoutParams paramsLeftPanel = (FrameLayout.LayoutParams) bottomPanelLayout.getLayoutParams();
        paramsLeftPanel.height = smallSize - 40;
        paramsLeftPanel.width = smallSize - 40;
        paramsLeftPanel.bottomMargin = ((smallSize * 60) / 294) + 20;
        paramsLeftPanel.leftMargin = 20;

        FrameLayout.LayoutParams paramsLeftPanelA2 = (FrameLayout.LayoutParams) bottomLayout3.getLayoutParams();
        paramsLeftPanelA2.height = smallSize - 40;
        paramsLeftPanelA2.width = smallSize - 40;
        paramsLeftPanelA2.topMargin = ((smallSize * 60) / 294) + 20;
        paramsLeftPanelA2.leftMargin = 20;

        FrameLayout.LayoutParams paramsTopPanel = (FrameLayout.LayoutParams) bottomPanel4.getLayoutParams();
        paramsTopPanel.height = smallSize - 40;
        paramsTopPanel.width = smallSize - 40;
        paramsTopPanel.topMargin = ((smallSize * 60) / 294) + 20;
        paramsTopPanel.rightMargin = 20;

        FrameLayout.LayoutParams paramsRightPanel = (FrameLayout.LayoutParams) cornerPanelBottomRight.getLayoutParams();
        paramsRightPanel.height = smallSize - 40;
        paramsRightPanel.width = smallSize - 40;
        paramsRightPanel.bottomMargin = ((smallSize * 60) / 294) + 20;
        paramsRightPanel.rightMargin = 20;

        // boardFrame4 is square, and it receives the same touch listener as the tokens.
        int normalBoardSize = scaleX(770);
        FrameLayout.LayoutParams paramsMainFrame = (FrameLayout.LayoutParams) boardFrame4.getLayoutParams();
        paramsMainFrame.height = normalBoardSize;
        paramsMainFrame.width = normalBoardSize;
        boardFrame4.setOnTouchListener(tokenTouchListener);

        // This runs for every touch event, not only the first down event. While menuOpen stays
        // true, the call repeats on each move and up event. Returning false leaves the event
        // unconsumed, so the frame's own touch handling still runs.
        boardFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (menuOpen) {
                    updateTokenState(PlayingScreen.this, false, -1);
                }
                return false;
            }
        });

        // Height is copied from width after width is set, so this view is always square.
        FrameLayout.LayoutParams paramsRoot1215 = (FrameLayout.LayoutParams) findViewById(R.id.llRoot1215).getLayoutParams();
        paramsRoot1215.width = scaleX(684);
        paramsRoot1215.height = paramsRoot1215.width;

        // All sixteen token buttons get the shared token size, and their margins place them inside
        // their FrameLayout parent. The position fields are copied here as plain ints, so changing
        // a field later does not move a button by itself.
        FrameLayout.LayoutParams paramsA0 = (FrameLayout.LayoutParams) bottomSeatA.getLayoutParams();
        paramsA0.width = tokenWidth;
        paramsA0.height = tokenHeight;
        paramsA0.leftMargin = bottomSeatAX;
        paramsA0.topMargin = bottomSeatAY;

        FrameLayout.LayoutParams paramsA1 = (FrameLayout.LayoutParams) bottomSeatB.getLayoutParams();
        paramsA1.width = tokenWidth;
        paramsA1.height = tokenHeight;
        paramsA1.leftMargin = bottomSeatBX;
        paramsA1.topMargin = bottomSeatBY;

        FrameLayout.LayoutParams paramsA2 = (FrameLayout.LayoutParams) bottomSeatC.getLayoutParams();
        paramsA2.width = tokenWidth;
        paramsA2.height = tokenHeight;
        paramsA2.leftMargin = bottomSeatCX;
        paramsA2.topMargin = bottomSeatCY;

        FrameLayout.LayoutParams paramsA3 = (FrameLayout.LayoutParams) bottomSeatD.getLayoutParams();
        paramsA3.width = tokenWidth;
        paramsA3.height = tokenHeight;
        paramsA3.leftMargin = bottomSeatDX;
        paramsA3.topMargin = bottomSeatDY;

        FrameLayout.LayoutParams paramsB0 = (FrameLayout.LayoutParams) bottomPiece0.getLayoutParams();
        paramsB0.width = tokenWidth;
        paramsB0.height = tokenHeight;
        paramsB0.leftMargin = bottomPiece0X;
        paramsB0.topMargin = bottomPiece0Y;

        FrameLayout.LayoutParams paramsB1 = (FrameLayout.LayoutParams) bottomPiece1.getLayoutParams();
        paramsB1.width = tokenWidth;
        paramsB1.height = tokenHeight;
        paramsB1.leftMargin = bottomPiece1X;
        paramsB1.topMargin = bottomPiece1Y;

        FrameLayout.LayoutParams paramsB2 = (FrameLayout.LayoutParams) bottomPiece2.getLayoutParams();
        paramsB2.width = tokenWidth;
        paramsB2.height = tokenHeight;
        paramsB2.leftMargin = bottomPiece2X;
        paramsB2.topMargin = bottomPiece2Y;

        FrameLayout.LayoutParams paramsB3 = (FrameLayout.LayoutParams) bottomPiece3.getLayoutParams();
        paramsB3.width = tokenWidth;
        paramsB3.height = tokenHeight;
        paramsB3.leftMargin = bottomPiece3X;
        paramsB3.topMargin = bottomPiece3Y;

        FrameLayout.LayoutParams paramsC0 = (FrameLayout.LayoutParams) leftPiece0.getLayoutParams();
        paramsC0.width = tokenWidth;
        paramsC0.height = tokenHeight;
        paramsC0.leftMargin = leftPiece0X;
        paramsC0.topMargin = lastRoll;

        FrameLayout.LayoutParams paramsC1 = (FrameLayout.LayoutParams) leftPiece1.getLayoutParams();
        paramsC1.width = tokenWidth;
        paramsC1.height = tokenHeight;
        paramsC1.leftMargin = leftPiece1X;
        paramsC1.topMargin = leftPiece1Y;

        FrameLayout.LayoutParams paramsC2 = (FrameLayout.LayoutParams) leftPiece2.getLayoutParams();
        paramsC2.width = tokenWidth;
        paramsC2.height = tokenHeight;
        paramsC2.leftMargin = leftPiece2X;
        paramsC2.topMargin = bonusMoves;

        FrameLayout.LayoutParams paramsC3 = (FrameLayout.LayoutParams) leftPiece3.getLayoutParams();
        paramsC3.width = tokenWidth;
        paramsC3.height = tokenHeight;
        paramsC3.leftMargin = currentTurn;
        paramsC3.topMargin = leftPiece3Y;

        FrameLayout.LayoutParams paramsD0 = (FrameLayout.LayoutParams) fourGroupButton0.getLayoutParams();
        paramsD0.width = tokenWidth;
        paramsD0.height = tokenHeight;
        paramsD0.leftMargin = endSeat;
        paramsD0.topMargin = marginTopP;

        FrameLayout.LayoutParams paramsD1 = (FrameLayout.LayoutParams) actionButton.getLayoutParams();
        paramsD1.width = tokenWidth;
        paramsD1.height = tokenHeight;
        paramsD1.leftMargin = marginLeftQ;
        paramsD1.topMargin = marginTopQ;

        FrameLayout.LayoutParams paramsD2 = (FrameLayout.LayoutParams) fourGroupButton2.getLayoutParams();
        paramsD2.width = tokenWidth;
        paramsD2.height = tokenHeight;
        paramsD2.leftMargin = marginLeftR;
        paramsD2.topMargin = marginTopR;

        FrameLayout.LayoutParams paramsD3 = (FrameLayout.LayoutParams) fourGroupButton3.getLayoutParams();
        paramsD3.width = tokenWidth;
        paramsD3.height = tokenHeight;
        paramsD3.leftMargin = marginLeftS;
        paramsD3.topMargin = marginTopS;


        // Only these twelve buttons get tokenTouchListener here. bottomPiece0 to bottomPiece3 are
        // not given it in this method.
        bottomSeatA.setOnTouchListener(tokenTouchListener);
        bottomSeatB.setOnTouchListener(tokenTouchListener);
        bottomSeatC.setOnTouchListener(tokenTouchListener);
        bottomSeatD.setOnTouchListener(tokenTouchListener);
        fourGroupButton0.setOnTouchListener(tokenTouchListener);
        actionButton.setOnTouchListener(tokenTouchListener);
        fourGroupButton2.setOnTouchListener(tokenTouchListener);
        fourGroupButton3.setOnTouchListener(tokenTouchListener);
        leftPiece0.setOnTouchListener(tokenTouchListener);
        leftPiece1.setOnTouchListener(tokenTouchListener);
        leftPiece2.setOnTouchListener(tokenTouchListener);
        leftPiece3.setOnTouchListener(tokenTouchListener);

        // The negative top margin pulls this view upward, overlapping whatever sits above it in
        // the LinearLayout.
        LinearLayout.LayoutParams paramscenterLeftPanel = (LinearLayout.LayoutParams) findViewById(R.id.leftQAdd).getLayoutParams();
        paramscenterLeftPanel.topMargin = scaleY(-40);

        int QIvtOpponentSize = scaleX(110);
        FrameLayout.LayoutParams paramsLeftQ1 = (FrameLayout.LayoutParams) findViewById(R.id.QIvtOpponentD).getLayoutParams();
        paramsLeftQ1.height = QIvtOpponentSize;
        paramsLeftQ1.width = QIvtOpponentSize;

        int QIvtOpponentOuterSize = scaleX(108);
        FrameLayout.LayoutParams paramsLeftO1 = (FrameLayout.LayoutParams) findViewById(R.id.OIvtOpponentD).getLayoutParams();
        paramsLeftO1.height = QIvtOpponentOuterSize;
        paramsLeftO1.width = QIvtOpponentOuterSize;

        int QIvtOpponentImgSize = scaleX(100);
        FrameLayout.LayoutParams paramsLeftQQ = (FrameLayout.LayoutParams) rightQImage.getLayoutParams();
        paramsLeftQQ.height = QIvtOpponentImgSize;
        paramsLeftQQ.width = QIvtOpponentImgSize;

        FrameLayout.LayoutParams paramsLeftrightQ = (FrameLayout.LayoutParams) rightQOverlay.getLayoutParams();
        paramsLeftrightQ.height = QIvtOpponentImgSize;
        paramsLeftrightQ.width = QIvtOpponentImgSize;

        int QCpLeftSize = scaleX(120);
        FrameLayout.LayoutParams paramsQProgress = (FrameLayout.LayoutParams) cp_right.getLayoutParams();
        paramsQProgress.height = QCpLeftSize;
        paramsQProgress.width = QCpLeftSize;

        // Vertical offsets like this one go through scaleY, while sizes go through scaleX.
        RelativeLayout.LayoutParams paramsQname = (RelativeLayout.LayoutParams) findViewById(R.id.rl_RightName).getLayoutParams();
        paramsQname.topMargin = scaleY(6);

        int QNameSize = scaleX(180);
        int QNameHeight = (QNameSize * 40) / 180;
        RelativeLayout.LayoutParams paramsQNameTxt = (RelativeLayout.LayoutParams) bottomName.getLayoutParams();
        paramsQNameTxt.width = QNameSize;
        paramsQNameTxt.height = QNameHeight;

        int topAlignmentSize = scaleX(110);
        FrameLayout.LayoutParams paramsLeftQL = (FrameLayout.LayoutParams) findViewById(R.id.QIvtOpponentC).getLayoutParams();
        paramsLeftQL.height = topAlignmentSize;
        paramsLeftQL.width = topAlignmentSize;

        int topAlignmentOuterSize = scaleX(108);
        FrameLayout.LayoutParams paramsLeftOL1 = (FrameLayout.LayoutParams) findViewById(R.id.OIvtOpponentC).getLayoutParams();
        paramsLeftOL1.height = topAlignmentOuterSize;
        paramsLeftOL1.width = topAlignmentOuterSize;

        int QPImgSize = scaleX(100);
        FrameLayout.LayoutParams paramsLeftQLP = (FrameLayout.LayoutParams) leftAQImage.getLayoutParams();
        paramsLeftQLP.height = QPImgSize;
        paramsLeftQLP.width = QPImgSize;

        FrameLayout.LayoutParams paramsLeftrightQL = (FrameLayout.LayoutParams) leftBQImage.getLayoutParams();
        paramsLeftrightQL.height = QPImgSize;
        paramsLeftrightQL.width = QPImgSize;

        int QProSize = scaleX(120);
        FrameLayout.LayoutParams paramsLeftPLP = (FrameLayout.LayoutParams) cp_top.getLayoutParams();
        paramsLeftPLP.height = QProSize;
        paramsLeftPLP.width = QProSize;

        RelativeLayout.LayoutParams paramsLeftPL = (RelativeLayout.LayoutParams) findViewById(R.id.rl_TopName).getLayoutParams();
        paramsLeftPL.topMargin = scaleY(6);

        int QPSize = scaleX(180);
        int QPHeight = (QPSize * 40) / 180;
        RelativeLayout.LayoutParams paramsLeftPNameTxt = (RelativeLayout.LayoutParams) nameTop.getLayoutParams();
        paramsLeftPNameTxt.width = QPSize;
        paramsLeftPNameTxt.height = QPHeight;

        int mSize = scaleX(156);
        int mSizeHeight = (mSize * 131) / 156;
        RelativeLayout.LayoutParams paramsmHome = (RelativeLayout.LayoutParams) findViewById(R.id.rl_homeSizeLargeD).getLayoutParams();
        paramsmHome.width = mSize;
        paramsmHome.height = mSizeHeight;

        paramsmHome.rightMargin = ((mSize * -35) / 156);

        int mSizeText = scaleX(100);
        LinearLayout.LayoutParams paramsmHomeIcon = (LinearLayout.LayoutParams) iconHomeA.getLayoutParams();
        paramsmHomeIcon.width = mSizeText;
        paramsmHomeIcon.height = mSizeText;
        paramsmHomeIcon.leftMargin = ((mSizeText * 14) / 100);

        // The margin is divided by 90 even though the base size is 100. A size of 200 gives
        // margins of 2000/90 = 22.
        FrameLayout.LayoutParams paramsMyTick = (FrameLayout.LayoutParams) btn_finalA.getLayoutParams();
        paramsMyTick.width = mSizeText;
        paramsMyTick.height = mSizeText;
        paramsMyTick.topMargin = ((mSizeText * 10) / 90);
        paramsMyTick.leftMargin = ((mSizeText * 10) / 90);

        int paramsMyPlayer = scaleX(45);
        FrameLayout.LayoutParams paramsMyLeftPlayer = (FrameLayout.LayoutParams) badgeImage.getLayoutParams();
        paramsMyLeftPlayer.height = paramsMyPlayer;
        paramsMyLeftPlayer.width = paramsMyPlayer;

        int paymSize = scaleX(156);
        int paymSizeHeight = (paymSize * 131) / 156;
        RelativeLayout.LayoutParams paramsmFinalHome = (RelativeLayout.LayoutParams) findViewById(R.id.rl_homeSizeLargeC).getLayoutParams();
        paramsmFinalHome.width = paymSize;
        paramsmFinalHome.height = paymSizeHeight;

        paramsmFinalHome.leftMargin = ((paymSize * -35) / 156);

        int mPaySize = scaleX(100);
        LinearLayout.LayoutParams paramsPayHomeIcon = (LinearLayout.LayoutParams) iconHomeC.getLayoutParams();
        paramsPayHomeIcon.width = mPaySize;
        paramsPayHomeIcon.height = mPaySize;
        paramsPayHomeIcon.leftMargin = ((mPaySize * 38) / 100);

        int payLoadSize = scaleX(156);
        int payLoadSizeHeight = (payLoadSize * 131) / 156;
        RelativeLayout.LayoutParams paramsPlayLoad = (RelativeLayout.LayoutParams) findViewById(R.id.rl_homeSizeLargeRight).getLayoutParams();
        paramsPlayLoad.width = payLoadSize;
        paramsPlayLoad.height = payLoadSizeHeight;

        paramsPlayLoad.leftMargin = ((payLoadSize * -35) / 156);


        int dotSize = scaleX(120);
        RelativeLayout.LayoutParams paramsLeftPLoaded = (RelativeLayout.LayoutParams) findViewById(R.id.flLoadingPanelLeft).getLayoutParams();
        paramsLeftPLoaded.width = dotSize;
        paramsLeftPLoaded.height = dotSize;

        // Width and height are scaled from separate bases of 65 and 80, so the 65:80 proportion
        // holds only as far as scaleX keeps it.
        int tokenSizeA2 = scaleX(65);
        int tokenSizeHeightB2 = scaleX(80);
        FrameLayout.LayoutParams paramsTokenA2 = (FrameLayout.LayoutParams) findViewById(R.id.iv_BluePointsTwo).getLayoutParams();
        paramsTokenA2.width = tokenSizeA2;
        paramsTokenA2.height = tokenSizeHeightB2;

        FrameLayout.LayoutParams paramsTokenB2 = (FrameLayout.LayoutParams) findViewById(R.id.RL_6).getLayoutParams();
        paramsTokenB2.width = tokenSizeA2;
        paramsTokenB2.height = tokenSizeHeightB2;

        FrameLayout.LayoutParams paramsTokenC2 = (FrameLayout.LayoutParams) findViewById(R.id.rl_TwoYellow).getLayoutParams();
        paramsTokenC2.width = tokenSizeA2;
        paramsTokenC2.height = tokenSizeHeightB2;

        FrameLayout.LayoutParams paramsTokenD2 = (FrameLayout.LayoutParams) findViewById(R.id.iv_BluePointsThree).getLayoutParams();
        paramsTokenD2.width = tokenSizeA2;
        paramsTokenD2.height = tokenSizeHeightB2;


    }

}

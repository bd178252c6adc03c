package in.ludo.supreme;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.newrelic.agent.android.instrumentation.Instrumented;
import in.ludo.supreme.view.CircularProgress;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.AppUtils;
import in.ludo.supreme.BaseScreen;
import unnamed.DiceRoller;
import unnamed.GameConfig;
import unnamed.GameSession;
import unnamed.GameState;
import unnamed.ImageLoader;
import unnamed.LogUtils;
import unnamed.PlayerGroup;

@Instrumented
public class PlayingScreen extends BaseScreen implements View.OnClickListener {

    /**
     * Static, so it outlives any single screen. getSharedHandler creates it on demand.
     */
    public static Handler messageHandler;

    /**
     * Static and shared across instances. clearPendingEvents swaps in a new list.
     */
    public static ArrayList<Object> pendingActions = new ArrayList<>();
    public TextView bottomScore;
    public TextView fourTeamScore;
    public TextView fourScoreText;
    public ImageView boardImage2;
    public TextView statusScore;
    public ImageView bottomBadge2;
    public ImageView badgeImageC;
    public ImageView statusBadge2;
    public ImageView badgeImageB;
    public ImageView nameBadge;
    public ImageView badgeImageD;
    public Button bottomSeatA;
    public ImageView badgeImageLeft;
    public ConstraintLayout bottomPanel;
    public Button bottomSeatB;
    public ConstraintLayout bottomLayout;
    public Button bottomSeatC;
    public Button bottomSeatD;
    public ConstraintLayout leftLayout;
    public Button fourGroupButton0;
    public Button fourGroupButton1;
    public CircularProgress leftProgress;
    public Button fourGroupButton2;
    public ConstraintLayout gameLayout;
    public Button fourGroupButton3;
    public CircularProgress bottomLeftProgress;
    public ImageView avatarImage;
    public ScaleAnimation pulseAnimation;
    public Button leftPiece0;
    public CircularProgress bottomRightProgress;
    public Button leftPiece1;
    public FrameLayout boardFrame2;
    public TextView centerText;
    public Button leftPiece2;
    public TextView messageText2;
    public ConstraintLayout playerLayout;
    public Button leftPiece3;
    public ImageView diceImageBottom;
    public ProgressBar bottomTurnBar;
    public FrameLayout boardFrame3;
    public DiceRoller diceRoller;
    public ProgressBar leftProgressBar;
    public LinearLayout bottomLayout2;
    public LinearLayout bottomSeats;
    public LinearLayout bottomPanel2;
    public ArrayList<PlayerGroup> bottomSeatCells;
    public TextView nameText;
    public ArrayList<PlayerGroup> leftPieceCells;
    public Animation blinkAnimation;
    public TextView statusText2;
    public TextView statusLabel;
    public ArrayList<PlayerGroup> bottomSlots;
    public TextView bottomName;
    public TextView bottomLeftScore;
    public ImageView leftBadge;
    public ArrayList<PlayerGroup> bottomPath;
    public TextView leftName;
    public float[][] bottomSeatCoords;
    public float[][] cellsSetCoords;
    public ProgressBar progressBar;
    public GameState boardSettings;
    public float[][] pathCoordinates;
    public ImageView bottomAvatar;
    public ProgressBar bottomProgress;
    public ImageView leftAvatar;
    public ProgressBar bottomAvatarProgress;
    public CountDownTimer turnTimer;
    public ImageView bottomLeftAvatar;
    public ProgressBar rightAvatarProgress;
    public CountDownTimer idleTimer;
    public ImageView bluePawnImage;
    public TextView timerText;
    public Button okButton;
    public RelativeLayout dialogLayout2;
    public ImageView badgeImageLeft2;
    public RelativeLayout bottomPanelLayout;

    public final ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Four token configs per seat, one slot per token, rebuilt when the seat is reset.
     */
    public final GameConfig[] bottomPlayers = new GameConfig[4];

    public final GameConfig[] bluePawns = new GameConfig[4];

    public final GameConfig[] bottomRightTokens = new GameConfig[4];
    public final GameSession gameManager = GameSession.getInstance();
    /**
     * Indexed by seat index 0..3. It is set true when a player joins, and its true count is
     * compared with frameCount.
     */
    public final boolean[] activePlayers = new boolean[4];
    /**
     * Indexed by dice position through getDiceValue and setDiceValue.
     */
    public int[] diceValues;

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
    public int leftPiece2Y;
    public int leftPiece0X;
    public int leftPiece0Y;
    public int leftPiece3X;
    public int leftPiece3Y;
    public int fourGroup1X;
    public int fourGroup1Y;
    public int fourGroup2X;
    public int fourGroup2Y;
    public int fourGroup0X;
    public int fourGroup0Y;
    public int fourGroup3X;
    public int fourGroup3Y;
    public int tokenWidth;
    public int tokenHeight;
    /**
     * Seat indices for each team code: 300 uses bottomLeftSeatIndex, 200 uses
     * bottomRightSeatIndex, 100 uses bottomPlayerIndex, and 400 uses activeSeat2.
     */
    public int bottomLeftSeatIndex;
    public int bottomRightSeatIndex;
    public int bottomPlayerIndex;
    public int activeSeat2;
    public ImageView[] bluePoints;
    public ImageView[] bottomRightTokenImages;
    public ImageView[] bottomLeftTokenImages;

    public long lastMoveTime;
    /**
     * Number of seats that must be active before the countdown views are hidden.
     */
    public int frameCount;
    public boolean canMoveToken;
    public Handler delayHandler;
    public Handler uiHandler2;
    public Map<Integer, Integer> playerCounts;
    public boolean hintAutoHide;

    /**
     * Maps a team code to the seat index that holds it. Any code other than 100, 300 and 400 falls
     * through to bottomPlayerIndex.
     */
    public final int getTeamIdForSeat(int userSeat) {
        int i;
        switch (userSeat) {
            case 100:
                i = bottomRightSeatIndex;
                break;
            case 300:
                i = bottomLeftSeatIndex;
                break;
            case 400:
                i = activeSeat2;
                break;
            default:
                i = bottomPlayerIndex;
                break;
        }
        return i;
    }

    /**
     * Resets one seat to its empty state. Its four tokens get fresh configs with fixed ids and
     * team codes, its buttons are hidden, and its path cells are rebuilt. A seat equal to none of
     * activeSeat2, bottomPlayerIndex or bottomRightSeatIndex skips the reset but still re-arranges
     * the other seats.
     */
    public final void removeUserData(int userSeat, boolean muho) {
        logDebugLine("INVITE PROBLEM " + bottomLeftSeatIndex + " " + activeSeat2 + " " + bottomPlayerIndex + " " + bottomRightSeatIndex);
        logDebugLine("INVITE PROBLEM ::: removeUSerData ::::: " + userSeat + " " + muho);
        setTurnBackground(-1);
        if (hintAutoHide) {
            animateSidePanel(false, -1);
        }
        if (userSeat == activeSeat2) {
            setUpPlayers(400);
            bottomSeats.setVisibility(View.INVISIBLE);
            // Team 400 owns token ids 13 to 16. Team 100 owns 1 to 4 and team 200 owns 5 to 8, and
            // these ids must stay unique across seats.
            bluePawns[0] = new GameConfig();
            bluePawns[0].setId(13);
            bluePawns[0].setTeam(400);

            bluePawns[1] = new GameConfig();
            bluePawns[1].setId(14);
            bluePawns[1].setTeam(400);

            bluePawns[2] = new GameConfig();
            bluePawns[2].setId(15);
            bluePawns[2].setTeam(400);

            bluePawns[3] = new GameConfig();
            bluePawns[3].setId(16);
            bluePawns[3].setTeam(400);
            bottomRightProgress.setVisibility(View.INVISIBLE);
            bottomPanel.setVisibility(View.INVISIBLE);
            int icw = this.tokenWidth;
            int ich = this.tokenHeight;
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) this.fourGroupButton0.getLayoutParams();
            layoutParams2.width = icw;
            layoutParams2.height = ich;
            // The buttons are placed at the fourGroup coordinates held before this call. The loop
            // below overwrites them with cell 1's position, which then serves later placements.
            this.fourGroupButton0.setX((float) this.fourGroup0X);
            this.fourGroupButton0.setY((float) this.fourGroup0Y);
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) this.fourGroupButton1.getLayoutParams();
            layoutParams3.width = icw;
            layoutParams3.height = ich;
            this.fourGroupButton1.setX((float) this.fourGroup1X);
            this.fourGroupButton1.setY((float) this.fourGroup1Y);
            FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) this.fourGroupButton2.getLayoutParams();
            layoutParams4.width = icw;
            layoutParams4.height = ich;
            this.fourGroupButton2.setX((float) this.fourGroup2X);
            this.fourGroupButton2.setY((float) this.fourGroup2Y);
            FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) this.fourGroupButton3.getLayoutParams();
            layoutParams5.width = icw;
            layoutParams5.height = ich;
            this.fourGroupButton3.setX((float) this.fourGroup3X);
            this.fourGroupButton3.setY((float) this.fourGroup3Y);
            this.fourGroupButton0.setVisibility(View.INVISIBLE);
            this.fourGroupButton1.setVisibility(View.INVISIBLE);
            this.fourGroupButton2.setVisibility(View.INVISIBLE);
            this.fourGroupButton3.setVisibility(View.INVISIBLE);
            imageLoader.loadImage(this, "", this.bottomLeftAvatar);
            // The old cell list is replaced, not cleared, so players held by the previous cells no
            // longer belong to this seat's path.
            this.bottomSlots = new ArrayList<>();
            for (int index = 0; index < this.pathCoordinates.length; index++) {
                float cellX = scaleToScreen(this.pathCoordinates[index][0] + 43.0f);
                // Y is scaled by the same factor as X, so this equals scaleToScreen(y + 43). With
                // screenWidth 1080 and a point (100, 200): cellX = 1080 * 143 / 720 = 214.5 and
                // cellY = 243 * 214.5 / 143 = 364.5. An x of -43 makes the divisor zero, so the
                // float result is NaN or infinite rather than an exception.
                float cellY = ((this.pathCoordinates[index][1] + 43.0f) * cellX) / (this.pathCoordinates[index][0] + 43.0f);
                PlayerGroup player = new PlayerGroup();
                player.setX(cellX);
                player.setY(cellY);
                this.bottomSlots.add(player);
                // Cell 1 is the start cell. All four tokens of the seat share its coordinates, so
                // they stack on one point until arrangeSamePlaceKukri spreads them.
                if (index == 1) {
                    this.fourGroup0X = (int) cellX;
                    this.fourGroup0Y = (int) cellY;
                    this.fourGroup1X = (int) cellX;
                    this.fourGroup1Y = (int) cellY;
                    this.fourGroup2X = (int) cellX;
                    this.fourGroup2Y = (int) cellY;
                    this.fourGroup3X = (int) cellX;
                    this.fourGroup3Y = (int) cellY;
                }
            }
            // Cells 1, 9, 14, 22, 27, 35, 40 and 48 get setCanKill(false), one pair every 13
            // cells. The path list needs at least 49 entries, or get() throws
            // IndexOutOfBoundsException.
            this.bottomSlots.get(1).setCanKill(false);
            this.bottomSlots.get(9).setCanKill(false);
            this.bottomSlots.get(14).setCanKill(false);
            this.bottomSlots.get(22).setCanKill(false);
            this.bottomSlots.get(27).setCanKill(false);
            this.bottomSlots.get(35).setCanKill(false);
            this.bottomSlots.get(40).setCanKill(false);
            this.bottomSlots.get(48).setCanKill(false);
            // With muho set, the seat shows its badge and becomes non-clickable, and its name text
            // is filled but kept hidden. Otherwise all four badges are hidden and the avatar can
            // be tapped.
            if (muho) {
                this.badgeImageLeft.setVisibility(View.VISIBLE);
                this.bottomLeftAvatar.setClickable(false);
                this.nameText.setText(getString(2131886458));
                this.nameText.setVisibility(View.INVISIBLE);
                this.nameBadge.setVisibility(View.INVISIBLE);
            } else {
                this.badgeImageC.setVisibility(View.INVISIBLE);
                this.badgeImageLeft.setVisibility(View.INVISIBLE);
                this.badgeImageD.setVisibility(View.INVISIBLE);
                this.badgeImageB.setVisibility(View.INVISIBLE);
                this.nameText.setText(getString(2131886420));
                this.bottomLeftAvatar.setClickable(true);
            }

            for (int a = 0; a < 4; a++) {
                this.bluePoints[a].setBackgroundResource(2131231078);
            }
        } else if (userSeat == bottomPlayerIndex) {
            setUpPlayers(100);
            this.bottomLayout2.setVisibility(View.INVISIBLE);
            this.bottomLeftProgress.setVisibility(View.INVISIBLE);
            this.bottomLayout.setVisibility(View.INVISIBLE);
            this.bottomPlayers[0] = new GameConfig();
            this.bottomPlayers[0].setId(1);
            this.bottomPlayers[0].setTeam(100);
            this.bottomPlayers[1] = new GameConfig();
            this.bottomPlayers[1].setId(2);
            this.bottomPlayers[1].setTeam(100);
            this.bottomPlayers[2] = new GameConfig();
            this.bottomPlayers[2].setId(3);
            this.bottomPlayers[2].setTeam(100);
            this.bottomPlayers[3] = new GameConfig();
            this.bottomPlayers[3].setId(4);
            this.bottomPlayers[3].setTeam(100);
            int icw2 = this.tokenWidth;
            int ich2 = this.tokenHeight;
            FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) this.bottomSeatA.getLayoutParams();
            layoutParams5.width = icw2;
            layoutParams5.height = ich2;
            this.bottomSeatA.setX((float) this.bottomSeatAX);
            this.bottomSeatA.setY((float) this.bottomSeatAY);
            FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) this.bottomSeatB.getLayoutParams();
            layoutParams6.width = icw2;
            layoutParams6.height = ich2;
            this.bottomSeatB.setX((float) this.bottomSeatBX);
            this.bottomSeatB.setY((float) this.bottomSeatBY);
            FrameLayout.LayoutParams layoutParams7 = (FrameLayout.LayoutParams) this.bottomSeatC.getLayoutParams();
            layoutParams7.width = icw2;
            layoutParams7.height = ich2;
            this.bottomSeatC.setX((float) this.bottomSeatCX);
            this.bottomSeatC.setY((float) this.bottomSeatCY);
            FrameLayout.LayoutParams layoutParams8 = (FrameLayout.LayoutParams) this.bottomSeatD.getLayoutParams();
            layoutParams8.width = icw2;
            layoutParams8.height = ich2;
            this.bottomSeatD.setX((float) this.bottomSeatDX);
            this.bottomSeatD.setY((float) this.bottomSeatDY);
            this.bottomSeatA.setVisibility(View.INVISIBLE);
            this.bottomSeatB.setVisibility(View.INVISIBLE);
            this.bottomSeatC.setVisibility(View.INVISIBLE);
            this.bottomSeatD.setVisibility(View.INVISIBLE);
            imageLoader.loadImage(this, "", this.bluePawnImage);
            this.bottomSeatCells = new ArrayList<>();
            float cellX2 = 0.0f;
            float cellY2 = 0.0f;
            for (int index2 = 0; index2 < this.bottomSeatCoords.length; index2++) {
                cellX2 = scaleToScreen(this.bottomSeatCoords[index2][0] + 43.0f);
                // Same scaling as the other seats: Y gets the factor cellX / (x + 43), which
                // equals screenWidth / 720, and an x of -43 divides by zero.
                cellY2 = ((this.bottomSeatCoords[index2][1] + 43.0f) * cellX2) / (this.bottomSeatCoords[index2][0] + 43.0f);
                PlayerGroup player2 = new PlayerGroup();

                player2.setX(cellX2);
                player2.setY(cellY2);

                this.bottomSeatCells.add(player2);
                if (index2 == 1) {
                    this.bottomSeatAX = (int) cellX2;
                    this.bottomSeatAY = (int) cellY2;
                    this.bottomSeatBX = (int) cellX2;
                    this.bottomSeatBY = (int) cellY2;
                    this.bottomSeatCX = (int) cellX2;
                    this.bottomSeatCY = (int) cellY2;
                    this.bottomSeatDX = (int) cellX2;
                    this.bottomSeatDY = (int) cellY2;
                }
            }


            this.bottomSeatCells.get(1).setCanKill(false);
            this.bottomSeatCells.get(9).setCanKill(false);
            this.bottomSeatCells.get(14).setCanKill(false);
            this.bottomSeatCells.get(22).setCanKill(false);
            this.bottomSeatCells.get(27).setCanKill(false);
            this.bottomSeatCells.get(35).setCanKill(false);
            this.bottomSeatCells.get(40).setCanKill(false);
            this.bottomSeatCells.get(48).setCanKill(false);
            if (muho) {
                this.badgeImageD.setVisibility(View.VISIBLE);
                this.bluePawnImage.setClickable(false);
                this.statusText2.setText(getString(2131886458));
                this.statusText2.setVisibility(View.INVISIBLE);
                this.statusBadge2.setVisibility(View.INVISIBLE);
            } else {
                this.badgeImageC.setVisibility(View.INVISIBLE);
                this.badgeImageLeft.setVisibility(View.INVISIBLE);
                this.badgeImageD.setVisibility(View.INVISIBLE);
                this.badgeImageB.setVisibility(View.INVISIBLE);
                this.statusText2.setText(getString(2131886420));
                this.statusText2.setVisibility(View.VISIBLE);
                this.statusBadge2.setVisibility(View.VISIBLE);
                this.bluePawnImage.setClickable(true);
            }

            for (int a = 0; a < 4; a++) {
                this.bottomRightTokenImages[a].setBackgroundResource(2131231078);
            }
        } else if (userSeat == bottomRightSeatIndex) {
            setUpPlayers(200);
            this.bottomPanel2.setVisibility(View.INVISIBLE);
            this.leftProgress.setVisibility(View.INVISIBLE);
            this.leftLayout.setVisibility(View.INVISIBLE);
            this.bottomRightTokens[0] = new GameConfig();
            this.bottomRightTokens[0].setId(5);
            this.bottomRightTokens[0].setTeam(200);

            this.bottomRightTokens[1] = new GameConfig();
            this.bottomRightTokens[1].setId(6);
            this.bottomRightTokens[1].setTeam(200);
            this.bottomRightTokens[2] = new GameConfig();
            this.bottomRightTokens[2].setId(7);
            this.bottomRightTokens[2].setTeam(200);
            this.bottomRightTokens[3] = new GameConfig();
            this.bottomRightTokens[3].setId(8);
            this.bottomRightTokens[3].setTeam(200);

            int icw4 = this.tokenWidth;
            int ich4 = this.tokenHeight;
            FrameLayout.LayoutParams layoutParams12 = (FrameLayout.LayoutParams) this.leftPiece0.getLayoutParams();
            layoutParams12.width = icw4;
            layoutParams12.height = ich4;
            this.leftPiece0.setX((float) this.leftPiece0X);
            this.leftPiece0.setY((float) this.leftPiece0Y);
            FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) this.leftPiece1.getLayoutParams();
            layoutParams4.width = icw4;
            layoutParams4.height = ich4;
            this.leftPiece1.setX((float) this.leftPiece1X);
            this.leftPiece1.setY((float) this.leftPiece1Y);
            FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) this.leftPiece2.getLayoutParams();
            layoutParams5.width = icw4;
            layoutParams5.height = ich4;
            this.leftPiece2.setX((float) this.leftPiece2X);
            this.leftPiece2.setY((float) this.leftPiece2Y);
            FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) this.leftPiece3.getLayoutParams();
            layoutParams6.width = icw4;
            layoutParams6.height = ich4;
            this.leftPiece3.setX((float) this.leftPiece3X);
            this.leftPiece3.setY((float) this.leftPiece3Y);
            this.leftPiece0.setVisibility(View.INVISIBLE);
            this.leftPiece1.setVisibility(View.INVISIBLE);
            this.leftPiece2.setVisibility(View.INVISIBLE);
            this.leftPiece3.setVisibility(View.INVISIBLE);

            this.imageLoader.loadImage(this, "", this.leftAvatar);
            float cellX3 = 0.0f;
            float cellY3 = 0.0f;
            this.leftPieceCells = new ArrayList<>();
            for (int index3 = 0; index3 < this.cellsSetCoords.length; index3++) {
                cellX3 = scaleToScreen(this.cellsSetCoords[index3][0] + 43.0f);
                // Same scaling as the other seats: Y gets the factor cellX / (x + 43), which
                // equals screenWidth / 720, and an x of -43 divides by zero.
                cellY3 = ((this.cellsSetCoords[index3][1] + 43.0f) * cellX3) / (this.cellsSetCoords[index3][0] + 43.0f);
                PlayerGroup player3 = new PlayerGroup();
                player3.setX(cellX3);
                player3.setY(cellY3);
                this.leftPieceCells.add(player3);
                if (index3 == 1) {
                    this.leftPiece0X = (int) cellX3;
                    this.leftPiece0Y = (int) cellY3;
                    this.leftPiece1X = (int) cellX3;
                    this.leftPiece1Y = (int) cellY3;
                    this.leftPiece2X = (int) cellX3;
                    this.leftPiece2Y = (int) cellY3;
                    this.leftPiece3X = (int) cellX3;
                    this.leftPiece3Y = (int) cellY3;
                }
            }


            this.leftPieceCells.get(1).setCanKill(false);
            this.leftPieceCells.get(9).setCanKill(false);
            this.leftPieceCells.get(14).setCanKill(false);
            this.leftPieceCells.get(22).setCanKill(false);
            this.leftPieceCells.get(27).setCanKill(false);
            this.leftPieceCells.get(35).setCanKill(false);
            this.leftPieceCells.get(40).setCanKill(false);
            this.leftPieceCells.get(48).setCanKill(false);
            logDebugLine("INVITE PROBLEM ::::: 444 " + muho);
            if (muho) {
                logDebugLine("INVITE PROBLEM ::::: 666 ");
                this.badgeImageC.setVisibility(View.VISIBLE);
                this.leftAvatar.setClickable(false);
                this.leftName.setText(2131886458);
                this.leftName.setVisibility(View.INVISIBLE);
                this.boardImage2.setVisibility(View.INVISIBLE);
            } else {
                logDebugLine("INVITE PROBLEM ::::: 555 ");
                this.badgeImageC.setVisibility(View.INVISIBLE);
                this.badgeImageLeft.setVisibility(View.INVISIBLE);
                this.badgeImageD.setVisibility(View.INVISIBLE);
                this.badgeImageB.setVisibility(View.INVISIBLE);
                this.leftName.setText(getString(2131886420));
                this.leftName.setVisibility(View.VISIBLE);
                this.boardImage2.setVisibility(View.VISIBLE);
                this.leftAvatar.setClickable(true);
            }

            for (int a = 0; a < 4; a++) {
                this.bottomLeftTokenImages[a].setBackgroundResource(2131231078);
            }
        }

        // Every seat index must lie in 0..3 because it indexes activePlayers, and the cell list
        // for each active seat must already be built.
        if (this.activePlayers[this.bottomLeftSeatIndex]) {
            for (int i = 0; i < this.bottomPath.size(); i++) {
                if (this.bottomPath.get(i).getPlayers().size() > 0) {
                    arrangeSamePlaceKukri(300, i, true);
                }
            }
        }
        if (this.activePlayers[this.bottomRightSeatIndex]) {
            for (int i = 0; i < this.leftPieceCells.size(); i++) {
                if (this.leftPieceCells.get(i).getPlayers().size() > 0) {
                    arrangeSamePlaceKukri(200, i, true);
                }
            }
        }
        if (this.activePlayers[this.activeSeat2]) {
            for (int i = 0; i < this.bottomSlots.size(); i++) {
                if (this.bottomSlots.get(i).getPlayers().size() > 0) {
                    arrangeSamePlaceKukri(400, i, true);
                }
            }
        }
        if (this.activePlayers[this.bottomPlayerIndex]) {
            for (int i = 0; i < this.bottomSeatCells.size(); i++) {
                if (this.bottomSeatCells.get(i).getPlayers().size() > 0) {
                    arrangeSamePlaceKukri(100, i, true);
                }
            }
        }

        // This runs after every seat's cells are arranged, so overlapping tokens are layered in
        // one pass.
        sortPiecesByZOrder(0, -1);

    }


    /**
     * position must be a valid index into diceValues, or the log line throws before the return.
     */
    public final int getDiceValue(int position) {
        logDebugLine("AAAAA ::: Dice number : " + this.diceValues[position]);
        return this.diceValues[position];
    }

    /**
     * The timer is optional, so it is cancelled only when one was started. The text is cleared so
     * a stale count doesn't reappear when the view is shown again.
     */
    public final void hideCountdown() {
        if (this.turnTimer != null) {
            this.turnTimer.cancel();
        }
        this.boardFrame3.setVisibility(View.GONE);
        this.timerText.setVisibility(View.INVISIBLE);
        this.timerText.setText("");
    }

    /**
     * The handler is static and is created lazily on first use, so every screen instance shares
     * it.
     */
    public final Handler getSharedHandler() {
        if (messageHandler == null) {
            setupMessageHandler();
        }
        return messageHandler;
    }

    /**
     * The list is replaced rather than cleared, so code still holding the old reference keeps its
     * contents.
     */
    public final void clearPendingEvents() {
        pendingActions = new ArrayList<>();
    }


    public final void showJoinedPlayer(JSONObject payload) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(300);
        if (payload != null) {
            try {
                // Every key is read before any view changes. A missing "si", "pp", "sp_gift" or
                // "un" throws JSONException, which is logged, and the join is ignored entirely.
                int userSeat = payload.getInt("si");
                String imageUrl = payload.getString("pp");
                String giftUrl = payload.getString("sp_gift");
                String userName = payload.getString("un");
                String invStatus = this.gameManager.resolveUserName(userName);
                String picValue = AppUtils.resolveUrl(imageUrl);

                // A seat that matches none of the four indices changes no views, but the active
                // count and setSeatValues below still run for it.
                if (userSeat == this.bottomLeftSeatIndex) {
                    this.activePlayers[this.bottomLeftSeatIndex] = true;
                    setUpPlayers(300);
                    this.bottomName.setText(invStatus);
                    this.bottomName.setVisibility(View.VISIBLE);
                    this.bottomBadge2.setVisibility(View.VISIBLE);
                    this.badgeImageB.setVisibility(View.INVISIBLE);
                    this.bottomScore.setVisibility(View.VISIBLE);
                    imageLoader.loadImageWithProgress(this, picValue, this.bottomAvatar, this.bottomProgress);
                } else if (userSeat == this.bottomPlayerIndex) {
                    this.badgeImageD.setVisibility(View.INVISIBLE);
                    this.activePlayers[this.bottomPlayerIndex] = true;
                    setUpPlayers(100);
                    this.statusText2.setText(invStatus);
                    this.statusText2.setVisibility(View.VISIBLE);
                    this.statusBadge2.setVisibility(View.VISIBLE);
                    this.statusScore.setVisibility(View.VISIBLE);
                    imageLoader.loadImageWithProgress(this, picValue, this.bluePawnImage, this.bottomAvatarProgress);
                } else if (userSeat == this.bottomRightSeatIndex) {
                    this.badgeImageC.setVisibility(View.INVISIBLE);
                    this.activePlayers[this.bottomRightSeatIndex] = true;
                    setUpPlayers(200);
                    this.leftName.setText(invStatus);
                    this.leftName.setVisibility(View.VISIBLE);
                    this.boardImage2.setVisibility(View.VISIBLE);
                    this.fourTeamScore.setVisibility(View.VISIBLE);
                    imageLoader.loadImageWithProgress(this, picValue, this.leftAvatar, this.progressBar);
                } else if (userSeat == this.activeSeat2) {
                    this.badgeImageLeft.setVisibility(View.INVISIBLE);
                    this.activePlayers[this.activeSeat2] = true;
                    setUpPlayers(400);
                    this.nameText.setText(invStatus);
                    this.nameText.setVisibility(View.VISIBLE);
                    this.nameBadge.setVisibility(View.VISIBLE);
                    this.fourScoreText.setVisibility(View.VISIBLE);
                    imageLoader.loadImageWithProgress(this, picValue, this.bottomLeftAvatar, this.rightAvatarProgress);
                }

                int count = 0;
                for (boolean flag : this.activePlayers) {
                    if (flag) {
                        count++;
                    }
                }

                // The countdown views are hidden only once the number of active seats reaches
                // frameCount.
                if (count == this.frameCount) {
                    this.timerText.setVisibility(View.GONE);
                    this.boardFrame3.setVisibility(View.GONE);
                }

                // Four zeros, one per token, start the joined seat's tokens from position 0.
                JSONArray dvpArray = new JSONArray();
                dvpArray.put(0);
                dvpArray.put(0);
                dvpArray.put(0);
                dvpArray.put(0);
                setSeatValues(userSeat, dvpArray);
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
        }
    }

    /**
     * Seats 0 to 3 each have their own name. Any other value falls back to seat 0's name.
     */
    public String getSeatColorName(int userSeat) {
        switch (userSeat) {
            case 0: {
                return getString(2131886370);
            }
            case 1: {
                return getString(2131886694);
            }
            case 2: {
                return getString(2131886753);
            }
            case 3: {
                return getString(2131886374);
            }
        }

        return getString(2131886370);
    }


    /**
     * d is the value and dice is the slot, the reverse of what the parameter order might suggest.
     */
    public final void setDiceValue(int d, int dice) {
        this.diceValues[dice] = d;
    }


    /**
     * Sums getLeft() up the parent chain and stops at the child of the root view, so the root's
     * own offset is never added. The view must be attached below the root. For the root itself, or
     * for a detached view, the parent is not a View and the cast or the next call fails.
     */
    public final int getAbsoluteLeft(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getLeft();
        else
            return myView.getLeft()
                    + getAbsoluteLeft((View) myView.getParent());
    }

    /**
     * Half alpha is the only visual cue for the disabled state, besides the button ignoring taps.
     */
    public final void setPlayButtonEnabled(boolean enabled) {
        if (enabled) {
            this.okButton.setEnabled(true);
            this.okButton.setAlpha(1.0f);
        } else {
            this.okButton.setEnabled(false);
            this.okButton.setAlpha(0.5f);
        }
    }

    /**
     * Same walk as getAbsoluteLeft, summing getTop(). The same attachment precondition applies.
     */
    public final int getAbsoluteTop(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop()
                    + getAbsoluteTop((View) myView.getParent());
    }

    /**
     * Each entry replaces one seat's token positions. All seats are re-arranged and z-sorted once
     * after the loop, so entries can arrive in any order.
     */
    public final void updatePlayers(JSONArray dvpData) {
        for (int i = 0; i < dvpData.length(); i++) {
            try {
                int user_seat = dvpData.getJSONObject(i).getInt("si");
                // "dvp" is read before the seat's cells are cleared. If it is missing, the
                // JSONException leaves that seat's cells untouched and the loop goes on with the
                // next entry.
                JSONArray jSONArray = dvpData.getJSONObject(i).getJSONArray("dvp");

                if (user_seat == this.bottomLeftSeatIndex) {
                    for (int i2 = 0; i2 < this.bottomPath.size(); i2++) {
                        this.bottomPath.get(i2).removeAllPlayer();
                    }
                } else if (user_seat == this.bottomRightSeatIndex) {
                    for (int i3 = 0; i3 < this.leftPieceCells.size(); i3++) {
                        this.leftPieceCells.get(i3).removeAllPlayer();
                    }
                } else if (user_seat == this.activeSeat2) {
                    for (int i4 = 0; i4 < this.bottomSlots.size(); i4++) {
                        this.bottomSlots.get(i4).removeAllPlayer();
                    }
                } else if (user_seat == this.bottomPlayerIndex) {
                    for (int i5 = 0; i5 < this.bottomSeatCells.size(); i5++) {
                        this.bottomSeatCells.get(i5).removeAllPlayer();
                    }
                }

                // The seat's cells are emptied first, so tokens are placed from scratch and not
                // added onto stale positions.
                moveTokens(jSONArray, user_seat);
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
        }
        if (this.activePlayers[this.bottomLeftSeatIndex]) {
            for (int i = 0; i < this.bottomPath.size(); i++) {
                if (this.bottomPath.get(i).getPlayers().size() > 0) {
                    arrangeSamePlaceKukri(300, i, false);
                }
            }
        }
        if (this.activePlayers[this.bottomRightSeatIndex]) {
            for (int i = 0; i < this.leftPieceCells.size(); i++) {
                if (this.leftPieceCells.get(i).getPlayers().size() > 0) {
                    arrangeSamePlaceKukri(200, i, false);
                }
            }
        }
        if (this.activePlayers[this.activeSeat2]) {
            for (int i = 0; i < this.bottomSlots.size(); i++) {
                if (this.bottomSlots.get(i).getPlayers().size() > 0) {
                    arrangeSamePlaceKukri(400, i, false);
                }
            }
        }
        if (this.activePlayers[this.bottomPlayerIndex]) {
            for (int i = 0; i < this.bottomSeatCells.size(); i++) {
                if (this.bottomSeatCells.get(i).getPlayers().size() > 0) {
                    arrangeSamePlaceKukri(100, i, false);
                }
            }
        }
        sortPiecesByZOrder(0, -1);
    }


    // Board coordinates are laid out for a 720-unit wide reference screen.
    public final float scaleToScreen(float baseX) {
        // With screenWidth 1080, baseX 360 becomes 1080 * 360 / 720 = 540.
        return (((float) this.gameManager.screenWidth) * baseX) / 720.0f;
    }
}

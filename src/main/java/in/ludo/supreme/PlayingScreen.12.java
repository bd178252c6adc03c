package in.ludo.supreme;

import android.os.Handler;
import android.os.Vibrator;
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

import com.airbnb.lottie.LottieAnimationView;
import com.newrelic.agent.android.instrumentation.Instrumented;

import in.ludo.supreme.utils.PreferenceManagerApp;
import in.ludo.supreme.view.CircularProgress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import unnamed.AnalyticsTracker;
import unnamed.BaseGameActivity;
import unnamed.GameConfig;
import unnamed.GameManager;
import unnamed.GameSession;
import unnamed.GameState;
import unnamed.LogUtils;
import unnamed.PlayerGroup;
import unnamed.TimeUtils;

@Instrumented
public class PlayingScreen extends BaseGameActivity implements View.OnClickListener {
    public ImageView turnMarkerImage1;
    public ImageView turnMarkerImage2;
    public ImageView turnMarkerImage3;
    public ImageView turnMarkerImage4;
    public ImageView seat200WaitingIcon;
    public ImageView seat300WaitingIcon;
    public int seat300TurnCount;
    public ImageView seat100WaitingIcon;
    public int seat400TurnCount;
    public ImageView seat400WaitingIcon;
    public int seat100TurnCount;
    public ImageView boardOverlayImage;
    public int seat200TurnCount;
    public Button seat100Token1;
    public Button seat100Token2;
    public Button seat100Token3;
    public Button seat100Token4;
    public int roundCount;
    public Button seat400Token1;
    public Button seat400Token2;
    public CircularProgress seat200TimerProgress;
    public Button seat400Token3;
    public CircularProgress seat300TimerProgress;
    public ConstraintLayout rootLayout;
    public Button seat400Token4;
    public CircularProgress seat100TimerProgress;
    public ScaleAnimation applyCount;
    public Button seat200Token1;
    public CircularProgress seat400TimerProgress;
    public Button seat200Token2;
    public GameSession gameSession;
    public TextView remainingCountText;
    public Button seat200Token3;
    public ImageView seat300TurnGlow;
    public TextView infoText;
    public ConstraintLayout contentLayout;
    public Button seat200Token4;
    public ImageView seat200TurnGlow;
    public ImageView diceHint;
    public Button seat300Token1;
    public ImageView seat100TurnGlow;
    public Button seat300Token2;
    public ImageView seat400TurnGlow;
    public Button seat300Token3;
    public RelativeLayout seat300InfoLayout;
    public ProgressBar loadingProgress;
    public Button seat300Token4;
    public RelativeLayout seat200InfoLayout;
    public LinearLayout seat100NameBar;
    public RelativeLayout seat400InfoLayout;
    public LinearLayout seat400NameBar;
    public Animation playerCardBlink;
    public RelativeLayout seat100InfoLayout;
    public LinearLayout seat200NameBar;
    public LottieAnimationView primaryLottieView;
    /**
     * Path cells for seat 100. Each seat has a fixed path list and token array: 100 uses pathlist
     * with p4Array, 200 uses _challengelist with p1Array, 300 uses right with p2Array, and 400
     * uses record with p3Array.
     */
    public ArrayList<PlayerGroup> pathlist;
    public TextView seat400StatusText;
    public LinearLayout seat300NameBar;
    public LottieAnimationView secondaryLottieView;
    public ArrayList<PlayerGroup> _challengelist;
    public Animation fadeAnimation;
    public TextView seat100StatusText;
    public TextView seat100DiceText;
    public ArrayList<PlayerGroup> record;
    public TextView seat300StatusText;
    public TextView seat400DiceText;
    public ImageView hintImage;
    public ArrayList<PlayerGroup> right;
    public TextView seat200StatusText;
    public TextView seat200DiceText;
    public float[][] boardCoordinates;
    public TextView seat300DiceText;
    public ProgressBar gameLoader;
    public GameState gameState;
    public ImageView seatGlowImage1;
    public ImageView seatGlowImage2;
    public ImageView seatGlowImage3;
    public ImageView seatGlowImage4;
    public ImageView seat300BoardImage;
    public ImageView seat200BoardImage;
    public ImageView seat100BoardImage;
    public ImageView seat400BoardImage;
    public RelativeLayout headerLayout;
    public RelativeLayout footerLayout;
    /**
     * This is indexed by the seat*Index fields, not by the seat number. On each turn change every
     * entry is cleared, then only the entry of the seat whose turn it is gets set.
     */
    public final boolean[] usernameAddNumber = new boolean[4];
    public final GameConfig[] p4Array = new GameConfig[4];
    public final GameConfig[] p3Array = new GameConfig[4];
    public final GameConfig[] p2Array = new GameConfig[4];
    public final GameConfig[] p1Array = new GameConfig[4];
    public final GameManager gameManager = GameManager.getInstance();
    /**
     * This is indexed by the seat*Index fields. getPlayerGroup skips every seat whose entry is
     * false.
     */
    public final boolean[] seatActive = new boolean[4];
    public int seat100Token2HomeX;
    public int seat100Token2HomeY;
    public int seat100Token3HomeX;
    public int seat100Token3HomeY;
    public int seat100Token1HomeX;
    public int seat100Token1HomeY;
    public int seat100Token4HomeX;
    public int seat100Token4HomeY;
    public int seat200Token2HomeX;
    public int seat200Token2HomeY;
    public int seat200Token3HomeX;
    public int seat200Token3HomeY;
    public int seat200Token1HomeX;
    public int seat200Token1HomeY;
    public int seat200Token4HomeX;
    public int seat200Token4HomeY;
    public int seat300Token2HomeX;
    public int seat300Token2HomeY;
    public int seat300Token3HomeX;
    public int seat300Token3HomeY;
    public int seat300Token1HomeX;
    public int seat300Token1HomeY;
    public int seat300Token4HomeX;
    public int seat300Token4HomeY;
    public int seat400Token2HomeX;
    public int seat400Token2HomeY;
    public int seat400Token3HomeX;
    public int seat400Token3HomeY;
    public int seat400Token1HomeX;
    public int seat400Token1HomeY;
    public int seat400Token4HomeX;
    public int seat400Token4HomeY;
    public int seat300Index;
    public int seat200Index;
    public int seat100Index;
    public int seat400Index;
    public Handler mOfflineSuccessHadler;
    public boolean timerCount;
    public boolean turnLocked;
    /**
     * A value of -1 means no carried-over timer value. setLeftTurnImages uses this value ahead of
     * turnStartTime and then puts it back to -1.
     */
    public int pendingTimerSeconds;
    public int prevUser;
    public JSONArray pendingMoves;
    public boolean isMyTurn;
    public boolean boardReady;
    public boolean[] tokensPlaced;
    public Map<Integer, Integer> playerSeatMap;
    public View.OnTouchListener rotateProfileListener;
    /**
     * A value of -1L means no known turn start. In that case the timer starts from the full
     * gameSession.turnTime.
     */
    public long turnStartTime;
    public int whichPlayerTurn;
    public boolean autoPlay;
    public int moveIndex;
    public JSONArray moveList;

    /**
     * Takes token playerId off cell `position` of its seat's path and, after 600 ms, sends it back
     * to its home coordinates. Ids outside 1..16 leave tokenButton null, so the method does
     * nothing.
     */
    public final void remove(Integer playerId, int position) {
        logMessage("AAAAAAA remove player => " + playerId + " on position => " + position);
        int id = playerId;
        GameConfig[] tokens = null;
        int tokenIndex = -1;
        int homeX;
        int homeY;
        Button tokenButton;
        ArrayList<PlayerGroup> path;
        int seat;
        // ids 1-4 belong to seat 100, 5-8 to seat 200, 9-12 to seat 300 and 13-16 to seat 400
        if (id == 1) {
            tokenButton = seat100Token1;
            path = pathlist;
            tokens = p4Array;
            homeX = seat100Token1HomeX;
            homeY = seat100Token1HomeY;
            seat = 100;
            tokenIndex = 0;
        } else if (id == 2) {
            tokenButton = seat100Token2;
            path = pathlist;
            tokens = p4Array;
            homeX = seat100Token2HomeX;
            homeY = seat100Token2HomeY;
            seat = 100;
            tokenIndex = 1;
        } else if (id == 3) {
            tokenButton = seat100Token3;
            path = pathlist;
            tokens = p4Array;
            homeX = seat100Token3HomeX;
            homeY = seat100Token3HomeY;
            seat = 100;
            tokenIndex = 2;
        } else if (id == 4) {
            tokenButton = seat100Token4;
            path = pathlist;
            tokens = p4Array;
            homeX = seat100Token4HomeX;
            homeY = seat100Token4HomeY;
            tokenIndex = 3;
            seat = 100;
        } else if (id == 13) {
            tokenButton = seat400Token1;
            path = record;
            tokens = p3Array;
            homeX = seat400Token1HomeX;
            homeY = seat400Token1HomeY;
            seat = 400;
            tokenIndex = 0;
        } else if (id == 14) {
            tokenButton = seat400Token2;
            path = record;
            tokens = p3Array;
            homeX = seat400Token2HomeX;
            homeY = seat400Token2HomeY;
            seat = 400;
            tokenIndex = 1;
        } else if (id == 15) {
            tokenButton = seat400Token3;
            path = record;
            tokens = p3Array;
            homeX = seat400Token3HomeX;
            homeY = seat400Token3HomeY;
            seat = 400;
            tokenIndex = 2;
        } else if (id == 16) {
            tokenButton = seat400Token4;
            path = record;
            tokens = p3Array;
            homeX = seat400Token4HomeX;
            homeY = seat400Token4HomeY;
            tokenIndex = 3;
            seat = 400;
        } else if (id == 5) {
            tokenButton = seat200Token1;
            path = _challengelist;
            tokens = p1Array;
            homeX = seat200Token1HomeX;
            homeY = seat200Token1HomeY;
            seat = 200;
            tokenIndex = 0;
        } else if (id == 6) {
            tokenButton = seat200Token2;
            path = _challengelist;
            tokens = p1Array;
            homeX = seat200Token2HomeX;
            homeY = seat200Token2HomeY;
            seat = 200;
            tokenIndex = 1;
        } else if (id == 7) {
            tokenButton = seat200Token3;
            path = _challengelist;
            tokens = p1Array;
            homeX = seat200Token3HomeX;
            homeY = seat200Token3HomeY;
            seat = 200;
            tokenIndex = 2;
        } else if (id == 8) {
            tokenButton = seat200Token4;
            path = _challengelist;
            tokens = p1Array;
            homeX = seat200Token4HomeX;
            homeY = seat200Token4HomeY;
            tokenIndex = 3;
            seat = 200;
        } else if (id == 9) {
            tokenButton = seat300Token1;
            path = right;
            tokens = p2Array;
            homeX = seat300Token1HomeX;
            homeY = seat300Token1HomeY;
            seat = 300;
            tokenIndex = 0;
        } else if (id == 10) {
            tokenButton = seat300Token2;
            path = right;
            tokens = p2Array;
            homeX = seat300Token2HomeX;
            homeY = seat300Token2HomeY;
            seat = 300;
            tokenIndex = 1;
        } else if (id == 11) {
            tokenButton = seat300Token3;
            path = right;
            tokens = p2Array;
            homeX = seat300Token3HomeX;
            homeY = seat300Token3HomeY;
            seat = 300;
            tokenIndex = 2;
        } else if (id == 12) {
            tokenButton = seat300Token4;
            path = right;
            tokens = p2Array;
            homeX = seat300Token4HomeX;
            homeY = seat300Token4HomeY;
            tokenIndex = 3;
            seat = 300;
        } else {
            path = null;
            tokenButton = null;
            seat = -1;
            homeX = -1;
            homeY = -1;
        }
        if (tokenButton != null && path != null) {
            // applyCount is built only once. The hint burst is therefore placed, coloured and
            // started only on the first call, and later calls go straight to removing the token
            // from its cell.
            if (applyCount == null) {
                applyCount = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                        Animation.RELATIVE_TO_SELF, 0.5F);
                applyCount.setDuration(1000L);
                applyCount.setFillAfter(false);
                diceHint.bringToFront();
                if (seat == 300) {
                    diceHint.setBackgroundResource(2131231459);
                } else if (seat == 400) {
                    diceHint.setBackgroundResource(2131231456);
                } else if (seat == 100) {
                    diceHint.setBackgroundResource(2131231458);
                } else if (seat == 200) {
                    diceHint.setBackgroundResource(2131231457);
                }
                // 132 x 119 are design units. On a 1080 x 1920 screen they become 198 x 178 px.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(scaleWidth(132), scaleHeight(119));
                // The hint is shifted 40 design units left of the cell's x. That is 40 px on a
                // 720-wide screen and 60 px on a 1080-wide one.
                layoutParams.leftMargin = (int) path.get(position).getX() - scaleWidth(40);
                layoutParams.topMargin = (int) path.get(position).getY();
                diceHint.setLayoutParams(layoutParams);
                diceHint.startAnimation(applyCount);
                applyCount.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        getDiceRollImage(PlayingScreen.this).setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            // The token leaves the cell right away, before the delayed return runs. The cell stops
            // counting it even if the return never happens.
            path.get(position).removePlayer(playerId);
            // Only the turn counter of the captured token's seat is reset, and it goes back to 1.
            if (seat == 300) {
                seat300TurnCount = 1;
            } else if (seat == 400) {
                seat400TurnCount = 1;
            } else if (seat == 100) {
                seat100TurnCount = 1;
            } else if (seat == 200) {
                seat200TurnCount = 1;
            }
            final Handler handler2 = mOfflineSuccessHadler;
            // With no handler the token is removed from its cell but never re-added to the path
            // and its stored position is never reset.
            if (handler2 != null) {
                final GameConfig[] seatTokens = tokens;
                final int index = tokenIndex;
                // after the burst, send the token back to its home cell
                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The old position must be read before setCurrentPosition(0)
                            // overwrites it, because the animation is started from that old
                            // position.
                            int currentPosition = seatTokens[index].getCurrentPosition();
                            path.get(1).addPlayer(playerId);
                            seatTokens[index].setCurrentPosition(0);
                            animateTokenRow(tokenButton, path, currentPosition, false, homeX, homeY, seat, playerId);
                        } catch (Exception e) {
                            LogUtils.logException(e);
                        }
                    }
                }, 600L);
            }
        }
    }

    /**
     * Returns the path cell holding the token with this id. Seats are searched in the order 100,
     * 400, 300, 200, and inactive seats are skipped. The result is null when no active seat holds
     * the id, or when a stored position falls outside its path list because get throws and the
     * exception is caught.
     */
    public final PlayerGroup getPlayerGroup(int playerId) {
        try {
            // find the path cell holding the token with the passed id
            if (seatActive[seat100Index]) {
                for (GameConfig chal : p4Array) {
                    if (chal != null && chal.getId() == playerId) {
                        return pathlist.get(chal.getCurrentPosition());
                    }
                }
            }
            if (seatActive[seat400Index]) {
                for (GameConfig chal : p3Array) {
                    if (chal != null && chal.getId() == playerId) {
                        return record.get(chal
                                .getCurrentPosition());
                    }
                }
            }
            if (seatActive[seat300Index]) {
                for (GameConfig chal : p2Array) {
                    if (chal != null && chal.getId() == playerId) {
                        return right.get(chal
                                .getCurrentPosition());
                    }
                }
            }
            if (seatActive[seat200Index]) {
                for (GameConfig chal : p1Array) {
                    if (chal != null && chal.getId() == playerId) {
                        return _challengelist.get(chal
                                .getCurrentPosition());
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return null;
    }

    /**
     * Clears the turn indicators of all four seats, then highlights only whichPlayerTurn. Any
     * value other than 100..400 leaves every seat cleared. Each call also drops pendingMoves and
     * re-enables the play button.
     */
    public void setLeftTurnImages(int whichPlayerTurn, boolean isOffline, boolean startTimer, boolean silentTurn) {
        this.whichPlayerTurn = whichPlayerTurn;
        setPlayButtonEnabled(true);
        pendingMoves = null;
        if (seat400TurnGlow.getAnimation() != null) {
            seat400TurnGlow.clearAnimation();
        }
        if (seat100TurnGlow.getAnimation() != null) {
            seat100TurnGlow.clearAnimation();
        }
        if (seat300TurnGlow.getAnimation() != null) {
            seat300TurnGlow.clearAnimation();
        }
        if (seat200TurnGlow.getAnimation() != null) {
            seat200TurnGlow.clearAnimation();
        }
        seat300TurnGlow.setVisibility(View.INVISIBLE);
        seat200TurnGlow.setVisibility(View.INVISIBLE);
        seat100TurnGlow.setVisibility(View.INVISIBLE);
        seat400TurnGlow.setVisibility(View.INVISIBLE);
        logMessage("XXXOffline 2 :" + whichPlayerTurn + " " + isOffline);
        if (turnMarkerImage3.getAnimation() != null) {
            turnMarkerImage3.clearAnimation();
        }
        turnMarkerImage3.setVisibility(View.INVISIBLE);

        if (turnMarkerImage4.getAnimation() != null) {
            turnMarkerImage4.clearAnimation();
        }

        turnMarkerImage4.setVisibility(View.INVISIBLE);

        if (turnMarkerImage1.getAnimation() != null) {
            turnMarkerImage1.clearAnimation();
        }

        turnMarkerImage1.setVisibility(View.INVISIBLE);

        if (turnMarkerImage2.getAnimation() != null) {
            turnMarkerImage2.clearAnimation();
        }

        turnMarkerImage2.setVisibility(View.INVISIBLE);
        Arrays.fill(usernameAddNumber, false);
        if (seat400TimerProgress.getAnimation() != null) {
            seat400TimerProgress.clearAnimation();
        }
        if (seat100TimerProgress.getAnimation() != null) {
            seat100TimerProgress.clearAnimation();
        }
        if (seat200TimerProgress.getAnimation() != null) {
            seat200TimerProgress.clearAnimation();
        }
        if (seat300TimerProgress.getAnimation() != null) {
            seat300TimerProgress.clearAnimation();
        }
        seat100TimerProgress.setVisibility(View.INVISIBLE);
        seat400TimerProgress.setVisibility(View.INVISIBLE);
        seat200TimerProgress.setVisibility(View.INVISIBLE);
        seat300TimerProgress.setVisibility(View.INVISIBLE);
        // The reset of every seat has to finish before the branch below. That way only the seat
        // now on turn ends up highlighted.
        resetTurnViews();
        setTurnBackground(-1);

        // Glow and timer views are resized on every turn. Their size then follows the current
        // screen: 100 and 120 design units are 150 and 180 px on a 1080-wide screen.
        seatGlowImage1.clearAnimation();
        seatGlowImage2.clearAnimation();
        seatGlowImage3.clearAnimation();
        seatGlowImage4.clearAnimation();

        ScaleAnimation tokenAnimation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        tokenAnimation.setDuration(300L);
        tokenAnimation.setFillAfter(true);

        int glowSize = scaleWidth(100);
        FrameLayout.LayoutParams glowParams4 = (FrameLayout.LayoutParams) seatGlowImage4.getLayoutParams();
        glowParams4.height = glowSize;
        glowParams4.width = glowSize;
        FrameLayout.LayoutParams glowParams3 = (FrameLayout.LayoutParams) seatGlowImage3.getLayoutParams();
        glowParams3.height = glowSize;
        glowParams3.width = glowSize;
        FrameLayout.LayoutParams glowParams2 = (FrameLayout.LayoutParams) seatGlowImage2.getLayoutParams();
        glowParams2.height = glowSize;
        glowParams2.width = glowSize;
        FrameLayout.LayoutParams glowParams1 = (FrameLayout.LayoutParams) seatGlowImage1.getLayoutParams();
        glowParams1.height = glowSize;
        glowParams1.width = glowSize;

        int progressSize = scaleWidth(120);
        FrameLayout.LayoutParams seat300Params = (FrameLayout.LayoutParams) seat300TimerProgress.getLayoutParams();
        seat300Params.height = progressSize;
        seat300Params.width = progressSize;
        FrameLayout.LayoutParams seat200Params = (FrameLayout.LayoutParams) seat200TimerProgress.getLayoutParams();
        seat200Params.height = progressSize;
        seat200Params.width = progressSize;
        FrameLayout.LayoutParams seat400Params = (FrameLayout.LayoutParams) seat400TimerProgress.getLayoutParams();
        seat400Params.height = progressSize;
        seat400Params.width = progressSize;
        FrameLayout.LayoutParams seat100Params = (FrameLayout.LayoutParams) seat100TimerProgress.getLayoutParams();
        seat100Params.height = progressSize;
        seat100Params.width = progressSize;

        // Click listeners are removed from all four board images. Only seat 300 gets one back, and
        // only on its own turn.
        seat300BoardImage.setOnClickListener(null);
        seat200BoardImage.setOnClickListener(null);
        seat400BoardImage.setOnClickListener(null);
        seat100BoardImage.setOnClickListener(null);

        seat300BoardImage.setOnTouchListener(rotateProfileListener);

        seat100NameBar.setBackgroundResource(2131231102);
        seat400NameBar.setBackgroundResource(2131231099);
        seat300NameBar.setBackgroundResource(2131231099);
        seat200NameBar.setBackgroundResource(2131231102);

        seat100DiceText.setVisibility(View.GONE);
        seat400DiceText.setVisibility(View.GONE);
        seat200DiceText.setVisibility(View.GONE);
        seat300DiceText.setVisibility(View.GONE);


        // Board images are reset only for seats not on turn. The seat on turn keeps its current
        // background.
        if (whichPlayerTurn != 300)
            seat300BoardImage.setBackgroundResource(2131231299);
        if (whichPlayerTurn != 200)
            seat200BoardImage.setBackgroundResource(2131230996);
        if (whichPlayerTurn != 100)
            seat100BoardImage.setBackgroundResource(2131231169);
        if (whichPlayerTurn != 400)
            seat400BoardImage.setBackgroundResource(2131231086);

        logMessage(" setplayerTurn : " + whichPlayerTurn);
        setTurnBackground(whichPlayerTurn);
        // Seat 100's token count and name bar change here. Its tokens and board image are not
        // enabled.
        if (whichPlayerTurn == 100) {
            updateTurnLayout();
            seat100TurnCount++;
            seat100TimerProgress.setVisibility(View.VISIBLE);
            seat100TurnGlow.setVisibility(View.VISIBLE);
            seat100DiceText.setText(String.valueOf(getDiceValue(seat100Index)));
            seat100DiceText.setVisibility(View.VISIBLE);
            seat100TurnGlow
                    .startAnimation(playerCardBlink);
            seat100NameBar.setBackgroundResource(2131231101);

            usernameAddNumber[seat100Index] = true;

        } else if (whichPlayerTurn == 200) {
            updateTurnLayout();
            seat200TurnCount++;
            seat200TurnGlow.setVisibility(View.VISIBLE);
            seat200TurnGlow
                    .startAnimation(playerCardBlink);

            seat200TimerProgress.setVisibility(View.VISIBLE);
            seat200DiceText.setText(String.valueOf(getDiceValue(seat200Index)));
            seat200DiceText.setVisibility(View.VISIBLE);
            seat200NameBar.setBackgroundResource(2131231101);
            usernameAddNumber[seat200Index] = true;

        } else if (whichPlayerTurn == 300) {
            // isMyTurn is set here and is never cleared by this method.
            isMyTurn = true;
            seat300TurnCount++;
            // The hand hint shows at most once. The preference is turned off before the hint is
            // drawn.
            if (PreferenceManagerApp.isDiceHandAnim()) {
                PreferenceManagerApp.setDiceHandAnim(false);
                showHandAt((int) (getAbsoluteLeft(seat300Token1) + seat300Token1.getWidth() * 1.3f),
                        (int) (getAbsoluteTop(seat300Token1) - seat300Token1.getHeight() * 1.5f));
            }

            seat300NameBar.setBackgroundResource(2131231100);

            seat300DiceText.setText(String.valueOf(getDiceValue(seat300Index)));
            // A silent turn writes the dice value but keeps it hidden and shows no hint text. It
            // refreshes the turn layout instead.
            if (!silentTurn) {
                seat300DiceText.setVisibility(View.VISIBLE);
                showHintText(String.valueOf(getDiceValue(seat300Index)));
            } else {
                updateTurnLayout();
            }

            seat300TurnGlow.setVisibility(View.VISIBLE);
            seat300TurnGlow
                    .startAnimation(playerCardBlink);

            seat300TimerProgress.setVisibility(View.VISIBLE);

            // Analytics and vibration run only while timerCount is false. Analytics also needs the
            // app to be in the foreground, and vibration needs the vibrate preference.
            if (!timerCount) {
                if (isAppInForeground() && !timerCount) {
                    AnalyticsTracker.trackEvent();
                }

                if (PreferenceManagerApp.isVibrateEnabled()) {
                    Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    v.vibrate(300L);
                }

            }

            usernameAddNumber[seat300Index] = true;

            // give access to current player
            seat300BoardImage.setOnClickListener(this);
            seat300Token1.setEnabled(true);
            seat300Token2.setEnabled(true);
            seat300Token3.setEnabled(true);
            seat300Token4.setEnabled(true);

        } else if (whichPlayerTurn == 400) {
            updateTurnLayout();
            seat400TurnCount++;
            seat400NameBar.setBackgroundResource(2131231100);

            seat400DiceText.setText(String.valueOf(getDiceValue(seat400Index)));
            seat400DiceText.setVisibility(View.VISIBLE);
            seat400TurnGlow.setVisibility(View.VISIBLE);
            seat400TurnGlow.startAnimation(playerCardBlink);

            seat400TimerProgress.setVisibility(View.VISIBLE);

            usernameAddNumber[seat400Index] = true;

        }

        logMessage("_Check PrevTurn BEFORE :::: " + prevUser + " " + whichPlayerTurn);
        // prevUser is updated before the timer starts. It always ends up equal to the seat passed
        // in, even one outside 100..400.
        prevUser = whichPlayerTurn;
        logMessage("_Check PrevTurn AFTER :::: " + prevUser + " " + whichPlayerTurn);
        // Timer source by priority: a pending carried-over value first, then the time left from
        // turnStartTime, then the full turn time.
        if (startTimer) {
            int pending = pendingTimerSeconds;
            if (pending != -1) {
                startTurnTimer(pending);
                pendingTimerSeconds = -1;
            } else if (turnStartTime != -1L) {
                LogUtils.logDebug("Timer Logging: Clock Time -> " + TimeUtils.currentTimeMillis());
                // Whole seconds are truncated. With turnTime 30 and a start 12.7 s ago, diff is 12
                // and the timer gets 18. A start older than turnTime gives a negative value.
                int diff = (int) ((TimeUtils.currentTimeMillis() - turnStartTime) / 1000L);
                LogUtils.logDebug("Timer Logging: Time Passed -> " + diff);
                startTurnTimer(gameSession.turnTime - diff);
                pendingTimerSeconds = -1;
            } else {
                // pendingTimerSeconds is not touched here because it is already -1.
                startTurnTimer(gameSession.turnTime);
            }
        }

    }

    /**
     * Scales a height given against a 1280-high design to the real screen. For example 119 on a
     * 1920-high screen gives 1920 * 119 / 1280 = 178. Multiplying before dividing matters:
     * dividing first would give 1920 / 1280 = 1 in integer math.
     */
    public final int scaleHeight(int height) {
        return gameManager.screenHeight * height / 1280;
    }

    /**
     * Shows how many moves are left after moveIndex. For example 10 moves with moveIndex 3 shows
     * 6. Past the end the count is clamped to 0 and never goes negative.
     */
    public final void updateDiceProbabilityCount() {
        if (remainingCountText != null) {
            int remaining = moveList.length() - moveIndex - 1;
            if (remaining >= 0) remainingCountText.setText(String.valueOf(remaining));
            else remainingCountText.setText("0");
        }
    }

    /**
     * Scales a width given against a 720-wide design. For example 132 on a 1080-wide screen gives
     * 198.
     */
    public final int scaleWidth(int width) {
        return gameManager.screenWidth * width / 720;
    }

    /**
     * status is indexed by the seat*Index fields, so it needs an entry for every seat index. Seats
     * whose entry is false have their info layout made INVISIBLE, which keeps its space in the
     * layout.
     */
    public final void switchPlayerStatusBar(boolean[] status) {
        if (status[seat300Index]) {
            seat300InfoLayout.setVisibility(View.VISIBLE);
            seat300StatusText.setText(getString(2131886420));
            seat300StatusText.setVisibility(View.VISIBLE);
            seat300WaitingIcon.setVisibility(View.VISIBLE);
        } else {
            seat300InfoLayout.setVisibility(View.INVISIBLE);
        }

        if (status[seat200Index]) {
            logMessage("INVITE PROBLEM ::::: 111 ");
            seat200InfoLayout.setVisibility(View.VISIBLE);
            seat200StatusText.setText(getString(2131886420));
            seat200StatusText.setVisibility(View.VISIBLE);
            seat200WaitingIcon.setVisibility(View.VISIBLE);
        } else {
            seat200InfoLayout.setVisibility(View.INVISIBLE);
        }

        if (status[seat400Index]) {
            seat400InfoLayout.setVisibility(View.VISIBLE);
            seat400StatusText.setText(getString(2131886420));
            seat400StatusText.setVisibility(View.VISIBLE);
            seat400WaitingIcon.setVisibility(View.VISIBLE);
        } else {
            seat400InfoLayout.setVisibility(View.INVISIBLE);
        }

        if (status[seat100Index]) {
            seat100InfoLayout.setVisibility(View.VISIBLE);
            seat100StatusText.setText(getString(2131886420));
            seat100StatusText.setVisibility(View.VISIBLE);
            seat100WaitingIcon.setVisibility(View.VISIBLE);
        } else {
            seat100InfoLayout.setVisibility(View.INVISIBLE);
        }


    }


    /**
     * Places the tokens of seat index i from their saved positions, once per seat. tokensPlaced[i]
     * guards against a second placement.
     */
    public final void placeSeatTokens(int i, JSONArray prevBluePoints) {
        // A null or empty array becomes four zeros, which puts every token at position 0. A
        // non-null empty array is filled in place, so the caller's array changes. An array with 1
        // to 3 entries is passed through unpadded.
        if (prevBluePoints == null || prevBluePoints.length() < 1) {
            if (prevBluePoints == null) {
                prevBluePoints = new JSONArray();
            }
            prevBluePoints.put(0);
            prevBluePoints.put(0);
            prevBluePoints.put(0);
            prevBluePoints.put(0);
        }
        try {
            if (!tokensPlaced[i]) {
                // Tokens must be moved onto their cells before the cells are scanned. Otherwise
                // the occupancy checks below would see the old layout.
                moveTokens(prevBluePoints, i);

                // re-arrange the tokens on every occupied cell of this seat's path
                if (i == seat300Index) {
                    for (int y = 0; y < right.size(); y++) {
                        if (right.get(y).getPlayers().size() > 0) {
                            arrangeSamePlaceKukri(300, y, false);
                        }
                    }
                } else if (i == seat100Index) {
                    for (int y = 0; y < pathlist.size(); y++) {
                        if (pathlist.get(y).getPlayers().size() > 0) {
                            arrangeSamePlaceKukri(100, y, false);
                        }
                    }
                } else if (i == seat200Index) {
                    for (int y = 0; y < _challengelist.size(); y++) {
                        if (_challengelist.get(y).getPlayers().size() > 0) {
                            arrangeSamePlaceKukri(200, y, false);
                        }
                    }
                } else if (i == seat400Index) {
                    for (int y = 0; y < record.size(); y++) {
                        if (record.get(y).getPlayers().size() > 0) {
                            arrangeSamePlaceKukri(400, y, false);
                        }
                    }
                }
                //  Sort tokens according to Zorder
                sortPiecesByZOrder(0, -1);
                // The flag is set only after every step succeeds. If an exception is thrown
                // partway through, the flag stays false and a later call places this seat again.
                tokensPlaced[i] = true;

            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

}

package unnamed;

import java.util.Random;

/**
 * Local dice for the board. The server decides the rolls in a game; the screen only sets the
 * roller up while it builds its views.
 */
public class DiceRoller {

    private RollMode mode = RollMode.DEFAULT;
    private Random random;

    public DiceRoller() {
    }

    public void setMode(RollMode mode) {
        this.mode = mode;
    }

    public RollMode getMode() {
        return mode;
    }

    /**
     * Creates the random source, so the roller is ready before its first use.
     */
    public void prepare() {
        random = new Random();
    }
}

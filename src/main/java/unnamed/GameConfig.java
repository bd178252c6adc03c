package unnamed;

/**
 * One ludo token (kukri) of a team. Position 0 is the home yard, 1 the start cell and 57 the
 * finish cell at the end of a 58-cell path.
 */
public class GameConfig {

    /**
     * Set while the board paths are built for a ludo game.
     */
    public static boolean LUDO_MODE;

    public static final int FINISH_POSITION = 57;

    private int id;
    private int team;
    private int currentPosition;

    public GameConfig() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTeam() {
        return team;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * True once the token has left the home yard.
     */
    public boolean getIsMoved() {
        return currentPosition > 0;
    }

    public boolean isReachHome() {
        return currentPosition >= FINISH_POSITION;
    }

    /**
     * A token in the yard needs a six to come out; a token on the path may move when the roll
     * does not carry it past the finish cell.
     */
    public boolean canKukriMove(int diceValue) {
        if (!getIsMoved()) {
            return diceValue == 6;
        }
        return currentPosition + diceValue <= FINISH_POSITION;
    }

    @Override
    public String toString() {
        return "GameConfig{id=" + id + ", team=" + team + ", currentPosition=" + currentPosition + "}";
    }
}

package unnamed;

import java.util.ArrayList;

/**
 * One cell of a board path: its screen position and the ids of the tokens standing on it.
 * Cells are equal when they sit on the same point, so the same square found in two teams'
 * paths matches with indexOf.
 */
public class PlayerGroup {

    private float x;
    private float y;
    private boolean canKill = true;
    private final ArrayList<Integer> players = new ArrayList<>();

    public PlayerGroup() {
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * False on the safe cells, where a token cannot be captured.
     */
    public boolean isCanKill() {
        return canKill;
    }

    public void setCanKill(boolean canKill) {
        this.canKill = canKill;
    }

    public ArrayList<Integer> getPlayers() {
        return players;
    }

    public void addPlayer(int playerId) {
        players.add(playerId);
    }

    public void removePlayer(int playerId) {
        players.remove(Integer.valueOf(playerId));
    }

    public void removeAllPlayer() {
        players.clear();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlayerGroup)) {
            return false;
        }
        PlayerGroup other = (PlayerGroup) o;
        return Float.compare(x, other.x) == 0 && Float.compare(y, other.y) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        return "PlayerGroup{x=" + x + ", y=" + y + ", canKill=" + canKill + ", players=" + players + "}";
    }
}

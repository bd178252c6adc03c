package unnamed;

/**
 * Told when a private table is ready to play: isJoinRoom is true when joining a friend's table,
 * false when this user created it.
 */
public interface GameStartListener {
    void onGameStart(boolean isJoinRoom);
}

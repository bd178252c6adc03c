package unnamed;

/**
 * A banner shown in the tournament list at the given position, from the remote config.
 */
public class TournamentBanner {
    public int placementIndex;
    public String imageUrl;
    public ActionData action;

    public int getPlacementIndex() {
        return placementIndex;
    }
}

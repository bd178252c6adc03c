package unnamed;

/**
 * What the assistant reports about one interaction: its index, the view it pointed at and its
 * state name (the interaction id the screens asked for, e.g. "LOBBY_PRIZE_POT").
 */
public class InteractionResult {
    public int index;
    public int viewId;
    public String state;

    public InteractionResult(int index, int viewId, String state) {
        this.index = index;
        this.viewId = viewId;
        this.state = state;
    }

    public String getId() {
        return state;
    }

    public String getInteractionId() {
        return state;
    }
}

package unnamed;

/**
 * Asks the assistant to play every interaction of one screen state.
 */
public final class StateInteractionRequest implements InteractionType {

    public final String stateName;

    public StateInteractionRequest(String stateName) {
        this.stateName = stateName;
    }

    public String getStateName() {
        return stateName;
    }
}

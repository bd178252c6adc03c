package unnamed;

/**
 * A request to play the interactions of a screen: a StateInteractionRequest plays all of a state's
 * interactions, a ViewInteractionRequest the one for a given view.
 */
public interface InteractionType {
}

/*
 * Holds one shared y87 constant labelled NO_DECISION, for use as a marker value.
 */
package unnamed;

public final class DecisionSentinel {
	public static final Object noDecision = new y87("NO_DECISION");
}

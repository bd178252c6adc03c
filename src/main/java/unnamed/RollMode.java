package unnamed;

/**
 * How a DiceRoller picks its faces.
 */
public enum RollMode {
    DEFAULT
}

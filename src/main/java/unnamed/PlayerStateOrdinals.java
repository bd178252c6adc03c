/*
 * Builds, once when the class loads, a lookup array indexed by an Op constant minus one, holding
 * the case number a switch uses for that constant.
 */
package unnamed;

/**
 * Maps operation constants to switch case indices.
 */
public final class PlayerStateOrdinals {
    /**
     * Slots are 0 until filled. The length equals the number of Op values, and a constant of n
     * lands at index n-1; for example, the slot at FOURTH - 1 holds 1.
     */
    public static final int[] playerStateOrdinals = new int[ProtoMessage.Op.values().length];

    static {
        // Each entry is set in its own try block, so a constant missing at runtime leaves its slot
        // 0 without stopping the others.
        try {
            PlayerStateOrdinals.playerStateOrdinals[ProtoMessage.Op.FOURTH - 1] = 1;
        } catch (NoSuchFieldError noFieldError) {
        }
        try {
            PlayerStateOrdinals.playerStateOrdinals[ProtoMessage.Op.FIFTH - 1] = 2;
        } catch (NoSuchFieldError noFieldError) {
        }
        try {
            PlayerStateOrdinals.playerStateOrdinals[ProtoMessage.Op.THIRD - 1] = 3;
        } catch (NoSuchFieldError noFieldError) {
        }
        try {
            PlayerStateOrdinals.playerStateOrdinals[ProtoMessage.Op.SIXTH - 1] = 4;
        } catch (NoSuchFieldError noFieldError) {
        }
        try {
            PlayerStateOrdinals.playerStateOrdinals[ProtoMessage.Op.SEVENTH - 1] = 5;
        } catch (NoSuchFieldError noFieldError) {
        }
        try {
            PlayerStateOrdinals.playerStateOrdinals[ProtoMessage.Op.FIRST - 1] = 6;
        } catch (NoSuchFieldError noFieldError) {
        }
        try {
            PlayerStateOrdinals.playerStateOrdinals[ProtoMessage.Op.SECOND - 1] = 7;
        } catch (NoSuchFieldError noFieldError) {
        }
    }
}

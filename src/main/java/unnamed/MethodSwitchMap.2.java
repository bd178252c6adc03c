package unnamed;

// Maps operation constants to case indices for switch statements.
public final class MethodSwitchMap {
    /**
     * Sized by values().length. Each constant is shifted down by one to index from zero, and
     * operations not listed below keep case 0.
     */
    public static final int[] operationMap = new int[LiteMessage.Operation.values().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one constant leaves only that
        // slot at 0.
        try {
            operationMap[LiteMessage.Operation.FOURTH - 1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            operationMap[LiteMessage.Operation.FIFTH - 1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            operationMap[LiteMessage.Operation.THIRD - 1] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            operationMap[LiteMessage.Operation.SIXTH - 1] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            operationMap[LiteMessage.Operation.SEVENTH - 1] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            operationMap[LiteMessage.Operation.FIRST - 1] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            operationMap[LiteMessage.Operation.SECOND - 1] = 7;
        } catch (NoSuchFieldError ignored) {}
    }
}

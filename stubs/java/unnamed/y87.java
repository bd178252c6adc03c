// Stand-in: obfuscated kotlinx.coroutines.internal.Symbol of the bundled coroutines, made by unnamed/DecisionSentinel.java.
package unnamed;

public final class y87 {
    public final String symbol;

    public y87(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}

// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class BlockReason {
    public static Builder newBuilder() { return new Builder(); }

    public enum Reason {
        BLOCKED_REASON_BACKGROUND
    }

    public static class Builder {
        public void setContextName(String p0) {}
        public void setReason(Reason p0) {}
    }
}

// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ImpressionEvent extends GeneratedMessageLite<ImpressionEvent, ImpressionEvent.Builder> {
    public static Builder newBuilder() { return new Builder(); }

    public Object t(int methodToInvoke, Object arg1, Object arg2) { return null; }

    public enum EventType {
        BLOCKED_IMPRESSION
    }

    public static class Builder extends GeneratedMessageLite.Builder<ImpressionEvent, Builder> {
        public void setPackageName(String p0) {}
        public void setEventType(EventType p0) {}
        public void setBlockReason(BlockReason.Builder p0) {}
    }
}

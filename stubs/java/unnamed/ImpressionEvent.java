// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ImpressionEvent {
    public static class newBuilder {
    }
    public static class Builder {
    }
    public static ImpressionEvent.Builder newBuilder() { return null; }
    public static Object EventType;
}

// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class SignalProto {
    public static class Builder {
        public void setValue(String p0) {}
    }
}

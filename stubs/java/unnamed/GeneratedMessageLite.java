// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public abstract class GeneratedMessageLite<M, B> {
    public static void registerDefaultInstance(Class p0, Object p1) {}

    public static Object newMessageInfo(Object p0, String p1, Object[] p2) { return null; }

    public abstract Object t(int methodToInvoke, Object arg1, Object arg2);

    public static class Builder<M, B> {
        public Builder() {
        }

        public Builder(M p0) {
            this.instance = p0;
        }

        public boolean isBuilt;
        public M instance;

        public void copyOnWriteInternal() {}

        public Object G0() { return instance; }
    }

    public static class DefaultInstanceBasedParser<T> extends Parser<T> {
        public DefaultInstanceBasedParser(T p0) {
        }
    }
}

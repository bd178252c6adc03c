// Stand-in: obfuscated GeneratedMessageLite of a bundled protobuf-lite copy; its int-enum MethodToInvoke (ma3.e), read by the switch maps in unnamed/, and its Builder (ma3.b), named by unnamed/BundleWriterCallable.java.
package unnamed;

public class ma3 {
    public static class b {
        public void i(byte[] p0, int p1, int p2, z93 p3) {}
    }

    public static final class e {
        public static final int a = 1;
        public static final int b = 2;
        public static final int c = 3;
        public static final int d = 4;
        public static final int e = 5;
        public static final int f = 6;
        public static final int g = 7;

        public static int[] a() {
            return new int[] {a, b, c, d, e, f, g};
        }
    }
}

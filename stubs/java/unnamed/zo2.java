// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class zo2 {
    public RenderConfig r;
    public boolean G;

    public static class RenderConfig {
        public Object a;
        public Object b;
    }
}

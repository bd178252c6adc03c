// Stand-in: obfuscated internal type of an unknown bundled library; r(target, flag) is the call unnamed/DeferredRunnable.java defers.
package unnamed;

public class cg5 {
    public static void r(cg5 target, boolean flag) {
    }
}

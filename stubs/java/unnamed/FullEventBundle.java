// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class FullEventBundle {
    public FullEventBundle(Object p0, Object p1, Object p2, ClickEmitter p3, ClickEmitter p4, AdCloseHandler p5, ClickEmitter p6, ClickEmitter p7, ClickEmitter p8, ClickEmitter p9) {
    }
}

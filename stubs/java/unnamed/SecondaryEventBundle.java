// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class SecondaryEventBundle {
    public SecondaryEventBundle(Object p0, Object p1, Object p2, ClickEmitter p3, AdCloseHandler p4, ClickEmitter p5, ClickEmitter p6, ClickEmitter p7, ClickEmitter p8) {
    }
}

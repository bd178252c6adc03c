// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ValueMap {
    public static Object of(String p0, SetCookieAction p1, String p2, RenderInBrowserAction p3, String p4, StoreSettingAction p5, String p6, Object p7, String p8, ContentVerticalOptOutAction p9) { return null; }
    public static Object of(String p0, Provider p1) { return null; }
}

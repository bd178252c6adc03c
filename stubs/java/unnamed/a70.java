// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class a70 {
    public static p60<Boolean> A0;
    public static p60<Boolean> i0;
    public static p60<String> F;
    public static p60<String> E;
    public static p60<String> D;
}

// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class kt2 {
    public static kt2 CUSTOM_RENDER_ACK;
    public static kt2 CUSTOM_RENDER_SYN;
}

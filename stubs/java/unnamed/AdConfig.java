// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdConfig {
    public Object immersiveOverlay;
    public int orientation;
    public String overlayUrl;
    public AdIdentifiers adIdentifiers;

    public static class AdIdentifiers {
        public String primary;
        public String secondary;
    }
}

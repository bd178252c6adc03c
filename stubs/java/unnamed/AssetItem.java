// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AssetItem {
    public int type;
    public Object key;
    public Object value;
    public Object extra;
}

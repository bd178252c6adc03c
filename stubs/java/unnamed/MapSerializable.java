// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.HashMap;

public class MapSerializable<T, U> {
    public static HashMap parseMap(String p0) { return null; }
    public HashMap toMap() { return null; }
}

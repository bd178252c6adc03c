// Stand-in: obfuscated okio ByteString of the bundled OkHttp 4 / Okio 2, members called by unnamed/WebSocketWriter.java only.
package unnamed;

public class uf7 {
    public static final uf7 d = new uf7(new byte[0]);

    public final byte[] data;

    public uf7(byte[] data) {
        this.data = data;
    }

    public int t() {
        return data.length;
    }
}

// Stand-in: obfuscated okhttp3.internal.ws.WebSocketProtocol of the bundled OkHttp 4, members called by unnamed/WebSocketWriter.java only.
package unnamed;

public class hf7 {
    public static final hf7 a = new hf7();

    public void c(int code) {
        if (code < 1000 || code >= 5000) {
            throw new IllegalArgumentException("Code must be in range [1000,5000): " + code);
        }
    }

    public void b(rf7.a cursor, byte[] key) {
    }
}

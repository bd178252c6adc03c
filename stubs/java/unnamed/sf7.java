// Stand-in: obfuscated okio BufferedSink of the bundled OkHttp 4 / Okio 2, members called by unnamed/WebSocketWriter.java only.
package unnamed;

import java.io.IOException;

public interface sf7 {
    rf7 c();

    sf7 k() throws IOException;

    void flush() throws IOException;
}

// Stand-in: obfuscated okhttp3.internal.ws.MessageDeflater of the bundled OkHttp 4, members called by unnamed/WebSocketWriter.java only.
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public class cf7 implements Closeable {
    public final boolean noContextTakeover;

    public cf7(boolean noContextTakeover) {
        this.noContextTakeover = noContextTakeover;
    }

    public void a(rf7 buffer) throws IOException {
    }

    @Override
    public void close() throws IOException {
    }
}

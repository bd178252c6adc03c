// Stand-in: okhttp3.internal.platform.android.DeferredSocketAdapter of the bundled OkHttp 4 (renamed); its Factory is implemented by unnamed/PrefixSocketAdapterFactory.java.
package unnamed;

import javax.net.ssl.SSLSocket;

public class DeferredSslSocketAdapter {
    public interface Factory {
        boolean matches(SSLSocket sslSocket);

        SslSocketAdapter createSocketAdapter(SSLSocket sslSocket);
    }
}

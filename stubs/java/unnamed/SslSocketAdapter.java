// Stand-in: okhttp3.internal.platform.android.SocketAdapter of the bundled OkHttp 4 (renamed), returned by unnamed/PrefixSocketAdapterFactory.java.
package unnamed;

public interface SslSocketAdapter {
}

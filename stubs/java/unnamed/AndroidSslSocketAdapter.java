// Stand-in: okhttp3.internal.platform.android.AndroidSocketAdapter of the bundled OkHttp 4 (renamed), members called by unnamed/PrefixSocketAdapterFactory.java only.
package unnamed;

public class AndroidSslSocketAdapter implements SslSocketAdapter {
    public static final Companion companion = new Companion();

    public final Class<?> sslSocketClass;

    public AndroidSslSocketAdapter(Class<?> sslSocketClass) {
        this.sslSocketClass = sslSocketClass;
    }

    public static final class Companion {
        public static SslSocketAdapter build(Companion companion, Class<?> actualSslSocketClass) {
            return new AndroidSslSocketAdapter(actualSslSocketClass);
        }
    }
}

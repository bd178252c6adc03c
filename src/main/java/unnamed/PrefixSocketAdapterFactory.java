/*
 * Picks SSL socket adapters by class name: matches accepts a socket whose runtime class name
 * starts with the configured prefix and a dot, and createSocketAdapter builds an
 * AndroidSslSocketAdapter for that socket's class.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import javax.net.ssl.SSLSocket;

public final class PrefixSocketAdapterFactory implements DeferredSslSocketAdapter.Factory {
    public final String prefix;

    public PrefixSocketAdapterFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean matches(SSLSocket sslSocket) {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        String name = sslSocket.getClass().getName();
        Intrinsics.checkNotNullExpressionValue(name, "sslSocket.javaClass.name");
        // The added dot makes prefix "a.b" match class "a.b.Impl" but not "a.bc.Impl".
        return TextMatching.startsWith(name, this.prefix + ".", false, 2, null);
    }

    @Override
    public SslSocketAdapter createSocketAdapter(SSLSocket sslSocket) {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        // The adapter is built from the socket's runtime class alone; the prefix plays no part
        // here.
        return AndroidSslSocketAdapter.Companion.build(AndroidSslSocketAdapter.companion, sslSocket.getClass());
    }
}

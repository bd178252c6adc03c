/*
 * Creates signal loaders and sessions that share one AdManager pool, built from the given context,
 * SDK info and config. The pool gets two static callbacks, a ready one and a cleanup one, created
 * once at class load and shared by every factory. createLoader pairs the pool with a name, an
 * input encoder and an output decoder.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.zzbbg;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class SignalLoaderFactory {
    @VisibleForTesting
    public static final ValueCallback<AdManager> readyCallback;
    @VisibleForTesting
    public static final ValueCallback<AdManager> cleanupCallback;
    public final AdManagerPool pool;

    static {
        readyCallback = new AdManagerReadyCallback();
        cleanupCallback = new AdManagerCleanupCallback();
    }

    public SignalLoaderFactory(final Context context, final zzbbg sdkInfo, final String config) {
        this.pool = new AdManagerPool(context, sdkInfo, config, SignalLoaderFactory.readyCallback, SignalLoaderFactory.cleanupCallback);
    }

    public final <I, O> SignalLoader<I, O> createLoader(final String name, final InputEncoder<I> encoder, final OutputDecoder<O> decoder) {
        return new PooledSignalLoader<I, O>(this.pool, name, encoder, decoder);
    }

    public final LoaderSession createSession() {
        return new LoaderSession(this.pool);
    }
}

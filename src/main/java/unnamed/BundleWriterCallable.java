/*
 * Blocks until the source's pending future finishes, if it has one, and then parses the source's
 * cached bytes into the shared builder while holding a lock on that builder. call simply delegates
 * to awaitAndMerge and always yields null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzegz;

import java.util.concurrent.Callable;

public final class BundleWriterCallable implements Callable {
    public final dg3 source;
    public final bs1.a builder;

    public BundleWriterCallable(dg3 source, bs1.a builder) {
        this.source = source;
        this.builder = builder;
    }

    // Waits for the pending work, then merges the available bytes into the builder.
    public final Void awaitAndMerge() throws Exception {
        // A is read twice. When it is null the wait is skipped and merging starts at once.
        if (this.source.A() != null) {
            this.source.A().get();
        }
        u83 cached = this.source.z();
        if (cached != null) {
            try {
                // Locking the builder serialises merges from any tasks that share the same
                // builder. A zzegz parse failure is dropped.
                synchronized (this.builder) {
                    ma3.b target = this.builder;
                    byte[] bytes = cached.d();
                    z93 registry = z93.c();
                    target.i(bytes, 0, bytes.length, registry);
                }
            } catch (zzegz ignored) {}
        }
        return null;
    }

    @Override
    public final Object call() throws Exception {
        return awaitAndMerge();
    }
}

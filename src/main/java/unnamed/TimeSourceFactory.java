/*
 * Builds a fresh BrowserRenderSetter from the provided Clock on each get. It passes the result
 * through Preconditions3.checkNotNull before returning it.
 */
package unnamed;

import com.google.android.gms.common.util.Clock;

public final class TimeSourceFactory implements Factory {
    public final Provider<Clock> clockProvider;

    public TimeSourceFactory(Provider<Clock> clockProvider) {
        this.clockProvider = clockProvider;
    }

    @Override
    public final Object get() {
        BrowserRenderSetter browserRenderSetter = new BrowserRenderSetter(clockProvider.get());
        Preconditions3.checkNotNull(browserRenderSetter, "Cannot return null from a non-@Nullable @Provides method");
        return browserRenderSetter;
    }
}

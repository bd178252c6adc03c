/*
 * Provider that returns a new, empty HashMap on every get call, so the null check can never fail.
 */
package unnamed;

import java.util.HashMap;

public final class MapProviderFactory implements InstanceProvider {
    @Override
    public final Object get() {
        HashMap map = new HashMap<>();
        NullChecks.checkNotNullWithMessage(map, "Cannot return null from a non-@Nullable @Provides method");
        return map;
    }
}

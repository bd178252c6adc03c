package unnamed;

import kotlin.collections.CollectionsKt;
import java.util.List;

/**
 * A cookie jar that never accepts any cookies.
 */
public final class EmptyCookieJar implements ib7 {
    @Override
    public List<gb7> b(final rb7 url) {
        return CollectionsKt.emptyList();
    }

    /**
     * Ignores the cookies it is given, so nothing is ever stored.
     */
    @Override
    public void a(final rb7 url, final List<gb7> cookies) {
    }

}

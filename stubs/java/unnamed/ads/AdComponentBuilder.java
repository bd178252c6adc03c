// Stand-in: the ads SDK's component builder interface; ComponentBuilder calls it AdComponentBuilder,
// a name unnamed/AdComponentBuilder.java already holds, so it lives here and its user imports it.
package unnamed.ads;

import android.content.Context;

import unnamed.AdComponentApi;

public interface AdComponentBuilder {
    AdComponentApi build();

    AdComponentBuilder setContext(Context context);

    AdComponentBuilder setName(String name);
}

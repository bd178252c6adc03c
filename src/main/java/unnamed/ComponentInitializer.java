/*
 * Casts each accepted object to Component and initializes it with the context captured at
 * construction.
 */
package unnamed;

import android.content.Context;

public final class ComponentInitializer implements Initializer {
    public final Context context;

    public ComponentInitializer(Context context) {
        this.context = context;
    }

    @Override
    public final void accept(Object obj) {
        Context context = this.context;
        ((Component) obj).initialize(context);
    }
}

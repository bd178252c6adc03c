/*
 * Passes the stored Context to the t method of an fg1 object handed to a().
 */
package unnamed;

import android.content.Context;

public final class ContextInitializer implements zj1 {
    public final Context context;

    public ContextInitializer(Context context) {
        this.context = context;
    }

    @Override
    public final void a(Object object) {
        ((fg1) object).t(this.context);
    }
}

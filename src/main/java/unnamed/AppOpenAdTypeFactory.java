/*
 * Dagger-style provider whose get always returns the constant "app_open_ad" through provideAdType;
 * create obtains the instance from i91.a().
 */
package unnamed;

public final class AppOpenAdTypeFactory implements if3 {
    public static AppOpenAdTypeFactory create() {
        return i91.a();
    }

    public static String provideAdType() {
        nf3.b("app_open_ad", "Cannot return null from a non-@Nullable @Provides method");
        return "app_open_ad";
    }

    @Override
    public final Object get() {
        return provideAdType();
    }
}

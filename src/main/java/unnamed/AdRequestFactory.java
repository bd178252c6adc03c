/*
 * Builds a new AdRequestConfig each time get() is called, from ten providers stored by the
 * constructor or by the static create method. get() calls nine of those providers in turn. It
 * hands their values, together with a lazily wrapped signals source, to the AdRequestConfig
 * constructor. The arguments are passed in the same positional order in which the providers are
 * held.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbbg;

import java.util.List;

/**
 * This is used to generate instances of {@link AdRequestConfig} by using all the necessary providers
 */
public final class AdRequestFactory implements Factory {

    /**
     * Every field is public and final, and get() reads all of them on each call, so a provider
     * that returns a fresh object each time gives each config its own value.
     */
    public final Provider<AppInfo> jsRuntime;
    public final Provider<zzbbg> adRequestInfo;
    public final Provider<ApplicationInfo> applicationInfo;
    public final Provider<String> packageName;
    public final Provider<List<String>> adUnitIds;
    public final Provider<PackageInfo> packageInfo;
    public final Provider<FutureHolder<String>> signalsSource;
    public final Provider<DeviceInfo> deviceInfo;
    public final Provider<String> userAgent;
    public final Provider<SignalSource<Bundle>> bundleSource;

    public AdRequestFactory(Provider<AppInfo> jsRuntime, Provider<zzbbg> adRequestInfo,
                            Provider<ApplicationInfo> applicationInfo, Provider<String> packageName, Provider<List<String>> adUnitIds,
                            Provider<PackageInfo> packageInfo, Provider<FutureHolder<String>> signalsSource, Provider<DeviceInfo> deviceInfo,
                            Provider<String> userAgent, Provider<SignalSource<Bundle>> bundleSource) {
        this.jsRuntime = jsRuntime;
        this.adRequestInfo = adRequestInfo;
        this.applicationInfo = applicationInfo;
        this.packageName = packageName;
        this.adUnitIds = adUnitIds;
        this.packageInfo = packageInfo;
        this.signalsSource = signalsSource;
        this.deviceInfo = deviceInfo;
        this.userAgent = userAgent;
        this.bundleSource = bundleSource;
    }

    /**
     * Arguments are matched to constructor parameters by position, not by name, so for example the
     * sixth argument, scheduler, becomes the packageInfo provider.
     */
    public static AdRequestFactory create(Provider<AppInfo> abstraktLogger, Provider<zzbbg> provider4,
                                          Provider<ApplicationInfo> provider5, Provider<String> provider6,
                                          Provider<List<String>> provider7, Provider<PackageInfo> scheduler,
                                          Provider<FutureHolder<String>> provider9, Provider<DeviceInfo> provider10,
                                          Provider<String> provider11, Provider<SignalSource<Bundle>> provider12) {
        return new AdRequestFactory(abstraktLogger, provider4, provider5, provider6, provider7, scheduler, provider9,
                provider10, provider11, provider12);
    }

    @Override
    public final Object get() {
        // The order of these locals follows the AdRequestConfig constructor's parameters; swapping
        // two arguments of the same type, such as the two String values, would compile but pass
        // each value to the wrong parameter.
        AppInfo appInfo = jsRuntime.get();
        zzbbg zzbbg = adRequestInfo.get();
        ApplicationInfo applicationInfo = this.applicationInfo.get();
        String packageName = this.packageName.get();
        List<String> adUnitIds = this.adUnitIds.get();
        PackageInfo packageInfo = this.packageInfo.get();
        // This provider is the only one not resolved with get() here; it is handed to
        // LazyProviders.lazy and the resulting Future goes into the config.
        Future signalsSource = LazyProviders.lazy(this.signalsSource);
        DeviceInfo deviceInfo = this.deviceInfo.get();
        String userAgent = this.userAgent.get();
        SignalSource<Bundle> bundleSource = this.bundleSource.get();
        // Nothing is cached in this factory, so repeated get() calls build separate configs.
        return new AdRequestConfig(appInfo, zzbbg, applicationInfo, packageName, adUnitIds,
                packageInfo, signalsSource, deviceInfo, userAgent, bundleSource);
    }
}

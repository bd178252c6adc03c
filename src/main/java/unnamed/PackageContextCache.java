/*
 * Caches per-package contexts by package name. getOrCreate() returns a fresh default context for a
 * null name, the cached context when one exists, or otherwise builds one with create() and stores
 * it. create() verifies the package through a resolver and falls back to the default context when
 * the package is not found. Otherwise it configures package settings and combines them with the
 * core settings into a config and store.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.internal.ads.zzbbg;

import java.util.HashMap;
import java.util.Map;

public final class PackageContextCache {
    /**
     * Plain HashMap with no locking, so concurrent callers of getOrCreate() need their own
     * synchronization.
     */
    public final Map<String, PackageContext> cache = new HashMap<>();
    public final Context context;
    public final zzbbg config;
    public final Settings settings;

    public PackageContextCache(Context context, zzbbg config, Settings settings) {
        this.context = context;
        this.config = config;
        this.settings = settings;
    }

    public final PackageContext createDefault() {
        return new PackageContext(this.context, this.settings.getCoreSettings(), this.settings.getAppSettings(), null);
    }

    public final PackageContext getOrCreate(String packageName) {
        if (packageName == null) {
            // The default context is built anew on each null lookup and never cached.
            return this.createDefault();
        }
        if (this.cache.containsKey(packageName)) {
            return this.cache.get(packageName);
        } else {
            PackageContext create = this.create(packageName);
            // A default fallback from create() for an unknown package is cached under that name
            // too, so later lookups do not check the package again.
            this.cache.put(packageName, create);
            return create;
        }
    }

    public final PackageContext create(String packageName) {
        PackageResolver resolver = PackageResolver.of(this.context);
        try {
            resolver.verify(packageName);
        } catch (PackageManager.NameNotFoundException ex) {
            return this.createDefault();
        }
        PackageSettings packageSettings = new PackageSettings();
        packageSettings.configure(this.context, packageName, false);
        PackageConfig packageConfig = new PackageConfig(this.settings.getCoreSettings(), packageSettings);
        PackageConfigStore store = new PackageConfigStore(Schedulers.defaultScheduler(), packageConfig);
        return new PackageContext(resolver, packageConfig, store, null);
    }
}

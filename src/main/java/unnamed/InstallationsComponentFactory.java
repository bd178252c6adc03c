/*
 * Stateless singleton component factory that delegates creation to the Firebase Installations
 * registrar's generated component lambda, passing the dependency container; getInstance returns
 * the shared instance.
 */
package unnamed;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;

public final class InstallationsComponentFactory implements ComponentInstanceFactory {
    public static final InstallationsComponentFactory INSTANCE = new InstallationsComponentFactory();

    @Override
    public Object create(DependencyContainer container) {
        return FirebaseInstallationsRegistrar._lambda$getComponents$0(container);
    }

    public static ComponentInstanceFactory getInstance() {
        return INSTANCE;
    }
}

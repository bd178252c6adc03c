// Stand-in: Firebase components' ComponentFactory (named InstanceFactory in unnamed/InstallationsComponentFactory.java, a name the ads SDK's dagger factory holds), implemented by InstallationsComponentFactory only.
package unnamed;

public interface ComponentInstanceFactory {
    Object create(DependencyContainer container);
}

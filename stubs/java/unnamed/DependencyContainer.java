// Stand-in: Firebase components' ComponentContainer (renamed; not served here), passed by unnamed/InstallationsComponentFactory.java.
package unnamed;

public interface DependencyContainer {
    <T> T get(Class<T> anInterface);
}

// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public interface InstanceProvider<T> extends Provider<T> {
    static AnyProvider of(Object p0) { return null; }
    static AnyProvider ofNullable(Object p0) { return null; }
}

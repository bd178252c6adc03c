// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public interface p42<T> {
    sz2 a(lp2 adRequestParams, zo2 adRequestInfo);
    boolean b(lp2 adRequestParams, zo2 adRequestInfo);
}

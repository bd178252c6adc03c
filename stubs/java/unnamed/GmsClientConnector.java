// Stand-in: obfuscated Play services base client connector (not served here), only passed to unnamed/ConnectionFailedForwarder.java.
package unnamed;

public class GmsClientConnector {
}

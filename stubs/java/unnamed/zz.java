// Stand-in: obfuscated TransportContext of the bundled datatransport runtime (not served here), only passed through by unnamed/DbCallbackFunction.java.
package unnamed;

public class zz {
}

// Stand-in: obfuscated Tink KmsAeadKey proto of the bundled Tink copy (L() = params, F() = key URI), members called by unnamed/PrimitiveKeyWrapper.java only.
package unnamed;

public class g63 {
    public final a params = new a();

    public a L() {
        return params;
    }

    public static class a {
        public String keyUri = "";

        public String F() {
            return keyUri;
        }
    }
}

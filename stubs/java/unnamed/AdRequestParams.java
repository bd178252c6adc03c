// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import com.google.android.gms.internal.ads.zzvc;
import com.google.android.gms.internal.ads.zzvj;

public class AdRequestParams {
    public Request request;

    public static class Request {
        public Configuration configuration;
    }

    public static class Configuration {
        public zzvj adSize;
        public zzvc adRequest;
    }
}

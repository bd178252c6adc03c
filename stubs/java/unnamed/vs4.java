// Stand-in: obfuscated measurement service of Play services measurement (zzkk, not served here), members called by unnamed/FlushTask.java only.
package unnamed;

import com.google.android.gms.measurement.internal.zzn;

public class vs4 {
    public final a processor = new a();

    public static a Y0(vs4 service) {
        return service.processor;
    }

    public static class a {
        public void i0() {
        }

        public void R(zzn appMetadata) {
        }
    }
}

// Stand-in: Play services measurement's service binder (zzfw, renamed; not served here), members called by unnamed/ServiceEventTask.java only.
package unnamed;

import com.google.android.gms.measurement.internal.zzw;

public class MeasurementService {
    public final Processor processor = new Processor();

    public static Processor getProcessor(MeasurementService service) {
        return service.processor;
    }

    public static class Processor {
        public void ensureInitialized() {
        }

        public void setProperty(zzw property) {
        }

        public void clearProperty(zzw property) {
        }
    }
}

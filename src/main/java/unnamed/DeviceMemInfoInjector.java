/*
 * Reads the device sub-bundle from the request bundle through vp2.a and adds the held memory
 * bundle to it under android_mem_info. It then stores the sub-bundle back under device.
 */
package unnamed;

import android.os.Bundle;

/** This class injects android memory info into bundle. */
public final class DeviceMemInfoInjector implements gi2 {
  public final Bundle memInfo;

  public DeviceMemInfoInjector(Bundle bundle) {
    this.memInfo = bundle;
  }

  @Override
  public final void b(Object obj) {
    Bundle b = vp2.a((Bundle) obj, "device");
    b.putBundle("android_mem_info", this.memInfo);
    ((Bundle) obj).putBundle("device", b);
  }
}

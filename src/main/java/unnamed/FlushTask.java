/*
 * Runnable that takes the object vs4.Y0 returns for the owner, calls i0() on it, then passes the
 * stored zzn request to R().
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzn;

public final class FlushTask implements Runnable {
    public final vs4 owner;
    public final zzn request;

    public FlushTask(vs4 owner, zzn request) {
        this.owner = owner;
        this.request = request;
    }

    @Override // java.lang.Runnable
    public final void run() {
        vs4.Y0(this.owner).i0();
        vs4.Y0(this.owner).R(this.request);
    }
}

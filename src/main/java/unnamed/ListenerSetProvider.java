/*
 * Builds a new zg1 on every get call, wrapping whatever listener set the qf3 currently supplies.
 * Two calls therefore give two distinct zg1 objects. create is equivalent to the constructor.
 */
package unnamed;

import com.google.android.gms.ads.reward.AdMetadataListener;

import java.util.Set;

/** Builds a zg1 from the provided set of AdMetadataListener wrappers. */
public final class ListenerSetProvider implements if3 {
  public final qf3<Set<ol1<AdMetadataListener>>> setProvider;

  public ListenerSetProvider(qf3<Set<ol1<AdMetadataListener>>> provider) {
    this.setProvider = provider;
  }

  public static ListenerSetProvider create(qf3<Set<ol1<AdMetadataListener>>> provider) {
    return new ListenerSetProvider(provider);
  }

  @Override
  public final Object get() {
    Set<ol1<AdMetadataListener>> set = this.setProvider.get();
    return new zg1(set);
  }
}

package unnamed;

import java.util.Set;

/** Notifies the listeners of an ad impression at most once. */
public final class AdImpressionNotifier extends xj1<cg1> {
  public boolean impressionRecorded = false;

  public AdImpressionNotifier(Set<ol1<cg1>> set) {
    super(set);
  }

  /**
   * Synchronized so concurrent calls cannot both see the flag unset. If m0 throws, the flag stays
   * false.
   */
  public final synchronized void onAdImpression() {
    if (!this.impressionRecorded) {
      m0(cg1::onAdImpression);
      this.impressionRecorded = true;
    }
  }
}

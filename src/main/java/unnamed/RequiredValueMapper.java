/*
 * Returns the held future for any non-null input; null yields an already-failed future with an
 * internal-error code, so later steps fail.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcuh;

public final class RequiredValueMapper implements AsyncTransform {
  public final FutureHolder future;

  public RequiredValueMapper(FutureHolder future) {
    this.future = future;
  }

  @Override
  public final FutureHolder apply(Object data) {
    return (data != null) ? future :
      FutureUtils.immediateFailedFuture(new zzcuh(AdErrorCode.INTERNAL_ERROR, "Retrieve required value in native ad response failed."));
  }
}

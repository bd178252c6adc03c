/*
 * Declares how a finished h60 request is delivered: as an zzao failure, a response, or a response
 * followed by a Runnable.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzao;

public interface RequestDispatcher {
    void deliverFailure(h60<?> request, zzao error);

    void deliverResponse(h60<?> request, if0<?> response);

    void deliverResponseThen(h60<?> request, if0<?> response, Runnable runnable);
}

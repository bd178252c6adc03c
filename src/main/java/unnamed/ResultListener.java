/*
 * On either outcome, clears the owner's loading flag while holding the owner's lock. On success it
 * also stores the ad view's result and then destroys the view.
 */
package unnamed;

import unnamed.ads.ResultCallback;

public final class ResultListener implements ResultCallback {
    public final SessionOwner owner;

    public ResultListener(SessionOwner sessionOwner) {
        owner = sessionOwner;
    }

    @Override
    public final void onSuccess(Object result) {
        // A result that is not an AdViewBase throws ClassCastException before the lock is taken,
        // so the loading flag stays set.
        AdViewBase adView = (AdViewBase) result;
        synchronized (owner) {
            SessionOwner.setLoading(owner, false);
            SessionOwner.setResult(owner, adView.getResult());
            adView.destroy();
        }
    }

    @Override
    public final void onFailure() {
        synchronized (owner) {
            SessionOwner.setLoading(owner, false);
        }
    }
}

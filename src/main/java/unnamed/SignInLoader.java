/*
 * Background loader that has each GoogleApiClient in the set try to start a sign-in and counts
 * those whose maybeSignIn returns true. It then waits on a semaphore for that many onComplete
 * calls, each of which releases one permit. onStartLoading drains leftover permits before forcing
 * a load, so completions from an earlier run are not counted again.
 */
package unnamed;

import androidx.loader.content.AsyncTaskLoader;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.SignInConnectionListener;

import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class SignInLoader extends AsyncTaskLoader implements SignInConnectionListener {
    public Set<GoogleApiClient> clients;
    public Semaphore semaphore;

    public SignInLoader(Context context, Set<GoogleApiClient> set) {
        super(context);
        this.semaphore = new Semaphore(0);
        this.clients = set;
    }

    @Override // com.google.android.gms.common.api.internal.SignInConnectionListener
    public final void onComplete() {
        this.semaphore.release();
    }

    @Override
    public final Object loadInBackground() {
        return waitForSignIns();
    }

    // Waits up to five seconds for every client that started a sign-in to report completion.
    public final Void waitForSignIns() {
        int i = 0;
        for (GoogleApiClient googleApiClient : this.clients) {
            // If no client starts a sign-in, i stays 0 and tryAcquire returns at once.
            if (googleApiClient.maybeSignIn(this)) {
                i++;
            }
        }
        try {
            // The result of tryAcquire is ignored, so a timeout ends the load with null just as
            // success does.
            this.semaphore.tryAcquire(i, 5L, TimeUnit.SECONDS);
            return null;
        } catch (InterruptedException e) {
            Log.i("GACSignInLoader", "Unexpected InterruptedException", e);
            Thread.currentThread().interrupt();
            return null;
        }
    }

    @Override
    public final void onStartLoading() {
        this.semaphore.drainPermits();
        forceLoad();
    }
}

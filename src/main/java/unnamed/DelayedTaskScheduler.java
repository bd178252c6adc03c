package unnamed;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the device's advertising id to the server (UPDATE_GAID) once the given delay has passed.
 * The home screen disposes the returned handle when it is destroyed first.
 */
public final class DelayedTaskScheduler {

    private DelayedTaskScheduler() {
    }

    public static Disposable schedule(int delaySeconds, Context context) {
        final Context appContext = context.getApplicationContext();
        return Completable.timer(delaySeconds, TimeUnit.SECONDS, Schedulers.io()).subscribe(() -> {
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
                if (info != null && info.getId() != null) {
                    JSONObject data = new JSONObject();
                    data.put("gaid", info.getId());
                    EmitManager.sendSocketMessage(data, "UPDATE_GAID");
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }, error -> LogUtils.logException(new Exception(error)));
    }
}

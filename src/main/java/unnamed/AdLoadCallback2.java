package unnamed;

import com.google.android.gms.internal.ads.zzcmt;
import com.google.android.gms.internal.ads.zzcri;
import com.google.android.gms.internal.ads.zzctt;
import com.google.android.gms.internal.ads.zzdlr;

import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

/** Called when ad load is successful/failed. */
public final class AdLoadCallback2 implements LoadResultCallback {
    public final TelemetryReporter owner;
    public final String adUnitId;
    public final long startTimeMs;
    public final AdRequestInfo request;
    public final AdEventReporter reporter;

    public AdLoadCallback2(
            TelemetryReporter owner,
            String adUnitId,
            long startTimeMs,
            AdRequestInfo request,
            AdEventReporter reporter) {
        this.owner = owner;
        this.adUnitId = adUnitId;
        this.startTimeMs = startTimeMs;
        this.request = request;
        this.reporter = reporter;
    }

    @Override
    public final void onSuccess(Object result) {
        // One clock reading feeds both the latency record and the event log, so both report the
        // same duration.
        long elapsedTimeMs = TelemetryReporter.getClock(owner).elapsedRealtime();

        // Error code 0 marks success.
        TelemetryReporter.recordLatency(
                owner,
                adUnitId,
                0,
                elapsedTimeMs - startTimeMs,
                request.reportingTag);
        if (TelemetryReporter.isLoggingEnabled(owner)) {
            TelemetryReporter.getEventLogger(owner).report(reporter, request, 0, null, elapsedTimeMs - startTimeMs);
        }
    }

    @Override
    public final void onFailure(Throwable tr) {
        long elapsedTimeMs = TelemetryReporter.getClock(owner).elapsedRealtime();

        // 6 is the fallback for any throwable not matched below, and the first matching type
        // decides the code.
        int errorCode = 6;
        if (tr instanceof TimeoutException) {
            errorCode = 2;
        } else if (tr instanceof zzctt) {
            errorCode = 3;
        } else if (tr instanceof CancellationException) {
            errorCode = 4;
        } else if (tr instanceof zzdlr) {
            errorCode = 5;
        } else if (tr instanceof zzcmt) {
            zzcmt exception = (zzcmt) tr;
            // A zzcmt maps to 1 only when this nested value is 3. Otherwise it keeps 6.
            if (exception.a().a == 3) {
                errorCode = 1;
            }
        }

        TelemetryReporter.recordLatency(
                owner,
                adUnitId,
                errorCode,
                elapsedTimeMs - startTimeMs,
                request.reportingTag);
        if (TelemetryReporter.isLoggingEnabled(owner)) {
            // The throwable reaches the logger only when it is a zzcri. All others pass null.
            TelemetryReporter.getEventLogger(owner).report(
                    reporter,
                    request,
                    errorCode,
                    (tr instanceof zzcri) ? (zzcri) tr : null,
                    elapsedTimeMs - startTimeMs);
        }
    }
}

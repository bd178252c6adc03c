/*
 * Builds an impression event that marks a blocked impression for the host package. The block
 * reason is fixed to background and names the given context. The finished message goes to a
 * ReportSender built with the stored context and looper.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ShowFirstParty;

@ShowFirstParty
public final class BlockedImpressionReporter {

    public final Looper looper;

    public final Context context;

    public BlockedImpressionReporter(Context context, Looper looper) {
        this.context = context;
        this.looper = looper;
    }

    /**
     * Each call builds a fresh event and a fresh sender, and only the context name varies between
     * reports.
     */
    public final void reportBlockedImpression(String contextName) {
        ImpressionEvent.Builder impressionEventBuilder = ImpressionEvent.newBuilder();
        impressionEventBuilder.setPackageName(context.getPackageName());
        impressionEventBuilder.setEventType(ImpressionEvent.EventType.BLOCKED_IMPRESSION);

        BlockReason.Builder builder = BlockReason.newBuilder();
        builder.setContextName(contextName);
        builder.setReason(BlockReason.Reason.BLOCKED_REASON_BACKGROUND);

        impressionEventBuilder.setBlockReason(builder);
        ImpressionEvent impressionEvent = (ImpressionEvent) ((GeneratedMessageLite) impressionEventBuilder.G0());
        new ReportSender(context, looper, impressionEvent).send();
    }
}

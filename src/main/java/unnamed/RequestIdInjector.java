package unnamed;

import android.os.Bundle;

/**
 * This class injects the request id into a bundle.
 */
public final class RequestIdInjector implements gi2 {
    public String requestId;

    public RequestIdInjector(String str) {
        this.requestId = str;
    }

    /**
     * obj must be a Bundle. Any existing request_id is overwritten, and a null id is stored as
     * null.
     */
    @Override
    public final void b(Object obj) {
        ((Bundle) obj).putString("request_id", this.requestId);
    }
}

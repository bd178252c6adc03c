package unnamed;

import io.socket.client.Socket;

/**
 * Mutable holder for consent info and the SDK and popup flags, with no synchronization.
 */
public class ConsentState {
    public Socket consent;
    public boolean sdkEnabled = false;
    public boolean popupShown = false;
    public long lastUpdated = 0L;

    public Socket getConsent() {
        return consent;
    }

    public boolean isPopupShown() {
        return popupShown;
    }

    public boolean isSdkEnabled() {
        return sdkEnabled;
    }

    public boolean isStale() {
        // Stale once more than 5000 ms have passed. With the default lastUpdated of 0 it is always
        // stale.
        return (System.currentTimeMillis() - lastUpdated) > 5000;
    }

    public void setLastUpdated(long time) {
        this.lastUpdated = time;
    }

    public void setPopupShown(boolean shown) {
        this.popupShown = shown;
    }

    public void setConsent(Socket consent) {
        this.consent = consent;
    }

    public void setSdkEnabled(boolean enabled) {
        this.sdkEnabled = enabled;
    }

    /**
     * Disconnects the socket and removes its listeners; the flags are cleared.
     */
    public void stop() {
        if (consent != null) {
            consent.off();
            consent.disconnect();
        }
        popupShown = false;
        sdkEnabled = false;
    }
}

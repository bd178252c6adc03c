// Stand-in: Firebase installations' PersistedInstallationEntry (renamed; not served here), members called by unnamed/ResultHandler.java only.
package unnamed;

public class Response2 {
    public int status;
    public String installationId;

    public boolean isUnregistered() {
        return status == 1;
    }

    public boolean isRegistered() {
        return status == 2;
    }

    public boolean isErrored() {
        return status == 3;
    }

    public String getInstallationId() {
        return installationId;
    }
}

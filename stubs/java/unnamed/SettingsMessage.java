// Stand-in: Play services location's settings result (LocationSettingsResult, renamed; not served here), named by unnamed/SettingsResultListener.java.
package unnamed;

public class SettingsMessage {
    public static class Result {
    }
}

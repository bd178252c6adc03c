/*
 * Maps install sources to fixed codes 1 to 4; toString gives the code, so APP_STORE prints as "4",
 * not as its name.
 */
package unnamed;

public enum InstallSource {
    DEVELOPER(1),
    USER_SIDELOAD(2),
    TEST_DISTRIBUTION(3),
    APP_STORE(4);

    public final int code;

    InstallSource(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    @Override
    public String toString() {
        return Integer.toString(code);
    }

    public static InstallSource fromInstaller(String installer) {
        // Only DEVELOPER or APP_STORE can come back from here.
        return installer == null ? DEVELOPER : APP_STORE;
    }
}

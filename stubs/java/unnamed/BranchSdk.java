// Stand-in for the Branch attribution SDK (io.branch.referral.Branch) under the name the code uses: the SDK is not served here; it keeps no session, so clearing one does nothing.
package unnamed;

public class BranchSdk {
    private static final BranchSdk instance = new BranchSdk();

    public static BranchSdk getInstance() {
        return instance;
    }

    public void clearSession() {
    }
}

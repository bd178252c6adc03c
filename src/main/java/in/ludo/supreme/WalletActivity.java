/*
 * Wallet screen that narrows its base: OTP verification only dismisses the dialog, and each
 * balance refresh hides the wallet layout and divider afterwards.
 */
package in.ludo.supreme;

import android.view.View;

import unnamed.WalletActivity2;

public class WalletActivity extends WalletActivity2 {
    @Override // unnamed.WalletActivity2
    public void onOtpVerified() {
        this.otpDialog.dismissDialog();
    }

    @Override // unnamed.WalletActivity2
    public void refreshBalances() {
        super.refreshBalances();
        this.walletLayout.setVisibility(View.GONE);
        this.dividerView.setVisibility(View.GONE);
    }
}

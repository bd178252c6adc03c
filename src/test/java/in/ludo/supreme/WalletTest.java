package in.ludo.supreme;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wallet shows the stored balances and the passbook; a deposit reaches the gateway, which leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletTest {
    private final AppDriver app = new AppDriver();

    @After
    public void clearAccount() {
        System.clearProperty("signin.name");
        System.clearProperty("signin.email");
    }

    private void toWallet(String email) throws Exception {
        System.setProperty("signin.name", "Meena");
        System.setProperty("signin.email", email);
        app.launch();
        for (String action : ("click:login_google_button; click:continue_btn; "
                + "click:btn_next; click:btn_next; click:btn_claim_bonus; click:btn_continue; clicktext:Accept; click:dashboard_wallet_icon").split(";")) {
            app.act(action.trim());
            app.follow(3);
        }
        assertEquals(WalletActivity.class, app.current().getClass());
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void theWalletShowsTheBalancesAndTheHistoryListsTheEntries() throws Exception {
        toWallet("meena.wallet@example.com");
        // Sign-up bonus 10 and the game rules bonus 5, as the server stored them.
        assertEquals("₹15", text("bonusCoinsText"));
        assertEquals("₹0", text("actualCoinsText"));
        assertEquals("₹0", text("addedCoinsText"));
        app.act("click:historyContainer");
        app.follow(4);
        assertEquals(ActivityTransactionHistory.class, app.current().getClass());
        assertEquals(2, ((RecyclerView) app.find("recycler_transactions")).getAdapter().getItemCount());
    }

    @Test
    public void aDepositReachesTheGatewayWhichLeavesItUnpaid() throws Exception {
        toWallet("meena.deposit@example.com");
        app.act("click:depositButton");
        app.follow(3);
        assertEquals(DepositActivity.class, app.current().getClass());
        app.act("type:deposit_amount_input=5");
        app.act("click:deposit_add_button");
        app.follow(2);
        assertEquals("You can add between ₹10 and ₹10000", text("deposit_info_text"));
        // An amount too long for a number is refused as no amount, and the screen stays.
        app.act("type:deposit_amount_input=99999999999");
        app.act("click:deposit_add_button");
        app.follow(2);
        assertEquals(app.current().getString(R.string.h2b_enter_amount), ShadowToast.getTextOfLatestToast());
        assertEquals(DepositActivity.class, app.current().getClass());
        app.act("type:deposit_amount_input=100");
        app.act("type:deposit_coupon_input=ADD100");
        app.act("click:deposit_add_button");
        app.follow(4);
        assertTrue(text("deposit_coupon_text").startsWith("Coupon ADD100 applied"));
        assertEquals("Payment failed. Any amount debited will be refunded by your bank.", text("deposit_info_text"));
        app.act("type:deposit_coupon_input=NOSUCH");
        app.act("click:deposit_add_button");
        app.follow(4);
        assertEquals("Invalid coupon code", text("deposit_coupon_text"));
        assertEquals("Payment failed. Any amount debited will be refunded by your bank.", text("deposit_info_text"));
        app.act("click:deposit_back_button");
        app.follow(3);
        assertEquals("₹0", text("addedCoinsText"));
    }
}

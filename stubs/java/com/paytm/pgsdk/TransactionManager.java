// Stand-in for the Paytm All-in-One SDK's TransactionManager (payment gateway = billing, not served here): no payment can be taken, so every transaction answers unpaid (STATUS TXN_FAILURE) at once; members the app calls only.
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;

public class TransactionManager {
    private final PaytmOrder order;
    private final PaytmPaymentTransactionCallback callback;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    public void startTransaction(Activity activity, int requestCode) {
        Bundle response = new Bundle();
        response.putString("ORDERID", order.getOrderId());
        response.putString("STATUS", "TXN_FAILURE");
        response.putString("RESPMSG", "No payment was made");
        activity.runOnUiThread(() -> callback.onTransactionResponse(response));
    }
}

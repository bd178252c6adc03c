// Stand-in for the Paytm All-in-One SDK's transaction callback (payment gateway = billing, not served here); members the app calls only.
package com.paytm.pgsdk;

import android.os.Bundle;

public interface PaytmPaymentTransactionCallback {
    void onTransactionResponse(Bundle response);
}

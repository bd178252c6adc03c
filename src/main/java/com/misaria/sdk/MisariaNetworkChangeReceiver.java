/*
 * Reacts to connectivity broadcasts only on devices below API 21. It reads the connectivity
 * status, and when that status is 0 it asks MisariaAssistant to show its no-internet message.
 * Otherwise it reloads assistant data and hides the network layout.
 */
package com.misaria.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.misaria.sdk.internal.commons.NetworkUtil;

import unnamed.AssistantUtils;

/**
 * The type Misaria network change receiver used to monitor network connectivity changes
 */
public final class MisariaNetworkChangeReceiver extends BroadcastReceiver {

  public static final String TAG = MisariaNetworkChangeReceiver.class.getSimpleName();

  @Override
  public void onReceive(Context context, Intent intent) {
    int connectivityStatus = NetworkUtil.getConnectivityStatusString(context);
    // for sdk versions less than 21
    if (Build.VERSION.SDK_INT < 21) {
      if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
        // 0 is the only value treated as offline; any other status counts as connected.
        if (connectivityStatus == 0) {
          MisariaAssistant.showNoInternetMessage();
        } else {
                    /*
                    initialize assistant
                     */
          MisariaAssistant.initializeAssistantData();
          AssistantUtils.log('d', TAG, "Network connectivity is back");
          MisariaAssistant.hideNetworkLayout();
        }
      }
    }
  }
}

/*
 * Forwards rewarded-ad load events to a public RewardedInterstitialAdLoadCallback. Both failure
 * forms pass an error code. A successful load hands over the wrapped ad, but only when one is
 * present. With a null callback, every event does nothing.
 */
package unnamed;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.zzuw;

public final class RewardedInterstitialListener extends RewardedAdCallbackStub {
   public final RewardedInterstitialAdLoadCallback callback;
   public final RewardedAdWrapper rewardItem;

   public RewardedInterstitialListener(RewardedInterstitialAdLoadCallback callback, RewardedAdWrapper rewardItem) {
      this.callback = callback;
      this.rewardItem = rewardItem;
   }

   @Override
   public final void onAdFailedToLoad(int errorCode) {
      if(this.callback != null) {
         this.callback.onRewardedInterstitialAdFailedToLoad(errorCode);
      }

   }

   @Override
   public final void onAdFailedToLoadError(zzuw error) {
      if(this.callback != null) {
         this.callback.onRewardedInterstitialAdFailedToLoad(error.I());
      }

   }

   @Override
   public final void onAdLoaded() {
      if(this.callback != null) {
         RewardedAdWrapper ad = this.rewardItem;
         // A load with no wrapper reports neither success nor failure.
         if(ad != null) {
            this.callback.onRewardedInterstitialAdLoaded(ad);
         }
      }

   }
}

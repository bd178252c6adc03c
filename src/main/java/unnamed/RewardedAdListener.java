/*
 * Callbacks for the lifecycle of a rewarded video ad, including app events it raises.
 */
package unnamed;

public interface RewardedAdListener {
    void onAdClosed();

    void onAdLeftApplication();

    void onAdOpened();

    void onAppEvent(pp0 source, String name, String info);

    void onRewardedVideoCompleted();

    void onRewardedVideoStarted();
}

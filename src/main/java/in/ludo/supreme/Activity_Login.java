/*
 * Adapts the splash-based signup screen. It shows or hides the legal links, titles and help icon
 * according to the app's lock state. On an eligibility result it marks the user logged out and
 * passes that result's texts, redirect flag and download URL to LockedAppActivity.
 */
package in.ludo.supreme;

import android.content.Intent;
import android.view.View;

import in.ludo.supreme.utils.PreferenceManagerApp;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.SplashActivity;

public class Activity_Login extends SplashActivity {

    @Override
    public void updateSignupUi() {

        // The UI fields come from the base class. If backImage is null, the method returns without
        // touching any of them.
        if (backImage == null){
            return;
        }

        // Both lock states hide the same five views, and only an unlocked app shows them. The
        // header image below is set in every case.
        if (AppUtils.hasLockedRealMoney(this)) {
            privacyText.setVisibility(View.INVISIBLE);
            termsText.setVisibility(View.INVISIBLE);
            titleText.setVisibility(View.INVISIBLE);
            subtitleText.setVisibility(View.INVISIBLE);
            helpImage.setVisibility(View.INVISIBLE);
        } else if (AppUtils.isAppLocked(this)) {
            privacyText.setVisibility(View.INVISIBLE);
            termsText.setVisibility(View.INVISIBLE);
            titleText.setVisibility(View.INVISIBLE);
            subtitleText.setVisibility(View.INVISIBLE);
            helpImage.setVisibility(View.INVISIBLE);
        } else {
            privacyText.setVisibility(View.VISIBLE);
            termsText.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            subtitleText.setVisibility(View.VISIBLE);
            helpImage.setVisibility(View.VISIBLE);
        }

        backImage.setImageResource(R.drawable.user_profile_header);
    }

    @Override
    public void handleNinjaEligibility(JSONObject result) {
        // The user is marked as logged out before the app moves to the locked screen.
        PreferenceManagerApp.setLoggedIn(false);

        // Missing keys fall back to false or an empty string, so every extra below is always put
        // on the intent.
        boolean redirectToSupreme = result.optBoolean("redirectToSupreme", false);
        String ninjaInviteText = result.optString("ninjaInviteText", "");
        String ninjaSubText = result.optString("ninjaSubText", "");
        String ninjaBtnText = result.optString("ninjaBtnText", "");
        String ninjaSubTextDownload = result.optString("ninjaSubTextDownload", "");
        String ninjaBtnTextDownload = result.optString("ninjaBtnTextDownload", "");
        String supremeDownloadUrl = result.optString("supremeDownloadUrl", "");

        Intent intent = new Intent(this, LockedAppActivity.class);
        intent.putExtra("redirectToSupreme", redirectToSupreme);
        intent.putExtra("ninjaInviteText", ninjaInviteText);
        intent.putExtra("ninjaSubText", ninjaSubText);
        intent.putExtra("ninjaBtnText", ninjaBtnText);
        intent.putExtra("ninjaSubTextDownload", ninjaSubTextDownload);
        intent.putExtra("ninjaBtnTextDownload", ninjaBtnTextDownload);
        intent.putExtra("supremeDownloadUrl", supremeDownloadUrl);
        // Starts LockedAppActivity with all seven extras.
        launchActivity(intent, true);
    }

}

/*
 * Picks the splash video and background image, switching both when AppUtils.isAppLocked reports
 * true, then plays the video from the app's raw resources over the background.
 */
package in.ludo.supreme;

import android.graphics.Color;
import android.net.Uri;

import unnamed.AppUtils;
import unnamed.BaseSplashActivity;

public class Activity_splash extends BaseSplashActivity {
    @Override
    public void playSplashVideo() {
        int splashVideoId;
        if (AppUtils.isAppLocked(this)) {
            splashVideoId = R.raw.preloader_claimnotes;
            backgroundImage.setImageResource(R.drawable.claimnotes_loadraw);
        } else {
            splashVideoId = R.raw.splash_video;
            backgroundImage.setImageResource(R.drawable.splash_bg);
        }
        logoImage.setImageResource(R.drawable.main_loading);
        // An android.resource URI built from the package name and raw id lets VideoView play a
        // bundled resource.
        Uri videoUri = Uri.parse("android.resource://" + getPackageName() + "/" + splashVideoId);
        videoView.setVideoURI(videoUri);
        videoView.start();
        // Placing the video surface on top with a transparent background draws the video above the
        // window's images.
        videoView.setZOrderOnTop(true);
        videoView.setBackgroundColor(Color.TRANSPARENT);
    }

}

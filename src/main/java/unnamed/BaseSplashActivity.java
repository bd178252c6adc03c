package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.VideoView;

import in.ludo.supreme.Activity_Login;
import in.ludo.supreme.R;

/**
 * The launcher's base: shows the splash layout and lets the subclass play the splash video.
 * When the video ends or fails, or after about three seconds, the login screen opens with this
 * intent's extras and the splash closes.
 */
public abstract class BaseSplashActivity extends Activity {
    public static final long SPLASH_TIMEOUT_MS = 3000;

    public ImageView backgroundImage;
    public ImageView logoImage;
    public VideoView videoView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean loginOpened = false;

    public abstract void playSplashVideo();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        backgroundImage = findViewById(R.id.background_image);
        logoImage = findViewById(R.id.logo_image);
        videoView = findViewById(R.id.video_view);
        videoView.setOnCompletionListener(mp -> openLogin());
        videoView.setOnErrorListener((mp, what, extra) -> {
            openLogin();
            return true;
        });
        try {
            playSplashVideo();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        handler.postDelayed(this::openLogin, SPLASH_TIMEOUT_MS);
    }

    public void openLogin() {
        if (loginOpened || isFinishing()) return;
        loginOpened = true;
        handler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(this, Activity_Login.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import in.ludo.supreme.R;

/**
 * Plays a YouTube video (by its id) in the embedded web player, with a close button.
 * setPlaying(false) stops it; subclasses say what closing means for their screen.
 */
public class YoutubeFragment extends BaseFragment {
    public static final String EMBED_URL = "https://www.youtube.com/embed/";

    public String videoId;
    public WebView webView;
    public ImageView closeButton;
    public boolean playing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_youtube_player, container, false);
        webView = view.findViewById(R.id.youtube_web_view);
        closeButton = view.findViewById(R.id.youtube_close_button);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                onPlaybackStarted();
            }
        });
        closeButton.setOnClickListener(v -> {
            AnalyticsTracker.trackClick();
            onCloseClicked();
        });
        if (videoId != null) {
            webView.loadUrl(EMBED_URL + videoId + "?autoplay=1&rel=0");
            playing = true;
        }
        return view;
    }

    /** The player page is up and the video starts. */
    public void onPlaybackStarted() {
    }

    /** The close button: stop the video. */
    public void onCloseClicked() {
        setPlaying(false);
    }

    /** Playing false stops the video (the player page is unloaded). */
    public void setPlaying(boolean play) {
        if (webView == null) {
            return;
        }
        if (play && !playing && videoId != null) {
            webView.loadUrl(EMBED_URL + videoId + "?autoplay=1&rel=0");
        } else if (!play) {
            webView.loadUrl("about:blank");
        }
        playing = play;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) webView.onResume();
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}

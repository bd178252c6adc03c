package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

/**
 * The onboarding video over the whole screen. A mandatory video can't be cancelled with back and
 * has no close button. When the video session ends (or a non-mandatory dialog is cancelled) the
 * dialog closes and onCompleted runs.
 */
public class VideoDialogFragment extends DialogFragment implements VideoPlayerListener {
    public String videoId;
    public boolean mandatory;
    public OnCompleteCallback onCompleted;
    public boolean finished = false;

    public static VideoDialogFragment newInstance(String videoId, boolean mandatory) {
        VideoDialogFragment fragment = new VideoDialogFragment();
        fragment.videoId = videoId;
        fragment.mandatory = mandatory;
        return fragment;
    }

    public void setOnCompleted(OnCompleteCallback callback) {
        this.onCompleted = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setCancelable(!mandatory);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(View.generateViewId());
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getChildFragmentManager().beginTransaction()
                .replace(view.getId(), VideoPlayerFragment.newInstance(videoId, this, mandatory))
                .commitAllowingStateLoss();
    }

    @Override
    public void onMisariaSessionEnded(boolean completed, boolean isDismissed) {
        dismissAllowingStateLoss();
        finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        finish();
    }

    public void finish() {
        if (!finished) {
            finished = true;
            if (onCompleted != null) {
                onCompleted.onComplete();
            }
        }
    }
}

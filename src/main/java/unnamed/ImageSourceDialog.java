package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import in.ludo.supreme.R;

/** Asks where a document picture comes from: the camera or the gallery. */
public class ImageSourceDialog extends DialogFragment {
    public static final int IMAGE_CAPTURE = 1;
    public static final int IMAGE_GALLERY = 2;

    public interface Listener {
        void onSourceSelected(int option);
    }

    public Listener listener;

    public ImageSourceDialog() {
    }

    public ImageSourceDialog(android.app.Activity activity, Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_message_box, container, false);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(R.string.h2b_choose_image_source);
        view.findViewById(R.id.dialog_message).setVisibility(View.GONE);
        Button camera = view.findViewById(R.id.dialog_positive);
        camera.setText(R.string.h2b_camera);
        camera.setOnClickListener(v -> select(IMAGE_CAPTURE));
        Button gallery = view.findViewById(R.id.dialog_negative);
        gallery.setVisibility(View.VISIBLE);
        gallery.setText(R.string.h2b_gallery);
        gallery.setOnClickListener(v -> select(IMAGE_GALLERY));
        view.findViewById(R.id.dialog_close).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    public void select(int option) {
        AnalyticsTracker.trackClick();
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onSourceSelected(option);
        }
    }
}

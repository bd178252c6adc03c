package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import in.ludo.supreme.R;

/**
 * The WhatsApp contest sheet. TYPE_INFO shows the contest rules and the video link. TYPE_UPLOAD
 * shows the screenshot slots: tapping a slot asks the screen for a picture (onSlotClicked with
 * hasItem true), its remove link clears it (hasItem false); submit asks for the upload URLs.
 * The screen reports back through updateSlot: a picked file, a cleared slot, or (slot 0) the
 * submission's success or error.
 */
public class ShareDialog extends DialogFragment {
    public static final int TYPE_INFO = 1;
    public static final int TYPE_UPLOAD = 2;

    public static final int ACTION_SET_FILE = 1;
    public static final int ACTION_CLEAR = 2;
    public static final int STATE_SUCCESS = 3;
    public static final int STATE_ERROR = 4;

    public static final int SLOT_COUNT = 3;

    public interface Listener {
        void onShareUrlsRequested();

        void onCancel();

        void onSlotClicked(int slot, boolean hasItem);
    }

    public int type = TYPE_INFO;
    public Listener listener;
    public String uploadBannerHint = "";
    public String uploadTextHint = "";
    public int imageSizeLimit;
    public String rules = "";
    public String videoUrl;

    public TextView statusText;
    public Button submitButton;
    public final TextView[] slotViews = new TextView[SLOT_COUNT + 1];
    public final String[] slotFiles = new String[SLOT_COUNT + 1];

    public ShareDialog() {
    }

    public ShareDialog(android.app.Activity activity, int type) {
        this.type = type;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setUploadBannerHint(String hint) {
        this.uploadBannerHint = hint;
    }

    public void setUploadTextHint(String hint) {
        this.uploadTextHint = hint;
    }

    public void setImageSizeLimit(int limit) {
        this.imageSizeLimit = limit;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_message_box, container, false);
        TextView title = view.findViewById(R.id.dialog_title);
        TextView message = view.findViewById(R.id.dialog_message);
        LinearLayout extra = view.findViewById(R.id.dialog_extra);
        Button positive = view.findViewById(R.id.dialog_positive);
        view.findViewById(R.id.dialog_close).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (type == TYPE_UPLOAD && listener != null) listener.onCancel();
        });

        if (type == TYPE_INFO) {
            title.setText(R.string.h2b_contest_rules);
            message.setText(rules == null ? "" : androidx.core.text.HtmlCompat.fromHtml(rules, 0));
            if (!TextUtils.isEmpty(videoUrl)) {
                TextView video = new TextView(getContext());
                video.setText(R.string.h2b_watch_video);
                video.setTextColor(Color.BLUE);
                video.setOnClickListener(v -> AppUtils.openUrl(getContext(), videoUrl));
                extra.addView(video);
            }
            positive.setText(R.string.h2b_ok);
            positive.setOnClickListener(v -> dismissAllowingStateLoss());
            return view;
        }

        title.setText(uploadBannerHint);
        message.setText(uploadTextHint);
        for (int slot = 1; slot <= SLOT_COUNT; slot++) {
            final int index = slot;
            TextView slotView = new TextView(getContext());
            slotView.setPadding(0, 12, 0, 12);
            slotView.setTextColor(Color.DKGRAY);
            slotView.setOnClickListener(v -> {
                AnalyticsTracker.trackClick();
                if (listener != null) listener.onSlotClicked(index, true);
            });
            slotView.setOnLongClickListener(v -> {
                if (listener != null && slotFiles[index] != null) listener.onSlotClicked(index, false);
                return true;
            });
            slotViews[slot] = slotView;
            extra.addView(slotView);
            showSlot(slot);
        }
        statusText = new TextView(getContext());
        extra.addView(statusText);
        submitButton = positive;
        submitButton.setText(R.string.h2b_submit);
        submitButton.setOnClickListener(v -> {
            AnalyticsTracker.trackClick();
            if (listener != null) listener.onShareUrlsRequested();
        });
        return view;
    }

    public void showSlot(int slot) {
        if (slotViews[slot] == null) {
            return;
        }
        android.content.Context context = slotViews[slot].getContext();
        slotViews[slot].setText(slotFiles[slot] == null
                ? context.getString(R.string.h2b_add_screenshot, slot)
                : context.getString(R.string.h2b_screenshot_added, slot, slotFiles[slot]));
    }

    public void updateSlot(int slot, int action, String text) {
        if (action == ACTION_SET_FILE && slot > 0 && slot <= SLOT_COUNT) {
            slotFiles[slot] = text;
            showSlot(slot);
        } else if (action == ACTION_CLEAR && slot > 0 && slot <= SLOT_COUNT) {
            slotFiles[slot] = null;
            showSlot(slot);
        } else if (action == STATE_SUCCESS || action == STATE_ERROR) {
            if (statusText != null) {
                statusText.setTextColor(action == STATE_SUCCESS ? Color.rgb(0, 128, 0) : Color.RED);
                statusText.setText(text);
            }
            if (action == STATE_SUCCESS) {
                for (int i = 1; i <= SLOT_COUNT; i++) {
                    slotFiles[i] = null;
                    showSlot(i);
                }
            }
        }
    }
}

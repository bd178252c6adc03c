package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for the congratulation screen: logo, rotating glow, celebration animation, message and continue button.
 */
public final class ActivityCongratulationBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView logoImage;
    public final ImageView rotatingView;
    public final LottieAnimationView celebrationView;
    public final TextView tvContinueMessage;
    public final Button btnContinue;

    public ActivityCongratulationBinding(final LinearLayout rootView, final ImageView logoImage, final ImageView rotatingView, final LottieAnimationView celebrationView, final TextView tvContinueMessage, final Button btnContinue) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.rotatingView = rotatingView;
        this.celebrationView = celebrationView;
        this.tvContinueMessage = tvContinueMessage;
        this.btnContinue = btnContinue;
    }

    public static ActivityCongratulationBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCongratulationBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflated unattached so the root itself is returned; parent must be non-null when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.activity_congratulation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required: a missing one throws, naming the id that was looked up last.
     */
    public static ActivityCongratulationBinding bind(final View rootView) {
        int id;
        missingId:
        {
            id = R.id.logo_image;
            final ImageView logoImage = rootView.findViewById(id);
            if (logoImage == null) {
                break missingId;
            }
            id = R.id.rotating_view;
            final ImageView rotatingView = rootView.findViewById(id);
            if (rotatingView == null) {
                break missingId;
            }
            id = R.id.celebration_view;
            final LottieAnimationView celebrationView = rootView.findViewById(id);
            if (celebrationView == null) {
                break missingId;
            }
            id = R.id.tv_continue_message;
            final TextView tvContinueMessage = rootView.findViewById(id);
            if (tvContinueMessage == null) {
                break missingId;
            }
            id = R.id.btn_continue;
            final Button btnContinue = rootView.findViewById(id);
            if (btnContinue == null) {
                break missingId;
            }
            return new ActivityCongratulationBinding((LinearLayout) rootView, logoImage, rotatingView, celebrationView, tvContinueMessage, btnContinue);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

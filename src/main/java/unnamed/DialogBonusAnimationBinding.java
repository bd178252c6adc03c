package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for the bonus animation dialog: the rotating glow, the wallet and end animations and the amount texts.
 */
public final class DialogBonusAnimationBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView rotatingView;
    public final LottieAnimationView lottieWalletAnimation;
    public final LottieAnimationView lottieEndAnimation;
    public final TextView signUpBonusText;
    public final TextView textAnimationAmount;

    public DialogBonusAnimationBinding(final LinearLayout rootView, final ImageView rotatingView, final LottieAnimationView lottieWalletAnimation, final LottieAnimationView lottieEndAnimation, final TextView signUpBonusText, final TextView textAnimationAmount) {
        this.rootView = rootView;
        this.rotatingView = rotatingView;
        this.lottieWalletAnimation = lottieWalletAnimation;
        this.lottieEndAnimation = lottieEndAnimation;
        this.signUpBonusText = signUpBonusText;
        this.textAnimationAmount = textAnimationAmount;
    }

    public static DialogBonusAnimationBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogBonusAnimationBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflated unattached so the root itself is returned; parent must be non-null when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.dialog_bonus_animation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required: a missing one throws, naming the id that was looked up last.
     */
    public static DialogBonusAnimationBinding bind(final View rootView) {
        int id;
        missingId:
        {
            id = R.id.rotating_view;
            final ImageView rotatingView = rootView.findViewById(id);
            if (rotatingView == null) {
                break missingId;
            }
            id = R.id.lottie_wallet_animation;
            final LottieAnimationView lottieWalletAnimation = rootView.findViewById(id);
            if (lottieWalletAnimation == null) {
                break missingId;
            }
            id = R.id.lottie_end_animation;
            final LottieAnimationView lottieEndAnimation = rootView.findViewById(id);
            if (lottieEndAnimation == null) {
                break missingId;
            }
            id = R.id.sign_up_bonus_text;
            final TextView signUpBonusText = rootView.findViewById(id);
            if (signUpBonusText == null) {
                break missingId;
            }
            id = R.id.text_animation_amount;
            final TextView textAnimationAmount = rootView.findViewById(id);
            if (textAnimationAmount == null) {
                break missingId;
            }
            return new DialogBonusAnimationBinding((LinearLayout) rootView, rotatingView, lottieWalletAnimation, lottieEndAnimation, signUpBonusText, textAnimationAmount);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Binding for the name and language step: toolbar, name field, language radio group, error text and continue button.
 */
public final class ActivitySelectNameAndLanguageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LayoutToolbarBinding toolbar;
    public final TextView textName;
    public final LinearLayout nameFieldGroup;
    public final TextView nameFieldLabel;
    public final EditText enterNameEditTextView;
    public final TextView languageTitle;
    public final RadioGroup languageGroup;
    public final TextView errorMessage;
    public final Button continueBtn;

    public ActivitySelectNameAndLanguageBinding(final LinearLayout rootView, final LayoutToolbarBinding toolbar, final TextView textName, final LinearLayout nameFieldGroup, final TextView nameFieldLabel, final EditText enterNameEditTextView, final TextView languageTitle, final RadioGroup languageGroup, final TextView errorMessage, final Button continueBtn) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.textName = textName;
        this.nameFieldGroup = nameFieldGroup;
        this.nameFieldLabel = nameFieldLabel;
        this.enterNameEditTextView = enterNameEditTextView;
        this.languageTitle = languageTitle;
        this.languageGroup = languageGroup;
        this.errorMessage = errorMessage;
        this.continueBtn = continueBtn;
    }

    public static ActivitySelectNameAndLanguageBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySelectNameAndLanguageBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflated unattached so the root itself is returned; parent must be non-null when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.activity_select_name_and_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required: a missing one throws, naming the id that was looked up last.
     */
    public static ActivitySelectNameAndLanguageBinding bind(final View rootView) {
        int id;
        missingId:
        {
            id = R.id.toolbar;
            final View toolbarView = rootView.findViewById(id);
            if (toolbarView == null) {
                break missingId;
            }
            final LayoutToolbarBinding toolbar = LayoutToolbarBinding.bind(toolbarView);
            id = R.id.text_name;
            final TextView textName = rootView.findViewById(id);
            if (textName == null) {
                break missingId;
            }
            id = R.id.name_field_group;
            final LinearLayout nameFieldGroup = rootView.findViewById(id);
            if (nameFieldGroup == null) {
                break missingId;
            }
            id = R.id.name_field_label;
            final TextView nameFieldLabel = rootView.findViewById(id);
            if (nameFieldLabel == null) {
                break missingId;
            }
            id = R.id.enter_name_edit_text_view;
            final EditText enterNameEditTextView = rootView.findViewById(id);
            if (enterNameEditTextView == null) {
                break missingId;
            }
            id = R.id.language_title;
            final TextView languageTitle = rootView.findViewById(id);
            if (languageTitle == null) {
                break missingId;
            }
            id = R.id.language_group;
            final RadioGroup languageGroup = rootView.findViewById(id);
            if (languageGroup == null) {
                break missingId;
            }
            id = R.id.error_message;
            final TextView errorMessage = rootView.findViewById(id);
            if (errorMessage == null) {
                break missingId;
            }
            id = R.id.continue_btn;
            final Button continueBtn = rootView.findViewById(id);
            if (continueBtn == null) {
                break missingId;
            }
            return new ActivitySelectNameAndLanguageBinding((LinearLayout) rootView, toolbar, textName, nameFieldGroup, nameFieldLabel, enterNameEditTextView, languageTitle, languageGroup, errorMessage, continueBtn);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

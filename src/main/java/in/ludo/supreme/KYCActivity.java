/*
 * Runs the KYC screen, where the user picks an identity document type, fills the fields the server
 * defines for it, attaches cropped photos and submits them. Socket replies arrive in one Handler,
 * which moves the flow forward step by step: it lists the document options, turns signed upload
 * URLs into a background PUT of each image, counts finished uploads, and shows the final
 * verification result. The listeners, the camera or gallery results and the upload thread share
 * formData, uploadedImages, selectedDocType and selectedFieldKey. The handler must be registered
 * with SocketConnectionManager in onResume, or the screen never sees a reply to the requests it
 * sends.
 */
package in.ludo.supreme;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.FileProvider;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;
import com.yalantis.ucrop.UCrop;

import in.ludo.supreme.utils.PreferenceManagerApp;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.AppLogger2;
import unnamed.AppUtils;
import unnamed.BaseGameActivity;
import unnamed.CloseOnClickListener;
import unnamed.DocumentOption;
import unnamed.EmitManager;
import unnamed.ExitOnClickListener;
import unnamed.FormFieldInfo;
import unnamed.GameSession;
import unnamed.ImageSourceDialog;
import unnamed.InfoDialog;
import unnamed.KycFormResponse;
import unnamed.KycStatusResponse;
import unnamed.LocaleUtils;
import unnamed.LogUtils;
import unnamed.MessageDialog;
import unnamed.ProgressLoader;
import androidx.core.content.ContextCompat;
import unnamed.SignedUrlResponse;
import unnamed.SocketConnectionManager;
import unnamed.TimeUtils;
import unnamed.UploadedImage;

/**
 * Activity that builds its form at run time from the server's document definitions. It keeps the
 * answers in formData and the photos in uploadedImages until the whole form can be sent as
 * "KYC_REQUEST". All socket replies and upload outcomes come back as Handler messages and are
 * handled on the main thread, so the shared fields are only changed from that thread, except for
 * the flags the upload thread sets on each UploadedImage.
 */
@Instrumented
public class KYCActivity extends BaseGameActivity {

    /**
     * Tag passed to AppLogger2 for the dropdown and age-check log lines.
     */
    public String logTag = "KYCActivity";

    /**
     * Application object cast in onCreate; the cached user detail held in it is updated when a KYC
     * status reply succeeds.
     */
    public PreferenceManagerApp appPreferences;

    public TextView titleView, selectedDocNameView, submitView;

    public ImageView backButton, menuButton;
    /**
     * Scroll area around optionGroup; the two are always shown or hidden together.
     */
    public View optionsContainer;

    /**
     * Created in onCreate, then dismissed and set to null in finish.
     */
    public ProgressLoader loader;
    public ExpandableLinearLayout expandableLayout;
    public RadioGroup optionGroup;

    /**
     * Receives every socket reply and every upload outcome; it is built in initHandler and
     * registered in onResume.
     */
    public Handler handler;

    public LinearLayout fieldContainer;

    /**
     * Answers collected for the selected document. Dropdown picks are written here at once, text
     * and date values during submitForm, and image file names only after their upload succeeds.
     * resetDocumentState swaps in a new empty object.
     */
    public JSONObject formData = new JSONObject();

    /**
     * Replaced by the server's list when the form reply arrives; buttons and field layouts are
     * both looked up in it.
     */
    public ArrayList<DocumentOption> documentOptions = new ArrayList<>();

    /**
     * Created on first use and reused, so it is never shown twice at once.
     */
    public ImageSourceDialog imageSourceDialog;

    /**
     * Camera output file and, after createAttachmentFile, also the crop target for gallery picks;
     * it always names the most recently created file, and onDestroy deletes it.
     */
    public File captureFile;
    /**
     * Key of the image field whose picker was opened last; the next crop result is stored under
     * this key, so only one pick can be in progress at a time.
     */
    public String selectedFieldKey = "";
    /**
     * Type of the chosen document; it is 0 after a reset, until a radio button is matched again.
     */
    public int selectedDocType;
    /**
     * Non-null while an upload thread has been started and not yet cancelled; the signed-URL
     * branch starts a new thread only when this is null.
     */
    public DocumentUploadThread uploadThread;
    /**
     * At most one entry per image field key; created on the first successful crop.
     */
    public ArrayList<UploadedImage> uploadedImages;
    /**
     * Set when the final "KYC_REQUEST" for uploaded images is sent, so later upload messages
     * cannot send it again; the status reply clears it.
     */
    public boolean submitted = false;

    /**
     * Largest image size in whole megabytes, set by buildFormFields from the image fields; the
     * crop result is rejected when its truncated size is above it.
     */
    public int uploadSizeLimit = 0;
    
    /**
     * Shared by the hamburger button; the next visibility is decided by optionGroup's current
     * state, and optionsContainer just follows it.
     */
    public View.OnClickListener toggleOptionsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (optionGroup.getVisibility() == View.GONE) {
                optionGroup.setVisibility(View.VISIBLE);
                optionsContainer.setVisibility(View.VISIBLE);
            } else {
                optionGroup.setVisibility(View.GONE);
                optionsContainer.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Attached to the submit label only after a document option is checked, so tapping submit does
     * nothing until then.
     */
    public View.OnClickListener submitClickListener = keyEvent -> {
        AnalyticsTracker.trackClick();
        submitForm();
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_kyc;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires the application class to be PreferenceManagerApp, or the cast throws.
        appPreferences = (PreferenceManagerApp) getApplicationContext();

        GameSession.getInstance();

        titleView = findViewById(R.id.title);
        backButton = findViewById(R.id.back_button);
        titleView.setText(getString(R.string.kycDetails));
        backButton.setOnClickListener(keyEvent -> {
            AnalyticsTracker.trackClick();
            onBackPressed();
        });

        menuButton = findViewById(R.id.menu_hamburger);

        selectedDocNameView = findViewById(R.id.option_selected);

        optionsContainer = findViewById(R.id.options_scroll_ui);

        expandableLayout = findViewById(R.id.expandable_layout);

        submitView = findViewById(R.id.txt_submit);

        menuButton.setOnClickListener(toggleOptionsListener);

        optionGroup = findViewById(R.id.options_headers_ui);

        fieldContainer = findViewById(R.id.doc_container);
        fieldContainer.setOrientation(LinearLayout.VERTICAL);

        // Submit stays inert until a document type is chosen in the listener below.
        submitView.setOnClickListener(null);

        optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Looks up the checked button so its label can be matched against the server's
                // option names.
                RadioButton checkedBtn = optionGroup.findViewById(checkedId);
                if (checkedBtn.isChecked()) {
                    submitView.setOnClickListener(submitClickListener);
                    // documentType selected here
                    for (DocumentOption documentOption : documentOptions) {
                        // The first option whose name matches the button label becomes the
                        // selection.
                        if (checkedBtn.getText() == documentOption.getDocName()) {
                            // Reset runs first because it clears selectedDocType and drops the
                            // answers and images of the previous document.
                            resetDocumentState();
                            selectedDocType = documentOption.getDocType();
                            selectedDocNameView.setText(documentOption.getDocName());
                            // Rebuilds the field views for the new document type.
                            refreshDocumentFields(KYCActivity.this);
                            break;
                        }
                    }

                    // Collapses the option list after a choice if it is open, or reopens it if it
                    // is hidden.
                    if (optionGroup.getVisibility() == View.GONE) {
                        optionGroup.setVisibility(View.VISIBLE);
                        optionsContainer.setVisibility(View.VISIBLE);
                    } else {
                        optionGroup.setVisibility(View.GONE);
                        optionsContainer.setVisibility(View.GONE);
                    }
                }
            }
        });

        this.loader = new ProgressLoader(this);

        // The handler must exist before onResume hands it to SocketConnectionManager, since
        // onResume runs after onCreate.
        initHandler();

        // Stays visible until the form reply reaches the handler and hides it.
        showLoader(getString(R.string.fetching_data));

        // Falls back to "en" when no language is stored; the form text comes back in this
        // language.
        String language = LocaleUtils.getLanguage(this, "en");
        JSONObject fetchKYCRequest = new JSONObject();
        try {
            fetchKYCRequest.put("language", language);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }

        // The server's reply is expected as Handler message 2786.
        EmitManager.sendSocketMessage(fetchKYCRequest, "GET_KYC_FORM");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered again on each resume, so replies still reach this handler after the camera,
        // gallery or crop screens return.
        SocketConnectionManager.setMessageHandler(handler);
    }

    /**
     * Dispatches socket and upload messages on msg.what. 70 and 71 show and hide the loader, 2786
     * carries the form definition, 2754 the signed URLs, 2755 one upload outcome, and 2756 the
     * verification result. Each payload is read through its toString form.
     */
    public final void initHandler() {
        handler = new Handler(msgObj -> {
            if (msgObj.what == 70) {
                try {
                    JSONObject message = new JSONObject(msgObj.obj.toString());
                    // Shows the loader with the payload's "message" text, or with an empty string
                    // when that key is missing.
                    showLoader(message.optString("message"));
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }
            } else if (msgObj.what == 71) {
                hideLoader(0);
            } else if (msgObj.what == 2786) {
                hideLoader(0);
                try {
                    // Parses the form definition with Gson through the instrumentation wrapper.
                    KycFormResponse kycFormResponse = GsonInstrumentation.fromJson(new Gson(), msgObj.obj.toString(), KycFormResponse.class);
                    if (kycFormResponse != null && kycFormResponse.isSuccess()) {
                        documentOptions = kycFormResponse.getKycFormFields();
                        // A successful reply without form fields leaves nothing to show, so the
                        // screen is closed after the toast.
                        if (documentOptions == null) {
                            LogUtils.logException(new Exception("ResponseKycForm: null form fields"));
                            Toast.makeText(KYCActivity.this, "KycForm null form fields", Toast.LENGTH_LONG).show();
                            onBackPressed();
                        } else {
                            // Adds one radio button per option; no option is selected yet.
                            populateDocumentOptions();
                        }
                    } else {
                        // Shows the server's error when it sent one, otherwise a generic text, and
                        // closes the screen in both cases.
                        if (kycFormResponse != null && kycFormResponse.getError() != null) {
                            Toast.makeText(KYCActivity.this, kycFormResponse.getError(), Toast.LENGTH_LONG).show();
                            onBackPressed();
                        } else {
                            LogUtils.logDebug("KYC Form response null");
                            Toast.makeText(KYCActivity.this, "KYC Form response null", Toast.LENGTH_LONG).show();
                            onBackPressed();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                    Toast.makeText(this, getString(R.string.unable_to_parse_response), Toast.LENGTH_LONG).show();
                    // Any parse or runtime error while reading the form also closes the screen.
                    onBackPressed();
                }
            } else if (msgObj.what == 2754) {
                hideLoader(0);
                try {
                    SignedUrlResponse signedUrlResponse = GsonInstrumentation.fromJson(new Gson(), msgObj.obj.toString(), SignedUrlResponse.class);
                    if (signedUrlResponse != null && signedUrlResponse.isSuccess()) {
                        // Pairs URLs with images by position, so the reply must hold as many URLs
                        // as there are picked images. submitForm asks for one URL per image field,
                        // and uploadedImages holds one entry per field key, so the two counts
                        // normally agree.
                        if (null == signedUrlResponse.data || null == uploadedImages || uploadedImages.size() != signedUrlResponse.data.signedUrls.size()) {
                            LogUtils.logException(new Exception("KYC Signed Url Exception"));
                            Toast.makeText(KYCActivity.this, "KYC Signed Url Exception", Toast.LENGTH_LONG).show();
                            // Returning here skips the upload; the user has to submit again.
                            return false;
                        }
                        // Index i gives the i-th image the i-th file name and URL, in list order.
                        int i = 0;
                        for (UploadedImage uploadedImage : uploadedImages) {
                            // Reads the cropped image back from its URI and re-encodes it as JPEG
                            // at quality 90. The bytes are held in memory for the upload thread.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uploadedImage.documentPathUri);
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
                            uploadedImage.data = byteArrayOutputStream.toByteArray();
                            // Later stored in formData under the field key once this image's
                            // upload succeeds.
                            uploadedImage.fileName = signedUrlResponse.data.filenames.get(i);
                            uploadedImage.singedUrl = signedUrlResponse.data.signedUrls.get(i);
                            // Cleared so the 2755 check waits for every image in this round,
                            // including ones uploaded in an earlier try.
                            uploadedImage.isDocumentUploaded = false;
                            i++;
                        }
                        // When a thread is already running, the new URLs and bytes are still
                        // written to the shared entries, which that thread may then read.
                        if (uploadThread == null) {
                            showLoader(getString(R.string.uploading_documents));
                            uploadThread = new DocumentUploadThread();
                            uploadThread.start();
                        }
                    } else {
                        if (signedUrlResponse != null && signedUrlResponse.getError() != null) {
                            Toast.makeText(KYCActivity.this, signedUrlResponse.getError(), Toast.LENGTH_LONG).show();
                        } else {
                            LogUtils.logDebug("KYC Signed Url response null");
                            Toast.makeText(KYCActivity.this, "KYC Signed Url response null", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                    Toast.makeText(this, getString(R.string.unable_to_parse_response), Toast.LENGTH_LONG).show();
                }
            } else if (msgObj.what == 2755) {
                // One 2755 message is posted for each image PUT, success or failure. With two
                // images, the first success still finds one image not uploaded and only records
                // its file name. The second success finds both uploaded and sends the form.
                try {
                    JSONObject response = new JSONObject(msgObj.obj.toString());
                    if (response.getBoolean("success")) {
                        boolean documentsUploaded = true;
                        for (UploadedImage uploadedImage : uploadedImages) {
                            if (uploadedImage.isDocumentUploaded) {
                                // Adds each uploaded image's server file name under its field key.
                                formData.put(uploadedImage.key, uploadedImage.fileName);
                            } else {
                                documentsUploaded = false;
                            }
                        }
                        // submitted keeps a late success message from sending the same form twice.
                        if (documentsUploaded && !submitted) {
                            hideLoader(0);
                            // Cancelling also clears uploadThread, so a later submit can start a
                            // new thread.
                            cancelUploadThread();
                            submitted = true;
                            showLoader(getString(R.string.verifying_kyc));
                            EmitManager.sendSocketMessage(formData, "KYC_REQUEST");
                        }
                    } else {
                        hideLoader(0);
                        cancelUploadThread();
                        LogUtils.logDebug(getString(R.string.unable_to_upload_doc));
                        Toast.makeText(this, getString(R.string.unable_to_upload_doc), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    hideLoader(0);
                    cancelUploadThread();
                    e.printStackTrace();
                }
            } else if (msgObj.what == 2756) {
                hideLoader(0);
                try {
                    // Cleared before parsing, so any status reply allows a new submit.
                    submitted = false;
                    KycStatusResponse response = GsonInstrumentation.fromJson(new Gson(), msgObj.obj.toString(), KycStatusResponse.class);
                    if (response.isSuccess()) {
                        // Updates the cached user detail so other screens see the new KYC status
                        // without fetching it again.
                        if (appPreferences.userDetailResponse != null && appPreferences.userDetailResponse.getUserDetail() != null) {
                            appPreferences.userDetailResponse.getUserDetail().setKycStatus(response.getKycStatus());
                        }
                        // Order of outcomes: a delinked bank account first, then a non-empty
                        // external message, then the default success dialog.
                        if (null != response.getBankAccountDelinkedHtml()) {
                            if (appPreferences.userDetailResponse != null && appPreferences.userDetailResponse.getUserDetail() != null) {
                                // Clears the cached bank details, since the reply says the account
                                // is no longer linked.
                                appPreferences.userDetailResponse.getUserDetail().setBankDetails(null);
                            }
                            // Type 1 dialog: its positive button opens AddBankAccountActivity and
                            // its negative button closes this screen.
                            showInfoDialog(1, response.getBankAccountDelinkedHtml().header, response.getBankAccountDelinkedHtml().message, ContextCompat.getDrawable(this, R.drawable.ic_icon_bank_add), getString(R.string.addAccount), getString(R.string.later));
                        } else if (null != response.getExternalMessageHtml() && !response.getExternalMessageHtml().isEmpty()) {
                            // Type 2 dialog: its positive button opens the dashboard.
                            showInfoDialog(2, "", response.getExternalMessageHtml(), ContextCompat.getDrawable(this, R.drawable.ic_icon_success_tick), getString(R.string.done), "");
                        } else {
                            new MessageDialog(KYCActivity.this, 2).setTitle(getString(R.string.kycVerified))
                                    .setMessage(getString(R.string.successKyc))
                                    .setPositiveButton(getString(R.string.ok),
                                            new ExitOnClickListener(KYCActivity.this))
                                    .show();
                        }
                    } else {
                        // Shows the server's error in a failure dialog; the form stays filled for
                        // another try.
                        new MessageDialog(KYCActivity.this, 1).setTitle(getString(R.string.kycFailed))
                                .setMessage(response.getError())
                                .setPositiveButton(getString(R.string.ok),
                                        new CloseOnClickListener(KYCActivity.this))
                                .show();
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                    Toast.makeText(this, getString(R.string.unable_to_parse_response), Toast.LENGTH_LONG).show();
                }
            }
            // Returning false lets the Handler pass the message on to its own handleMessage, which
            // is not overridden here.
            return false;
        });
    }

    /**
     * Gives the buttons ids 0, 1, 2 and so on in list order; the selection is later matched by
     * label text, not by these ids.
     */
    public final void populateDocumentOptions() {
        int i = 0;
        for (DocumentOption documentOption : documentOptions) {
            addDocumentOption(documentOption.getDocName(), i++);
        }
    }

    /**
     * Inflates the option layout and adds its radio button to optionGroup; the id is set on the
     * inflated root view.
     */
    public final void addDocumentOption(String option, int id) {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.layout_doc_option, null);

        RadioButton radioButton = view.findViewById(R.id.txt_opt);
        radioButton.setText(option);
        view.setId(id);
        optionGroup.addView(radioButton);
    }

    /**
     * Inflates an input layout chosen by the server's type string, which decides the keyboard
     * kind; any unknown type gets the default layout. The inputType argument is applied as the IME
     * action (next or done), not as an input type.
     */
    public final void addTextField(String key, String hint, String typeText, int inputType, String regex, int textLimit) {
        View view;
        switch (typeText) {
            case "numeric":
                view = LayoutInflater.from(this).inflate(R.layout.layout_num_text_input_layout, null);
                break;
            case "text":
                view = LayoutInflater.from(this).inflate(R.layout.layout_text_input_layout, null);
                break;
            case "alphanumeric":
                view = LayoutInflater.from(this).inflate(R.layout.layout_alphanum_input_layout, null);
                break;
            default:
                view = LayoutInflater.from(this).inflate(R.layout.layout_default_input_layout, null);
                break;
        }

        TextInputLayout textInputLayout = view.findViewById(R.id.text_input_layout);
        TextInputEditText textInputEditText = view.findViewById(R.id.textInputEditText);
        textInputEditText.setImeOptions(inputType);
        // A limit of 0 or less adds no length filter.
        if (textLimit > 0) {
            textInputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textLimit)});
        }
        textInputLayout.setHint(hint);

        // With a regex, focus jumps to the next text input once the text matches and reaches
        // exactly the limit. For example, with a limit of 10, typing the tenth character of a
        // matching value moves focus on.
        if (regex != null && !regex.isEmpty()) {
            textInputEditText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                public void afterTextChanged(Editable editable) {
                    if (editable.toString().matches(regex)) {
                        if (editable.toString().length() == textLimit) {
                            try {
                                // Only another text input takes focus, so dropdowns and date
                                // fields are never reached by this jump.
                                View nextView = textInputEditText.focusSearch(View.FOCUS_DOWN);  // get next view to focus
                                if (nextView instanceof TextInputEditText) {
                                    nextView.requestFocus(); //set focus to next edit text
                                }
                            } catch (Exception e) {
                                LogUtils.logException(e);
                            }
                        }
                    }
                }
            });
        }

        // submitForm finds this view by key and casts it to TextInputLayout, so each of these
        // layouts needs a TextInputLayout root, and keys must be unique among all fields.
        view.setTag(key);
        fieldContainer.addView(view);
    }

    /**
     * Adds a spinner whose every selection is written straight into formData under key. A Spinner
     * normally reports its first item after layout, so the first option is usually recorded
     * without a tap.
     */
    public final void addDropdownField(String key, ArrayList<String> options) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dropdown, null);
        ImageView imageView = view.findViewById(R.id.dropdown_txt);
        // The side icon is shown only for keys that contain "state".
        if (key.contains("state")) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        Spinner spinner = view.findViewById(R.id.spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spr_text_view_layout);
        adapter.addAll(options);

        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
                onDropdownItemSelected(KYCActivity.this, key, parent.getAdapter().getItem(position).toString());
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        view.setTag(key);
        fieldContainer.addView(view);
    }

    /**
     * Adds an image picker row. The key tag is set on the placeholder TextView, so the crop result
     * can find it and show the chosen file name.
     */
    public final void addImageField(String key, String placeHolderText) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_image, null);
        TextView textView = view.findViewById(R.id.placeholder_text);
        TextView imageLimitText = view.findViewById(R.id.image_limit_txt);
        textView.setText(placeHolderText);
        // buildFormFields sets uploadSizeLimit before calling this, so the label shows the current
        // field's limit; at 0 the label stays hidden.
        if (uploadSizeLimit > 0) {
            imageLimitText.setText("* " + String.format(getString(R.string.max_allowed_image_size), uploadSizeLimit));
            imageLimitText.setVisibility(View.VISIBLE);
        }
        RelativeLayout imageSelectContainer = view.findViewById(R.id.select_image_container);
        imageSelectContainer.setOnClickListener(__ -> {
            // Records which field the next crop result belongs to before the dialog opens.
            selectedFieldKey = key;
            showImageSourceDialog();
        });

        textView.setTag(key);
        fieldContainer.addView(view);
    }

    /**
     * Shows the camera-or-gallery chooser. The isAdded check keeps the fragment from being added
     * twice, and the IllegalStateException thrown when state is already saved is only logged.
     */
    public void showImageSourceDialog() {
        try {
            if (imageSourceDialog == null)
                imageSourceDialog = new ImageSourceDialog(KYCActivity.this, new ImageSourceDialog.Listener() {
                    @Override
                    public void onSourceSelected(int option) {
                        onImageSourceSelected(KYCActivity.this, option);
                    }
                });

            if (!imageSourceDialog.isAdded()) {
                imageSourceDialog.show(getSupportFragmentManager(), imageSourceDialog.getTag());
            }
        } catch (IllegalStateException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Adds a date field that is filled only through a DatePickerDialog. The placeholder text
     * "DD/MM/YYYY" is treated by submitForm as no value.
     */
    public final void addDateField(String key, String hint) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_date, null);
        TextInputLayout dateInputLayout = view.findViewById(R.id.date_input_layout);
        TextInputEditText dateEditText = view.findViewById(R.id.date_edit_text);
        dateInputLayout.setHint(hint);
        dateEditText.setText("DD/MM/YYYY");

        // One calendar, seeded with server time, is shared by the picker and its listener, so
        // reopening the picker starts at the last chosen date.
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(TimeUtils.getServerTime());

        DatePickerDialog.OnDateSetListener datePickerListener = (view1, year, month, day) -> {
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month);
            c.set(Calendar.DAY_OF_MONTH, day);

            String date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(c.getTime());
            dateEditText.setText(date);
            // Warns about an underage date as soon as it is picked; submitForm checks "dob" keys
            // again.
            validateDateOfBirth(dateEditText.getText().toString());
        };

        dateEditText.setOnClickListener(__ -> {
            hideKeyboard(KYCActivity.this);
            DatePickerDialog datePickerDialog = new DatePickerDialog(KYCActivity.this, DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, datePickerListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            // Server time is the latest date that can be picked, so no future dates.
            datePickerDialog.getDatePicker().setMaxDate(TimeUtils.getServerTime());
            datePickerDialog.show();
        });

        dateInputLayout.setTag(key);
        fieldContainer.addView(view);
    }

    /**
     * Computes age as the difference in years, minus one if this year's day-of-year is still
     * before the birth day-of-year. For example, born on day 200 of a year 18 years ago and
     * checked on day 150 gives 18 - 1 = 17, so the warning is shown. This check uses the device
     * clock.
     */
    public final void validateDateOfBirth(String date) {
        try {
            Date dob = new SimpleDateFormat("dd/MM/yyyy").parse(date);
            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();

            if (dob != null) {
                cal1.setTime(dob);
            } else {
                // Any parse failure or null date lands in the catch and is only printed; no dialog
                // appears.
                throw new Exception("Date is null in kyc");
            }

            int diff = cal2.get(Calendar.YEAR) - cal1.get(Calendar.YEAR);
            if (cal2.get(Calendar.DAY_OF_YEAR) < cal1.get(Calendar.DAY_OF_YEAR)){
                diff--;
            }
            if(diff < 18){
                // The value is only warned about, not cleared.
                AppLogger2.log(logTag, "isUnder18: true " + diff);
                showInfoDialog(3, "", getString(R.string.dateOfBirthValidation), ContextCompat.getDrawable(this, R.drawable.ic_icon_success_tick), getString(R.string.date_of_birth_ok), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the UI thread, so callers on any thread may use it; the message goes through format
     * with "%s", so a null message shows as "null".
     */
    public void showLoader(String message) {
        try {
            runOnUiThread(() -> {
                logMessage("<<<<<<<< LOADER SHOW IN LOGIN SCREEN: " + message);
                loader.show(String.format("%s", message));
            });
        } catch (Exception e) {
            LogUtils.logException(e);
        }

    }

    /**
     * Runs on the caller's thread, which is the main thread in every call here.
     */
    public void hideLoader(int mode) {
        try {
            loader.hide(mode);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * A later selection for the same key overwrites the earlier one.
     */
    public final void onDropdownItemSelected(String key, String value) {
        AppLogger2.log(logTag, "onItemSelected tag: " + key + " item: " + value);
        try {
            formData.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog whose button actions depend on dialogType. Type 1 opens bank account entry,
     * type 2 opens the dashboard, and type 3 (the underage warning) only dismisses. The negative
     * button closes this screen for types 1 and 2.
     */
    public void showInfoDialog(int dialogType, String title, String message, Drawable icon, String button1, String button2) {
        InfoDialog infoDialog = new InfoDialog(KYCActivity.this);
        infoDialog.setType(dialogType);
        infoDialog.setIcon(icon);
        infoDialog.setTitle(title);
        infoDialog.setMessage(message);
        infoDialog.setPositiveButton(button1, ContextCompat.getDrawable(this, R.drawable.bg_google_button), cancel -> {
            if (dialogType == 1) {
                launchActivity(new Intent(KYCActivity.this, AddBankAccountActivity.class), true);
            } else if (dialogType == 2) {
                AppUtils.openDashboard(KYCActivity.this);
            }
            // Dismisses after launching, for every type.
            cancel.dismiss();
        });
        infoDialog.setNegativeButton(button2, ContextCompat.getDrawable(this, R.drawable.bg_auth_button), cancel -> {
            cancel.dismiss();
            if (dialogType == 1 || dialogType == 2) {
                onBackPressed();
            }
        });
        infoDialog.show();
    }

    /**
     * Explains a permanently denied permission and offers the app's system settings page, opened
     * with request code 101.
     */
    public final void showPermissionDeniedDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(getString(R.string.permission_needed));
            builder.setMessage(getString(R.string.permission_denial_warn_message));
            builder.setPositiveButton(getString(R.string.ok_button_value), (dialog, which) -> {
                dialog.cancel();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 101);
            });
            builder.setNegativeButton(getString(R.string.cancel_button), (dialog, which) -> dialog.dismiss());
            AlertDialog alertDialog = builder.create();

            // The window is made non-focusable while it is shown and the activity's system UI
            // flags are copied onto it. This keeps the dialog from resetting a fullscreen or
            // immersive mode; focus is given back afterwards.
            alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            alertDialog.show();

            View dView = alertDialog.getWindow().getDecorView();
            dView.setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Asks for storage and camera permissions together and only goes on if all three are granted.
     * Option IMAGE_CAPTURE starts the camera with request code 2, and any other option opens the
     * gallery with request code 1.
     */
    public final void requestImageSource(int option) {
        Dexter.withActivity(this).
                withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            if (option == ImageSourceDialog.IMAGE_CAPTURE) {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                String state = Environment.getExternalStorageState();
                                // Also replaces captureFile, which then serves as both the camera
                                // output and the crop source.
                                captureFile = createCaptureFile(KYCActivity.this);
                                Uri photoUri = null;
                                if (Environment.MEDIA_MOUNTED.equals(state)) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        photoUri = FileProvider.getUriForFile(KYCActivity.this, "in.ludo.ninjalite.provider", captureFile);
                                    } else {
                                        photoUri = Uri.fromFile(captureFile);
                                    }
                                }
                                // If external storage is not mounted, photoUri stays null and the
                                // camera gets no output location.
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                intent.putExtra("return-data", true);
                                startActivityForResult(intent, 2);
                            } else {
                                try {
                                    Intent pictureIntent = new Intent(Intent.ACTION_PICK);
                                    pictureIntent.setType("image/*");
                                    startActivityForResult(pictureIntent, 1);
                                } catch (ActivityNotFoundException notFoundException) {
                                    LogUtils.logException(notFoundException);
                                    Toast.makeText(getApplicationContext(), "No App found to perform action.", Toast.LENGTH_LONG).show();
                                }
                            }
                        } else if (report.isAnyPermissionPermanentlyDenied()) {
                            promptPermissionDenied(KYCActivity.this);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Goes straight to the system prompt without showing a custom rationale.
                        token.continuePermissionRequest();
                    }

                })
                .onSameThread()
                .check();
    }

    /**
     * Makes a new file named attachment_ followed by a random number from 0 to 998, in
     * app-specific external pictures storage when mounted, else in internal files. The result also
     * goes into captureFile. On error, the previous captureFile is returned.
     */
    public final File createAttachmentFile() {
        try {
            String state = Environment.getExternalStorageState();
            Random random = new Random();
            String fileName = String.format("attachment_%d.jpg", random.nextInt(999));
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                captureFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
            } else {
                captureFile = new File(getFilesDir(), fileName);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return captureFile;
    }

    /**
     * When nothing has focus, a new unattached View supplies a window token for the hide call.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Sends the image to UCrop, whose result comes back with UCrop.REQUEST_CROP; a null source or
     * destination only shows a toast.
     */
    public final void startCrop(Uri source, Uri destination) {
        try {
            if (source == null || destination == null) {
                Toast.makeText(this, getString(R.string.unable_to_select_image), Toast.LENGTH_LONG).show();
                return;
            }
            UCrop.of(source, destination).start(this);
        } catch (Exception e) {
            LogUtils.logException(e);
        }

    }

    /**
     * Gallery picks are cropped into a new attachment file, and camera shots are cropped in place
     * over captureFile. A successful crop is checked against the size limit and stored under
     * selectedFieldKey. Every other result, including cancels, shows the "unable to select image"
     * toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        if (requestCode == 1 && resultCode == Activity.RESULT_OK && result != null) {
            try {
                startCrop(result.getData(), Uri.fromFile(createAttachmentFile()));
            } catch (Exception e) {
                LogUtils.logException(e);
                Toast.makeText(this, getString(R.string.unable_to_add_photo), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            try {
                startCrop(Uri.fromFile(captureFile), Uri.fromFile(captureFile));
            } catch (Exception e) {
                LogUtils.logException(e);
                Toast.makeText(this, getString(R.string.unable_to_add_photo), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK && result != null) {
            Uri resultUri = UCrop.getOutput(result);
            File finalFile = new File(resultUri.getPath());
            // Size in whole megabytes, truncated. For example, 3,500,000 bytes divided by
            // 1,048,576 gives 3, so with a limit of 3 it is accepted.
            int sizeInMb = (int) finalFile.length() / (1024 * 1024);
            if (sizeInMb > uploadSizeLimit) {
                Toast.makeText(KYCActivity.this, String.format(getString(R.string.max_allowed_image_size),uploadSizeLimit), Toast.LENGTH_LONG).show();
            } else {
                if (uploadedImages == null) {
                    uploadedImages = new ArrayList<>();
                }
                boolean isAvailable = false;
                // Picking again for the same field replaces its URI instead of adding a second
                // entry, and marks it for upload again.
                for (UploadedImage uploadedImage : uploadedImages) {
                    if (uploadedImage.key.equals(selectedFieldKey)) {
                        uploadedImage.isDocumentUploaded = false;
                        uploadedImage.documentPathUri = resultUri;
                        isAvailable = true;
                        break;
                    }
                }
                if (!isAvailable) {
                    uploadedImages.add(new UploadedImage(selectedFieldKey, resultUri));
                }
                // The label is the current list size and the file's last path segment, joined by
                // "_". The number counts images, not field positions.
                String imageName = String.format("%d_%s", uploadedImages.size(), resultUri.getLastPathSegment());
                Toast.makeText(this, getString(R.string.photo_added), Toast.LENGTH_LONG).show();
                if (fieldContainer != null) {
                    // Finds the placeholder TextView tagged in addImageField and shows the label
                    // in it.
                    TextView textView = fieldContainer.findViewWithTag(selectedFieldKey);
                    if (textView != null) {
                        textView.setText(imageName);
                    }
                }
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            // The crop error's message is logged before the toast.
            LogUtils.logDebug(UCrop.getError(result).getMessage());
            Toast.makeText(this, getString(R.string.unable_to_select_image), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, getString(R.string.unable_to_select_image), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checks text, dropdown, date and image fields in that order. The first failure shows that
     * field's error and stops, but values already put into formData stay. When images are needed
     * it asks for signed URLs, and the handler then uploads and sends the form. Otherwise it sends
     * the form now.
     */
    public final void submitForm() {
        try {
            // Sent along with the field values so the server knows which document the form is for.
            formData.put("documentType", selectedDocType);

            DocumentOption selectedOption = null;

            for (DocumentOption documentOption : documentOptions) {
                if (documentOption.getDocType() == selectedDocType) {
                    selectedOption = documentOption;
                    break;
                }
            }

            // A selected type missing from the server list closes the screen.
            if (selectedOption == null) {
                LogUtils.logException(new Exception("Selected Document option error"));
                onBackPressed();
                return;
            }

            int imageFieldCount = 0;

            if (selectedOption.hasTextFields()) {
                for (String key : selectedOption.getTextFields().keySet()) {
                    FormFieldInfo fieldInfo = selectedOption.getTextFields().get(key);
                    // The cast needs the tag to sit on a TextInputLayout and its edit text to be a
                    // TextInputEditText; a mismatch throws and lands in the RuntimeException
                    // catch.
                    TextInputLayout textInputLayout = fieldContainer.findViewWithTag(key);
                    AppCompatEditText editText = (TextInputEditText) textInputLayout.getEditText();
                    // A required value must be non-empty and, when a regex is given, match it in
                    // full; it is stored trimmed but not uppercased.
                    if (fieldInfo != null && fieldInfo.isRequired()) {
                        if (editText != null && editText.getText() != null && !editText.getText().toString().isEmpty()
                                && (!fieldInfo.hasRegex() || editText.getText().toString().matches(fieldInfo.getRegex()))) {
                            formData.put(key, editText.getText().toString().trim());
                        } else {
                            Toast.makeText(this, fieldInfo.getFieldErrorMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        if (editText != null && editText.getText() != null && !editText.getText().toString().isEmpty()) {
                            // Optional values are uppercased and trimmed, so "ab12 " becomes
                            // "AB12".
                            formData.put(key, editText.getText().toString().toUpperCase().trim());
                        }
                    }
                }
            }

            if (selectedOption.hasDropDownFields()) {
                for (String key : selectedOption.getDropdownFields().keySet()) {
                    FormFieldInfo fieldInfo = selectedOption.getDropdownFields().get(key);
                    // Dropdown values are not read here; a required dropdown passes only if a
                    // selection has already been written to formData.
                    if (fieldInfo.isRequired() && !formData.has(key)) {
                        Toast.makeText(this, fieldInfo.getFieldErrorMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

            if (selectedOption.hasDateFields()) {
                for (String key : selectedOption.getDateFields().keySet()) {
                    TextInputLayout textInputLayout = fieldContainer.findViewWithTag(key);
                    AppCompatEditText editText = (TextInputEditText) textInputLayout.getEditText();
                    FormFieldInfo fieldInfo = selectedOption.getDateFields().get(key);
                    String date = editText != null ? editText.getText().toString() : "";
                    // Every date field is treated as required, whatever isRequired says; the
                    // placeholder counts as missing.
                    if (!date.isEmpty() && !date.equals("DD/MM/YYYY")) {
                        try {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                            // Non-lenient parsing rejects impossible days, such as the 31st of a
                            // 30-day month, instead of rolling them into the next month.
                            dateFormat.setLenient(false);
                            Date enteredDate = dateFormat.parse(date);
                            Date currentDate = new Date(TimeUtils.getServerTime());
                            // The pattern check demands two-digit day and month and a four-digit
                            // year, because parsing alone also accepts single-digit parts. Dates
                            // after server time are rejected.
                            if (!date.matches("^[0-9]{2}/[0-9]{2}/[0-9]{4}$") || enteredDate.after(currentDate)) {
                                Toast.makeText(this, fieldInfo.getFieldErrorMessage(), Toast.LENGTH_LONG).show();
                                return;
                            }else{
                                // Only keys containing "dob" get the age check, which here uses
                                // server time. An age under 18 shows the type 3 warning and stops
                                // the submit.
                                if(key.contains("dob")){
                                    Calendar calendarDob = Calendar.getInstance();
                                    Calendar calendarCur = Calendar.getInstance();
                                    calendarDob.setTime(enteredDate);
                                    calendarCur.setTime(currentDate);
                                    int diff = calendarCur.get(Calendar.YEAR) - calendarDob.get(Calendar.YEAR);
                                    if (calendarCur.get(Calendar.DAY_OF_YEAR) < calendarDob.get(Calendar.DAY_OF_YEAR)) {
                                        diff--;
                                    }
                                    if(diff < 18){
                                        showInfoDialog(3, "", getString(R.string.dateOfBirthValidation), ContextCompat.getDrawable(this, R.drawable.ic_icon_success_tick), getString(R.string.date_of_birth_ok), "");
                                        return;
                                    }else{
                                        formData.put(key, editText.getText().toString());
                                    }
                                }else{
                                    formData.put(key, editText.getText().toString());
                                }
                            }
                        } catch (ParseException e) {
                            Toast.makeText(this, fieldInfo.getFieldErrorMessage(), Toast.LENGTH_LONG).show();
                            return;
                        }
                    } else {
                        Toast.makeText(this, fieldInfo.getFieldErrorMessage(), Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }

            if (selectedOption.hasImageFields()) {
                for (String key : selectedOption.getImageFields().keySet()) {
                    FormFieldInfo fieldInfo = selectedOption.getImageFields().get(key);
                    // With no images picked, the first image field fails.
                    if (uploadedImages == null || uploadedImages.size() == 0) {
                        Toast.makeText(this, fieldInfo.getFieldErrorMessage(), Toast.LENGTH_LONG).show();
                        return;
                    }
                    boolean present = false;
                    for (UploadedImage uploadedImage : uploadedImages) {
                        if (uploadedImage.key.equals(key)) {
                            present = true;
                            break;
                        }
                    }
                    if (!present) {
                        Toast.makeText(this, fieldInfo.getFieldErrorMessage(), Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        // Counts the image fields that have a picked image; this becomes the
                        // number of URLs asked for.
                        imageFieldCount++;
                    }
                }
            }

            // Here formData is not sent yet; the 2755 branch sends it after adding each uploaded
            // file name.
            if (selectedOption.hasImageFields()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("urlCount", imageFieldCount);
                showLoader(getString(R.string.fetching_data));
                EmitManager.sendSocketMessage(jsonObject, "GET_KYC_SIGNED_URL");
            } else {
                // Sent without a loader and without setting submitted.
                EmitManager.sendSocketMessage(formData, "KYC_REQUEST");
            }
        } catch (JSONException | RuntimeException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Drops all answers and the image list entries, leaving their files on disk.
     */
    public void resetDocumentState() {
        formData = new JSONObject();
        if (null != uploadedImages) {
            uploadedImages.clear();
        }
        selectedFieldKey = "";
        selectedDocType = 0;
    }

    /**
     * Clears the container and adds field views for the selected document in this order: text,
     * dropdown, date, image. An unknown type closes the screen.
     */
    public final void buildFormFields() {
        if (fieldContainer.getChildCount() > 0) {
            fieldContainer.removeAllViews();
        }

        DocumentOption selectedOption = null;

        for (DocumentOption documentOption : documentOptions) {
            if (documentOption.getDocType() == selectedDocType) {
                selectedOption = documentOption;
                break;
            }
        }

        if (selectedOption == null) {
            LogUtils.logException(new Exception("Selected Document option error"));
            onBackPressed();
            return;
        }

        if (selectedOption.getTextFields() != null && !selectedOption.getTextFields().isEmpty()) {
            int position = 0;
            for (String key : selectedOption.getTextFields().keySet()) {
                int imeOption = EditorInfo.IME_ACTION_NEXT;
                // Only the last text field gets the Done action; three text fields get Next, Next,
                // Done.
                if (position == selectedOption.getTextFields().size() - 1) {
                    imeOption = EditorInfo.IME_ACTION_DONE;
                }
                FormFieldInfo fieldInfo = selectedOption.getTextFields().get(key);
                addTextField(key, fieldInfo.getHint(), fieldInfo.getType(), imeOption, fieldInfo.getRegex(), fieldInfo.getCharacterLimit());
                position++;
            }
        }

        if (selectedOption.hasDropDownFields()) {
            for (String key : selectedOption.getDropdownFields().keySet()) {
                FormFieldInfo fieldInfo = selectedOption.getDropdownFields().get(key);
                addDropdownField(key, fieldInfo.getDropdownOptions());
            }
        }

        if (selectedOption.hasDateFields()) {
            for (String key : selectedOption.getDateFields().keySet()) {
                addDateField(key, selectedOption.getDateFields().get(key).getHint());
            }
        }

        if (selectedOption.hasImageFields()) {
            for (String key : selectedOption.getImageFields().keySet()) {
                // Set before each image field is added, so each label shows its own limit, but the
                // last field's limit stays in effect for every crop check.
                uploadSizeLimit = selectedOption.getImageFields().get(key).getUploadLimit();
                addImageField(key, selectedOption.getImageFields().get(key).getHint());
            }
        }
    }

    /**
     * The upload loop never checks its interrupt flag, so interrupting only marks the thread.
     * Clearing the field is what allows a new thread to start later.
     */
    public final void cancelUploadThread() {
        try {
            if (uploadThread != null) {
                uploadThread.interrupt();
                uploadThread = null;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Dismisses the loader so its window is not leaked, and drops pending handler messages so no
     * reply is handled after closing.
     */
    @Override
    public void finish() {
        super.finish();

        try {
            if (loader != null) {
                loader.dismiss();
                loader = null;
            }

            if (handler != null)
                handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Closes the screen through finish and plays a slide-out animation.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, android.R.anim.slide_out_right);
    }

    /**
     * Static forwarder used from the permission listener.
     */
    public static void promptPermissionDenied(KYCActivity activity) {
        activity.showPermissionDeniedDialog();
    }

    /**
     * Static forwarder used from the spinner listener.
     */
    public static void onDropdownItemSelected(KYCActivity activity, String key, String value) {
        activity.onDropdownItemSelected(key, value);
    }

    /**
     * Static forwarder used from the image source dialog listener.
     */
    public static void onImageSourceSelected(KYCActivity activity, int option) {
        activity.requestImageSource(option);
    }

    /**
     * Static forwarder that also updates the activity's captureFile.
     */
    public static File createCaptureFile(KYCActivity activity) {
        return activity.createAttachmentFile();
    }

    /**
     * Static forwarder used from the radio group listener.
     */
    public static void refreshDocumentFields(KYCActivity activity) {
        activity.buildFormFields();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the upload before the image files are deleted.
        cancelUploadThread();
        // The document images are the user's identity papers: none is kept once the screen is gone.
        if (captureFile != null) {
            captureFile.delete();
        }
        if (uploadedImages != null) {
            for (UploadedImage uploadedImage : uploadedImages) {
                // Works for the file URIs that UCrop returns as crop output.
                new File(uploadedImage.documentPathUri.getPath()).delete();
            }
        }
    }

    /**
     * Static forwarder called from the upload thread.
     */
    public static void notifyUploadResult(KYCActivity activity, boolean result) {
        activity.sendUploadResult(result);
    }

    /**
     * Called from the upload thread. Handler was created on the main thread, so message 2755 is
     * handled there, and its JSONObject payload is read again through toString.
     */
    public final void sendUploadResult(boolean result) {
        try {
            JSONObject message = new JSONObject();
            message.put("success", result);
            Message msg = new Message();
            msg.what = 2755;
            msg.obj = message;
            handler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads each picked image in list order by PUTting its JPEG bytes to its signed URL. It sets
     * the image's uploaded flag and posts one 2755 message per image. A failure is reported but
     * does not stop the loop, so later images are still tried.
     */
    @Instrumented
    public class DocumentUploadThread extends Thread {
        @Override
        public void run() {
            // Thread.run does nothing here, since no Runnable was given.
            super.run();
            for (UploadedImage uploadedImage : uploadedImages) {
                URL url = null;
                HttpURLConnection connection = null;
                try {
                    url = new URL(uploadedImage.singedUrl);
                    connection = (HttpURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());
                    // Only a connect timeout is set; reads use the connection's default.
                    connection.setConnectTimeout(5000);
                    connection.setDoOutput(true);
                    connection.setRequestMethod("PUT");
                    connection.setRequestProperty("Content-Type", "image/jpeg");
                    DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
                    wr.write(uploadedImage.data);
                    wr.flush();
                    // The body is written and closed before getResponseCode sends the request and
                    // waits for the reply.
                    wr.close();
                    int responseCode = connection.getResponseCode();
                    // Only status 200 counts as uploaded; any other code, including other 2xx
                    // codes, is reported as a failure.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream in = connection.getInputStream();
                        BufferedReader rd = new BufferedReader(new InputStreamReader(in));
                        StringBuilder response = new StringBuilder();
                        String line;
                        // The response body is read to the end and then discarded.
                        while ((line = rd.readLine()) != null) {
                            response.append(line);
                            response.append('\r');
                        }
                        rd.close();
                        uploadedImage.isDocumentUploaded = true;
                        notifyUploadResult(KYCActivity.this, true);
                    } else {
                        uploadedImage.isDocumentUploaded = false;
                        notifyUploadResult(KYCActivity.this, false);
                    }
                    connection.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                    uploadedImage.isDocumentUploaded = false;
                    notifyUploadResult(KYCActivity.this, false);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }
    }
}

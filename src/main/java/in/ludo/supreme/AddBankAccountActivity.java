/*
 * Collects a bank account (holder name, IFSC code, and the account number typed twice) and submits
 * it over the socket. onCreate binds views and listeners, calling restartApp when no user details
 * are loaded. onResume registers the socket handler and picks which of two layouts to show from
 * KYC status and remote config. validateInputs fills bankAccount, submitBankDetails sends it
 * behind a blocking dialog, and the handler's code 2609 reply dismisses that dialog, stores the
 * returned bank details on success, and shows a result dialog.
 */
package in.ludo.supreme;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import in.ludo.supreme.utils.PreferenceManagerApp;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import android.app.Activity;
import unnamed.BaseGameActivity;
import unnamed.EmitManager;
import unnamed.GameSession;
import unnamed.LogUtils;
import unnamed.MessageDialog;
import unnamed.ProgressLoader;
import unnamed.RemoteConfig;
import unnamed.SocketConnectionManager;
import unnamed.AppUtils;
import unnamed.BankDetailsSavedListener;
import unnamed.BankDetailsErrorListener;
import unnamed.KycStatus;
import unnamed.BankAccountDetails;
import unnamed.BankDetailsResponse;

@Instrumented
public class AddBankAccountActivity extends BaseGameActivity {

    public PreferenceManagerApp appPreferences;
    /**
     * Non-cancelable dialog shown while a submission is pending; dismissProgressDialog closes it
     * and clears the field.
     */
    public MessageDialog progressDialog;
    public Handler handler;
    /**
     * Rebuilt on every validateInputs call and read by submitBankDetails, so it is null until the
     * first validation.
     */
    public BankAccountDetails bankAccount;
    public TextInputEditText nameInput, ifscInput, accountNumberInput, confirmAccountNumberInput;
    public Button submitButton;
    public ImageView backButton;
    public TextView titleText;
    /**
     * Every shown code path sets these two to opposite visibility.
     */
    public ConstraintLayout bankForm, kycLayout;
    public ImageView kycIcon;
    public ProgressLoader loader;
    public GameSession userData;

    /**
     * Thin wrapper that delegates to hideKeyboard.
     */
    public static void hideKeyboardFrom(Activity context) {
        hideKeyboard(context);
    }

    /**
     * Uses the focused view's window token. When nothing has focus, a new View is created so
     * getWindowToken has a receiver instead of a null view.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null)
            view = new View(activity);
        inputMethodManager.hideSoftInputFromWindow(
                view.getWindowToken(), 0);
    }

    /**
     * Routes the system back action through closeScreen, like the back button.
     */
    @Override
    public void onBackPressed() {
        closeScreen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the application context, so the app's Application class must be
        // PreferenceManagerApp.
        appPreferences = (PreferenceManagerApp) getApplicationContext();
        if (appPreferences.userDetailResponse == null)
            AppUtils.restartApp(this);
        bankForm = findViewById(R.id.bankDetailVw);
        kycLayout = findViewById(R.id.kycSuccessfulVw);
        kycIcon = findViewById(R.id.kycIcon);
        nameInput = findViewById(R.id.nameinputET);
        ifscInput = findViewById(R.id.ifscinputET);
        accountNumberInput = findViewById(R.id.accountnumberinputET);
        confirmAccountNumberInput = findViewById(R.id.confirmaccountnumberinputET);
        backButton = findViewById(R.id.backIV);
        titleText = findViewById(R.id.titleTV);
        titleText.setText(getString(R.string.addbankdetailslabel_txt));
        submitButton = findViewById(R.id.submitButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackClick();
                closeScreen();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackClick();
                if (validateInputs())
                    submitBankDetails();
            }
        });

        // Only the first account-number field is masked; the confirmation field is not.
        accountNumberInput.setTransformationMethod(new PasswordTransformationMethod());
        confirmAccountNumberInput
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int actionId,
                            KeyEvent event) {
                        // Only the Done action is consumed. Other actions return false and get
                        // the default handling.
                        boolean handled = false;
                        // Done hides the keyboard and submits only if validation passes, the same
                        // way the submit button does.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            AddBankAccountActivity.hideKeyboardFrom(AddBankAccountActivity.this);
                            if (validateInputs())
                                submitBankDetails();
                            handled = true;
                        }
                        return handled;
                    }
                });
        loader = new ProgressLoader(this);
        userData = GameSession.getInstance();
        // The handler is created last and is registered with the socket manager in onResume.
        setupHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Wrapped in try so a failing dismiss still lets the handler's pending messages be cleared
        // below.
        try {
            if (loader != null) {
                loader.dismiss();
                loader = null;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        if (handler != null)
            this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_account_view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on each resume so the code 2609 reply reaches this screen.
        SocketConnectionManager.setMessageHandler(this.handler);
        KycStatus kyc = appPreferences.userDetailResponse.getUserDetail().getKycStatus();
        RemoteConfig config = appPreferences.remoteConfig;
        // The status is upper-cased, so "Approved" in any letter case matches. An approved status,
        // or KYC not being required for banks by config, shows kycLayout; otherwise
        // showKycRequired runs.
        if(kyc != null && kyc.getStatus().toUpperCase().equals("APPROVED")){
        	kycLayout.setVisibility(View.VISIBLE);
        	bankForm.setVisibility(View.GONE);
        }else {
        	if (config != null && config.enableKyc && config.enableKycForBank) {
        		this.showKycRequired();
            }else{
            	kycLayout.setVisibility(View.VISIBLE);
            	bankForm.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Dismisses only when showing, then nulls the field, so a second call does nothing.
     */
    public void dismissProgressDialog() {
        if (this.progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public final void setupHandler() {
        // Only code 2609 is handled. Its JSON is mapped to BankDetailsResponse with Gson, and on
        // success the returned bank details are written into the cached user detail before the
        // success dialog opens.
        handler = new Handler(msg -> {
            if (msg.what == 2609) {
                dismissProgressDialog();
                try {
                    BankDetailsResponse bankAccountResponse = GsonInstrumentation.<BankDetailsResponse>fromJson(new Gson(),
                            msg.obj.toString(),
                            BankDetailsResponse.class);
                    if (bankAccountResponse.isSuccess()) {
                        appPreferences.userDetailResponse.getUserDetail()
                                .setBankDetails(bankAccountResponse.getBankDetails());
                        new MessageDialog(this, 2)
                                .setTitle(this.getResources().getString(R.string.bank_account_added_title))
                                .setMessage(this.getResources().getString(R.string.bank_account_added_message))
                                .setPositiveButton(this.getResources().getString(R.string.ok),
                                        new BankDetailsSavedListener(this))
                                .show();
                    } else {
                        new MessageDialog(this, 1)
                                .setTitle(this.getResources().getString(R.string.bank_account_failed_title))
                                .setMessage(bankAccountResponse.getError())
                                .setPositiveButton(this.getResources().getString(R.string.ok),
                                        new BankDetailsErrorListener(this))
                                .show();
                    }
                } catch (Exception exception) {
                    LogUtils.logException(exception);
                    // Parse or dialog failures are logged and shown as a toast; duration 1 equals
                    // Toast.LENGTH_LONG.
                    Toast.makeText(this, this.getResources().getString(R.string.something_went_wrong),
                            1).show();
                }
            }
            return false;
        });
    }

    /**
     * Precondition: validateInputs returned true, so bankAccount is filled. The dialog is shown
     * before the emit so the reply handler has one to dismiss.
     */
    public void submitBankDetails() {
        showProgressDialog(this.getResources().getString(R.string.submitting_bank_details));
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("accountHolderName", bankAccount.getAccountHolderName());
            jSONObject.put("ifscCode", bankAccount.getIfscCode());
            jSONObject.put("accountNumber", bankAccount.getAccountNumber());
        } catch (JSONException jSONException) {
            LogUtils.logException(jSONException);
        }
        EmitManager.sendSocketMessage(jSONObject, "SUBMIT_BANK_DETAILS");
    }

    /**
     * Shows bankForm with KYC prompt text. Remote-config text is used only when it is non-empty
     * and the user's language preference is "en"; for example, a preference of "hi" always gets
     * the bundled string.
     */
    public final void showKycRequired() {
        kycLayout.setVisibility(View.GONE);
        kycIcon.setVisibility(View.GONE);
        bankForm.setVisibility(View.VISIBLE);
        TextView kycRequiredTitleText = findViewById(R.id.kycRequiredTitleText);
        TextView kycDocumentsSubmissionText = (TextView) findViewById(
                R.id.kycDocumentsSubmissionText);
        LinearLayout kycDocuments = findViewById(R.id.kycDocumentsLayout);
        TextView completeKycButton = findViewById(R.id.completeKycButton);
        String kycRequiredTitleString = !this.appPreferences.remoteConfig.completeKycBeforeBankAccountText
                .isEmpty() && this.appPreferences.userDetailResponse.getUserDetail().getLanguagePreference()
                .equals("en") ? this.appPreferences.remoteConfig.completeKycBeforeBankAccountText
                : getResources().getString(R.string.complete_kyc_before_adding_bank_text);
        String kycDocumentsSubmissionString = !this.appPreferences.remoteConfig.submitKycDocumentsListText
                .isEmpty() && this.appPreferences.userDetailResponse.getUserDetail().getLanguagePreference()
                .equals("en") ? this.appPreferences.remoteConfig.submitKycDocumentsListText
                : getResources().getString(R.string.required_documents_text);
        kycRequiredTitleText.setText(kycRequiredTitleString);
        kycDocumentsSubmissionText.setText(kycDocumentsSubmissionString);
        // Existing rows are removed first so repeated onResume calls don't duplicate the document
        // list.
        kycDocuments.removeAllViews();
        byte b = 0;
        Iterator<String> iterator = this.appPreferences.remoteConfig.kycDocumentsAllowed.iterator();
        while (iterator.hasNext()) {
            // Each allowed document becomes a full-width, wrap-height TextView prefixed with a
            // bullet, with a 16 sp text size (unit 1 is COMPLEX_UNIT_SP). Ids run from 908765
            // upward, so three documents get 908765, 908766 and 908767.
            String documentText = String.format("%s", new Object[] { "• " + (String) iterator.next() });
            TextView documentTextView = new TextView(this);
            documentTextView.setText(documentText);
            documentTextView.setId(908765 + b);
            documentTextView
                    .setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            documentTextView.setPadding(0, 10, 0, 0);
            documentTextView.setTextSize(1, 16.0F);
            documentTextView.setTextColor(getResources().getColor(R.color.kyc_text_color));
            documentTextView.setTypeface(userData.typeface);
            kycDocuments.addView(documentTextView);
            b++;
        }
        // Opens KYCActivity on top, leaving this screen in place.
        completeKycButton.setOnClickListener(view -> {
            AnalyticsTracker.trackClick();
            startActivity(new Intent(this, KYCActivity.class));
        });
    }

    /**
     * Creates a new dialog on each call and stores it in progressDialog.
     */
    public void showProgressDialog(String title) {
        progressDialog = new MessageDialog(this, 5);
        this.progressDialog.setTitle(title);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    /**
     * Checks fields in order and stops at the first failure with a toast, leaving bankAccount
     * partly filled. Values are stored upper-cased, so "abc" becomes "ABC". The two account
     * numbers are compared as typed, so "1234" and "1243" fail with the mismatch toast.
     */
    public boolean validateInputs() {
        this.bankAccount = new BankAccountDetails();
        if (this.nameInput.getText().toString().isEmpty()) {
            Toast.makeText(this, this.getResources().getString(R.string.enter_account_holder_name), Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
        this.bankAccount.setAccountHolderName(this.nameInput.getText().toString().toUpperCase());
        if (this.ifscInput.getText().toString().isEmpty()) {
            Toast.makeText(this, this.getResources().getString(R.string.enter_ifsc_code), Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
        this.bankAccount.setIfscCode(this.ifscInput.getText().toString().toUpperCase());
        if (this.accountNumberInput.getText().toString().isEmpty()
                || this.confirmAccountNumberInput.getText().toString().isEmpty()) {
            Toast.makeText(this, this.getResources().getString(R.string.enter_account_number), Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
        if (!this.accountNumberInput.getText().toString()
                .equals(this.confirmAccountNumberInput.getText().toString())) {
            Toast.makeText(this, this.getResources().getString(R.string.account_numbers_do_not_match), Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
        this.bankAccount.setAccountNumber(this.accountNumberInput.getText().toString().toUpperCase());
        return true;
    }
}

/*
 * Lets a player withdraw winnings. The player enters an amount, picks a payout mode (Paytm, bank
 * or UPI) and confirms. The amount is checked against the balance, the minimum and maximum limits
 * and a KYC threshold, then sent as a WITHDRAW_COINS socket message. The reply comes back through
 * messageHandler, which closes the progress dialog and shows success or failure. onCreate reads
 * remote config and user data from the application object and wires views and the handler. Each
 * onResume re-reads the user and shows either the pending-KYC screen or the payout options. The
 * selectedMode field and the dialog field link the click listeners, submitWithdrawal and the
 * handler.
 */
package in.ludo.supreme;
import com.google.gson.Gson;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import in.ludo.supreme.utils.PreferenceManagerApp;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsSdk;
import unnamed.AnalyticsTracker;
import unnamed.RemoteConfig;
import unnamed.AppUtils;
import unnamed.BankDetails;
import unnamed.BaseGameActivity;
import unnamed.ConfirmDialog;
import unnamed.EmitManager;
import unnamed.GameSession;
import unnamed.LogUtils;
import unnamed.MessageDialog;
import unnamed.ProgressLoader;
import unnamed.SimpleResponse;
import unnamed.SocketConnectionManager;
import unnamed.TimeUtils;
import unnamed.UserDetailResponse;
import unnamed.ErrorDialogListener;
import unnamed.SuccessDialogListener;

@Instrumented
public class WithdrawAmountActivity extends BaseGameActivity {
    public TextView submitButton, continueButton, limitText;
    public EditText amountInput;
    /**
     * Snapshot of the user's balances, limits, phone, payout details and KYC status. It is
     * replaced from the application object on every onResume, so changes made on the add-bank,
     * add-UPI or KYC screens show up on return.
     */
    public UserDetailResponse.UserDetail userDetail;
    public ConstraintLayout optionsLayout, summaryLayout, formLayout;
    public RelativeLayout paytmLayout, bankLayout, upiLayout;
    public TextView addBankButton, paytmHint, addUpiButton;
    public ImageView paytmRadio, bankRadio, upiRadio, contentLayout;
    public TextInputEditText upiIdInput, accountNumberInput;
    public TextInputLayout bankAccountLayout;
    public TextView balanceText;

    /**
     * Payout mode read by the submit listener, always one of "paytm", "bank" or "upi". Only
     * selectMode writes it, and it holds "upi" until selectMode runs.
     */
    public String selectedMode = "upi";
    public RemoteConfig appConfig;
    public View.OnClickListener paytmClickListener, bankClickListener, upiClickListener;
    /**
     * Progress dialog opened by showProgressDialog; the handler closes it through dismissDialog
     * when the withdrawal reply arrives.
     */
    public MessageDialog dialog;
    public GameSession fontManager;
    public ProgressLoader loader;
    /**
     * Receives socket messages once onResume registers it with SocketConnectionManager.
     */
    public Handler messageHandler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_amount;
    }

    /**
     * Parses the text as an integer and compares it with the withdrawable balance. With 100 actual
     * coins: "150" shows a toast and fails, "abc" shows the invalid-input toast, and "0" or "-5"
     * fail with no toast.
     */
    public final boolean isValidAmount(String amount) {
        try {
            Integer coins = Integer.valueOf(amount);
            if (coins > userDetail.getActualCoins()) {
                Toast.makeText(this, getResources().getString(R.string.entered_coins_more_than_actual), Toast.LENGTH_SHORT).show();
                return false;
            }
            return coins >= 1;
        } catch (NumberFormatException e) {
            Toast.makeText(this, getResources().getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Clearing the field after dismissing means repeat calls do nothing, and the next
     * showProgressDialog starts fresh.
     */
    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public void finishWithAnimation() {
        // Exits with a slide-out-right animation and no enter animation for the screen underneath.
        finish();
        overridePendingTransition(0, android.R.anim.slide_out_right);
    }

    /**
     * Formats the text, then enlarges from the first occurrence of the amount to the end of the
     * string. For example, "Balance %s" with "50" gives "Balance 50", and the span covers indexes
     * 8 to 10. If the amount text also appears earlier, the span starts there.
     */
    public final SpannableString buildHighlightedText(String formatText, String coinAmount) {
        String value = String.format(formatText, coinAmount);
        SpannableString spannableString = new SpannableString(value);

        int startIndex = value.indexOf(coinAmount);
        int endIndex = value.length();

        if (startIndex < endIndex) {
            // The size is 22 dip, because the second argument marks the value as
            // device-independent.
            spannableString.setSpan(new AbsoluteSizeSpan(22, true), startIndex, endIndex, 0);
        }

        return spannableString;
    }

    /**
     * The Handler is built in onCreate on the main thread, so its callback and the UI work it
     * triggers run on that thread. Message codes are matched as the socket layer sends them.
     */
    public final void initHandler() {
        this.messageHandler = new Handler(message -> {
            if (message.what == 70) {
                try {
                    // The loader shows the "message" field of the JSON payload. optString gives an
                    // empty string when the field is absent, and malformed JSON is only logged.
                    showLoader(new JSONObject(message.obj.toString()).optString("message"));
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }
            } else if (message.what == 71) {
                // Hides the loader, passing 0 as its progress.
                setLoaderProgress(0);
            } else if (message.what == 2605) {
                try {
                    // Closes the non-cancelable dialog that submitWithdrawal opened before the
                    // outcome is shown.
                    dismissDialog();
                    // Parsing goes through the New Relic Gson wrapper. A parse failure or a null
                    // payload falls into the catch below and shows a generic error toast.
                    SimpleResponse simpleResponse = GsonInstrumentation.fromJson(new Gson(), message.obj.toString(), SimpleResponse.class);
                    if (simpleResponse.isSuccess()) {
                        new MessageDialog(this, 2)
                                .setTitle(getResources().getString(R.string.transfer_requested_success))
                                .setMessage(simpleResponse.getMessage())
                                .setPositiveButton(getResources().getString(R.string.ok), new SuccessDialogListener(this))
                                .show();
                    } else {
                        new MessageDialog(this, 1)
                                .setTitle(getResources().getString(R.string.something_went_wrong))
                                .setMessage(simpleResponse.getError())
                                .setPositiveButton(getResources().getString(R.string.ok), new ErrorDialogListener(this))
                                .show();
                    }
                } catch (Exception e) {
                    Toast.makeText(WithdrawAmountActivity.this, getResources().getString(R.string.error_occured), Toast.LENGTH_LONG).show();
                }
            }
            // Returning false leaves the message unconsumed, so the Handler's own handleMessage
            // still runs after this callback.
            return false;
        });
    }

    /**
     * Posts to the UI thread and creates the loader lazily on first use, so it works from any
     * calling thread.
     */
    public void showLoader(String message) {
        try {
            runOnUiThread(() -> {
                logMessage("<<<<<<<< LOADER SHOW IN LOGIN SCREEN: " + message);
                if (loader == null) {
                    loader = new ProgressLoader(this);
                }
                // The %s format turns a null message into the text "null" instead of throwing.
                loader.show(String.format("%s", message));
            });
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Unlike showLoader, this runs on the calling thread. It also creates the loader if none
     * exists before hiding it.
     */
    public void setLoaderProgress(int progress) {
        try {
            if (loader == null) {
                loader = new ProgressLoader(this);
            }
            loader.hide(progress);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Opens a blocking progress dialog, logs the request with both balances to analytics, then
     * emits the withdrawal over the socket. The dialog stays open until message 2605 reaches
     * messageHandler.
     */
    public void submitWithdrawal(Integer coins, String mobileNo, String transferMode) {
        showProgressDialog(getResources().getString(R.string.submitting_transfer_request));
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", PreferenceManagerApp.getUid());
        hashMap.put("winning_amount_available", userDetail.getActualCoins());
        hashMap.put("bonus_amount_available", userDetail.getBonusCoins());
        hashMap.put("requested_amount", coins);
        // The timestamp comes from TimeUtils.getServerTime, not the device clock.
        hashMap.put("date", new Date(TimeUtils.getServerTime()));
        hashMap.put("packageName", "in.ludo.ninja");
        hashMap.put("mode", transferMode);
        // The same map goes to both logEvent and the client's pushEvent.
        AnalyticsSdk.getInstance().logEvent(AnalyticsSdk.getInstance().SUBMITTED_TRANSFER_REQUEST, hashMap);
        AnalyticsSdk.getInstance().getClient(this).pushEvent(AnalyticsSdk.getInstance().SUBMITTED_TRANSFER_REQUEST, hashMap);
        JSONObject jSONObject = new JSONObject();
        try {
            // org.json drops a key that is put with a null value. Bank transfers pass null here,
            // so their payload has no "number" field.
            jSONObject.put("number", mobileNo);
            jSONObject.put("coins", coins);
            jSONObject.put("transferMode", transferMode);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        // No reply is awaited here; the result arrives later as message 2605 in messageHandler.
        EmitManager.sendSocketMessage(jSONObject, "WITHDRAW_COINS");
    }

    /**
     * Swaps the form for a summary screen that lists the accepted KYC documents, with a button to
     * the KYC screen.
     */
    public final void showKycPending() {
        contentLayout.setVisibility(View.GONE);
        optionsLayout.setVisibility(View.GONE);
        formLayout.setVisibility(View.GONE);
        summaryLayout.setVisibility(View.VISIBLE);
        TextView titleText = findViewById(R.id.tvNoteTitle);
        TextView subtitleText = findViewById(R.id.tvNoteSubTitle);
        LinearLayout completeYourKycLayout = findViewById(R.id.layout_complete_your_kyc);
        TextView completeYourKycUpdateNow = findViewById(R.id.tvUpdateNow);

        // The remote config text is used only when it is non-empty and the language preference is
        // exactly "en"; otherwise the localized resource string is used.
        String kycText = (!appConfig.completeKycBeforeBankAccountText.isEmpty() && userDetail.getLanguagePreference().equals("en"))
                ? appConfig.completeKycBeforeBankAccountText
                : getResources().getString(R.string.your_kyc_is_in_progress_please_wait_while_we_verify);

        String kycDocumentsListText = (!appConfig.submitKycDocumentsListText.isEmpty() && userDetail.getLanguagePreference().equals("en"))
                ? appConfig.submitKycDocumentsListText
                : getResources().getString(R.string.please_complete_your_kyc_before_proceeding_further);

        titleText.setText(kycText);
        subtitleText.setText(kycDocumentsListText);

        // Clearing first stops the list from growing each time onResume shows this screen again.
        completeYourKycLayout.removeAllViews();
        int index = 0;

        for (String document : appConfig.kycDocumentsAllowed) {
            String documentText = String.format("• %s", document);

            TextView documentTextView = new TextView(this);
            documentTextView.setText(documentText);

            // Ids count up from a fixed base, so each row in one pass gets a distinct id; the
            // third document gets base plus 2.
            int viewId = 908765 + index;
            documentTextView.setId(viewId);

            documentTextView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));

            // The padding is in pixels, while the text size on the next line is in dip.
            documentTextView.setPadding(0, 10, 0, 0);
            documentTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            documentTextView.setTextColor(getResources().getColor(R.color.text_secondary));
            documentTextView.setTypeface(fontManager.typeface);

            completeYourKycLayout.addView(documentTextView);
            index++; // Increment the ID counter
        }

        // Opens KYCActivity. Coming back runs onResume, which re-reads the user and may switch to
        // the options screen.
        completeYourKycUpdateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.trackClick();
                Intent intent = new Intent(WithdrawAmountActivity.this, KYCActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Replaces the dialog field with a non-cancelable dialog. Only dismissDialog, called when the
     * withdrawal reply arrives, closes it.
     */
    public void showProgressDialog(final String message) {
        dialog = new MessageDialog(this, 5);
        dialog.setTitle(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Asks for KYC before a withdrawal at or above the no-KYC limit. The title and message prefer
     * remote config text for English users, and the confirm action opens KYCActivity.
     */
    public final void showKycDialog() {
        String completeKycText = (!appConfig.completeKycWithdrawalLimitText.isEmpty() && userDetail.getLanguagePreference().equals("en"))
                ? appConfig.completeKycWithdrawalLimitText
                : String.format(getResources().getString(R.string.please_complete_your_kyc_to_withdraw_more_than), AppUtils.formatRupees(appConfig.withdrawalLimitWithoutKyc, AppUtils.hasLockedRealMoney(this)));

        String kycDocumentsListText = (!appConfig.submitKycDocumentsListText.isEmpty() && userDetail.getLanguagePreference().equals("en"))
                ? appConfig.submitKycDocumentsListText
                : getResources().getString(R.string.please_complete_your_kyc_before_proceeding_further);

        // This local dialog shadows the field, so dismissDialog leaves it alone.
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle(completeKycText);
        dialog.setMessage(kycDocumentsListText);
        dialog.setDocuments(appConfig.kycDocumentsAllowed);
        dialog.setShowDocuments(true);
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onClick() {
                AnalyticsTracker.trackClick();
                Intent intent = new Intent(WithdrawAmountActivity.this, KYCActivity.class);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Shows the amount form with every payout mode the config allows. A mode is selectable only
     * when its payout detail exists; otherwise an add button is offered. It then wires the submit
     * chain. It runs on every onResume, so all visibility and selection state is set again each
     * time.
     */
    public final void showWithdrawOptions() {
        contentLayout.setVisibility(View.VISIBLE);
        optionsLayout.setVisibility(View.VISIBLE);
        formLayout.setVisibility(View.VISIBLE);
        continueButton.setVisibility(View.GONE);
        submitButton.setVisibility(View.VISIBLE);
        summaryLayout.setVisibility(View.GONE);

        TextInputEditText phoneInput = findViewById(R.id.phoneInput);
        TextInputLayout phoneInputLayout = findViewById(R.id.phoneInputLayout);
        TextView kycDocumentSmartPoint = findViewById(R.id.tvKycSmartPoint);
        TextView kycDocumentLimit = findViewById(R.id.tvKycLimit);

        // Listeners are rebuilt on every call. setOnClickListener replaces the previous one, so
        // repeat calls do not stack handlers.
        paytmClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.trackClick();
                selectMode(0, paytmRadio.isSelected());
            }
        };

        bankClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.trackClick();
                selectMode(1, bankRadio.isSelected());
            }
        };

        upiClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.trackClick();
                selectMode(2, upiRadio.isSelected());
            }
        };

        // The status is upper-cased before comparing, so "approved" in any case counts as
        // approved.
        if (appConfig.enableKyc && !userDetail.getKycStatus().getStatus().toUpperCase().equals("APPROVED")) {
            kycDocumentLimit.setText(String.format(getResources().getString(R.string.upload_documents_limit), AppUtils.formatRupees(appConfig.withdrawalLimitWithoutKyc, AppUtils.hasLockedRealMoney(this))));
            kycDocumentLimit.setVisibility(View.VISIBLE);

            if (appConfig.enableKycForBank) {
                kycDocumentSmartPoint.setVisibility(View.VISIBLE);
            } else {
                kycDocumentSmartPoint.setVisibility(View.INVISIBLE);
            }
        } else {
            kycDocumentLimit.setVisibility(View.GONE);
            kycDocumentSmartPoint.setVisibility(View.INVISIBLE);
        }

        boolean isVisible = false;

        // Paytm is offered only when the config lists it and a phone number is stored. Unlike bank
        // and UPI, it is never preselected.
        if (appConfig.withdrawlOptions != null && appConfig.withdrawlOptions.contains("PAYTM") && userDetail.getPhone() != null && !userDetail.getPhone().isEmpty()) {
            // Drops the first three characters of the stored phone. The submit listener makes the
            // same cut before validating.
            phoneInput.setText(userDetail.getPhone().substring(3));
            paytmHint.setVisibility(View.GONE);
            paytmRadio.setVisibility(View.VISIBLE);
            paytmRadio.setOnClickListener(paytmClickListener);
            paytmLayout.setOnClickListener(paytmClickListener);
            isVisible = true;
        } else {
            paytmLayout.setVisibility(View.GONE);
        }

        if (appConfig.withdrawlOptions != null && appConfig.withdrawlOptions.contains("BANK")) {
            if (userDetail.getBankDetails() == null) {
                bankRadio.setVisibility(View.GONE);
                addBankButton.setVisibility(View.VISIBLE);
                addBankButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnalyticsTracker.trackClick();
                        startActivity(new Intent(WithdrawAmountActivity.this, AddBankAccountActivity.class));
                    }
                });
                onBankDetailsMissing();
            } else {
                fillBankDetails();
                bankRadio.setVisibility(View.VISIBLE);
                addBankButton.setVisibility(View.GONE);
                bankRadio.setOnClickListener(bankClickListener);
                bankLayout.setOnClickListener(bankClickListener);
                // Bank is preselected here, but a saved UPI id handled below selects UPI
                // afterwards, so UPI wins when both exist.
                selectMode(1, true);
                isVisible = true;
            }
        } else {
            bankLayout.setVisibility(View.GONE);
            // With no bank option, the smart-point hint is hidden even if the KYC branch above
            // showed it.
            kycDocumentSmartPoint.setVisibility(View.INVISIBLE);
        }

        if (appConfig.withdrawlOptions != null && appConfig.withdrawlOptions.contains("UPI")) {
            if (userDetail.getUpiId() == null) {
                upiRadio.setVisibility(View.GONE);
                addUpiButton.setVisibility(View.VISIBLE);
                addUpiButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnalyticsTracker.trackClick();
                        startActivity(new Intent(WithdrawAmountActivity.this, AddUpiIdActivity.class));
                    }
                });
                // Overwrites the KYC limit text set above, so a missing UPI id takes that slot.
                kycDocumentLimit.setText(getResources().getString(R.string.profile_unlock_smart_point));
                kycDocumentLimit.setVisibility(View.VISIBLE);
            } else {
                upiIdInput.setText(userDetail.getUpiId());
                upiRadio.setVisibility(View.VISIBLE);
                addUpiButton.setVisibility(View.GONE);
                upiRadio.setOnClickListener(upiClickListener);
                upiLayout.setOnClickListener(upiClickListener);
                selectMode(2, true);
                isVisible = true;
            }
        } else {
            upiLayout.setVisibility(View.GONE);
        }

        // Checks run in order: phone and amount, the UPI format for UPI mode, and saved bank
        // details for bank mode. Then come the minimum, maximum and KYC limits, and finally a
        // confirmation dialog. Each failure stops at its own toast or dialog.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.trackClick();
                // The phone must pass even for bank or UPI transfers. A null phone fails silently,
                // and a malformed one shows a toast.
                if (validatePhoneAndAmount(userDetail.getPhone() != null ? userDetail.getPhone().substring(3) : null, amountInput.getText().toString())) {
                    // The UPI format is checked on the input field's text, but the confirmation
                    // message shows the stored UPI id.
                    if (!selectedMode.contains("upi") || isValidUpi(upiIdInput.getText().toString().trim())) {
                        if (!selectedMode.contains("bank") || userDetail.getBankDetails() != null) {
                            String phoneNo = userDetail.getPhone();
                            // This parse cannot fail, because isValidAmount already parsed the
                            // same text.
                            Integer coins = Integer.valueOf(amountInput.getText().toString());
                            String upiID = userDetail.getUpiId();
                            // With min 50, max 5000 and a no-KYC limit of 1000 for an unapproved
                            // user, 30 shows the minimum dialog and 6000 the maximum dialog. 2000
                            // shows the KYC dialog, and 500 goes on to confirmation.
                            if (coins < userDetail.getMinWithdrawal()) {
                                MessageDialog dialog = new MessageDialog(WithdrawAmountActivity.this, 3);
                                dialog.setMessage(String.format(getResources().getString(R.string.coins_less_than_min_withdrawal_amount), AppUtils.formatRupees(userDetail.getMinWithdrawal(), AppUtils.hasLockedRealMoney(WithdrawAmountActivity.this))));
                                dialog.setPositiveButton(getResources().getString(R.string.ok), new MessageDialog.DialogButtonListener() {
                                    @Override
                                    public void onClick(MessageDialog dialog) {
                                        AnalyticsTracker.trackClick();
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            } else if (coins > userDetail.getMaxWithdrawal()) {
                                MessageDialog dialog = new MessageDialog(WithdrawAmountActivity.this, 3);
                                dialog.setMessage(String.format(getResources().getString(R.string.coins_more_than_max_withdrawal_amount), AppUtils.formatRupees(userDetail.getMaxWithdrawal(), AppUtils.hasLockedRealMoney(WithdrawAmountActivity.this))));
                                dialog.setPositiveButton(getResources().getString(R.string.ok), new MessageDialog.DialogButtonListener() {
                                    @Override
                                    public void onClick(MessageDialog dialog) {
                                        AnalyticsTracker.trackClick();
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            } else if (appConfig.enableKyc && coins >= appConfig.withdrawalLimitWithoutKyc && userDetail.getKycStatus() != null && !userDetail.getKycStatus().getStatus().toUpperCase().equals("APPROVED")) {
                                showKycDialog();
                            } else if (selectedMode.contains("upi")) {
                                MessageDialog dialog = new MessageDialog(WithdrawAmountActivity.this, 0);
                                dialog.setTitle(getResources().getString(R.string.please_confirm));
                                dialog.setMessage(String.format(getResources().getString(R.string.are_you_sure_you_want_to_transfer_this_amount), coins, upiID));
                                dialog.setPositiveButton(getResources().getString(R.string.ok), new MessageDialog.DialogButtonListener() {
                                    @Override
                                    public void onClick(MessageDialog dialog) {
                                        AnalyticsTracker.trackClick();
                                        dialog.dismiss();
                                        // For UPI, the full stored phone, including its first
                                        // three characters, is sent as the number.
                                        submitWithdrawal(coins, phoneNo, selectedMode);
                                    }
                                });
                                dialog.setNegativeButton(getResources().getString(R.string.no), new MessageDialog.DialogButtonListener() {
                                    @Override
                                    public void onClick(MessageDialog dialog) {
                                        AnalyticsTracker.trackClick();
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            } else {
                                MessageDialog dialog = new MessageDialog(WithdrawAmountActivity.this, 0);
                                dialog.setTitle(getResources().getString(R.string.please_confirm));
                                // Paytm shows the phone. Bank mode shows the account number and
                                // bank name, which the bank check above ensures exist.
                                dialog.setMessage(String.format(getResources().getString(R.string.are_you_sure_you_want_to_transfer_this_amount), coins, selectedMode.equals("paytm") ? phoneNo : userDetail.getBankDetails().getAccountNumber() + " - " + userDetail.getBankDetails().getBankName()));
                                dialog.setPositiveButton(getResources().getString(R.string.ok), new MessageDialog.DialogButtonListener() {
                                    @Override
                                    public void onClick(MessageDialog dialog) {
                                        AnalyticsTracker.trackClick();
                                        dialog.dismiss();
                                        // Bank transfers pass null as the number.
                                        submitWithdrawal(coins, selectedMode.equals("paytm") ? phoneNo : null, selectedMode);
                                    }
                                });
                                dialog.setNegativeButton(getResources().getString(R.string.no), new MessageDialog.DialogButtonListener() {
                                    @Override
                                    public void onClick(MessageDialog dialog) {
                                        AnalyticsTracker.trackClick();
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }
                        } else {
                            Toast.makeText(WithdrawAmountActivity.this, R.string.no_account_found, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(WithdrawAmountActivity.this, R.string.invalid_upi, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // With no selectable option, the button is hidden but still keeps its space in the layout.
        if (isVisible) {
            submitButton.setVisibility(View.VISIBLE);
        } else {
            submitButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Marks exactly one radio as selected and records the matching mode string. Any mode other
     * than 0, 1 or 2 changes nothing.
     */
    public final void selectMode(int mode, boolean selected) {
        if (mode == 0) {
            paytmRadio.setSelected(true);
            bankRadio.setSelected(false);
            upiRadio.setSelected(false);
            selectedMode = "paytm";
        } else if (mode == 1) {
            paytmRadio.setSelected(false);
            bankRadio.setSelected(true);
            upiRadio.setSelected(false);
            selectedMode = "bank";
        } else if (mode == 2) {
            paytmRadio.setSelected(false);
            bankRadio.setSelected(false);
            upiRadio.setSelected(true);
            selectedMode = "upi";
        }
    }

    /**
     * Reads bank details from the application-level user response and shows the account number,
     * with a hint built from the bank name.
     */
    public void fillBankDetails() {
        BankDetails bankDetails = ((PreferenceManagerApp) getApplicationContext()).userDetailResponse.getUserDetail().getBankDetails();
        if (bankDetails != null) {
            accountNumberInput.setText(bankDetails.getAccountNumber());
            String accountText = "A/C - " + bankDetails.getBankName();

            // "A/C - " takes six characters, so any bank name longer than 30 characters is cut. A
            // 40-character hint becomes its first 36 characters plus "...".
            if (accountText.length() > 36) {
                accountText = accountText.substring(0, 36) + "...";
            }

            bankAccountLayout.setHint(accountText);
            addBankButton.setVisibility(View.GONE);
        }
    }

    public final boolean isValidUpi(String upiId) {
        String pattern = "([\\w.-]*[@][\\w]*)"; // name@handle
        return upiId.matches(pattern);
    }

    /**
     * Accepts ten digits that start with 6, 7, 8 or 9, so "9876543210" passes and "5123456789"
     * fails. Only then does it check the amount. A null phone returns false with no toast.
     */
    public boolean validatePhoneAndAmount(String phone, String amount) {
        if (phone != null) {
            if (phone.matches("^[6789][0-9]{9}$")) {
                return isValidAmount(amount);
            } else {
                Toast.makeText(this, getResources().getString(R.string.error_invalid_phone), Toast.LENGTH_LONG).show();
            }
        }
        return false;
    }

    /**
     * Binds the views and fills in the balance and limit texts. It needs userDetail to be set
     * already, which onCreate does before calling it.
     */
    public final void initViews() {
        ImageView backButton = findViewById(R.id.header_back_btn);
        TextView title = findViewById(R.id.header_title);
        title.setText(getString(R.string.transfer_coins));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.trackClick();
                closeScreen();
            }
        });

        optionsLayout = findViewById(R.id.optionsLayout);
        summaryLayout = findViewById(R.id.summaryLayout);
        amountInput = findViewById(R.id.amountInput);
        limitText = findViewById(R.id.limitText);
        balanceText = findViewById(R.id.balanceText);
        SpannableString highlightedText = buildHighlightedText(getString(R.string.current_balance), AppUtils.formatRupees(userDetail.getActualCoins(), AppUtils.hasLockedRealMoney(this)));
        balanceText.setText(highlightedText);
        // The limits appear here as raw numbers, while the limit dialogs format them with
        // formatRupees.
        limitText.setText(String.format(getResources().getString(R.string.withdraw_limit), userDetail.getMinWithdrawal(), userDetail.getMaxWithdrawal()));
        continueButton = findViewById(R.id.continueButton);
        formLayout = findViewById(R.id.formLayout);
        paytmLayout = findViewById(R.id.paytmLayout);
        bankLayout = findViewById(R.id.bankLayout);
        upiLayout = findViewById(R.id.upiLayout);
        upiIdInput = findViewById(R.id.upiIdInput);
        bankAccountLayout = findViewById(R.id.bankAccountLayout);
        accountNumberInput = findViewById(R.id.accountNumberInput);
        addBankButton = findViewById(R.id.addBankButton);
        paytmHint = findViewById(R.id.paytmHint);
        addUpiButton = findViewById(R.id.addUpiButton);
        paytmRadio = findViewById(R.id.paytmRadio);
        bankRadio = findViewById(R.id.bankRadio);
        upiRadio = findViewById(R.id.upiRadio);
        submitButton = findViewById(R.id.submitButton);
        contentLayout = findViewById(R.id.layout_content);

        // The two-step flow: validate the amount, then show the KYC dialog or the payout options.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.trackClick();
                if (isValidAmount(amountInput.getText().toString())) {
                    int coins = Integer.parseInt(amountInput.getText().toString());
                    if (appConfig.enableKyc && coins >= appConfig.withdrawalLimitWithoutKyc && !userDetail.getKycStatus().getStatus().toUpperCase().equals("APPROVED")) {
                        showKycDialog();
                    } else {
                        showWithdrawOptions();
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fontManager = GameSession.getInstance();
        loader = new ProgressLoader(this);
        appConfig = ((PreferenceManagerApp) getApplicationContext()).remoteConfig;
        // Returning early skips initViews and initHandler, so the view fields and messageHandler
        // stay null.
        if (appConfig == null || ((PreferenceManagerApp) getApplicationContext()).userDetailResponse == null) {
            onBackPressed();
            return;
        }
        userDetail = ((PreferenceManagerApp) getApplicationContext()).userDetailResponse.getUserDetail();
        initViews();
        initHandler();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is registered before the null check, so socket messages reach this screen
        // while it is in front.
        SocketConnectionManager.setMessageHandler(messageHandler);
        if (appConfig == null || ((PreferenceManagerApp) getApplicationContext()).userDetailResponse == null) {
            onBackPressed();
            return;
        }
        userDetail = ((PreferenceManagerApp) getApplicationContext()).userDetailResponse.getUserDetail();

        // The pending screen needs an exact match: it shows only when the withdrawal count equals
        // the configured count, not when it is higher.
        if (appConfig.enableKyc && userDetail.getWithdrawalCount() == appConfig.withdrawalCountForKyc) {
            if (!userDetail.getKycStatus().getStatus().toUpperCase().equals("APPROVED")) {
                showKycPending();
            } else {
                showWithdrawOptions();
                // The continue step is skipped, so the amount and payout mode are entered and
                // submitted on one screen.
                continueButton.setVisibility(View.GONE);
            }
        } else {
            showWithdrawOptions();
            continueButton.setVisibility(View.GONE);
        }
    }
}

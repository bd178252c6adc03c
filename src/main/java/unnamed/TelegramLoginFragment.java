package unnamed;
import androidx.fragment.app.FragmentTransaction;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonParseException;

import in.ludo.supreme.utils.PreferenceManagerApp;

import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

/**
 * Two-step login: phone number first, then a code. verified decides which step the submit button
 * performs.
 */
public class TelegramLoginFragment extends TelegramBaseFragment {

   public TextView titleView, descriptionView, changeNumberView;
   public EditText phoneInput, codeInput;
   public Button submitButton;

   public boolean verified = false;

   /**
    * User detail and prefs are set on the instance. The arguments bundle stays empty.
    */
   public static TelegramLoginFragment newInstance(UserDetailResponse.UserDetail userDetail, TelegramConfig appPrefs) {
      TelegramLoginFragment fragment = new TelegramLoginFragment();
      fragment.setUserDetail(userDetail);
      fragment.setAppPrefs(appPrefs);
      Bundle args = new Bundle();
      fragment.setArguments(args);
      return fragment;
   }

   public String phoneNumber = "";

   @Override
   public int getLayoutId() {
      return R.layout.fragment_telegram_login;
   }

   @Override
   public void onViewCreated(View view) {
      phoneInput = view.findViewById(R.id.phoneInput);
      codeInput = view.findViewById(R.id.codeInput);
      submitButton = view.findViewById(R.id.submitButton);
      changeNumberView = view.findViewById(R.id.changeNumberView);
      descriptionView = view.findViewById(R.id.descriptionView);
      titleView = view.findViewById(R.id.titleView);
      applyLoginScreenText();

      submitButton.setOnClickListener(view1 -> {
         // Clicks need exactly 10 characters in the phone field, even in the code step, where the
         // hidden field still holds the number.
         if (phoneInput.getText().length() == 10) {
            AnalyticsTracker.trackClick();
            if (verified) {
               submitOtp();
            } else {
               submitPhone();
            }
         }
      });

      phoneInput.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {

         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {

         }

         @Override
         public void afterTextChanged(Editable s) {
            // Alpha only signals readiness. Clicks are gated by the length check in the click
            // listener.
            if (s != null && s.length() == 10) {
               submitButton.setAlpha(1f);
            } else {
               submitButton.setAlpha(0.7f);
            }
         }
      });

      changeNumberView.setOnClickListener(view12 -> resetLoginState());
      // Every new view starts in the phone step.
      resetLoginState();
   }

   @Override
   public boolean canGoBack() {
      return this.verified;
   }

   @Override
   public void onSocketMessage(Message message) {
      AppLogger2.log("TelegramLoginFragment", "onDataReceived: " + message);
      // Message 2771 moves to the code step only when its JSON has success true and a data object.
      if (message.what == 2771) {
         try {
            JsonObject object = JsonParser.parseString(message.obj.toString()).getAsJsonObject();
            // Any other reply stays in the phone step and shows the error text if one is present.
            if (object == null || !object.get("success").getAsBoolean() || !object.has("data")) {
               if (object != null && object.has("error")) {
                  Toast.makeText(requireActivity(), object.get("error").getAsString(), Toast.LENGTH_SHORT).show();
                  LogUtils.logDebug(object.get("error").getAsString());
               }
            } else {
               JsonObject dataObject = object.get("data").getAsJsonObject();
               Toast.makeText(requireActivity(), dataObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
               verified = true;
               showVerifyState();
            }
         } catch (JsonParseException e) {
            LogUtils.logException(e);
         }
      } else if (message.what == 2772) {
         try {
            JsonObject object = JsonParser.parseString(message.obj.toString()).getAsJsonObject();
            // The status is "pass" on success, "fail" on a reported error and empty otherwise. The
            // analytics event is sent in all three cases.
            String data1 = "";
            if (object != null && object.get("success").getAsBoolean() && object.has("data")) {
               JsonObject dataObject = object.get("data").getAsJsonObject();
               Toast.makeText(requireActivity(), dataObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
               openInviteContactFragment();
               verified = false;
               data1 = "pass";
               codeInput.setText("");
            } else if (object != null && object.has("error")) {
               Toast.makeText(requireActivity(), object.get("error").getAsString(), Toast.LENGTH_SHORT).show();
               LogUtils.logDebug(object.get("error").getAsString());
               data1 = "fail";
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("uid", PreferenceManagerApp.getUid());
            params.put("packageName", "in.ludo.ninja");
            params.put("date", new Date(TimeUtils.getServerTime()));
            params.put("verificationStatus", data1);
            AnalyticsSdk.getInstance().getClient(requireContext()).pushEvent(AnalyticsSdk.getInstance().telegramVerificationEvent, params);
         } catch (JsonParseException e) {
            LogUtils.logException(e);
         }
      }
   }

   @Override
   public void goBack() {
      super.goBack();
      // Returns to the phone step only if a code was being awaited.
      if (verified) {
         resetLoginState();
      }
   }

   public final void openInviteContactFragment() {
      if (getActivity() != null) {
         FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
         transaction.setCustomAnimations(R.anim.slide_up, 0, 0, R.anim.slide_down);
         transaction.replace(R.id.fragment_container_view, TelegramInviteContactFragment.newInstance(loginHandler, phoneNumber, appPrefs), "TelegramInviteContactFragment");
         transaction.addToBackStack("TelegramInviteContactFragment");
         transaction.commitAllowingStateLoss();
      }
   }

   /**
    * Length checks use the trimmed text, but the untrimmed text is stored and sent. With the
    * 10-character gate, " 123456789" trims to 9 and gets the first toast.
    */
   public final void submitPhone() {

      phoneNumber = phoneInput.getText().toString();
      if (phoneNumber.trim().isEmpty() || phoneNumber.trim().length() < 10) {
         Toast.makeText(requireActivity(), R.string.validate_phone_no, Toast.LENGTH_SHORT).show();
      } else if (phoneNumber.trim().isEmpty() || phoneNumber.trim().length() > 10) {
         Toast.makeText(requireActivity(), R.string.valid_phone_no, Toast.LENGTH_SHORT).show();
      } else {
         loginHandler.requestOtp(phoneNumber);
      }
   }

   /**
    * Applies texts configured in the app preferences to the login screen UI elements.
    */
   public final void applyLoginScreenText() {
      // Without prefs or loginScreen, the layout's own texts stay.
      if (appPrefs != null && appPrefs.loginScreen != null) {
         titleView.setText(appPrefs.loginScreen.subTitle);
         phoneInput.setHint(appPrefs.loginScreen.placeHolder);
         submitButton.setText(appPrefs.loginScreen.btnText);
      }
   }

   /**
    * setText("") fires the phone watcher (alpha 0.7) first. The check below then sets 0.6, since
    * the length is 0.
    */
   public final void resetLoginState() {
      verified = false;
      titleView.setVisibility(View.VISIBLE);
      phoneInput.setText("");
      phoneInput.setVisibility(View.VISIBLE);
      codeInput.setVisibility(View.GONE);
      descriptionView.setVisibility(View.GONE);
      changeNumberView.setVisibility(View.GONE);
      submitButton.setText(requireActivity().getResources().getString(R.string.submit));

      if (phoneInput.getText().length() == 10) {
         submitButton.setAlpha(1f);
      } else {
         submitButton.setAlpha(0.6f);
      }
      // Re-enables clicks that the code watcher may have disabled.
      submitButton.setClickable(true);
      InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
      phoneInput.clearFocus();
   }

   public final void showVerifyState() {
      titleView.setVisibility(View.GONE);
      phoneInput.setVisibility(View.GONE);
      codeInput.setVisibility(View.VISIBLE);
      codeInput.setText("");
      // Unlike applyLoginScreenText, this requires appPrefs and verifyScreen to be non-null.
      codeInput.setHint(appPrefs.verifyScreen.placeHolder);
      descriptionView.setVisibility(View.VISIBLE);
      descriptionView.setText(appPrefs.verifyScreen.content);
      changeNumberView.setVisibility(View.VISIBLE);
      submitButton.setText(appPrefs.verifyScreen.btnText);
      submitButton.setAlpha(0.6f);
      InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
      codeInput.clearFocus();

      // Exactly 5 characters enable the button, and any other length disables clicks.
      codeInput.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {

         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 5) {
               submitButton.setAlpha(1f);
               submitButton.setClickable(true);
            } else {
               submitButton.setAlpha(0.6f);
               submitButton.setClickable(false);
            }
         }

         @Override
         public void afterTextChanged(Editable s) {
         }
      });
   }

   public final void submitOtp() {
      // Only the length check trims. The raw code text is what gets sent.
      String code = Objects.requireNonNull(codeInput.getText()).toString();
      if (code.trim().isEmpty() || code.trim().length() < 5) {
         Toast.makeText(requireActivity(), R.string.validate_code, Toast.LENGTH_SHORT).show();
      } else {
         loginHandler.verifyOtp(phoneNumber, code);
      }
   }
}

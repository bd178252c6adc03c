/*
 * Builds a contest info screen whose text embeds the two dates and ends in a tappable link that
 * opens the privacy URL from remote config, plus a row that opens a WhatsApp chat. onCreate first
 * takes overrides from the intent extras, then setupViews builds the text and wires both clickable
 * views to onClick, which routes taps by view ID.
 */
package in.ludo.supreme;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.ludo.supreme.utils.PreferenceManagerApp;

import unnamed.BaseGameActivity;
import unnamed.LogUtils;
import unnamed.AnalyticsTracker;
import androidx.core.content.ContextCompat;

/**
 * Shows contest dates and a WhatsApp contact. Each value is replaced when the intent extras
 * carry its key.
 */
public class ContestActivity extends BaseGameActivity implements View.OnClickListener {
  public ImageView backButton;
  public TextView privacyText;
  public TextView statusbarText;
  public LinearLayout whatsappLayout;
  public String submissionDate = "9 September 2020";
  public String resultsDate = "11 September 2020";
  public String whatsappNumber = "+91-1234567890";

  /**
   * Marks the range from the first occurrence of the link text to the end of its last occurrence,
   * so the link text must appear in the full text; if it appears twice, everything between the two
   * also becomes part of the link. LinkMovementMethod is what lets the span receive taps.
   */
  public static TextView linkifyText(final TextView textView, String textviewtext, String subtextviewText, ClickableSpan clickableSpan) {
    SpannableString spannableString = new SpannableString(textviewtext);
    int startIndexOfLink = textviewtext.indexOf(subtextviewText);
    int endIndexOfLink = textviewtext.lastIndexOf(subtextviewText) + subtextviewText.length();
    spannableString.setSpan(clickableSpan, startIndexOfLink, endIndexOfLink, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new UnderlineSpan(), startIndexOfLink, endIndexOfLink, 0);
    textView.setText(spannableString);
    textView.setMovementMethod(LinkMovementMethod.getInstance());
    return textView;
  }

  @Override
  public void onClick(View v) {
    AnalyticsTracker.trackClick();
    // Only the back button and the WhatsApp row are registered with this listener; any other ID is
    // ignored.
    switch (v.getId()) {
      case R.id.iv_back_topBar :
        closeScreen();
        return;
      case R.id.whatsappLayout :
        openWhatsapp();
        return;
      default:
        return;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.contest_screen;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if(getIntent().getExtras() != null){
      // Keys missing from a present extras bundle keep their defaults.
      submissionDate = getIntent().getExtras().getString("submissionDate", submissionDate);
      resultsDate = getIntent().getExtras().getString("resultsDate", resultsDate);
      whatsappNumber = getIntent().getExtras().getString("whatsappNumber", whatsappNumber);
    }
    // The info text is built from the dates, so they are read first
    setupViews();
  }

  public final void setupViews() {
    // Any failure while finding views or building the link is logged, and the rest of the setup is
    // skipped.
    try {
      this.privacyText = findViewById(R.id.statusPage);
      this.whatsappLayout = findViewById(R.id.whatsappLayout);
      this.backButton = findViewById(R.id.iv_back_topBar);
      statusbarText = findViewById(R.id.tv_title_topBar);
      statusbarText.setText("Contest");
      String textviewtext = "Video bhjene ki last date " + submissionDate + ".\nResults " + resultsDate + " ko app pe declare honge.\nFor more info read our Privacy Policy";
      linkifyText(this.privacyText, textviewtext, "Privacy Policy", new ClickableSpan() {
        public void onClick(View view) {
          AnalyticsTracker.trackClick();
          PreferenceManagerApp preferenceManagerApp = (PreferenceManagerApp) ContestActivity.this.getApplicationContext();
          // Without remote config the tap does nothing; the URL comes from its privacy field.
          if (!(preferenceManagerApp == null || preferenceManagerApp.remoteConfig == null)) {
            Intent privacyIntent = new Intent("android.intent.action.VIEW", Uri.parse(preferenceManagerApp.remoteConfig.privacy));
            privacyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
              ContestActivity.this.startActivity(privacyIntent);
            } catch (ActivityNotFoundException e) {
              e.printStackTrace();
            }
          }
        }

        public void updateDrawState(TextPaint txt) {
          super.updateDrawState(txt);
          // Draws the link in the app's green and turns off the underline that the base
          // ClickableSpan sets in super.updateDrawState.
          txt.setColor(ContextCompat.getColor(ContestActivity.this, R.color.colorGreen));
          txt.setUnderlineText(false);
        }
      });
      this.backButton.setOnClickListener(this);
      this.whatsappLayout.setOnClickListener(this);
    } catch (Exception e) {
      LogUtils.logException(e);
    }
  }

  public void openWhatsapp() {
    PackageManager pm = getPackageManager();
    Intent sendIntent = new Intent("android.intent.action.VIEW");
    String url;
    try {
      // The number is appended as the phone query parameter, and the intent is limited to the
      // com.whatsapp package.
      url = "https://api.whatsapp.com/send?phone=" + whatsappNumber;
      sendIntent.setPackage("com.whatsapp");
      sendIntent.setData(Uri.parse(url));
      // resolveActivity returns null when nothing in that package handles the intent, such as when
      // it is not installed, and then the tap does nothing.
      if (sendIntent.resolveActivity(pm) != null) {
        startActivity(sendIntent);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}

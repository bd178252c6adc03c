/*
 * Builds the refer-and-earn screen. onCreate binds the views, builds a socket Handler, and sends
 * requests for the referral policy and the referral banners; onResume hands that Handler to
 * SocketConnectionManager. The Handler branches on msg.what to fill the policy strings and show
 * the policy dialog, update the cached user detail, open the profile screen, or start the banner
 * carousel. The image share button saves the remote-config creative under files/app-share, can
 * attach an APK, and sends both to the com.whatsapp package. Several methods read remoteConfig and
 * userDetailResponse from the application object, reached by casting the application context to
 * PreferenceManagerApp.
 */
package in.ludo.supreme;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.google.gson.Gson;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import in.ludo.supreme.utils.PreferenceManagerApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsSdk;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.BannerPagerAdapter;
import unnamed.BannersResponse;
import unnamed.BaseGameActivity;
import unnamed.DialogListener;
import unnamed.EmitManager;
import unnamed.FileDownloader;
import unnamed.GameSession;
import unnamed.LogUtils;
import unnamed.ProgressLoader;
import unnamed.ReferralPolicyDialog;
import unnamed.RemoteConfig;
import unnamed.SocketConnectionManager;
import unnamed.UserDetailResponse;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayoutMediator;
import com.bumptech.glide.RequestBuilder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.view.ViewCompat;
import com.bumptech.glide.request.target.CustomTarget;

@Instrumented
public class ActivityReferral extends BaseGameActivity implements View.OnClickListener {

    /**
     * Created in bindViews; finish releases it and sets it to null.
     */
    public ProgressLoader loader;
    public TextView titleText;
    public TextView descriptionText;
    public TextView codeText;
    public ImageView backButton;
    public ImageView toolbarIcon;
    public ImageView copyButton;
    public ImageView whatsappButton;
    public ImageView shareImageButton;

    /**
     * Content URI of an APK to attach to the image share. It is set either by a finished download
     * in downloadApk or by createApkUri, and once set it is reused for later shares from this
     * activity.
     */
    public Uri apkUri;
    /**
     * Set only by prepareCreativeImage after Glide delivers the bitmap; shareToWhatsapp stops with
     * a toast while it is null.
     */
    public Uri creativeUri;
    /**
     * Built in createMessageHandler and passed to SocketConnectionManager in onResume; finish
     * drops its pending messages but keeps the object.
     */
    public Handler messageHandler;
    public TextView enterCodeButton;
    public TextView policyLabel;
    public ViewPager2 bannerPager;
    /**
     * Created only when null inside startBannerCarousel, so a repeated banner reply does not start
     * a second timer. onDestroy and finish null it, which stops the carousel runnable from posting
     * itself again.
     */
    public Handler bannerHandler;
    public BannersResponse bannersResponse;
    public TabLayout bannerTabs;
    public RelativeLayout bannerContainer;
    public ReferralPolicyDialog referralDialog;

    /**
     * All nine strings are filled from the reply handled under msg.what 2722. An empty policyHtml
     * is what onClick uses to decide between requesting the policy again and just reopening the
     * dialog.
     */
    public String policyHtml = "";
    public String referAndEarnTitle = "";
    public String referralText = "";
    public String shareSubject = "";
    /**
     * Template holding the literal token %code, which both share methods replace with the
     * upper-cased referral code; for example "Use %code" with code ab12 becomes "Use AB12".
     */
    public String shareText = "";
    public String policyHeader = "";
    public String inviteText = "";
    public String referrerUrl = "";
    public String friendsUrl = "";

    public ActivityReferral() {
        GameSession.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_referral;
    }

    /**
     * Shows the loader, then sends an empty JSON payload with the GET_REFERRAL_POLICY event. The
     * handler branches for 71 and 2722 both call setLoaderProgress(0).
     */
    public final void fetchReferralPolicy() {
        try {
            JSONObject jsonObject = new JSONObject();

            showLoader(getResources().getString(R.string.message_loading));

            EmitManager.sendSocketMessage(jsonObject, "GET_REFERRAL_POLICY");
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Loads the remote-config creative as a Bitmap with Glide, writes it to
     * files/app-share/shareAppImage.jpg, wraps it in a FileProvider URI and continues into
     * shareToWhatsapp. The loader shown here is hidden on both load success and load failure.
     */
    public final void prepareCreativeImage() {
        try {
            loader.show("Please wait...");

            RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
            requestBuilder.load(((PreferenceManagerApp) getApplicationContext()).remoteConfig.referralWhatsappCreative);

            requestBuilder.into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    try {
                        loader.hide(0);

                        // mkdirs creates the folder on first use, because FileOutputStream throws
                        // when the parent directory does not exist.
                        File imagePath = new File(getFilesDir(), "app-share"); //in-app path
                        if (!imagePath.exists()) {
                            imagePath.mkdirs();
                        }

                        // The same file name is written on every share, so each new creative
                        // overwrites the previous one.
                        File creativeFile = new File(imagePath, "shareAppImage.jpg");
                        FileOutputStream fileOutputStream = new FileOutputStream(creativeFile);
                        // Quality 100 is the highest JPEG setting. The stream is closed before the
                        // URI is built so the written bytes are flushed before another app reads
                        // the file.
                        resource.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.close();

                        // The authority is the formatted string plus ".provider", and it must
                        // match a provider declared in the app manifest; otherwise getUriForFile
                        // throws IllegalArgumentException.
                        creativeUri = FileProvider.getUriForFile(
                                ActivityReferral.this,
                                String.format("%s.provider", "in.ludo.ninjalite"), creativeFile
                        );

                        if (creativeUri != null)
                            shareToWhatsapp();
                    } catch (IOException e) {
                        LogUtils.logException(e);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // Hides the loader so a failed image load does not leave it showing; no share
                    // happens in this case.
                    setLoaderProgress(0);
                }
            });
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Applies one UnderlineSpan from index 0 to the full length; for an empty string the span
     * covers nothing.
     */
    public final SpannableString underlineText(String text) {
        SpannableString content = new SpannableString(text);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        return content;
    }

    /**
     * Each branch of the callback parses msg.obj as a JSON string. Returning false lets Handler
     * fall through to its own handleMessage, which does nothing for a plain Handler.
     */
    public final void createMessageHandler() {
        messageHandler = new Handler(msg -> {

                // Carries a JSON object whose message field is shown in the loader; optString
                // yields an empty string when the field is absent.
                if (msg.what == 70) {

                    try {
                        JSONObject data = new JSONObject(msg.obj.toString());
                        String message = data.optString("message");

                        showLoader(message);
                    } catch (JSONException jsonException) {
                        LogUtils.logException(jsonException);
                    }

                } else if (msg.what == 71) {

                    setLoaderProgress(0);

                } else if (msg.what == 2722) {

                    try {
                        // The loader is hidden before parsing, so a malformed reply does not leave
                        // it showing.
                        setLoaderProgress(0);

                        JsonObject data = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();

                        if (data.get("success").getAsBoolean()) {

                            // Every one of these fields must be present: for a missing key
                            // JsonObject.get returns null and the call throws. That skips the
                            // dialog and bindReferralData and is only logged, with the earlier
                            // fields already assigned.
                            policyHtml = data.get("referralPolicyHtml").getAsString();
                            referAndEarnTitle = data.get("referAndEarnTitle").getAsString();
                            referralText = data.get("referralText").getAsString();
                            shareText = data.get("referralShareText").getAsString();
                            shareSubject = data.get("referralShareTextHeader").getAsString();
                            policyHeader = data.get("referralPolicyDemoHeader").getAsString();
                            inviteText = data.get("referralInviteText").getAsString();
                            referrerUrl = data.get("referrerGetUrl").getAsString();
                            friendsUrl = data.get("friendsGetUrl").getAsString();

                            // Every successful reply opens the dialog, including the reply to the
                            // request sent from onCreate.
                            showReferralDialog();
                        } else
                            Toast.makeText(this, data.get("error").getAsString(), Toast.LENGTH_SHORT).show();

                        // Runs for both success and error replies, so the title falls back to the
                        // string resource when no title has arrived.
                        bindReferralData();
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    }

                } else if (msg.what == 1004) {

                    try {
                        setLoaderProgress(0);

                        // Opens ProfileActivity with the raw reply as the "data" extra.
                        // REORDER_TO_FRONT brings an existing instance forward instead of stacking
                        // a new one.
                        Intent intent = new Intent(this, ProfileActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.putExtra("data", msg.obj.toString());

                        launchActivity(intent, false);
                    } catch (Exception exception) {
                        LogUtils.logException(exception);
                    }

                } else if (msg.what == 2601) {

                    try {
                        // On success the parsed reply replaces the cached userDetailResponse on
                        // the application object, and a local "userDetails-changed" broadcast
                        // notifies registered receivers. Any exception here shows the
                        // customer-issue toast instead of being logged.
                        UserDetailResponse userDetail = GsonInstrumentation.fromJson(new Gson(), msg.obj.toString(), UserDetailResponse.class);
                        if (userDetail.isSuccess()) {

                            ((PreferenceManagerApp) getApplicationContext()).userDetailResponse = userDetail;
                            Intent intent = new Intent("userDetails-changed");
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        } else {

                            Toast.makeText(this, userDetail.getError(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, getResources().getString(R.string.customer_issue_toast), Toast.LENGTH_LONG).show();
                    }
                } else if (msg.what == 2780) {

                    try {
                        // The parsed response is kept in bannersResponse even when it reports
                        // failure. The carousel starts only for a successful reply with a
                        // non-empty banner list.
                        bannersResponse = GsonInstrumentation.fromJson(new Gson(), msg.obj.toString(), BannersResponse.class);
                        if (bannersResponse != null && bannersResponse.isSuccess()) {

                            if (bannersResponse.getBanners() != null && !bannersResponse.getBanners().isEmpty())
                                startBannerCarousel();
                        }
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    }
                }


            return false;
        }
        );
    }

    public void showLoader(String message) {
         try {
            // Posts to the UI thread so callers on other threads can show the loader. The try
            // covers only the posting, not the show call itself. String.format("%s", null) gives
            // "null", so a null message is shown as that word.
            runOnUiThread(() -> {
                logMessage("<<<<<<<< LOADER SHOW IN LOGIN SCREEN: " + message);
                loader.show(String.format("%s", message));
            });
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Passes progress to loader.hide; every caller in this activity passes 0. Any exception,
     * including a null loader after finish, is logged.
     */
    public void setLoaderProgress(int progress) {
        try {
            loader.hide(progress);
        } catch (Exception exception) {
            LogUtils.logException(exception);
        }
    }

    /**
     * Copies whatever codeText currently shows, which bindReferralData sets from the cached user
     * detail. A failure in setPrimaryClip shows the copy-failed toast instead of the success one.
     */
    public final void copyReferralCode() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Ludo referral code", codeText.getText().toString());

        try {
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, getResources().getString(R.string.message_copy_referral_code), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.message_copy_referral_code_failed), Toast.LENGTH_LONG).show();
        }
    }

    public final void bindReferralData() {

        PreferenceManagerApp appContext = ((PreferenceManagerApp) getApplicationContext());

        // Falls back to the referral_title resource when no server title has arrived. An empty
        // referralText below leaves the description's current text unchanged.
        if (!TextUtils.isEmpty(referAndEarnTitle))
            titleText.setText(Html.fromHtml(referAndEarnTitle));
        else
            titleText.setText(getResources().getString(R.string.referral_title));

        RemoteConfig appConfig = ((PreferenceManagerApp) getApplicationContext()).remoteConfig;
        UserDetailResponse userDetail = ((PreferenceManagerApp) getApplicationContext()).userDetailResponse;

        if (!TextUtils.isEmpty(referralText))
            descriptionText.setText(referralText);

        // Without a cached user detail, the code text, the profile push and the enter-code
        // visibility all stay unchanged.
        if (userDetail != null && userDetail.getUserDetail() != null) {
            codeText.setText(userDetail.getUserDetail().getReferralCode());

            HashMap<String, Object> haspMap = new HashMap<>();
            haspMap.put("rfc", userDetail.getUserDetail().getReferralCode());
            // Pushes the referral code to the analytics profile under the key rfc every time data
            // is bound.
            AnalyticsSdk.getInstance().getClient(this).pushProfile(haspMap);

            // The enter-code link is shown only when referredBy is null, so a user who already has
            // a referrer does not see it.
            if (userDetail.getUserDetail().getReferredBy() == null)
                enterCodeButton.setVisibility(View.VISIBLE);
            else
                enterCodeButton.setVisibility(View.GONE);
        }
        // The underlined labels are set on every call, whether or not user detail is present.
        enterCodeButton.setText(underlineText(getResources().getString(R.string.enter_referral_code)));
        policyLabel.setText(underlineText(getResources().getString(R.string.referral_policy)));
    }

    /**
     * Reached from the button_share_whatsapp click and sends plain text through the system
     * chooser. The image share to the com.whatsapp package is reached from button_share_image
     * instead. A missing remote config or user detail aborts with a retry toast.
     */
    public final void shareReferralText() {
        RemoteConfig appConfig = ((PreferenceManagerApp) getApplicationContext()).remoteConfig;
        UserDetailResponse userDetail = ((PreferenceManagerApp) getApplicationContext()).userDetailResponse;

        if (appConfig == null || userDetail == null) {
            Toast.makeText(this, getResources().getString(R.string.err_try_again), Toast.LENGTH_SHORT).show();
            return;
        }

        String shareWithCode = shareText.replace("%code", ((PreferenceManagerApp) getApplicationContext()).userDetailResponse.getUserDetail().getReferralCode().toUpperCase());

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareWithCode);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Invite a friend"));
    }

    /**
     * Sends the creative image, and an APK when one is available, to the com.whatsapp package. It
     * can be entered from the image callback, from downloadApk's listeners, or from a retry, so
     * each entry rechecks config, user detail and creativeUri.
     */
    public final void shareToWhatsapp() {
        RemoteConfig appConfig = ((PreferenceManagerApp) getApplicationContext()).remoteConfig;
        UserDetailResponse userDetail = ((PreferenceManagerApp) getApplicationContext()).userDetailResponse;

        if (appConfig == null || userDetail == null) {
            Toast.makeText(this, getResources().getString(R.string.err_try_again), Toast.LENGTH_SHORT).show();
            return;
        }

        if (creativeUri == null) {
            Toast.makeText(this, getResources().getString(R.string.message_downloading_creatives), Toast.LENGTH_LONG).show();
            return;
        }

        if (!AppUtils.hasLockedGoldPopup(this)) {

            // On the first pass with apkUri null, config that allows APK sharing and a non-empty
            // link, this starts a download and returns. downloadApk's listener calls this method
            // again once apkUri is set, and the check then passes.
            if (apkUri == null && appConfig.shareGoldApk && appConfig.ludoSupremeGoldDownloadLink != null && !appConfig.ludoSupremeGoldDownloadLink.isEmpty()) {
                downloadApk(appConfig.ludoSupremeGoldDownloadLink);
                showLoader(getResources().getString(R.string.message_please_wait));
                return;
            }
        }

        // Otherwise, when gold features are enabled, the installed APK is copied and attached.
        // createApkUri returns null on failure, and then only the image is sent.
        if (apkUri == null) {

            if (AppUtils.isGoldFeaturesEnabled(this))
                apkUri = createApkUri();
        }

        // The image always comes first, so the list holds one or two URIs.
        ArrayList<Uri> uriList = new ArrayList<>();
        uriList.add(creativeUri);

        if (apkUri != null) {
            uriList.add(apkUri);
        }

        String shareWithCode = shareText.replace("%code", ((PreferenceManagerApp) getApplicationContext()).userDetailResponse.getUserDetail().getReferralCode().toUpperCase());

        Intent whatsappIntent = new Intent();
        whatsappIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        whatsappIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareWithCode);
        whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        whatsappIntent.setType("*/*");
        whatsappIntent.setPackage("com.whatsapp");
        // Grants the receiving app read access to the FileProvider URIs; without it that app
        // cannot open the files.
        whatsappIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // startActivity throws ActivityNotFoundException when that package has no matching
        // activity. Every Throwable is caught and shown as the not-installed toast.
        try {
            startActivity(whatsappIntent);
        } catch (Throwable e) {
            Toast.makeText(this, getResources().getString(R.string.whatsapp_not_installed), Toast.LENGTH_LONG).show();
        }
    }

    public final void startBannerCarousel() {
        try {
            if (bannersResponse == null)
                return;

            bannerPager.setPageTransformer(new ViewPager2.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {

                    // A page's parent is ViewPager2's internal RecyclerView, so two getParent
                    // calls reach the pager itself, which is used only for its layout direction.
                    ViewPager2 parent = (ViewPager2) page.getParent().getParent();

                    // Shifts each page by 112 pixels per position step. At position 1 the offset
                    // is -112, so in a left-to-right layout the page moves 112 px left, toward the
                    // current page. RTL flips the sign.
                    float offset = position * -(2 * 50 + 12);
                    if (ViewCompat.getLayoutDirection(parent) == View.LAYOUT_DIRECTION_RTL)
                        page.setTranslationX(-offset);
                    else
                        page.setTranslationX(offset);
                }
            });

            // Keeps every banner page attached. Callers pass a non-empty list, so the limit is at
            // least 1, as ViewPager2 requires; for example, 5 banners give a limit of 5.
            bannerPager.setOffscreenPageLimit(bannersResponse.getBanners().size());

            bannerContainer.setVisibility(View.VISIBLE);

            BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(this, bannersResponse.getBanners());
            bannerPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
            bannerPager.setAdapter(bannerPagerAdapter);

            // Links the tab indicators to the pager. The tabs need no text or icon, so the
            // configuration callback is empty.
            new TabLayoutMediator(bannerTabs, bannerPager, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(TabLayout.Tab tab, int position) {
                }
            }).attach();

            // Advances to the next banner, wrapping back to the first one
            final Runnable carouselRunnable = new Runnable() {

                @Override
                public synchronized void run() {

                    int position = bannerPager.getCurrentItem();
                    // With 3 banners the position goes 0, 1, 2 and then back to 0.
                    if (position == bannersResponse.getBanners().size() - 1) {
                        position = 0;
                    } else {
                        position++;
                    }

                    bannerPager.setCurrentItem(position);

                    // Posts itself again only while bannerHandler exists, using
                    // bannerScrollInterval from remote config or 5000 ms when that config is null.
                    if (bannerHandler != null)
                        bannerHandler.postDelayed(this, ((PreferenceManagerApp) getApplicationContext()).remoteConfig != null ? ((PreferenceManagerApp) getApplicationContext()).remoteConfig.bannerScrollInterval : 5000);
                }
            };

            // Only the first call starts the timer. Later calls still reset the transformer and
            // adapter, and the running loop moves the new adapter.
            if (bannerHandler == null) {
                bannerHandler = new Handler();
                bannerHandler.postDelayed(carouselRunnable, ((PreferenceManagerApp) getApplicationContext()).remoteConfig != null ? ((PreferenceManagerApp) getApplicationContext()).remoteConfig.bannerScrollInterval : 5000);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Builds a new dialog from the policy strings on every call. Cancel dismisses it and confirm
     * does nothing.
     */
    public final void showReferralDialog() {
        referralDialog = new ReferralPolicyDialog(this, policyHeader, inviteText, referrerUrl, friendsUrl, new DialogListener() {
            @Override
            public void onCancel() {
                referralDialog.dismiss();
            }

            @Override
            public void onConfirm() {
            }
        });
        referralDialog.show();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish. It releases the loader and empties messageHandler's queue, and
        // it also nulls bannerHandler so the carousel runnable stops posting itself.
        try {
            if (loader != null) {
                loader.release();
                loader = null;
            }

            if (messageHandler != null)
                messageHandler.removeCallbacksAndMessages(null);

            if (bannerHandler != null) {
                bannerHandler.removeCallbacksAndMessages(null);
                bannerHandler = null;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Must run before any click or handler callback, because those use the views and the loader
     * found here. This activity itself is the click listener for all six controls.
     */
    public final void bindViews() throws Exception {
        backButton = findViewById(R.id.image_back_btn);
        titleText = findViewById(R.id.text_refer_earn_title);
        descriptionText = findViewById(R.id.text_refer_earn_description);
        codeText = findViewById(R.id.text_refer_code);
        toolbarIcon = findViewById(R.id.image_toolbar_icon);
        copyButton = findViewById(R.id.button_copy_code);
        whatsappButton = findViewById(R.id.button_share_whatsapp);
        shareImageButton = findViewById(R.id.button_share_image);
        enterCodeButton = findViewById(R.id.button_enter_code);
        policyLabel = findViewById(R.id.text_refer_policy);
        bannerContainer = findViewById(R.id.container_referral_banners);
        bannerTabs = findViewById(R.id.tabs_banner_carousal);
        bannerPager = findViewById(R.id.pager_referral_banners);

        backButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        shareImageButton.setOnClickListener(this);
        enterCodeButton.setOnClickListener(this);
        policyLabel.setOnClickListener(this);

        loader = new ProgressLoader(this);
    }

    @Override
    public void onBackPressed() {
        // Calls finish directly instead of super, then replaces the exit animation with a
        // slide-out to the right; 0 means no enter animation.
        finish();
        overridePendingTransition(0, android.R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.trackClick();
        // The back button goes to closeScreen rather than this class's onBackPressed.
        if (v.getId() == R.id.image_back_btn)
            closeScreen();
        else if (v.getId() == R.id.button_copy_code)
            copyReferralCode();
        else if (v.getId() == R.id.button_share_whatsapp)
            shareReferralText();
        else if (v.getId() == R.id.button_share_image)
            prepareCreativeImage();
        else if (v.getId() == R.id.button_enter_code) {

            try {
                showLoader(getResources().getString(R.string.message_please_wait));
                JSONObject json = new JSONObject();
                // The request carries only the uid. The loader shown above stays up until a
                // handler branch calls setLoaderProgress.
                json.put("uid", PreferenceManagerApp.getUid());

                EmitManager.sendSocketMessage(json, "MP");
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
        }else if (v.getId() == R.id.text_refer_policy) {
            // An empty policyHtml means no successful policy reply has arrived yet, so the policy
            // is requested and the dialog opens when the reply comes. Otherwise the cached strings
            // are reused.
            if (policyHtml.isEmpty()) {
                fetchReferralPolicy();
            } else {
                showReferralDialog();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Views and the handler must exist before the two requests go out. Both requests are
            // sent before onResume passes the handler to SocketConnectionManager. An exception in
            // bindViews is logged and skips the remaining steps.
            bindViews();
            createMessageHandler();
            fetchReferralPolicy();
            loadReferralBanners();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void onDestroy() {
        // Removing callbacks and nulling the handler stops the carousel before the activity is
        // torn down.
        if (bannerHandler != null) {
            bannerHandler.removeCallbacksAndMessages(null);
            bannerHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes this screen's handler to SocketConnectionManager every time the screen returns to
        // the foreground.
        SocketConnectionManager.setMessageHandler(messageHandler);
    }

    // Copies the installed APK into the share folder so it can be attached
    public final Uri createApkUri() {
        File imagePath = new File(getFilesDir(), "app-share"); //in-app path
        if (!imagePath.exists()) {
            imagePath.mkdirs();
        }

        // For example, an app_name of "Foo" gives the file name "Install Foo.apk".
        String fileName = String.format("Install %s.apk", String.valueOf(getResources().getString(R.string.app_name)));

        // A launcher intent limited to this package resolves to the app's own launcher activity.
        // That activity's applicationInfo.publicSourceDir is the path of the installed APK.
        Intent pacakgeIntent = new Intent().setPackage(getPackageName()).addCategory(Intent.CATEGORY_LAUNCHER);
        ResolveInfo resolveInfo = getPackageManager().resolveActivity(pacakgeIntent, 0);

        if (resolveInfo != null) {
            File sourceApkFile = new File(resolveInfo.activityInfo.applicationInfo.publicSourceDir);

            try {
                File destApkFile = new File(imagePath + "/" + fileName);

                InputStream in = new FileInputStream(sourceApkFile);
                OutputStream out = new FileOutputStream(destApkFile);

                // Copies in 1024-byte chunks until read returns -1 at end of file. An earlier copy
                // with the same name is overwritten.
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();

                return FileProvider.getUriForFile(
                        ActivityReferral.this,
                        String.format("%s.provider", "in.ludo.ninjalite"), destApkFile
                );
            } catch (IOException e) {
                LogUtils.logException(e);
            }
        }
        // Returns null when the launcher activity cannot be resolved or the copy throws an
        // IOException.
        return null;
    }

    public void loadReferralBanners() {
        // Sends an empty payload with GET_REFERRAL_BANNERS without showing a loader. The reply
        // handled under 2780 starts the carousel.
        JSONObject jsonObject = new JSONObject();

        EmitManager.sendSocketMessage(jsonObject, "GET_REFERRAL_BANNERS");
    }

    public final void downloadApk(String downloadUrl) {
        // The file name is the fixed prefix plus "_", the value of AppUtils.formatDateShort for
        // the current time, and ".apk".
        String folder = AppUtils.formatDateShort(System.currentTimeMillis());

        String fileName = String.format("LudoSupreme-Gold".concat("_%s.apk"), folder);

        FileDownloader.Builder builder = new FileDownloader.Builder(this, fileName, downloadUrl);
        builder.setOnStatusListener((status) -> {

            // Every status hides the loader. On STATUS_FAILED a confirm dialog appears, and a
            // response of 0 re-enters shareToWhatsapp; with apkUri still null, that goes back
            // through the download check. Any other status shows the download-in-progress toast.
            setLoaderProgress(0);
            if (status == FileDownloader.STATUS_FAILED)
                showConfirmDialog(getResources().getString(R.string.download_issue_message), response -> {

                    if (response == 0)
                        shareToWhatsapp();
                });
            else
                Toast.makeText(this, getResources().getString(R.string.download_in_progress), Toast.LENGTH_LONG).show();
        });

        builder.setOnDownloadedListener((apkFile) -> {
            setLoaderProgress(0);
            // Wraps the downloaded file in a FileProvider URI and re-enters shareToWhatsapp. That
            // call skips the download step because apkUri is now set.
            apkUri = FileProvider.getUriForFile(
                    ActivityReferral.this,
                    String.format("%s.provider", "in.ludo.ninjalite"), apkFile
            );

            if (apkUri != null)
                shareToWhatsapp();
        });

        FileDownloader downloader = builder.build();
        downloader.start();
    }
}

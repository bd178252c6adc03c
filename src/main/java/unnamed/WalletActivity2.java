/*
 * Wallet screen that shows the user's coin balances, a banner carousel and buttons leading to
 * deposit, withdrawal, referral and transaction history. onCreate binds views and sends socket
 * requests for coins info, user details and banners; messageHandler, which onResume hands to
 * SocketConnectionManager, parses incoming Messages into state on the application object or
 * ChallengeManager and then refreshes the views. Balance changes also arrive through a local
 * broadcast and BalanceUpdateNotifier, both registered on resume. Withdrawal first asks for phone
 * verification through an OTP dialog when the stored user has no phone number.
 */
package unnamed;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.google.gson.Gson;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import in.ludo.supreme.ActivityReferral;
import in.ludo.supreme.ActivityTransactionHistory;
import in.ludo.supreme.DepositActivity;
import in.ludo.supreme.WithdrawAmountActivity;
import in.ludo.supreme.utils.PreferenceManagerApp;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BalanceUpdateListener so BalanceUpdateNotifier can ask it to refresh balances.
 */
@Instrumented
public class WalletActivity2 extends BaseGameActivity implements BalanceUpdateListener {

    /**
     * Set from message 2764 and read by the banner carousel; null until banners arrive.
     */
    public BannersResponse bannerData;
    /**
     * Created once by startBannerAutoScroll; the carousel runnable keeps reposting only while this
     * is non-null, and onDestroy nulls it to stop the loop.
     */
    public Handler bannerHandler;
    public TextView addedCoinsButton, actualCoinsButton, bonusCoinsButton;
    public TextView actualCoinsText, bonusCoinsText, addedCoinsText;

    public ImageView balanceIconFour, balanceIconOne, balanceIconTwo, balanceIconThree;
    public TextView depositButton, referralButton, withdrawButton;
    /**
     * The application object, which holds the cached userDetailResponse read by refreshBalances
     * and openWithdraw.
     */
    public PreferenceManagerApp appInstance;
    public Handler messageHandler;
    public ProgressLoader loader;
    /**
     * Created only by openWithdraw when the stored user has no phone; messages 2724 and 2725
     * update it while it exists.
     */
    public AddPaytmNumberDialog otpDialog;
    public ConstraintLayout historyContainer;
    public ImageView backButton;
    public TextView titleText;
    public View dividerView;
    public RelativeLayout walletLayout;
    public TextView totalCoinsText;

    public RelativeLayout bannerContainer;
    public ViewPager2 bannerPager;
    public TabLayout tabLayout;

    /**
     * The same weak reference object is passed to register on resume and to unregister on destroy.
     */
    public WeakReference<BalanceUpdateListener> selfReference = new WeakReference<>(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        appInstance = (PreferenceManagerApp) getApplicationContext();
        super.onCreate(savedInstanceState);
        // findViewById returns null for an id missing from the layout, and the setOnClickListener
        // calls below would then throw.
        actualCoinsText = findViewById(R.id.actualCoinsText);
        actualCoinsButton = findViewById(R.id.actualCoinsButton);
        bonusCoinsText = findViewById(R.id.bonusCoinsText);
        bonusCoinsButton = findViewById(R.id.bonusCoinsButton);
        addedCoinsText = findViewById(R.id.addedCoinsText);
        addedCoinsButton = findViewById(R.id.addedCoinsButton);
        walletLayout = findViewById(R.id.walletLayout);


        depositButton = findViewById(R.id.depositButton);
        referralButton = findViewById(R.id.referralButton);
        withdrawButton = findViewById(R.id.withdrawButton);
        historyContainer = findViewById(R.id.historyContainer);
        balanceIconFour = findViewById(R.id.balanceIconFour);
        balanceIconOne = findViewById(R.id.balanceIconOne);
        balanceIconTwo = findViewById(R.id.balanceIconTwo);
        balanceIconThree = findViewById(R.id.balanceIconThree);
        backButton = findViewById(R.id.backButton);
        titleText = findViewById(R.id.titleText);
        dividerView = findViewById(R.id.line1);
        totalCoinsText = findViewById(R.id.totalCoinsText);


        bannerContainer = findViewById(R.id.bannerContainer);
        tabLayout = findViewById(R.id.tab);
        bannerPager = findViewById(R.id.bannerPager);

        // The three info buttons share one listener, which tells them apart by view id.
        addedCoinsButton.setOnClickListener(coinsInfoClickListener);
        actualCoinsButton.setOnClickListener(coinsInfoClickListener);
        bonusCoinsButton.setOnClickListener(coinsInfoClickListener);
        depositButton.setOnClickListener(depositClickListener);
        withdrawButton.setOnClickListener(withdrawClickListener);
        referralButton.setOnClickListener(referralClickListener);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackClick();
                closeScreen();
            }
        });

        historyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackClick();
                Intent intent = new Intent(WalletActivity2.this, ActivityTransactionHistory.class);
                launchActivity(intent, false);
            }
        });

        titleText.setText(getString(R.string.wallet));
        loader = new ProgressLoader(this);
        GameSession.init();
        // Runs here so messageHandler is non-null when onResume passes it to
        // SocketConnectionManager.
        initMessageHandler();
        fetchCoinsInfo();
        // Shows any user details already cached on the application object before fresh ones are
        // requested.
        refreshBalances();
        fetchUserDetails();
        fetchWalletBanners();
        setupBase();
        // The wallet-opened event is sent only when the launching intent has initiated_from, and
        // its date comes from TimeUtils.getServerTime.
        if (getIntent().hasExtra("initiated_from")) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("uid", PreferenceManagerApp.getUid());
            map.put("packageName", "in.ludo.ninja");
            map.put("date", new Date(TimeUtils.getServerTime()));
            map.put("initiated_from", getIntent().getStringExtra("initiated_from"));
            AnalyticsSdk
                    .getInstance()
                    .getClient(this).
                    pushEvent(AnalyticsSdk.getInstance().walletOpenedEvent,
                            map);
        }
    }

    /**
     * Builds a fresh icon dialog for each tap and shows it with showSafely.
     */
    public void showCoinsInfoDialog(String title, String message, Drawable drawable) {
        IconMessageDialog dialog = new IconMessageDialog(this);
        dialog.setTitleText(title);
        dialog.setMessage(message);
        dialog.setIcon(drawable);
        dialog.showSafely();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so balance broadcasts are handled only between
        // resume and pause.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(userDetailsReceiver);
    }

    public final void startBannerAutoScroll() {
        try {
            // Without banner data there is nothing to show, and the container keeps the visibility
            // the layout gives it.
            if (bannerData == null)
                return;

            bannerPager.setPageTransformer(new ViewPager2.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // Pages sit inside the pager's internal RecyclerView, so two getParent calls
                    // reach the ViewPager2.
                    ViewPager2 viewPager = (ViewPager2) page.getParent().getParent();
                    // Each page shifts against its position by 112 px per page: the page at
                    // position 1 gets translationX -112, and the sign flips when the layout
                    // direction is 1, right-to-left.
                    float offset = position * -112.0F;

                    if (ViewCompat.getLayoutDirection(viewPager) == 1)
                        page.setTranslationX(-offset);
                    else
                        page.setTranslationX(offset);

                }
            });


            // The offscreen limit equals the banner count, so every banner page stays created.
            bannerPager.setOffscreenPageLimit(bannerData.getBanners().size());
            this.bannerContainer.setVisibility(View.VISIBLE);
            BannerPagerAdapter adapter = new BannerPagerAdapter(this, bannerData.getBanners());
            bannerPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
            bannerPager.setAdapter(adapter);
            // The tab strip is linked to the pager only as a page indicator; tabs get no text or
            // icon.
            new TabLayoutMediator(tabLayout, bannerPager, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(TabLayout.Tab tab, int position) {
                }
            }).attach();

            Runnable runnable;
            runnable = new Runnable() {
                @Override
                public synchronized void run() {
                    // Wraps to the first page after the last: with 3 banners, index 2 goes to 0
                    // and index 1 goes to 2.
                    int nextPage = bannerPager.getCurrentItem() == (bannerData.getBanners().size() - 1) ? 0 : bannerPager.getCurrentItem() + 1;
                    bannerPager.setCurrentItem(nextPage);
                    if (bannerHandler != null) {
                        // The interval comes from remote config when it is loaded, else 5000 ms,
                        // and is read again on each tick.
                        bannerHandler.postDelayed(this, ((PreferenceManagerApp) getApplicationContext()).remoteConfig != null ? ((PreferenceManagerApp) getApplicationContext()).remoteConfig.bannerScrollInterval : 5000);
                    }
                }
            };

            // The loop is started only once; a later call resets the adapter but does not add a
            // second runnable.
            if (bannerHandler == null) {
                bannerHandler = new Handler();
                bannerHandler.postDelayed(runnable, ((PreferenceManagerApp) getApplicationContext()).remoteConfig != null ? ((PreferenceManagerApp) getApplicationContext()).remoteConfig.bannerScrollInterval : 5000);
            }

        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public View.OnClickListener coinsInfoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AnalyticsTracker.trackClick();
            // Does nothing until ChallengeManager.challengeBuilder is set, as message 2603 does.
            if (ChallengeManager.challengeBuilder != null) {
                if (v.getId() == R.id.addedCoinsButton) {
                    showCoinsInfoDialog(getResources().getString(R.string.added_coins), ChallengeManager.challengeBuilder.addedCoinsInfo, getResources().getDrawable(R.drawable.ic_information_icon));
                } else if (v.getId() == R.id.actualCoinsButton) {
                    showCoinsInfoDialog(getResources().getString(R.string.redeemable_coins), ChallengeManager.challengeBuilder.actualCoinsInfo, getResources().getDrawable(R.drawable.ic_information_icon));
                } else if (v.getId() == R.id.bonusCoinsButton) {
                    showCoinsInfoDialog(getResources().getString(R.string.bonus_coins), ChallengeManager.challengeBuilder.bonusCoinsInfo, getResources().getDrawable(R.drawable.ic_information_icon_bonus));
                }
            }
        }
    };
    public View.OnClickListener referralClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AnalyticsTracker.trackClick();
            Intent intent = new Intent(WalletActivity2.this, ActivityReferral.class);
            launchActivity(intent, false);
        }
    };

    public View.OnClickListener depositClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AnalyticsTracker.trackClick();
            Intent intent = new Intent(WalletActivity2.this, DepositActivity.class);
            launchActivity(intent, false);
        }
    };

    public BroadcastReceiver userDetailsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // While registered, this also runs after this screen's own 2601 handling broadcasts,
            // so fresh details are rendered twice.
            refreshBalances();
        }
    };

    public View.OnClickListener withdrawClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AnalyticsTracker.trackClick();
            openWithdraw();
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume and removed on every pause, keeping the registrations
        // balanced.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                userDetailsReceiver,
                new IntentFilter("userDetails-changed")
        );
        // The socket manager is given this screen's handler on each resume.
        SocketConnectionManager.setMessageHandler(messageHandler);
        BalanceUpdateNotifier.getInstance().register(selfReference);
    }

    @Override
    public void applyState(boolean withAnim) {
        super.applyState(withAnim);
        // The OTP dialog's SMS receiver is registered only when the state is applied with
        // animation.
        if (withAnim) {
            otpDialog.registerSmsReceiver();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissal errors are logged and ignored so the remaining cleanup still runs.
        try {
            if (loader != null) {
                loader.dismiss();
                loader = null;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        if (messageHandler != null) {
            // Passing null removes all pending callbacks and messages, so no queued reply is
            // handled after destruction.
            messageHandler.removeCallbacksAndMessages(null);
        }
        BalanceUpdateNotifier.getInstance().unregister(selfReference);
        if (bannerHandler != null) {
            // Nulling the handler also stops a running carousel runnable from reposting itself.
            bannerHandler.removeCallbacksAndMessages(null);
            bannerHandler = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Phone number picked for the OTP dialog
            if (requestCode == 1001) {
                // The credential id is used as the phone number, and only while the dialog is
                // still showing.
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                if (otpDialog != null && otpDialog.isShowing())
                    otpDialog.setPhoneNumber(credential.getId());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through closeScreen, the same path as the back button.
        closeScreen();
    }

    public void openWithdraw() {
        try {
            // The OTP dialog is shown only when user details are loaded and the phone is empty; if
            // details are missing the user goes straight to withdrawal.
            if (appInstance.userDetailResponse != null && appInstance.userDetailResponse.getUserDetail() != null && TextUtils.isEmpty(appInstance.userDetailResponse.getUserDetail().getPhone())) {
                // Listener wiring: onStateChanged opens withdrawal, onUpdate requests an OTP and
                // onMessage sends it for verification over the socket.
                otpDialog = new AddPaytmNumberDialog(this, new SocketListener() {
                    @Override
                    public void onStateChanged(boolean b) {
                        Intent intent = new Intent(WalletActivity2.this, WithdrawAmountActivity.class);
                        launchActivity(intent, false);
                    }

                    @Override
                    public void onMessage(JSONObject jsonObject) {
                        EmitManager.sendSocketMessage(jsonObject, "VERIFY_OTP");
                    }

                    @Override
                    public void onClose() {
                        onOtpVerified();
                    }

                    @Override
                    public void onUpdate(JSONObject jsonObject) {
                        EmitManager.sendSocketMessage(jsonObject, "REQUEST_OTP");
                    }
                });

                ((AddPaytmNumberDialog) otpDialog).setListenerChained(new AddPaytmNumberDialog.AddPaytmListener() {
                    @Override
                    public void onVerifyRequested() {
                        requestPhoneHint();
                    }
                });

                ((AddPaytmNumberDialog) otpDialog).showIfActive();
            } else {
                Intent intent = new Intent(WalletActivity2.this, WithdrawAmountActivity.class);
                launchActivity(intent, false);
            }
        } catch (Exception e) {
            // Any failure while building or showing the dialog is logged, and nothing is opened.
            LogUtils.logException(e);
        }
    }

    public void onOtpVerified() {
    }

    public void fetchUserDetails() {
        JSONObject jsonObject = new JSONObject();
        EmitManager.sendSocketMessage(jsonObject, "GET_USER_DETAILS");
    }

    public void fetchWalletBanners() {
        JSONObject jsonObject = new JSONObject();
        EmitManager.sendSocketMessage(jsonObject, "GET_WALLET_BANNERS");

    }

    public void fetchCoinsInfo() {
        // Coins info is requested only when none is cached; ChallengeManager.challengeBuilder is
        // static, so it persists across wallet screens.
        if (ChallengeManager.challengeBuilder == null) {
            JSONObject jsonObject = new JSONObject();
            EmitManager.sendSocketMessage(jsonObject, "GET_COINS_INFO");
        }
    }

    public void refreshBalances() {
        // Locked real money hides the four balance icons; nothing here makes them visible again.
        if (AppUtils.hasLockedRealMoney(this)) {
            balanceIconFour.setVisibility(View.GONE);
            balanceIconOne.setVisibility(View.GONE);
            balanceIconTwo.setVisibility(View.GONE);
            balanceIconThree.setVisibility(View.GONE);
        }
        UserDetailResponse userDetails = appInstance.userDetailResponse;
        if (userDetails != null) {

            // All four text views must be bound before any is updated.
            if (totalCoinsText == null || actualCoinsText == null || bonusCoinsText == null || addedCoinsText == null)
                return;

            // The total is the sum of the three balances, e.g. 100 actual, 20 bonus and 30 added
            // show 150, and each value is formatted by formatRupees with the same locked flag.
            totalCoinsText.setText(AppUtils.formatRupees(userDetails.getUserDetail().getActualCoins() + userDetails.getUserDetail().getBonusCoins() + userDetails.getUserDetail().getAddedCoins(), AppUtils.hasLockedRealMoney(this)));
            actualCoinsText.setText(AppUtils.formatRupees(userDetails.getUserDetail().getActualCoins(), AppUtils.hasLockedRealMoney(this)));
            bonusCoinsText.setText(AppUtils.formatRupees(userDetails.getUserDetail().getBonusCoins(), AppUtils.hasLockedRealMoney(this)));
            addedCoinsText.setText(AppUtils.formatRupees(userDetails.getUserDetail().getAddedCoins(), AppUtils.hasLockedRealMoney(this)));
        }
    }

    public void initMessageHandler() {
        // Every branch ends by returning false, so the Handler's own handleMessage still runs
        // after this callback.
        messageHandler = new Handler(msg -> {

            // Loader show / hide
            if (msg.what == 70) {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // optString yields an empty string when the reply has no message field.
                    showLoader(jsonObject.optString("message"));
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }
            } else if (msg.what == 71) {
                updateLoader(0);
            }

            // User details
            if (msg.what == 2601) {
                try {
                    // Parsing as a JSON object first makes a non-object reply throw into the
                    // parsing-error toast before Gson maps it.
                    JsonElement jsonObject = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();
                    UserDetailResponse userDetailResponse = GsonInstrumentation.fromJson(new Gson(), jsonObject.toString(), UserDetailResponse.class);
                    if (userDetailResponse.isSuccess()) {
                        // Stored on the application object so refreshBalances and openWithdraw
                        // read the new details; the broadcast then reaches every registered
                        // userDetails-changed receiver.
                        appInstance.userDetailResponse = userDetailResponse;
                        refreshBalances();
                        Intent intent = new Intent("userDetails-changed");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    } else {
                        Toast.makeText(this, userDetailResponse.getError(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(this, getResources().getString(R.string.parsing_error), Toast.LENGTH_LONG).show();
                }
            // OTP request result
            } else if (msg.what == 2724) {
                try {
                    JsonObject jsonObject = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();
                    if (otpDialog != null) {
                        // On success the text is data.message, otherwise the error field, e.g.
                        // {success:false,error:"x"} gives x.
                        String message = (jsonObject.get("success").getAsBoolean() ? jsonObject.get("data").getAsJsonObject().get("message") : jsonObject.get("error")).getAsString();
                        ((AddPaytmNumberDialog) otpDialog).updateOtpStep(message, jsonObject.get("success").getAsBoolean());
                    }
                } catch (Exception e) {
                    Toast.makeText(this, getResources().getString(R.string.otp_failed), Toast.LENGTH_LONG).show();
                }
            // OTP verification result
            } else if (msg.what == 2725) {
                try {
                    JsonObject jsonObject = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();
                    if (otpDialog != null) {
                        if (jsonObject.get("success").getAsBoolean()) {
                            ((AddPaytmNumberDialog) otpDialog).showVerified(true);
                            // The verified number is saved locally with a +91 prefix, so
                            // openWithdraw finds a non-empty phone and skips the OTP dialog next
                            // time.
                            appInstance.userDetailResponse.getUserDetail().setPhone("+91" + ((AddPaytmNumberDialog) otpDialog).getPhoneNumber());
                            HashMap<String, Object> map;
                            map = new HashMap<>();
                            map.put("uid", PreferenceManagerApp.getUid());
                            map.put("phone_number_verified", appInstance.userDetailResponse.getUserDetail().getPhone());
                            map.put("packageName", "in.ludo.ninja");
                            // Two analytics calls follow: a phone-verified event and a profile
                            // update keyed by the phone.
                            AnalyticsSdk.getInstance().getClient(this)
                                    .pushEvent(AnalyticsSdk.getInstance().phoneVerifiedEvent, map);

                            map = new HashMap<>();
                            map.put(AnalyticsSdk.phone_user_id, appInstance.userDetailResponse.getUserDetail().getPhone());
                            AnalyticsSdk.getInstance().getClient(this)
                                    .pushProfile(map);
                        } else {
                            String message = jsonObject.get("error").getAsString();
                            ((AddPaytmNumberDialog) otpDialog).showOtpInfo(message);
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(this, getResources().getString(R.string.otp_failed), Toast.LENGTH_LONG).show();
                }
            // Coins info
            } else if (msg.what == 2603) {
                try {
                    JsonElement jsonObject = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();
                    CoinsInfoResponse coinsInfoResponse = GsonInstrumentation.fromJson(new Gson(), jsonObject.toString(), CoinsInfoResponse.class);
                    if (coinsInfoResponse.isSuccess()) {
                        // Coins info is stored statically in ChallengeManager, where the info
                        // buttons and fetchCoinsInfo read it.
                        ChallengeManager.challengeBuilder = coinsInfoResponse.getCoinsInfo();

                    } else {
                        Toast.makeText(this, coinsInfoResponse.getError(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            // Wallet banners
            } else if (msg.what == 2764) {
                try {
                    // Banners are mapped straight from the message text, and the field keeps the
                    // result even when the reply is unsuccessful.
                    bannerData = GsonInstrumentation.fromJson(new Gson(), msg.obj.toString(), BannersResponse.class);
                    // The carousel starts only for a successful reply with at least one banner.
                    if (bannerData != null && bannerData.isSuccess() && bannerData.getBanners() != null && !bannerData.getBanners().isEmpty()) {
                        startBannerAutoScroll();
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }
            return false;
        });
    }


    @Override
    public void onBalanceUpdated() {
        // Balance updates re-render from the cached user details; no fresh request is sent.
        refreshBalances();
    }

    public void showLoader(String text) {
        try {
            // Runs on the UI thread; the loader is recreated if onDestroy has already nulled it.
            runOnUiThread(() -> {
                logMessage("<<<<<<<< LOADER SHOW IN LOGIN SCREEN: " + text);
                if (loader == null) {
                    loader = new ProgressLoader(this);
                }
                // Formatting with %s turns a null text into the string null.
                loader.show(String.format("%s", text));
            });
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public void updateLoader(int progress) {
        try {
            // Created on demand so a hide message that arrives before any show still has a loader
            // to call.
            if (this.loader == null)
                this.loader = new ProgressLoader(this);

            this.loader.hide(progress);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}

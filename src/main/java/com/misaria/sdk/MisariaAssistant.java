package com.misaria.sdk;
import com.google.gson.Gson;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.misaria.sdk.internal.apimodels.Analytics;
import com.misaria.sdk.internal.apimodels.ProjectConfigSchema;
import com.misaria.sdk.internal.apimodels.ProjectConfigV1;
import com.misaria.sdk.internal.commons.CommonUtils;
import com.misaria.sdk.internal.commons.MisariaConfig;
import com.misaria.sdk.internal.commons.NetworkUtil;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.OnLifecycleEvent;
import unnamed.NetworkEventListener;
import unnamed.SpeechEventListener;
import unnamed.ConfigListener;
import unnamed.NetworkUtils;
import unnamed.InteractionType;
import io.reactivex.schedulers.Schedulers;
import unnamed.AssistantSyncManager;
import unnamed.ConfigUpdateListener;
import unnamed.LanguageUpdateListener;
import unnamed.AnalyticsClient;
import unnamed.InteractionResult;
import unnamed.LanguageItem;
import unnamed.LanguageAdapter;
import androidx.lifecycle.Lifecycle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AssistantStateListener;
import unnamed.InteractionData;
import unnamed.Interaction;
import androidx.lifecycle.LifecycleObserver;
import io.reactivex.disposables.Disposable;
import androidx.lifecycle.LifecycleOwner;
import unnamed.SpeechEngine;
import unnamed.LocalVersionEntry;
import unnamed.LanguageInfo;
import unnamed.ViewInteractionRequest;
import unnamed.AssistantUtils;
import unnamed.StateInteractionRequest;
import io.reactivex.Maybe;
import androidx.core.content.ContextCompat;
import io.reactivex.MaybeObserver;
import unnamed.TtsSpeechController;

/**
 * Implements the engine, network, lifecycle, sync and language listener interfaces so that one
 * object can be handed to TtsSpeechController and AssistantSyncManager as the target of all their
 * callbacks; the listener fields below simply point back at this instance. Most state is static,
 * so whichever reference a callback arrives through, it acts on the same single assistant view,
 * speech controller and interaction list.
 */
@Instrumented
public final class MisariaAssistant extends Application implements SpeechEngine.TtsManagerListener, NetworkEventListener, LifecycleObserver, AssistantStateListener, SpeechEventListener, ConfigUpdateListener, ConfigListener, LanguageUpdateListener {

    /**
     * Logging TAG
     */
    public static final String TAG = "com.misaria.sdk." + MisariaAssistant.class.getSimpleName();
    /**
     * Handler for idle animation work. resetIdleAnimation clears its queue and nulls it once the
     * idle view has been stopped, so every use checks it for null first.
     */
    public static Handler idleHandler = null;
    public static AssistantListener assistantListener = null;
    public static SpeechListener speechListener = null;
    public static InteractionCallback interactionCallback = null;
    public static SpeechEngine speechEngine = null;
    @SuppressLint("StaticFieldLeak")
    public static Context context = null;
    public static AppCompatActivity activity;
    public static InitListener initListener = null;
    /**
     * Interactions for the current screen, keyed by play order. addInteraction uses the map size
     * as the next key, so after a clear the keys run 0..n-1 without gaps, which the chain in
     * notifyInteractionCompleteInternal relies on when it plays key + 1.
     */
    public static HashMap<Integer, Interaction> interactions = new HashMap<>();
    @SuppressLint("StaticFieldLeak")
    public static ViewGroup contentView;
    /**
     * fingerAnimation is created anew for each interaction and added to the host layout; the
     * speak, loading and idle views come from the inflated assistant layout and are nulled by
     * clearSDKReferences.
     */
    public static LottieAnimationView fingerAnimation = null, speakAnimation = null, loadingAnimation = null, idleAnimation = null;
    public static ConstraintLayout networkLayout = null, whiteLayer = null;
    public static ConstraintLayout assistantParent;
    /**
     * True once a language has been chosen or its audio has finished downloading. A tap only loads
     * interactions while it is true, and onConnectivityChanged resets it.
     */
    public static boolean languageSet = false;
    @SuppressLint("StaticFieldLeak")
    public static View assistantLayout;
    public static Dialog languageDialog = null;
    public static boolean animatePop = false;
    /**
     * autoPlayAudio asks onDownloadComplete and onConnectivityChanged to start playback without a
     * tap; loadInteractions clears it. downloading is set by onDownloadStart and cleared by a
     * completed download or a connectivity change, and while it is set a tap only reports loading.
     */
    public static boolean autoPlayAudio, downloading = false;
    public static boolean speechEnabled;
    public static String pendingLanguage;
    public static AnalyticsClient analyticsClient;
    @SuppressLint("StaticFieldLeak")
    public static MisariaAssistant instance;
    public static CircularImageView assistantImage;
    public static ConstraintLayout progressBackground;
    @SuppressLint("StaticFieldLeak")
    public static MisariaTextView languageTitle;
    public static LottieAnimationView languageProgress;
    @SuppressLint("StaticFieldLeak")
    public static ImageView noNetworkImage;
    @SuppressLint("StaticFieldLeak")
    public static MisariaTextView noInternetText;
    public static RecyclerView languageList;
    /**
     * Set when no audio is stored for the current language. With the language selector hidden,
     * setupAssistantView shows the network badge while this is true, and a visible badge makes a
     * tap do nothing.
     */
    public static boolean languageDataMissing = false;
    /**
     * State name used to pick interactions when no request supplies one; showAssistant resets it
     * to null for each new screen.
     */
    public static String screenState = null;
    public static int defaultLanguageAudio = 1221;
    @SuppressLint("StaticFieldLeak")
    public static AssistantSyncManager syncManager;
    /**
     * Scratch list filled in loadInteractions before entries are resolved against views; only
     * entries whose view is found are copied into interactions.
     */
    public static List<Interaction> fetchedInteractions;
    @SuppressLint("StaticFieldLeak")
    public static TtsSpeechController speechController;
    /**
     * Raw project config JSON, kept so setupAssistantView can reapply it every time the assistant
     * view is rebuilt for a new screen.
     */
    public static String projectConfig;
    public static Float configVersion;
    public static int projectId;
    public static String customerId;
    public static int deploymentNum;
    public static String apiKey;
    public static boolean reservedFlag;
    /**
     * Set from the disable flag of a 1.1 project config; once true, setupAssistantView returns at
     * once and the assistant is never drawn.
     */
    public static boolean assistantDisabled = false;
    public static boolean idleAnimating = false;
    /**
     * Lower-cased before it is used as a key into the audio maps, so "f" and "M" both resolve;
     * setAssistantGender only ever changes it to "M".
     */
    public static String assistantGender = "f";
    public static boolean showLanguageSelector = true;
    /**
     * Gravity of the assistant inside the content FrameLayout; applyMargins and
     * setAssistantGravity both build fresh layout params from it.
     */
    public static int assistantGravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    /**
     * Elevation in pixels from setElevation, reused as padding on the white loading layer and the
     * network badge so they sit inside the shadowed image.
     */
    public static float elevationPx;
    @SuppressLint("StaticFieldLeak")
    public static LanguageAdapter languageAdapter;
    /**
     * Two opaque ARGB colours for the picker background, set only by setGradientColors; while
     * null, showLanguagePicker falls back to a white-to-black gradient.
     */
    public static int[] gradientColors;
    /**
     * Hex string with a leading '#', passed to LanguageAdapter to highlight items; when empty, the
     * picker derives one from the card border colour resource.
     */
    public static String highlightColor;
    public static String analyticsKey = "YOUR_ANALYTICS_TOKEN";
    /**
     * Empty means no language chosen yet; onInit restores it from the "assistant_lang" preference
     * that setSpeakLanguage writes.
     */
    public static String currentLanguage = "";
    /**
     * Background thread that cycles the no-network message every two seconds; it is interrupted
     * when the picker is dismissed and before showNoInternetMessage starts a new one.
     */
    public static Thread networkMessageThread;
    public JobInfo jobInfo;
    public JobScheduler jobScheduler;
    /**
     * Each listener field refers to this instance; onInit passes all five to the
     * AssistantSyncManager constructor so sync events come back here.
     */
    public AssistantStateListener assistantStateListener = this;
    public SpeechEventListener speechEventListener = this;
    public LanguageUpdateListener languageUpdateListener = this;
    public ConfigUpdateListener configUpdateListener = this;
    /**
     * Distinct config types received so far. Being a set, repeats of a type do not count, so
     * online readiness in onConfigReceived waits for three different types.
     */
    public Set<AssistantSyncManager.ConfigType> configTypes = new HashSet<>();
    /**
     * Finger animation size in dp for each AssistantSize, multiplied by display density in the
     * showFinger methods; MEDIUM (80) on a 2.0 density screen gives 160 px.
     */
    public int smallSize = 50, mediumSize = 80, largeSize = 150;
    public ConfigListener configListener = this;

    public static String androidId;
    public static String reservedText;
    /**
     * Both maps go from language code to gender key to raw resource id. They are read with
     * lower-cased keys, and a missing language or resource falls back to the "en" entry.
     */
    public static HashMap<String, HashMap<String, Integer>> selectLangAgainAudio;
    public static HashMap<String, HashMap<String, Integer>> noInteractionAudio;
    public static AssistantSize assistantSize = AssistantSize.MEDIUM;
    public static Long sessionId;
    public static Runnable idleRunnable;
    /**
     * Long press stops speech and any pending idle work, then opens the language picker when the
     * selector is enabled and an activity is bound.
     */
    public static View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            cancelActiveSpeech();
            if (idleHandler != null && getIdleRunnable() != null)
                idleHandler.removeCallbacks(getIdleRunnable());
            resetIdleAnimation();
            if (isShowLanguageSelector()) {
                if (activity != null)
                    showLanguagePicker(activity);
            }

            // Returning true consumes the long press, so the click listener does not also fire.
            return true;
        }
    };
    /**
     * Both resource fields treat 0 as unset; setupAssistantView replaces 0 with the platform speak
     * icon and the blue waveform animation.
     */
    public static int speakAnimationRes;
    public static int assistantIconRes;
    public static String titleColor = "#FFFFFF";
    /**
     * configReady turns true in onConfigReceived and gates setupAssistantView in showAssistant;
     * configDownloading stops initializeAssistantData from starting a second config sync.
     */
    public static boolean configReady = false, configDownloading = false;

    /**
     * Margins in dp as passed to showAssistant; applyMargins converts them when positioning the
     * assistant.
     */
    public static int marginLeft = 0, marginTop = 0, marginBottom = 0, marginRight = 0;
    public static AnimationType defaultAnimationType = AnimationType.ANIM_CLICK_NORMAL;
    /**
     * ONLINE schedules the network job and needs three config types before the view is set up;
     * OFFLINE syncs only the project config and becomes ready on the first config received.
     */
    public static NetworkMode networkMode = NetworkMode.ONLINE;

    /**
     * A tap either pauses current speech or starts playback for the screen, opening the picker
     * when no language has been chosen.
     */
    public static View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (idleHandler != null && getIdleRunnable() != null)
                idleHandler.removeCallbacks(getIdleRunnable());
            resetIdleAnimation();
            // A tap while speech is playing acts as pause: speech is cancelled and a pause is
            // logged, and nothing new is played.
            if (speechController != null && TtsSpeechController.isSpeaking()) {
                cancelActiveSpeech();
                Analytics.addAssistantPause(analyticsClient);

            } else {

                // Stops a controller that is ready but not speaking, so a fresh controller from
                // loadInteractions doesn't run alongside the old one.
                if (speechController != null && speechController.isReady())
                    speechController.stop();

                // While language audio is still downloading the tap only reports
                // onLoadingChanged(false) and plays nothing.
                if (downloading && getStoredContext() != null) {
                    if (assistantListener != null)
                        assistantListener.onLoadingChanged(false);
                } else {
                    if (assistantListener != null)
                        assistantListener.onLoadingChanged(true);

                    // A visible network badge marks missing language data, so the tap stops here;
                    // a null badge (view not set up) also skips both branches below.
                    if (networkLayout != null && networkLayout.getVisibility() != View.VISIBLE) {

                        // With a language chosen, the tap plays the screen's interactions;
                        // otherwise the picker opens only if the config allows it.
                        if (isLanguageSet() && !TextUtils.isEmpty(getCurrentLanguage())) {
                            loadInteractions(getCurrentLanguage(), null);
                        } else if (isShowLanguageSelector()) {
                            if (activity != null)
                                showLanguagePicker(activity);
                        }
                    }
                }
            }
        }
    };

    public static String fontPath = "fonts/noto_sans.ttf";

    /**
     * Stores the application context and the init listener
     *
     * @param context Application context
     */
    public MisariaAssistant(Context context, InitListener misariaInitListener) {
        // Writes the static context, so the most recently constructed instance decides the context
        // for every static method; initialize constructs only one.
        MisariaAssistant.context = context;
        AssistantUtils.log('d', TAG, "" + MisariaAssistant.context.getPackageName());
        initListener = misariaInitListener;
    }

    public static String getCurrentLanguage() {
        return currentLanguage;
    }

    public static MisariaTextView getNoInternetText() {
        return noInternetText;
    }

    /**
     * Injects the assistant button into the activity's content view and binds every static view
     * reference. Needs showAssistant to have set activity first, and does nothing while the
     * assistant is disabled. With animatePop the button is placed from the given dp margins and
     * scaled in; without it, it stays invisible until applyCustomizations shows it. Ends by
     * reapplying any stored project config.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public static void setupAssistantView(int leftMargin, int topMargin, int bottomMargin, int rightMargin, boolean animatePop) {
        if (assistantDisabled)
            return;
        if (activity == null) {
            AssistantUtils.log('e', TAG, "Activity not set. Show must be called with activity instance");
            return;
        }
        MisariaAssistant.animatePop = animatePop;
        contentView = (ViewGroup) getCurrentActivity().findViewById(android.R.id.content);
        if (contentView != null) {
            // Inflates only when this content view has no assistant yet; otherwise assistantLayout
            // keeps the view from the earlier inflate, which keeps repeated calls from stacking
            // copies.
            if (contentView.findViewById(R.id.layout_assistant_parent) == null) {
                try {
                    assistantLayout = activity.getLayoutInflater().inflate(R.layout.layout_assist, contentView, true);
                    AssistantUtils.log('i', TAG, "assistant layout inflated");
                } catch (Exception ex) {
                    AssistantUtils.log('e', TAG, "Error inflating assistant layout");
                    return;
                }
            }
        }


        // Cached across calls and only reset by clearSDKReferences, so after a pause the next
        // setup looks it up again in the new layout.
        if (assistantParent == null)
            assistantParent = assistantLayout.findViewById(R.id.layout_assistant_parent);
        // Hidden until animateLayoutIn or applyCustomizations reveals it, so the button never
        // shows before it is styled and placed.
        assistantParent.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams parmas = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        assistantImage = assistantLayout.findViewById(R.id.img_assitant);
        if (assistantImage != null) {

            try {
                // Margins are converted from dp with the display metrics; for example 16 dp at
                // density 2.0 gives 32 px. setMargins takes left, top, right, bottom, while this
                // method's parameters put bottom before right.
                if (animatePop && assistantParent != null && context != null) {
                    parmas.gravity = assistantGravity;
                    parmas.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftMargin, context.getResources().getDisplayMetrics()),
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topMargin, context.getResources().getDisplayMetrics()),
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightMargin, context.getResources().getDisplayMetrics()),
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomMargin, context.getResources().getDisplayMetrics()));

                    if (assistantParent != null) {
                        assistantParent.setLayoutParams(parmas);
                    }
                    // post defers the scale-in to a later pass of the UI thread, after the new
                    // layout params have been applied to the parent.
                    if (assistantParent != null)
                        assistantParent.post(() -> {
                            try {
                                animateLayoutIn(assistantParent);
                            } catch (Exception e) {
                                AssistantUtils.log('e', TAG, "Error while setting margins to assistant");
                            }
                        });
                }
            } catch (Exception e) {
                AssistantUtils.log('e', TAG, "Error while animating assistant with pop");
            }

            if (speakAnimation == null)
                speakAnimation = assistantLayout.findViewById(R.id.assist_speak_anim);
            if (loadingAnimation == null) {
                if (assistantParent != null)
                    loadingAnimation = assistantParent.findViewById(R.id.assistant_loading_anim);
            }
            if (loadingAnimation != null) {
                loadingAnimation.setAnimation(R.raw.anim_language_screen_loading);
                // Lottie repeat counts add to the first play, so 99 repeats keep the ring looping
                // until notifyLoadingComplete cancels it.
                loadingAnimation.setRepeatCount(99);
            }
            // A download that began before this view existed gets its loading ring here, since
            // onDownloadStart could not show it then.
            if (downloading)
                showLoading();

            whiteLayer = assistantLayout.findViewById(R.id.img_white_layer);

            networkLayout = assistantLayout.findViewById(R.id.img_assitant_network);

            // The badge is only forced on when the language selector is hidden, because with the
            // selector shown a tap opens the picker instead.
            if (!showLanguageSelector) {
                if (languageDataMissing) {
                    if (networkLayout != null) {
                        networkLayout.setVisibility(View.VISIBLE);
                        networkLayout.setPadding((int) elevationPx, (int) elevationPx, (int) elevationPx, (int) elevationPx);
                    }
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                assistantImage.setForegroundGravity(Gravity.BOTTOM);

            // Unset icon and speak animation resources fall back to defaults before they are
            // applied below.
            if (assistantIconRes == 0)
                assistantIconRes = android.R.drawable.ic_btn_speak_now;
            if (speakAnimationRes == 0)
                speakAnimationRes = R.raw.anim_waveform_blue;

            assistantImage.setImageDrawable(activity.getResources().getDrawable(assistantIconRes));

            assistantImage.setOnClickListener(clickListener);

            assistantImage.setOnLongClickListener(longClickListener);


            if (speakAnimation != null) {
                speakAnimation.setAnimation(speakAnimationRes);
                speakAnimation.setRepeatCount(99);
                speakAnimation.setVisibility(View.INVISIBLE);
            }


            // Reapplies a config received earlier; without it a rebuilt view after a pause would
            // keep default styling and, when not popping, stay invisible.
            if (projectConfig != null)
                applyCustomizations(configVersion, projectConfig);

        }
    }

    /**
     * Applies the downloaded project configuration to the assistant view
     *
     * @param version 1.0 | 1.1
     * @param data    assistant customization json
     */
    public static void applyCustomizations(float version, String data) {
        AssistantUtils.log('i', TAG, "Applying default assistant customizations");

        if (version == 1.0f) {
            AssistantUtils.log('d', TAG, "assistant customization for V 1.0");
            // The 1.0 schema is read without null checks, so every field it uses must be present
            // in the JSON.
            ProjectConfigSchema projectConfigSchema = GsonInstrumentation.fromJson(new Gson(), data, ProjectConfigSchema.class);
            setSpeakAnimation(projectConfigSchema.getAssistantAnimation());

            // The gradient is "RRGGBB|RRGGBB" without '#'. For "FF0000|0000FF" the call is
            // setGradientColors("#0000FF", "#FF0000"), and since the picker draws bottom to top,
            // the first config colour ends up at the top; a single colour gets white at the
            // bottom.
            String[] colors = projectConfigSchema.getLanguageScreenGradient().split("\\|");
            if (colors.length == 1)
                setGradientColors("#ffffff", "#" + colors[0]);
            else if (colors.length == 2) {
                String colorA = "#" + colors[0];
                String colorB = "#" + colors[1];
                setGradientColors(colorB.replaceAll("\\s+", ""), colorA.replaceAll("\\s+", ""));
            }

            setHighlightColor("#" + projectConfigSchema.getLanguageItemHighlightColor());

            setSupportedLanguages(projectConfigSchema.getSupportedLanguages().split(","));

            // Positions the button from the stored gravity and margins, replacing any pop margins
            // set earlier.
            applyMargins();

            if (!animatePop) {
                if (assistantParent != null)
                    assistantParent.setVisibility(View.VISIBLE);
            }
            assistantLayout.requestLayout();

            if (assistantListener != null)
                assistantListener.onPrepared();


        } else if (version == 1.1f) {
            AssistantUtils.log('d', TAG, "assistant customization for V 1.1");
            // Each 1.1 field is optional and only overrides the current setting when present and,
            // for colours, well formed.
            ProjectConfigV1 projectConfigV1 = GsonInstrumentation.fromJson(new Gson(), data, ProjectConfigV1.class);
            if (projectConfigV1 != null) {
                if (projectConfigV1.getAssistantAnimation() != null)
                    setSpeakAnimation(projectConfigV1.getAssistantAnimation());
            }

            if (projectConfigV1 != null) {
                if (projectConfigV1.getShowLanguageSelector() != null)
                    showLanguageSelector = projectConfigV1.getShowLanguageSelector();
            }
            //apply gradient configs
            if (projectConfigV1 != null) {
                if (projectConfigV1.getLanguageScreenGradient() != null) {
                    // matches() requires the whole string to fit, so only exactly two six-digit
                    // hex colours joined by '|' pass; whitespace is removed before the check, e.g.
                    // "ff0000 | 00ff00" is accepted.
                    String regex = "^([A-Fa-f0-9]{6})\\|([A-Fa-f0-9]{6})";
                    String gradient = projectConfigV1.getLanguageScreenGradient();
                    gradient = gradient.replaceAll("\\s", "");
                    if (gradient.matches(regex)) {
                        String[] colors = projectConfigV1.getLanguageScreenGradient().split("\\|");
                        if (colors.length == 1)
                            setGradientColors("#ffffff", "#" + colors[0]);
                        else if (colors.length == 2) {
                            String colorA = "#" + colors[0];
                            String colorB = "#" + colors[1];
                            setGradientColors(colorB.replaceAll("\\s+", ""), colorA.replaceAll("\\s+", ""));
                        }
                    }
                }
            }

            //set highlight color
            if (projectConfigV1 != null) {
                if (projectConfigV1.getLanguageItemHighlightColor() != null) {
                    // Exactly six hex digits with no '#', e.g. "1A2B3C"; any other value keeps the
                    // previous highlight colour.
                    String regex = "^([A-Fa-f0-9]{6})";
                    if (projectConfigV1.getLanguageItemHighlightColor().matches(regex))
                        setHighlightColor("#" + projectConfigV1.getLanguageItemHighlightColor());
                }
            }

            //configure supported languages
            if (projectConfigV1 != null) {
                if (projectConfigV1.getSupportedLanguages() != null) {
                    String[] langs = projectConfigV1.getSupportedLanguages().split(",");
                    setSupportedLanguages(langs);
                }
            }

            //configure assistant gender
            if (projectConfigV1 != null) {
                if (projectConfigV1.getAssistantGender() != null)
                    setAssistantGender(projectConfigV1.getAssistantGender());
            }

            //configure assistant location
            if (projectConfigV1 != null) {
                // Names such as "ASSISTANT_BOTTOM|ASSISTANT_END" become gravity flags;
                // setGravityFromName throws only when the content view is not there yet, which is
                // logged here.
                if (projectConfigV1.getDefaultAssistantLocation() != null) {
                    try {
                        setGravityFromName(projectConfigV1.getDefaultAssistantLocation());
                    } catch (MisariaAssistantException e) {
                        e.printStackTrace();
                    }
                }
            }

            //configure assistant elevation
            if (projectConfigV1 != null && projectConfigV1.getAssistantElevation() != null) {
                // Only a plain digit string is accepted, e.g. "12" gives setElevation(12); an
                // empty, negative or non-numeric value falls back to 10.
                try {
                    String elevation = projectConfigV1.getAssistantElevation();
                    if (!TextUtils.isEmpty(elevation) && elevation.matches("\\d+")) {
                        setElevation(Integer.parseInt(projectConfigV1.getAssistantElevation()));
                    } else
                        setElevation(10f);
                } catch (Exception e) {
                    setElevation(10f);
                }
            } else
                setElevation(10f);

            // Runs after the location step so the gravity from the config is the one applied.
            applyMargins();


            //configure language title color
            if (projectConfigV1 != null) {
                if (projectConfigV1.getLanguageTitleColor() != null)
                    setTitleColor(projectConfigV1.getLanguageTitleColor());
            }

            //configure assistant size
            try {
                if (projectConfigV1 != null) {
                    if (projectConfigV1.getAssistantSize() != null) {
                        if (projectConfigV1.getAssistantSize().toLowerCase().contains("x")) {
                            String[] sizes = projectConfigV1.getAssistantSize().split("x");
                            String elevation = projectConfigV1.getAssistantElevation();
                            if (!TextUtils.isEmpty(elevation) && elevation.matches("\\d+")) {
                                setAssistantDimensions(Integer.parseInt(sizes[0]) + Integer.parseInt(projectConfigV1.getAssistantElevation()),
                                        Integer.parseInt(sizes[1]) + Integer.parseInt(projectConfigV1.getAssistantElevation()));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                AssistantUtils.log('e', TAG, "Invalid assistant size. Correct format is: widht x height (viz. 100x100)");
            }

            // When popping, animateLayoutIn has already made the parent visible.
            if (!animatePop) {
                if (assistantParent != null)
                    assistantParent.setVisibility(View.VISIBLE);
            }

            if (assistantLayout != null)
                assistantLayout.requestLayout();

            if (assistantListener != null)
                assistantListener.onPrepared();

            AssistantUtils.log('i', TAG, "Assistant displayed");
        }
    }

    /**
     * Util method to apply the stored assistant margins to the assistant layout
     */
    public static void applyMargins() {

        AssistantUtils.log('i', TAG, "Applying margins for fine tuning assistant position");

        FrameLayout.LayoutParams parmas = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        parmas.gravity = assistantGravity;
        parmas.setMargins(AssistantUtils.dpToPx(marginLeft, context), AssistantUtils.dpToPx(marginTop, context),
                AssistantUtils.dpToPx(marginRight, context), AssistantUtils.dpToPx(marginBottom, context));

        if (assistantParent != null) {
            assistantParent.setLayoutParams(parmas);
            assistantParent.requestLayout();
        }
    }

    /**
     * Get the application instance
     *
     * @return MisariaAssistant instance
     */
    public static MisariaAssistant getInstance() {

        // Returns null rather than throwing when initialize has not run; callers that pass it on
        // as a listener then pass null.
        if (instance == null)
            AssistantUtils.log('e', TAG, "Misaria Assistant is not Initialized. Call MisariaAssistant.initialize()");

        return instance;
    }

    /**
     * Get random generated session id
     *
     * @return long session id
     */
    public static long generateSessionId() {
        // nextFloat is in [0, 1), so the id lies between 0 and 10^12; a draw of 0.5 gives
        // 500000000000.
        return Math.round(new Random().nextFloat() * Math.pow(10, 12));
    }

    /**
     * Register the assistant instance as a lifecycle observer of the supplied owner
     *
     * @param owner lifecycle owner, usually the current activity
     */
    public static void registerLifecycleObserver(LifecycleOwner owner) {
        // The instance is the observer, so clearSDKReferences runs on ON_PAUSE and
        // setSpeakChainForActivity on ON_RESUME of the given owner.
        if (owner != null && instance != null)
            owner.getLifecycle().addObserver(instance);
    }

    /**
     * Add an interaction to the screen
     *
     * @param i interaction object
     */
    public static void addInteraction(Interaction i) {

        // Uses the current size as both the key and the interaction's index, so interactions added
        // after a clear get keys 0, 1, 2 in call order.
        if (interactions != null) {
            int size = interactions.size();
            i.setIndex(size);

            interactions.put(size, i);
        }
    }

    /**
     * Plays the audio for the supplied interaction
     *
     * @param i
     */
    public static void playInteraction(Interaction i) {
        // Starts speaking one interaction by building a new TtsSpeechController from its source
        // type and file, replacing any earlier controller. The speech callbacks that follow
        // continue the chain to the next key.
        String language = currentLanguage;
        new Locale(language, "IN");
        final TtsSpeechController.SpeechMode speakType = getSpeakType(i);
        String text;

        // Local audio is looked up as a raw resource by the file's base name, e.g. "intro.mp3"
        // becomes "intro", and the controller gets the resource id as a string, which is "0" when
        // no such resource exists. If context is null the text stays null.
        if (speakType == TtsSpeechController.SpeechMode.LOCAL) {
            String audioFile = i.getFileName();
            int indexOfDot = audioFile.indexOf(".");
            text = null;
            String audioText = indexOfDot != -1 ? audioFile.substring(0, indexOfDot) : null;
            // local audio is played from the raw resource with the file's base name
            if (context != null) {
                String packageName = context.getPackageName();
                text = String.valueOf(context.getResources().getIdentifier(audioText, "raw", packageName));
            }
        } else {
            text = i.getFileName();
        }

        // The third argument is the utterance id the speech callbacks receive; onSpeechStart,
        // onSpeechStopped and onSpeechError parse it with parseSpeakIndex and use it as the key
        // into interactions.
        speechController = new TtsSpeechController(speakType, text, Integer.toString(i.getId()), currentLanguage, getInstance(), context);
        speechController.start();
    }

    /**
     * Show an interaction by suppling a ViewInteractionRequest object
     *
     * @param request ViewInteractionRequest object
     * @throws MisariaAssistantException raised if the request is null or its state is empty
     */
    public static void showInteraction(ViewInteractionRequest request) throws MisariaAssistantException {

        // Both checks come before any side effect, so a bad request leaves current speech playing.
        if (request == null)
            throw new MisariaAssistantException("Interaction request cannot be null");

        if (TextUtils.isEmpty(request.getStateName()))
            throw new MisariaAssistantException("State set for interaction request cannot be null or empty");

        cancelActiveSpeech();

        // Without a chosen language or a view id the call only cancels speech; nothing new is
        // loaded.
        if (languageSet) {
            if (request.getViewId() != null) {
                loadInteractions(currentLanguage, request);
            }
        }
    }

    /**
     * Clear all interactions from the current screen
     */
    public static void clearInteractions() {
        if (interactions != null)
            interactions.clear();
    }

    /**
     * Hides the network layout on the assistant
     */
    public static void hideNetworkLayout() {
        if (networkLayout != null)
            networkLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Util method to stop the idle animation on the assistant
     */
    public static void resetIdleAnimation() {

        // Safe to call repeatedly: the handler queue is only cleared while idleAnimating is set,
        // and the view work checks idleAnimation for null.
        AssistantUtils.log('d', "Assistant idle", "Cleared assistant idle animation");

        if (idleAnimating && idleHandler != null) {
            idleAnimating = false;
            idleHandler.removeCallbacksAndMessages(null);
        }

        // The view changes are posted to the main looper so callers on other threads, such as
        // speech callbacks, can use this method.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (idleAnimation != null) {
                    idleAnimation.cancelAnimation();
                    idleAnimation.clearAnimation();
                    idleAnimation.setVisibility(View.INVISIBLE);
                    idleHandler = null;
                } else
                    AssistantUtils.log('d', "Assistant idle", "Idle animation already cleared");
            }
        });
    }

    /**
     * Scales the layout from zero to full size about its centre over 800 ms; it is made visible
     * right after the animation starts so the first frame is already scaled down.
     */
    public static void animateLayoutIn(ConstraintLayout layout) {
        AnimationSet anim = new AnimationSet(true);
        Animation scaleAnim = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setFillAfter(false);
        scaleAnim.setDuration(800);
        anim.addAnimation(scaleAnim);
        if (layout != null) {
            layout.startAnimation(anim);
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Online, the list is always shown. Offline, the whole list is hidden when
     * CommonUtils.checkNullorEmpty reports no downloaded language codes; otherwise the items are
     * shown.
     */
    public static void updateLanguages(List<LanguageItem> languageItemList, List<String> languageCodes) {
        if (NetworkUtils.isOnline(context)) {
            if (languageItemList != null)
                showLanguages(languageItemList);
        } else {
            if (CommonUtils.checkNullorEmpty(languageCodes) && MisariaAssistant.languageList != null) {
                MisariaAssistant.languageList.setVisibility(View.INVISIBLE);

            } else {
                if (languageItemList != null) {
                    showLanguages(languageItemList);
                }
            }
        }
    }

    /**
     * Get the application context
     *
     * @return application context
     */
    public static Context getContext() {
        return context;
    }

    /**
     * Builds an InteractionResult for the failed key and reports it through the listener and the
     * callback. A key with no interaction still triggers onInteractionError but no
     * onInteractionFailed.
     */
    public static void handleInteractionError(int interactionIndex, Exception error) {
        InteractionResult interactionResult = null;
        Interaction i = interactions.get(interactionIndex);

        if (i != null) {
            // The view id comes from the bound view when there is one, else from parsing the
            // stored id string; it stays 0 when neither exists.
            int viewId = 0;
            if (i.getTargetView() != null) {
                viewId = i.getTargetView().getId();
            } else if (!TextUtils.isEmpty(i.getViewId())) {
                viewId = parseViewId(i.getViewId());
            }

            interactionResult = new InteractionResult(i.getId(), viewId, screenState);
        }

        if (speechListener != null)
            speechListener.onInteractionError();

        if (interactionCallback != null && interactionResult != null)
            interactionCallback.onInteractionFailed(interactionResult, error);
    }

    /**
     * Maps the source type string exactly and case-sensitively; any other value yields null, which
     * is passed on to TtsSpeechController as the mode.
     */
    public static TtsSpeechController.SpeechMode getSpeakType(Interaction i) {

        switch (i.getSourceType()) {
            case "LOCAL":
                return TtsSpeechController.SpeechMode.LOCAL;
            case "REMOTE":
                return TtsSpeechController.SpeechMode.REMOTE;
            case "TTS":
                return TtsSpeechController.SpeechMode.TTS;
            default:
                return null;
        }

    }

    /**
     * Reports a finished interaction to both listeners; the InteractionCallback only hears about
     * keys that exist in interactions.
     */
    public static void notifyInteractionComplete(int interactionIndex) {
        try {
            InteractionResult interactionResult = null;
            Interaction i = interactions.get(interactionIndex);

            if (i != null) {
                int viewId = 0;
                if (i.getTargetView() != null) {
                    viewId = i.getTargetView().getId();
                } else if (!TextUtils.isEmpty(i.getViewId())) {
                    viewId = parseViewId(i.getViewId());
                }

                interactionResult = new InteractionResult(i.getId(), viewId, i.getStateName());
            }

            if (speechListener != null)
                speechListener.onInteractionFinished();

            if (interactionCallback != null && interactionResult != null)
                interactionCallback.onInteractionComplete(interactionResult);

        } catch (NumberFormatException e) {
            AssistantUtils.log('e', TAG, "Error parsing view id");
        }
    }

    /**
     * Set elevation of the assistant inside main application
     *
     * @param elevation elevation value in dp (viz. 8,12,16 etc..)
     */
    public static void setElevation(float elevation) {
        AssistantUtils.log('i', TAG, "Setting elevation to assistant image : " + elevation);

        if (Build.VERSION.SDK_INT >= 21 && context != null) {
            assistantImage.setShadowEnable(true);
            FrameLayout.LayoutParams parmas = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            float dpValue;
            float elevPx;
            // Zero maps to 6 dp; any other value has 4 dp taken off, so 10 gives 6 dp, which is 12
            // px at density 2.0.
            if (elevation == 0) {
                dpValue = 6;
                elevPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
            } else {
                dpValue = elevation - 4;
                elevPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
            }
            parmas.setMargins((int) elevPx, (int) elevPx, (int) elevPx, (int) elevPx);
            try {
                if (speakAnimation != null)
                    speakAnimation.setLayoutParams(parmas);
            } catch (Exception e) {
                AssistantUtils.log('e', TAG, "Error setting margins to assistant parent");
            }
            assistantImage.setShadowRadius((int) elevPx);
            // Stored truncated to whole pixels, the same value used as padding by showLoading and
            // the network badge.
            elevationPx = (int) elevPx;
            if (assistantParent != null)
                assistantParent.requestLayout();
        }
    }

    public static Activity getCurrentActivity() {
        return activity;
    }

    public static String getScreenName() {
        if (activity != null)
            return activity.getClass().getSimpleName();
        return null;
    }

    public static String getScreenState() {
        return screenState;
    }

    /**
     * Replaces any earlier callback; only one InteractionCallback receives events at a time.
     */
    public static void setCallback(InteractionCallback pCallback) {
        interactionCallback = pCallback;
    }

    /**
     * Reads the bundled asset config in one pass, sizing the buffer from available(), and decodes
     * it as UTF-8. Returns null when there is no context or the read fails.
     */
    public static String readConfigJson() {
        String json = null;
        try {

            if (context != null) {
                InputStream is = context.getAssets().open("misaria_cva_config.json");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, StandardCharsets.UTF_8);
            }


        } catch (IOException ex) {
            AssistantUtils.log('e', "Assistant error", "Error reading assistant config from json");
            return null;
        }
        return json;
    }


    /**
     * Change the language of the assistant, by providing locale code of the supported languages.
     *
     * @param languageCode Set speaking language for the assistant supply lang token string
     */
    public static void setSpeakLanguage(String languageCode) {
        AssistantUtils.log('d', TAG, "Assistant speaking language set to : " + languageCode);

        if (languageCode != null && !TextUtils.isEmpty(languageCode)) {
            Analytics.addOnLanguageSelectAction(analyticsClient, languageCode);
            languageDataMissing = false;
            autoPlayAudio = false;
            languageSet = true;
            currentLanguage = languageCode;

            if (context != null)
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("assistant_lang", currentLanguage).apply();

            if (TtsSpeechController.isEngineAvailable())
                AssistantUtils.log('d', TAG, "initialized for language: " + languageCode);
            else
                AssistantUtils.log('e', TAG, "not initialized for language: " + languageCode);

            // The audio update is skipped while a download is running, so one already in progress
            // is not restarted.
            if (syncManager != null && !TextUtils.isEmpty(currentLanguage) && !downloading)
                syncManager.updateAudioLanguage(languageCode);

        } else
            languageSet = false;
    }

    public static String getAndroidId() {
        return androidId;
    }

    /**
     * Returns its argument so callers can set and test in one expression.
     */
    public static boolean setLanguageSet(boolean flag) {
        languageSet = flag;
        return flag;
    }

    /**
     * Set the speaking language of the assistant.
     * The locale is applied directly without performing locale availability checks.
     *
     * @param languageCode Set speaking language for the assistant supply locale sting
     * @param playAudio    flag to determine whether to play the assistant audio once the language data is ready
     */
    public static void setLanguageWithAudio(String languageCode, boolean playAudio) {
        AssistantUtils.log('d', TAG, "Assistant speaking language set to : " + languageCode);

        if (languageCode != null && !TextUtils.isEmpty(languageCode)) {
            autoPlayAudio = playAudio;
            languageSet = true;
            currentLanguage = languageCode;

            // The region is always "IN"; with a gender set the credentials carry it, otherwise
            // only the language is set.
            if (!TextUtils.isEmpty(assistantGender))
                TtsSpeechController.setCredentials(currentLanguage, "IN", assistantGender);
            else
                TtsSpeechController.setLanguage(currentLanguage);

            if (TtsSpeechController.isEngineAvailable())
                AssistantUtils.log('d', TAG, "initialized for language:" + currentLanguage);
            else
                AssistantUtils.log('e', TAG, "not initialized for language:" + currentLanguage);

            if (syncManager != null)
                syncManager.updateAudioLanguage(languageCode);

        } else
            languageSet = false;
    }

    /**
     * Walks up the parent chain until it meets a ViewGroup. Past the top the parent becomes null,
     * the getParent call then throws, and the catch returns null.
     */
    public static ViewGroup findParentGroup(ViewParent parent) {

        if (parent instanceof ViewGroup)
            return (ViewGroup) parent;

        try {
            parent.getParent();
        } catch (Exception e) {
            AssistantUtils.log('e', TAG, "Assistant could not find parent view");
            return null;
        }

        return findParentGroup(parent.getParent());
    }


    /**
     * Get the current screen width in pixel
     *
     * @param context current application context
     * @return screen width in pixel
     */
    public static int getScreenWidth(Context context) {
        int width = 0;
        if (context != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            width = displayMetrics.widthPixels;
        }
        return width;
    }

    /**
     * Get the current screen height in pixel
     *
     * @param context current application context
     * @return screen height in pixel
     */
    public static int getScreenHeight(Context context) {
        int height = 0;
        if (context != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            height = displayMetrics.heightPixels;
        }
        return height;
    }

    /**
     * Set the gravity of the assistant layout
     *
     * @param gravity int value representing gravity
     * @throws MisariaAssistantException if the assistant is not available
     */
    public static void setAssistantGravity(int gravity) throws MisariaAssistantException {
        assistantGravity = gravity;

        if (contentView == null)
            throw new MisariaAssistantException("Assistant not available, Make sure assistant available while calling this function");

        ConstraintLayout layoutAssist = contentView.findViewById(R.id.layout_assistant_parent);

        FrameLayout.LayoutParams parmas = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parmas.gravity = assistantGravity;

        if (layoutAssist != null) {
            layoutAssist.setLayoutParams(parmas);
            layoutAssist.requestLayout();
        }
    }

    /**
     * Set assistant gravity from gravity flag name
     *
     * @param name name of gravity flag
     */
    @SuppressLint("RtlHardcoded")
    public static void setGravityFromName(String name) throws MisariaAssistantException {
        int gravity = 0;

        if (name != null && !TextUtils.isEmpty(name)) {
            if (name.contains("ASSISTANT_END"))
                gravity = gravity | (Gravity.END);

            if (name.contains("ASSISTANT_START"))
                gravity = gravity | (Gravity.START);

            if (name.contains("ASSISTANT_LEFT"))
                gravity = gravity | (Gravity.LEFT);

            if (name.contains("ASSISTANT_RIGHT"))
                gravity = gravity | (Gravity.RIGHT);

            if (name.contains("ASSISTANT_TOP")) {
                gravity = gravity | (Gravity.TOP);
            }
            if (name.contains("ASSISTANT_BOTTOM"))
                gravity = gravity | (Gravity.BOTTOM);

            if (name.contains("ASSISTANT_CENTER_HORIZONTAL"))
                gravity = gravity | (Gravity.CENTER_HORIZONTAL);

            if (name.contains("ASSISTANT_CENTER_VERTICAL"))
                gravity = gravity | (Gravity.CENTER_VERTICAL);

            // Removing "ASSISTANT_CENTER_" first means only a bare "ASSISTANT_CENTER" adds CENTER;
            // "ASSISTANT_CENTER_VERTICAL" alone does not.
            if (name.replace("ASSISTANT_CENTER_", "").contains("ASSISTANT_CENTER"))
                gravity = gravity | (Gravity.CENTER);
        }

        setAssistantGravity(gravity);
    }

    /**
     * Set size of assistant based on supplied width and height in dp
     *
     * @param width  width of the assistant size in dp
     * @param height height of the assistant size in dp
     */
    public static void setAssistantDimensions(int width, int height) throws MisariaAssistantException {
        if (assistantImage == null || loadingAnimation == null)
            throw new MisariaAssistantException("Assistant not available, Make sure assistant is added to the screen and you are using this function in assistantAvailable callback");

        AssistantUtils.log('i', TAG, "Setting assistant size to : width :" + width + " height: " + height);

        assistantImage.getLayoutParams().height = AssistantUtils.dpToPx(height, context);
        assistantImage.getLayoutParams().width = AssistantUtils.dpToPx(width, context);

        assistantImage.requestLayout();

        // The loading ring is 22% larger than the image, truncated before conversion: width 100
        // gives 100 + 22 = 122 dp, and width 50 gives 61 dp.
        loadingAnimation.getLayoutParams().height = AssistantUtils.dpToPx(height + ((int) (height * 0.22)), context);
        loadingAnimation.getLayoutParams().width = AssistantUtils.dpToPx(width + ((int) (width * 0.22)), context);

        loadingAnimation.requestLayout();

        // For small buttons the network badge shrinks to 60% of the size, given as raw pixels
        // without the dp conversion used above; 60 gives 36 by 36.
        if (width <= 60) {
            ConstraintLayout.LayoutParams param = new ConstraintLayout.LayoutParams((int) (width * 0.6), (int) (height * 0.6));
            if (networkLayout != null) {
                networkLayout.setLayoutParams(param);
                networkLayout.requestLayout();
            }
        }

    }

    /**
     * Check if assistant view configurations done
     *
     * @return true if preferences already applied to the view, false otherwise
     */
    public static boolean isConfigReady() {
        return configReady;
    }

    public static boolean isShowLanguageSelector() {
        return showLanguageSelector;
    }

    /**
     * Values 1 to 3 pick the blue, orange and dark blue animations; 4 and anything else pick red.
     * The live view is updated at once when it exists.
     */
    public static void setSpeakAnimation(int anim) {
        AssistantUtils.log('d', TAG, "anim = " + anim);
        switch (anim) {
            case 1:
                speakAnimationRes = R.raw.anim_waveform_blue;
                break;
            case 2:
                speakAnimationRes = R.raw.anim_glow_orange;
                break;
            case 3:
                speakAnimationRes = R.raw.anim_waveform_dark_blue;
                break;
            case 4:
                speakAnimationRes = R.raw.anim_waveform_red;
                break;
            default:
                speakAnimationRes = R.raw.anim_waveform_red;
        }

        if (speakAnimation != null)
            speakAnimation.setAnimation(speakAnimationRes);
    }

    /**
     * Set assistant layout size programatically
     *
     * @param size enum value for small, medium and large size
     */
    public static void setAssistantSize(AssistantSize size) {
        // A null size keeps the current one.
        if (size != null) {
            assistantSize = size;
        }
    }

    public static Context getStoredContext() {
        return context;
    }

    /**
     * Builds a new map on each call; it maps language codes to the string resources of the
     * no-network message.
     */
    public static Map<String, Integer> getNoNetworkStrings() {
        return new HashMap<String, Integer>() {
            {
                put("en", R.string.cva_no_network_en);
                put("hi", R.string.cva_no_network_hi);
                put("te", R.string.cva_no_network_te);
                put("kn", R.string.cva_no_network_kn);
                put("bn", R.string.cva_no_network_bn);
                put("gu", R.string.cva_no_network_gu);
                put("pa", R.string.cva_no_network_pa);
                put("mr", R.string.cva_no_network_mr);
                put("ta", R.string.cva_no_network_ta);
                put("ml", R.string.cva_no_network_or);
            }
        };
    }

    /**
     * Set language title for language picker screen
     *
     * @param title language title
     */
    public static void setLanguageTitle(String title) {

        if (languageTitle != null && context != null) {
            languageTitle.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics()), 0.8f);
            languageTitle.setText(title);
        }

    }

    /**
     * Set highlight color of supported language item
     *
     * @param color highlight color
     */
    public static void setHighlightColor(String color) {
        AssistantUtils.log('i', TAG, "set language item highlight color : color : " + color);
        highlightColor = color;
    }

    /**
     * Set background gradient colors of language selection screen
     *
     * @param color1 hex color Code
     * @param color2 hex color Code
     */
    public static void setGradientColors(String color1, String color2) {
        AssistantUtils.log('i', TAG, "set language picker screen background: color 1: " + color1 + ", Color 2: " + color2);
        if (!TextUtils.isEmpty(color1) && !TextUtils.isEmpty(color2)) {
            String colorCodeAR = color1.substring(1, 3);
            String colorCodeAG = color1.substring(3, 5);
            String colorCodeAB = color1.substring(5, 7);
            int colorAStartR = Integer.valueOf(colorCodeAR, 16);
            int colorAStartG = Integer.valueOf(colorCodeAG, 16);
            int colorAStartB = Integer.parseInt(colorCodeAB, 16);

            String colorCodeBR = color2.substring(1, 3);
            String colorCodeBG = color2.substring(3, 5);
            String colorCodeBB = color2.substring(5, 7);
            int colorBEndR = Integer.valueOf(colorCodeBR, 16);
            int colorBEndG = Integer.valueOf(colorCodeBG, 16);
            int colorBEndB = Integer.parseInt(colorCodeBB, 16);

            gradientColors = new int[]{Color.argb(255, colorAStartR, colorAStartG, colorAStartB), Color.argb(255, colorBEndR, colorBEndG, colorBEndB)};
        }
    }

    /**
     * Set title color of language selection screen
     *
     * @param color hex color Code
     */
    public static void setTitleColor(String color) {
        AssistantUtils.log('i', TAG, "set language screen title color: color : " + color);
        if (!TextUtils.isEmpty(color) && color.matches("^([A-Fa-f0-9]{6})"))
            titleColor = "#" + color;
    }

    /**
     * Set assistant gender
     *
     * @param gender right now optional to change and by default its set to female
     */
    public static void setAssistantGender(String gender) {
        if (!TextUtils.isEmpty(gender) && gender.length() > 0) {
            if (gender.equalsIgnoreCase("m") || gender.equalsIgnoreCase("M")) {
                assistantGender = "M";
            }
        }
    }

    @SuppressLint("CheckResult")
    public static void loadInteractions(String languageCode, InteractionType requestType) {
        // Cleared so a later completed download does not start playback a second time.
        autoPlayAudio = false;

        // Cleared before the async fetch, so until results arrive callbacks for old keys find
        // nothing.
        interactions.clear();

        if (activity != null && syncManager != null) {
            String activityName = activity.getClass().getSimpleName();
            String stateName = screenState;

            // A request's state overrides screenState; with no request the current screen state is
            // used.
            if (requestType instanceof StateInteractionRequest) {
                stateName = ((StateInteractionRequest) requestType).getStateName();
            } else if (requestType instanceof ViewInteractionRequest)
                stateName = ((ViewInteractionRequest) requestType).getStateName();

            AssistantUtils.log('d', TAG, "fetching interaction in language : " + languageCode + " for Screen: " + activityName + " for state:" + stateName);
            Maybe<List<InteractionData.LocalAudioEntry>> localAudios = syncManager.getAudioDetails(activityName, stateName, languageCode);
            fetchedInteractions = new ArrayList<>();
            localAudios.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((localAudios1) -> {

                        // An empty result falls through to the no-interaction branch below.
                        if (!localAudios1.isEmpty()) {
                            if (requestType != null && !(requestType instanceof StateInteractionRequest)) {

                                if (requestType instanceof ViewInteractionRequest) {
                                    //for specific view id here
                                    ViewInteractionRequest viewRequest = (ViewInteractionRequest) requestType;

                                    // View id -1 means audio with no target view, so no finger is
                                    // shown for it.
                                    if (viewRequest.getViewId() == -1) {
                                        InteractionData.LocalAudioEntry localAudio = localAudios1.get(0);

                                        Interaction i = new Interaction("-1", localAudio.getSourceType(), localAudio.getFileName());
                                        if (viewRequest.getAnimationType() != null)
                                            i.setAnimationType(viewRequest.getAnimationType());

                                        i.setViewType(Interaction.ViewType.NO_VIEW);
                                        MisariaAssistant.addInteraction(i);
                                    } else {
                                        InteractionData.LocalAudioEntry localAudio = localAudios1.get(0);
                                        Interaction i = new Interaction(localAudio.getId(), localAudio.getSourceType(), localAudio.getFileName());

                                        i.setParentView(viewRequest.getParentView());

                                        if (viewRequest.getAnimationType() != null)
                                            i.setAnimationType(viewRequest.getAnimationType());

                                        // A parent view narrows the lookup to that subtree;
                                        // otherwise the whole activity is searched. If the view is
                                        // not found, nothing is added and the fallback clip plays.
                                        if (viewRequest != null && viewRequest.getParentView() != null) {

                                            View view = viewRequest.getParentView().findViewById(viewRequest.getViewId());
                                            if (view != null) {
                                                i.setTargetView(view);
                                                i.setStateName(viewRequest.getStateName());
                                                i.setViewType(Interaction.ViewType.VIEW_ANDROID_ID);

                                                MisariaAssistant.addInteraction(i);
                                            }

                                        } else if (activity != null && viewRequest.getViewId() != null) {
                                            View view = activity.findViewById(viewRequest.getViewId());
                                            if (view != null) {
                                                i.setTargetView(view);
                                                i.setStateName(viewRequest.getStateName());
                                                i.setViewType(Interaction.ViewType.VIEW_ANDROID_ID);

                                                MisariaAssistant.addInteraction(i);
                                            }
                                        }
                                    }
                                }

                            } else {
                                //add all interactions if it is a no request / state wise request

                                for (int i = 0; i < localAudios1.size(); i++) {
                                    // Every entry gets the default animation type before it is
                                    // matched to a view.
                                    InteractionData.LocalAudioEntry localAudio = localAudios1.get(i);
                                    Interaction interaction = new Interaction(localAudio.getId(), localAudio.getSourceType(), localAudio.getFileName());
                                    if (defaultAnimationType != null)
                                        interaction.setAnimationType(defaultAnimationType);
                                    fetchedInteractions.add(interaction);
                                }

                                for (int i = 0; i < fetchedInteractions.size(); i++) {
                                    Interaction interaction = fetchedInteractions.get(i);
                                    // "-1" marks audio without a target, and an id starting with
                                    // "x" holds screen coordinates that playInteractionAnimation
                                    // parses later.
                                    if (interaction.getViewId().equals("-1")) {
                                        interaction.setViewType(Interaction.ViewType.NO_VIEW);
                                        MisariaAssistant.addInteraction(interaction);
                                    } else if (interaction.getViewId().toLowerCase().startsWith("x")) {
                                        interaction.setViewType(Interaction.ViewType.VIEW_XY_COORDINATES);
                                        MisariaAssistant.addInteraction(interaction);
                                    } else {

                                        // Other ids are resolved against the current activity; ids
                                        // that match no view are dropped, so the keys stay
                                        // contiguous.
                                        int viewId = parseViewId(interaction.getViewId());
                                        View view = null;

                                        if (activity != null)
                                            view = activity.findViewById(viewId);

                                        if (view != null) {
                                            interaction.setTargetView(view);
                                            interaction.setViewType(Interaction.ViewType.VIEW_ANDROID_ID);
                                            MisariaAssistant.addInteraction(interaction);
                                        }
                                    }
                                }
                            }
                        }

                        if (interactions != null && !interactions.isEmpty()) {
                            Analytics.addAssistantPlay(analyticsClient);
                            if (speakAnimation != null)
                                if (assistantParent != null) {
                                    speakAnimation.setVisibility(View.VISIBLE);
                                    speakAnimation.setRepeatCount(99);
                                    speakAnimation.setAnimation(speakAnimationRes);
                                    speakAnimation.playAnimation();
                                    assistantParent.requestLayout();
                                }
                            // Playing key 0 starts the chain; each finished interaction then plays
                            // the next key.
                            playInteraction(interactions.get(0));
                        } else {
                            if (speechController != null) {
                                speechController.stop();
                            }

                            if (speakAnimation != null && assistantParent != null) {
                                speakAnimation.setVisibility(View.VISIBLE);
                                speakAnimation.setRepeatCount(99);
                                speakAnimation.setAnimation(speakAnimationRes);
                                speakAnimation.playAnimation();
                                assistantParent.requestLayout();
                            } else {
                                AssistantUtils.log('e', TAG, "Error displaying assistant speak anim");
                            }

                            Analytics.addAssistantSINotDefined(analyticsClient);

                            if (languageSet) {
                                if (noInteractionAudio != null) {
                                    if (context != null) {
                                        if (noInteractionAudio.containsKey(currentLanguage.toLowerCase())) {
                                            try {
                                                // Opening and closing the raw resource only checks
                                                // that it exists; a missing resource or gender entry
                                                // throws, and the catch falls back to the English
                                                // clip.
                                                context.getResources().openRawResourceFd(noInteractionAudio.get(currentLanguage.toLowerCase()).get(assistantGender.toLowerCase())).close();
                                                speechController = new TtsSpeechController(TtsSpeechController.SpeechMode.LOCAL, String.valueOf(noInteractionAudio.get(currentLanguage.toLowerCase()).get(assistantGender.toLowerCase())), "0", currentLanguage, getInstance(), context);

                                            } catch (Exception e) {
                                                speechController = new TtsSpeechController(TtsSpeechController.SpeechMode.LOCAL, String.valueOf(noInteractionAudio.get("en").get(assistantGender.toLowerCase())), "0", currentLanguage, getInstance(), context);

                                            }
                                        } else
                                            speechController = new TtsSpeechController(TtsSpeechController.SpeechMode.LOCAL, String.valueOf(noInteractionAudio.get("en").get(assistantGender.toLowerCase())), "0", currentLanguage, getInstance(), context);

                                        // Utterance id "0" is used for the fallback clip, so its
                                        // speech callbacks resolve to key 0.
                                        speechController.start();

                                    }
                                }
                            }
                        }

                    }, (error) -> AssistantUtils.log('e', TAG, "error while fetching screen interaction for screen"));

        } else {
            AssistantUtils.log('e', TAG, "Activity instance is null while getting activity name");
        }
    }

    /**
     * Get session id generated for SDK initialization
     *
     * @return unique session id
     */
    public static Long getSessionId() {
        return sessionId;
    }

    public static NetworkMode getNetworkMode() {
        return networkMode;
    }

    public static boolean isLanguageSet() {
        return languageSet;
    }

    /**
     * Builds the picker items from the stored language metadata and the list of downloaded
     * languages. TTS languages appear only when the engine supports their locale, downloaded ones
     * are marked selected, and each item gets the gender's sample clip or defaultLanguageAudio.
     * Needs syncManager.
     */
    @SuppressLint("CheckResult")
    public static void loadLanguages() {

        syncManager.getLocalVersions().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((languages) -> {
                    List<String> dlLanguages = new ArrayList<>();
                    for (LocalVersionEntry language : languages) {
                        // Each version key keeps only what follows its sixth character, which is
                        // compared with metadata codes to mark downloaded languages.
                        String lang = language.getVersionKey().substring(6);
                        dlLanguages.add(lang);
                    }

                    syncManager.getLocalLanguageMeta().subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((localMetaNew) -> {

                                Map<String, Integer> noMaleAudio = new HashMap<String, Integer>() {
                                    {
                                        put("en", R.raw.english_male);
                                        put("hi", R.raw.hindi_male);
                                        put("te", R.raw.telugu_male);
                                        put("kn", R.raw.kannada_male);
                                        put("bn", R.raw.bengali_male);
                                        put("gu", R.raw.gujarati_male);
                                        put("pa", R.raw.punjabi_male);
                                        put("mr", R.raw.marathi_male);
                                        put("ta", R.raw.tamil_male);
                                        put("ml", R.raw.malayalam_male);
                                    }
                                };

                                Map<String, Integer> noFemaleAudio = new

                                        HashMap<String, Integer>() {
                                            {
                                                put("en", R.raw.english_female);
                                                put("hi", R.raw.hindi_female);
                                                put("te", R.raw.telugu_female);
                                                put("kn", R.raw.kannada_female);
                                                put("bn", R.raw.bengali_female);
                                                put("gu", R.raw.gujarati_female);
                                                put("pa", R.raw.punjabi_female);
                                                put("mr", R.raw.marathi_female);
                                                put("ta", R.raw.tamil_female);
                                                put("ml", R.raw.malayalam_female);
                                                put("or", R.raw.odiya_female);
                                            }
                                        };
                                Map<String, Integer> locale;
                                // Any gender other than "m" uses the female clips; the male map
                                // has no "or" entry, so that code falls back to
                                // defaultLanguageAudio.
                                if (!assistantGender.equalsIgnoreCase("m"))
                                    locale = noFemaleAudio;
                                else
                                    locale = noMaleAudio;
                                List<LanguageItem> noLangsList = new ArrayList<>();

                                if (localMetaNew != null) {
                                    for (int i = 0; i < localMetaNew.size(); i++) {
                                        LanguageInfo localMeta = localMetaNew.get(i);
                                        Locale localeNew = new Locale(localMeta.getCode());
                                        // TTS languages whose locale the engine cannot speak are
                                        // left out of the list entirely.
                                        if (localMeta.getSourceType().equals("TTS")) {
                                            if (TtsSpeechController.isLocaleSupported(localeNew)) {
                                                boolean selected = false;
                                                if (dlLanguages.contains(localMeta.getCode())) {
                                                    selected = true;
                                                }
                                                if (locale.get(localMeta.getCode()) != null) {
                                                    int file = 0;
                                                    try {
                                                        file = locale.get(localMeta.getCode());
                                                        noLangsList.add(new LanguageItem(localMeta.getTitle(), localMeta.getCode(), localMeta.getVersion(), file, selected));
                                                    } catch (Exception e) {
                                                        AssistantUtils.log('e', TAG, "problem while adding error audio message");
                                                    }
                                                } else {
                                                    noLangsList.add(new LanguageItem(localMeta.getTitle(), localMeta.getCode(), localMeta.getVersion(), defaultLanguageAudio, selected));
                                                }

                                            }
                                        } else {
                                            boolean selected = false;
                                            if (dlLanguages.contains(localMeta.getCode())) {
                                                selected = true;
                                            }
                                            if (locale.get(localMeta.getCode()) != null) {
                                                int file = 0;
                                                try {
                                                    file = locale.get(localMeta.getCode());
                                                    noLangsList.add(new LanguageItem(localMeta.getTitle(), localMeta.getCode(), localMeta.getVersion(), file, selected));
                                                } catch (Exception e) {
                                                    AssistantUtils.log('e', TAG, "problem while adding error audio message");
                                                }
                                            } else {
                                                noLangsList.add(new LanguageItem(localMeta.getTitle(), localMeta.getCode(), localMeta.getVersion(), defaultLanguageAudio, selected));
                                            }
                                        }
                                    }
                                }
                                // Passes the downloaded codes too, so when offline with nothing
                                // downloaded the list is hidden.
                                updateLanguages(noLangsList, dlLanguages);
                            });
                });
    }

    /**
     * Enables each item only when online, titles the picker from the first item, and hands the
     * list to the adapter. An empty list hides the whole assistant.
     */
    public static void showLanguages(List<LanguageItem> langs) {

        for (LanguageItem item : langs) {
            if (NetworkUtils.isOnline(context))
                item.setEnabled(true);
        }

        if (langs.size() > 0) {
            setLanguageTitle(langs.get(0).getTitle());
            if (languageAdapter != null)
                languageAdapter.setItems(langs);
        } else {
            AssistantUtils.log('e', TAG, "Error retrieving language meta data");
            if (assistantParent != null)
                assistantParent.setVisibility(View.GONE);
        }
    }

    /**
     * Long.decode accepts decimal, "0x"/"#" hex and leading-zero octal, so "0x7f0a0012" gives
     * 2131361810; the result is cut to its low 32 bits. Unparseable ids give 0.
     */
    public static int parseViewId(String id) {
        int result = 0;
        try {
            result = Long.decode(id).intValue();
        } catch (Exception e) {
            AssistantUtils.log('d', TAG, "incorrect view id");
        }
        return result;
    }

    /**
     * Binds the activity and listeners for a new screen, resets screen state and interactions, and
     * stores the margins. The view is only built now if the config is ready; otherwise
     * onConfigReceived builds it later with the stored margins.
     */
    public static void showAssistant(Activity pActivity, int leftMargin, int topMargin, int rightMargin, int bottomMargin, AssistantListener listener, SpeechListener listener2) {
        // pActivity must be both an AppCompatActivity and a LifecycleOwner. The casts here and below throw otherwise.
        activity = (AppCompatActivity) pActivity;
        assistantListener = listener;
        speechListener = listener2;
        screenState = null;
        clearInteractions();
        Analytics.addAssistantShowAction(analyticsClient);
        marginLeft = leftMargin;
        marginRight = rightMargin;
        marginTop = topMargin;
        marginBottom = bottomMargin;
        idleAnimating = false;
        // screenState was just set to null above, so when the config is ready the view is always
        // set up.
        if (configReady) {
            if (screenState == null)
                setupAssistantView(leftMargin, topMargin, bottomMargin, rightMargin, false);
            else if (screenState.equalsIgnoreCase("removeAssistant"))
                AssistantUtils.log('d', TAG, "Assistant is removed");
            else
                setupAssistantView(leftMargin, topMargin, bottomMargin, rightMargin, false);
        }

        //register to lifecycle events
        registerLifecycleObserver((LifecycleOwner) pActivity);
    }

    /**
     * Hides the loading ring and white layer on the UI thread; does nothing when no activity is
     * bound.
     */
    public static void notifyLoadingComplete() {
        AssistantUtils.log('d', TAG, "Assistant loading complete");

        if (activity != null) {
            activity.runOnUiThread(() -> {

                if (loadingAnimation != null && whiteLayer != null) {
                    loadingAnimation.cancelAnimation();
                    loadingAnimation.setVisibility(View.INVISIBLE);
                    whiteLayer.setVisibility(View.INVISIBLE);
                }
            });
        }

    }

    /**
     * Acts only while the controller reports speaking: it stops speech, then on the UI thread
     * removes the finger from its parent, hides the speak animation and clears idle work.
     */
    public static void cancelActiveSpeech() {

        if (speechController != null) {

            if (speechController != null && TtsSpeechController.isSpeaking()) {
                speechController.stop();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AssistantUtils.log('i', "Assistant ", "Cleared all instances for screen");

                            if (getFingerAnimation() != null) {
                                getFingerAnimation().cancelAnimation();
                                getFingerAnimation().clearAnimation();
                                // The finger may sit in the content view or in an interaction's
                                // parent layout, so its nearest ViewGroup is looked up before
                                // removing it.
                                ViewGroup p = toViewGroup(getFingerAnimation().getParent());
                                if (p != null) {
                                    p.removeView(getFingerAnimation());
                                }
                                setFingerAnimation(null);
                            }
                            if (speakAnimation != null) {
                                speakAnimation.cancelAnimation();
                                speakAnimation.clearAnimation();
                                speakAnimation.setVisibility(View.INVISIBLE);
                            }
                            resetIdleAnimation();
                        }
                    });
                }
            }
        }
    }

    public static LottieAnimationView getFingerAnimation() {
        return fingerAnimation;
    }

    public static LottieAnimationView setFingerAnimation(LottieAnimationView lottieAnimationView) {
        fingerAnimation = lottieAnimationView;
        return lottieAnimationView;
    }

    public static ViewGroup toViewGroup(ViewParent parent) {
        return findParentGroup(parent);
    }

    public static boolean setLanguageDataMissing(boolean flag) {
        languageDataMissing = flag;
        return flag;
    }

    public static Runnable getIdleRunnable() {
        return idleRunnable;
    }

    /**
     * Opens the language picker, creating its dialog once and reusing it until clearSDKReferences
     * drops it. Listeners, view references, title colour, adapter and background are rebound on
     * every call; the dialog is only shown if not already showing. Needs activity to be set, since
     * the adapter and grid use it.
     */
    public static void showLanguagePicker(Activity pActivity) {

        AssistantUtils.log('d', TAG, "Assistant language picker shown");

        // Picker clips are spoken in English with the current gender, whatever language was chosen
        // before.
        TtsSpeechController.setCredentials("en", "IN", assistantGender);

        if (languageDialog == null) {
            languageDialog = new Dialog(pActivity, R.style.DialogNoTitle);
            try {
                languageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                languageDialog.setCancelable(true);
                languageDialog.setCanceledOnTouchOutside(false);
                languageDialog.setContentView(R.layout.layout_language_picker);
                if (languageDialog.getWindow() != null)
                    languageDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                else {
                    AssistantUtils.log('d', TAG, "problem while setting flag to dialog");

                }
                languageDialog.getWindow().setDimAmount(0.5f);
                // The integer division comes first, so a 1080 px wide screen gives 1080 / 100 * 98
                // = 980 px.
                languageDialog.getWindow().setLayout(getScreenWidth(pActivity) / 100 * 98, getScreenHeight(pActivity) / 100 * 90);
                languageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (WindowManager.BadTokenException e) {
                AssistantUtils.log('e', TAG, "Error while showing language screen");
                return;
            }
        }

        // Dismissal stops speech, idle work and the message rotation thread, so nothing keeps
        // talking or updating after the picker closes.
        languageDialog.setOnDismissListener((di) -> {
            if (progressBackground != null)
                progressBackground.setVisibility(View.GONE);

            if (speechController != null) {
                speechController.stop();
            }
            if (idleHandler != null && idleRunnable != null) {
                idleHandler.removeCallbacks(idleRunnable);
            }
            if (idleHandler != null)
                idleHandler.removeCallbacksAndMessages(null);
            if (networkMessageThread != null)
                networkMessageThread.interrupt();
            resetIdleAnimation();
        });

        languageDialog.setOnCancelListener((di) -> {
            if (progressBackground != null)
                progressBackground.setVisibility(View.GONE);
            if (speechController != null) {
                speechController.stop();
            }
            resetIdleAnimation();
        });

        languageList = languageDialog.findViewById(R.id.rv_language);
        languageTitle = languageDialog.findViewById(R.id.tv_select_lang_title);
        noNetworkImage = languageDialog.findViewById(R.id.img_no_network);
        noInternetText = languageDialog.findViewById(R.id.textview_no_internet);
        languageProgress = languageDialog.findViewById(R.id.langugage_screen_progress);
        languageProgress.setRepeatCount(99);
        progressBackground = languageDialog.findViewById(R.id.langugage_screen_progress_background);
        if (progressBackground != null)
            progressBackground.setOnClickListener(null);

        // titleColor must be "#RRGGBB"; the default "#FFFFFF" gives white.
        String colorCodeR = titleColor.substring(1, 3);
        String colorCodeG = titleColor.substring(3, 5);
        String colorCodeB = titleColor.substring(5, 7);
        int colorR = Integer.valueOf(colorCodeR, 16);
        int colorG = Integer.valueOf(colorCodeG, 16);
        int colorB = Integer.parseInt(colorCodeB, 16);
        if (languageTitle != null)
            languageTitle.setTextColor(Color.argb(255, colorR, colorG, colorB));

        ImageView imgClose = languageDialog.findViewById(R.id.img_close);
        imgClose.setOnClickListener((v) -> {
            if (languageDialog != null) {
                languageDialog.dismiss();
            }
        });

        if (languageList != null)
            languageList.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(highlightColor)) {
            // The colour int is formatted as eight hex digits including alpha; removing two
            // characters after '#' drops the alpha, so an opaque 0xFF1A2B3C becomes "#1A2B3C".
            String hexColor = "#" + String.format("%1$02X", ContextCompat.getColor(activity, R.color.color_card_border));
            StringBuilder sb = new StringBuilder(hexColor);
            sb.deleteCharAt(1);
            sb.deleteCharAt(1);
            String backgroundColor = sb.toString();
            // A new adapter is created each time, holding the dialog, progress views and instance
            // so it can drive selection.
            languageAdapter = new LanguageAdapter(languageDialog, analyticsClient, activity, instance, backgroundColor, languageProgress, progressBackground);
        } else
            languageAdapter = new LanguageAdapter(languageDialog, analyticsClient, activity, instance, highlightColor, languageProgress, progressBackground);

        if (MisariaAssistant.languageList != null) {
            // Two-column grid; loadLanguages fills the adapter asynchronously after it is
            // attached.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
            MisariaAssistant.languageList.setLayoutManager(gridLayoutManager);
            MisariaAssistant.languageList.setAdapter(languageAdapter);
            loadLanguages();
        }

        //set the background colors
        ConstraintLayout mainCL = languageDialog.findViewById(R.id.cl_main);

        GradientDrawable gradientDrawable;

        // Configured colours are drawn bottom to top; without them the default runs from white at
        // the top to black at the bottom.
        if (gradientColors != null) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setGradientRadius(300);
        } else {
            int[] colors = {Color.argb(255, 255, 255, 255), Color.argb(255, 0, 0, 0)};
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setGradientRadius(300);
            gradientDrawable.setCornerRadius(0f);
        }

        mainCL.setBackground(gradientDrawable);

        if (languageDialog != null) {
            // The online check happens only when the dialog first opens; offline it switches to
            // the rotating no-network message.
            if (!languageDialog.isShowing()) {
                languageDialog.show();
                if (NetworkUtils.isOnline(context) && languageTitle != null && noInternetText != null && noNetworkImage != null) {
                    languageTitle.setVisibility(View.VISIBLE);
                    noInternetText.setVisibility(View.GONE);
                    noNetworkImage.setVisibility(View.GONE);
                } else {
                    showNoInternetMessage();
                }


            }
        }
    }

    /**
     * Starts config and metadata sync unless a config is ready or already downloading, then
     * fetches audio for the current language and closes the picker. Called from
     * startNetworkMonitoring when connected.
     */
    public static void initializeAssistantData() {

        if (syncManager != null) {
            if (!configReady && !configDownloading) {
                syncManager.syncProjectConfigVersion(context);
                syncManager.checkLanguageMetaVersion();
                syncManager.checkScreenInteractionVersion();
            }

            if (!TextUtils.isEmpty(currentLanguage))
                downloadLanguageData(currentLanguage);
        }

        if (languageDialog != null && languageDialog.isShowing())
            languageDialog.dismiss();
    }

    /**
     * Sizes the loading ring 22% larger than the image's current layout size, e.g. 200 px becomes
     * 244 px, then shows it with the white layer padded by elevationPx.
     */
    public static void showLoading() {
        AssistantUtils.log('d', TAG, "Assistant loading started");
        if (activity != null) {
            activity.runOnUiThread(() -> {

                if (loadingAnimation != null && assistantImage != null) {
                    int height = assistantImage.getLayoutParams().height;
                    int width = assistantImage.getLayoutParams().width;
                    loadingAnimation.getLayoutParams().height = height + ((int) (height * 0.22));
                    loadingAnimation.getLayoutParams().width = width + ((int) (width * 0.22));
                    loadingAnimation.requestLayout();
                    loadingAnimation.playAnimation();
                    loadingAnimation.setVisibility(View.VISIBLE);
                    if (whiteLayer != null) {
                        whiteLayer.setPadding((int) elevationPx, (int) elevationPx, (int) elevationPx, (int) elevationPx);
                        whiteLayer.setVisibility(View.VISIBLE);
                    }

                }

            });
        }

    }

    /**
     * Initialize MisariaAssistant instance
     *
     * @param appContext Application context
     */
    @SuppressLint("CheckResult")
    public static void initialize(Context appContext, InitListener misariaInitListener) {


        if (instance == null) {

            if (appContext != null) {
                instance = new MisariaAssistant(appContext, misariaInitListener);

                if (speechEngine == null)
                    TtsSpeechController.initEngine(context, instance);
                else
                    speechEngine = SpeechEngine.getInstance();

                AssistantUtils.log('i', TAG, "Misaria Assistant initialization started");

                // The analytics client is created here, before onInit builds the sync manager that
                // receives it.
                analyticsClient = AnalyticsClient.create(appContext, analyticsKey);
            }
        }
    }

    @SuppressLint("CheckResult")
    public static void showNoInternetMessage() {
        if (languageDialog != null && languageDialog.isShowing()) {
            Map<String, Integer> noNetworkMessages = getNoNetworkStrings();
            List<String> message = new ArrayList<>();
            // A one-element array lets both lambdas share and advance the same message index.
            final int[] index = {0};
            if (syncManager != null)
                syncManager.getLocalLanguageMeta().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((localLanguageMetaList) -> {
                            if (localLanguageMetaList != null) {
                                List<String> langCodes = new ArrayList<>();
                                for (LanguageInfo meta : localLanguageMetaList) {
                                    langCodes.add(meta.getCode());
                                }

                                // Codes without a message resource are skipped, so the rotation
                                // only includes languages that have a string.
                                for (String code : langCodes) {
                                    if (noNetworkMessages.containsKey(code)) {
                                        try {
                                            String strNew = null;
                                            if (noNetworkMessages.get(code) != null && context != null) {
                                                try {
                                                    Integer against = noNetworkMessages.get(code);
                                                    if (against != null)
                                                        strNew = context.getResources().getString(against);
                                                } catch (Exception e) {
                                                    AssistantUtils.log('e', TAG, "error while searching string resource");
                                                }
                                            }

                                            if (!TextUtils.isEmpty(strNew))
                                                message.add(strNew);

                                        } catch (Exception e) {
                                            AssistantUtils.log('e', TAG, "error adding text for error message");
                                        }
                                    }
                                }

                                if (activity != null) {
                                    if (languageDialog != null && languageDialog.isShowing()) {
                                        activity.runOnUiThread(() -> {
                                            if (noNetworkImage != null && progressBackground != null) {
                                                if (languageTitle != null && noInternetText != null) {
                                                    languageTitle.setVisibility(View.GONE);
                                                    noNetworkImage.setVisibility(View.VISIBLE);
                                                    if (!message.isEmpty()) {
                                                        noInternetText.setText(message.get(index[0]));
                                                        index[0]++;
                                                        index[0] = index[0] % (message.size());
                                                    }
                                                    noInternetText.setVisibility(View.VISIBLE);
                                                    languageTitle.setVisibility(View.GONE);
                                                    languageProgress.cancelAnimation();
                                                    progressBackground.setVisibility(View.GONE);
                                                    languageProgress.setVisibility(View.GONE);
                                                    loadLanguages();
                                                }
                                            }
                                        });
                                    }
                                }

                                // The previous rotation thread is interrupted first so only one of
                                // them updates the text.
                                if (networkMessageThread != null)
                                    networkMessageThread.interrupt();

                                // rotates the no network message through the available languages
                                networkMessageThread = new Thread() {
                                    public void run() {
                                        try {
                                            // The interrupt breaks the sleep, ending the loop.
                                            // With three messages the text cycles 0, 1, 2, 0, each
                                            // change posted to the UI thread.
                                            while (!networkMessageThread.isInterrupted()) {
                                                Thread.sleep(2000);
                                                if (activity != null) {
                                                    activity.runOnUiThread(() -> {
                                                        if (!message.isEmpty() && getNoInternetText() != null) {
                                                            getNoInternetText().setText(message.get(index[0]));
                                                            index[0]++;
                                                            index[0] = index[0] % message.size();
                                                        }
                                                    });
                                                }
                                            }
                                        } catch (InterruptedException e) {
                                            AssistantUtils.log('e', TAG, "Error transmitting network update to language screen");
                                        }
                                    }
                                };
                                networkMessageThread.start();
                            }
                        });
        }
    }

    /**
     * Plays a picker sample clip in English, using the adapter's language code as utterance id so
     * the speech callbacks route back to languageAdapter.advance. Skipped once the adapter reports
     * a selection.
     */
    public static void playSpeechResource(Integer id) {
        if (id != null) {
            if (languageAdapter != null && !languageAdapter.hasSelected) {
                speechController = new TtsSpeechController(TtsSpeechController.SpeechMode.LOCAL, String.valueOf(id), languageAdapter.languageCode, "en", getInstance(), context);
                speechController.start();
            }
        }

    }

    /**
     * Requests the audio for a language and clears the missing flag at once; the network badge is
     * hidden only when the picker views exist.
     */
    public static void downloadLanguageData(String languageCode) {

        if (!TextUtils.isEmpty(languageCode)) {
            AssistantUtils.log('d', TAG, "Downloading data for language : " + languageCode);
            if (syncManager != null) {
                syncManager.updateAudioLanguage(languageCode);
                languageDataMissing = false;

                if (activity != null && noNetworkImage != null) {
                    activity.runOnUiThread(() -> {
                        if (networkLayout != null)
                            networkLayout.setVisibility(View.GONE);
                    });
                }
            } else {
                AssistantUtils.log('d', TAG, "Error while downloading data for language : " + languageCode);
            }
        }
    }

    /**
     * Places the finger near a target in the content view using screen coordinates offset by the
     * content view's top. Needs an activity for density and a fingerAnimation created by
     * playInteractionAnimation.
     */
    public void showFingerAtView(View targetView) {

        int viewTopY = 0;

        int[] targetTopLeft = new int[2];

        if (contentView != null)
            viewTopY = getViewTopOnScreen(contentView);

        targetView.getLocationOnScreen(targetTopLeft);

        ConstraintLayout.LayoutParams parmas = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        float densityDpi;
        try {
            densityDpi = getDisplayDensity();
        } catch (MisariaAssistantException e) {
            AssistantUtils.log('e', TAG, e.getMessage());
            return;
        }
        int assistantSizeValue = getAssistantSizeValue();
        // Size is density times the dp size for assistantSize; MEDIUM at density 2.0 gives 160 px
        // square.
        float animPx = densityDpi * assistantSizeValue;
        parmas.height = (int) animPx;
        parmas.width = (int) animPx;

        float xPosition;
        // A target reaching the right screen edge gets the finger pulled left: at x 600 and width
        // 200 on a 720 px screen, x = 600 - (160 - 200) + 20 = 660. Otherwise x is a quarter
        // across the target, so x 100 with width 200 gives 150.
        if ((targetTopLeft[0] + targetView.getWidth()) >= getScreenWidthPx()) {
            xPosition = targetTopLeft[0] - (parmas.width - targetView.getWidth()) + 20;
        } else
            xPosition = targetView.getWidth() / 4f + targetTopLeft[0];

        // The finger starts 20 px above the target's top, measured from the top of the content
        // view.
        float yPosition = targetTopLeft[1] - viewTopY - 20;

        fingerAnimation.setLayoutParams(parmas);

        fingerAnimation.setX(xPosition);
        fingerAnimation.setY(yPosition);
        contentView.requestLayout();


        contentView.addView(fingerAnimation);

        fingerAnimation.playAnimation();
    }

    /**
     * Places the finger inside the given parent layout rather than the content view, flipping it
     * upside down when the target is at the bottom of the parent.
     */
    public void showFingerBetween(View targetView, View rootView) {

        int viewTopY = 0;

        int[] targetTopLeft = new int[2];

        if (contentView != null)
            viewTopY = getViewTopOnScreen(contentView);

        targetView.getLocationOnScreen(targetTopLeft);

        float densityDpi;
        try {
            densityDpi = getDisplayDensity();
        } catch (MisariaAssistantException e) {
            AssistantUtils.log('e', TAG, e.getMessage());
            return;
        }
        int assistantSizeValue = getAssistantSizeValue();
        float animPx = densityDpi * assistantSizeValue;
        FrameLayout.LayoutParams parmas = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parmas.height = (int) animPx;
        parmas.width = (int) animPx;

        // Window coordinates overwrite the screen coordinates read above and are the ones used for
        // placement.
        targetView.getLocationInWindow(targetTopLeft);

        float yPosition = targetTopLeft[1] - viewTopY;

        float xPosition;
        // The right-edge test uses the parent's width rather than the screen's.
        if ((targetTopLeft[0] + targetView.getWidth()) >= rootView.getWidth()) {
            xPosition = targetTopLeft[0] - (parmas.width - targetView.getWidth()) + 20;
        } else
            xPosition = targetTopLeft[0] + (targetView.getWidth() / 4f);

        int[] dropdownDim = new int[2];
        rootView.getLocationOnScreen(dropdownDim);

        int[] buttonDim = new int[2];
        targetView.getLocationOnScreen(buttonDim);

        // flip the finger above the target when it sits at the bottom of its parent
        if (getViewQuadrant(rootView, targetTopLeft[0], targetTopLeft[1]) == ViewPosition.EXTREME_BOTTOM
                && (buttonDim[1] + targetView.getHeight()) >= ((dropdownDim[1] + rootView.getHeight()) - viewTopY)) {
            yPosition -= parmas.height / densityDpi;
            // Rotating 180° makes the finger point up at the target from below.
            fingerAnimation.setRotation(180f);
        }


        fingerAnimation.setLayoutParams(parmas);

        fingerAnimation.setX(xPosition);
        fingerAnimation.setY(yPosition);
        rootView.requestLayout();


        ((ViewGroup) rootView).addView(fingerAnimation);

        fingerAnimation.playAnimation();
    }

    /**
     * SMALL is 50 dp, LARGE 150 dp, and MEDIUM or anything else 80 dp.
     */
    public int getAssistantSizeValue() {

        if (assistantSize == AssistantSize.SMALL)
            return smallSize;
        else if (assistantSize == AssistantSize.LARGE)
            return largeSize;
        return mediumSize;
    }

    /**
     * Places the finger at dp coordinates on the content view; 120 dp at density 2.0 gives 240 px.
     */
    public void showFingerAtPosition(Integer xDp, Integer yDp) {
        getViewTopOnScreen(contentView);

        ConstraintLayout.LayoutParams parmas = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        float densityDpi;
        try {
            densityDpi = getDisplayDensity();
        } catch (MisariaAssistantException e) {
            AssistantUtils.log('e', TAG, e.getMessage());
            return;
        }
        int assistantSizeValue = getAssistantSizeValue();
        float animPx = densityDpi * assistantSizeValue;
        parmas.height = (int) animPx;
        parmas.width = (int) animPx;

        float xPosition = xDp * densityDpi;
        float yPosition = yDp * densityDpi;

        fingerAnimation.setLayoutParams(parmas);

        fingerAnimation.setX(xPosition);
        fingerAnimation.setY(yPosition);
        contentView.requestLayout();

        contentView.addView(fingerAnimation);

        fingerAnimation.playAnimation();
    }

    /**
     * Called when speaking an utterance fails
     *
     * @param utteranceId id of the failed utterance
     * @param err         Exception raised while speaking
     */
    @Override
    public void onSpeechError(String utteranceId, Exception err) {
        if (languageAdapter != null && utteranceId.equalsIgnoreCase(languageAdapter.languageCode)) {
            languageAdapter.advance();
        } else {
            AssistantUtils.log('e', TAG, "Assistant speech error : \n" + err.getLocalizedMessage());
            if (speechListener != null)
                speechListener.onInteractionError();

            if (interactions != null) {
                int interactionIndex;
                try {
                    interactionIndex = parseSpeakIndex(utteranceId);
                } catch (Exception e) {
                    AssistantUtils.log('e', TAG, "Chain speakable does not have an integer index.");
                    throw e;
                }
                handleInteractionError(interactionIndex, err);
            }
            notifyInteractionCompleteInternal(utteranceId, false);
        }
    }

    @Override
    public void onSpeechStopped(String utteranceId) {
        resetIdleAnimation();
        if (languageAdapter != null && utteranceId != null && utteranceId.equalsIgnoreCase(languageAdapter.languageCode)) {
            languageAdapter.advance();
        } else {
            AssistantUtils.log('d', TAG, "Assistant speech stopped");
            notifyInteractionCompleteInternal(utteranceId, true);
        }
    }

    /**
     * Clean up SDK references when the observed activity pauses
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void clearSDKReferences() {
        if (languageDialog != null) {
            if (languageDialog.isShowing())
                languageDialog.dismiss();
        }
        if (assistantImage != null)
            assistantImage.animate().alpha(0.0f).setDuration(100);
        cancelActiveSpeech();
        if (idleHandler != null && idleRunnable != null)
            idleHandler.removeCallbacks(idleRunnable);
        resetIdleAnimation();

        // View references are only dropped when the views were attached; the listeners and
        // activity below are cleared either way.
        if (contentView != null) {
            if (assistantParent != null)
                assistantParent.removeAllViews();
            contentView.removeView(assistantParent);
            contentView.removeView(assistantLayout);
            loadingAnimation = null;
            idleAnimation = null;
            assistantLayout = null;
            assistantParent = null;
            speakAnimation = null;
            assistantImage = null;
            networkLayout = null;
            whiteLayer = null;
            contentView = null;
            languageDialog = null;

        }

        assistantListener = null;
        speechListener = null;
        activity = null;
    }

    /**
     * Get current display density from activity
     *
     * @return float value of current display density
     * @throws MisariaAssistantException if the activity is not available
     */
    public float getDisplayDensity() throws MisariaAssistantException {
        if (activity != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            return activity.getResources().getDisplayMetrics().density;
        } else
            throw new MisariaAssistantException("Error while checking display size, Activity is cleared or not available");
    }

    /**
     * Get current screen width
     *
     * @return current screen width
     */
    public int getScreenWidthPx() {
        if (activity != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            return activity.getResources().getDisplayMetrics().widthPixels;
        }
        return 0;
    }

    @Override
    public void onConnectivityChanged(int statusCode) {
        languageSet = false;
        downloading = false;
        notifyLoadingComplete();
        showNoInternetMessage();
        if (autoPlayAudio) {
            if (speechListener != null)
                speechListener.onStart();

            if (interactionCallback != null)
                interactionCallback.onStarted();

            if (context != null) {

                // A status of 0 from NetworkUtil means no connection, and then no clip is played.
                if (NetworkUtil.getConnectivityStatus(context) != 0) {
                    try {
                        if (speakAnimation != null)
                            if (assistantParent != null) {
                                speakAnimation.setVisibility(View.VISIBLE);
                                speakAnimation.setRepeatCount(99);
                                speakAnimation.setAnimation(speakAnimationRes);
                                speakAnimation.playAnimation();
                                assistantParent.requestLayout();
                            }
                    } catch (Exception e) {
                        AssistantUtils.log('e', "Assistant error", "Error while showing assistant speak animation");
                    }

                    if (selectLangAgainAudio != null) {
                        if (selectLangAgainAudio.containsKey(currentLanguage.toLowerCase())) {
                            try {
                                // The fd open only checks that the resource exists; a missing
                                // resource or gender entry falls back to the English clip.
                                int fd = selectLangAgainAudio.get(currentLanguage.toLowerCase()).get(assistantGender.toLowerCase());
                                context.getResources().openRawResourceFd(fd).close();
                                speechController = new TtsSpeechController(TtsSpeechController.SpeechMode.LOCAL, String.valueOf(selectLangAgainAudio.get(currentLanguage.toLowerCase()).get(assistantGender.toLowerCase())), "0", currentLanguage, getInstance(), context);
                            } catch (NullPointerException | IOException e) {
                                speechController = new TtsSpeechController(TtsSpeechController.SpeechMode.LOCAL, String.valueOf(selectLangAgainAudio.get("en").get(assistantGender.toLowerCase())), "0", currentLanguage, getInstance(), context);
                            }
                        } else
                            speechController = new TtsSpeechController(TtsSpeechController.SpeechMode.LOCAL, String.valueOf(selectLangAgainAudio.get("en").get(assistantGender.toLowerCase())), "0", currentLanguage, getInstance(), context);
                    } else
                        speechController = new TtsSpeechController(TtsSpeechController.SpeechMode.LOCAL, String.valueOf(selectLangAgainAudio.get("en").get(assistantGender.toLowerCase())), "0", currentLanguage, getInstance(), context);

                    speechController.start();
                }
            }
        } else {
            if (assistantListener != null)
                assistantListener.onNoLanguage();
        }


        AssistantUtils.log('e', TAG, "Assistant audio download error");

        if (!showLanguageSelector) {
            if (activity != null) {
                if (syncManager != null) {
                    // Subscribed on the io scheduler without observeOn, so these callbacks run off
                    // the main thread; the success and error paths post their view changes through
                    // runOnUiThread.
                    syncManager.getLocalDataCount(currentLanguage).subscribeOn(Schedulers.io())
                            .subscribe(new MaybeObserver<Integer>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(Integer integer) {
                                    // No stored audio marks the data missing and shows the badge;
                                    // any stored audio lets the language count as set again.
                                    if (integer == 0) {
                                        setLanguageDataMissing(true);
                                        if (activity != null) {
                                            activity.runOnUiThread(() -> {
                                                if (networkLayout != null) {
                                                    networkLayout.setPadding((int) elevationPx, (int) elevationPx, (int) elevationPx, (int) elevationPx);
                                                    networkLayout.setVisibility(View.VISIBLE);
                                                }
                                            });
                                        }
                                    } else
                                        setLanguageSet(true);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    setLanguageDataMissing(true);
                                    if (activity != null) {
                                        activity.runOnUiThread(() -> {
                                            if (networkLayout != null) {
                                                networkLayout.setPadding((int) elevationPx, (int) elevationPx, (int) elevationPx, (int) elevationPx);
                                                networkLayout.setVisibility(View.VISIBLE);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onComplete() {
                                    // An empty result only shows the badge when the status was
                                    // 404.
                                    if (statusCode == 404) {
                                        if (networkLayout != null) {
                                            networkLayout.setPadding((int) elevationPx, (int) elevationPx, (int) elevationPx, (int) elevationPx);
                                            networkLayout.setVisibility(View.VISIBLE);
                                        }
                                        setLanguageDataMissing(true);
                                    }
                                }
                            });
                }
            }
        }

        // With the selector on, the language is cleared so the next tap opens the picker.
        if (showLanguageSelector) {
            setSpeakLanguage(null);
        }
    }

    @Override
    public void onNetworkInit() {
        AssistantUtils.log('d', TAG, "Network connection: init");
    }

    @Override
    public void onNetworkError(Throwable e) {
        AssistantUtils.log('d', TAG, "Network connection: error");
    }

    @Override
    public void onNetworkFinished() {
        AssistantUtils.log('d', TAG, "Network connection: finished");
    }

    /**
     * Returns the view's top edge in screen pixels, or 0 for null.
     */
    public int getViewTopOnScreen(View v) {
        if (v != null) {
            int[] topPoint = new int[2];
            v.getLocationOnScreen(topPoint);
            return topPoint[1];
        }

        return 0;
    }

    /**
     * Splits the view at its integer half width and height; both lower quarters return
     * EXTREME_BOTTOM. For a 400x800 view, (100, 100) is TOP_LEFT, (300, 100) TOP_RIGHT, (100, 500)
     * EXTREME_BOTTOM, and a point exactly on x 200 or y 400 is CENTER.
     */
    public ViewPosition getViewQuadrant(View view, float xPos, float yPos) {

        int vWidth = view.getWidth();
        int vHeight = view.getHeight();

        if ((xPos < vWidth / 2) && (yPos < vHeight / 2)) {
            return ViewPosition.TOP_LEFT;
        } else if ((xPos > vWidth / 2) && (yPos < vHeight / 2)) {
            return ViewPosition.TOP_RIGHT;
        } else if ((xPos < vWidth / 2) && (yPos > vHeight / 2)) {
            return ViewPosition.EXTREME_BOTTOM;
        } else if ((xPos > vWidth / 2) && (yPos > vHeight / 2)) {
            return ViewPosition.EXTREME_BOTTOM;
        }

        return ViewPosition.CENTER;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onInit(int status) {
        if (TtsSpeechController.isEngineAvailable()) {
            speechEngine = SpeechEngine.getInstance();
            // initListener must be set by initialize before the engine reports back.
            initListener.onInitialized(200);
        } else {
            initListener.onInitialized(500);
            AssistantUtils.log('e', TAG, "Error initializing TTS: " + status);
        }

        String config = readConfigJson();
        MisariaConfig misariaConfig = GsonInstrumentation.fromJson(new Gson(), config, MisariaConfig.class);
        projectId = misariaConfig.getProjectId();
        deploymentNum = misariaConfig.getDeploymentNum();
        customerId = misariaConfig.getCustomerId();
        apiKey = misariaConfig.getApiKey();

        AssistantUtils.log('d', "Project Id", "Project id in Misaria config: " + projectId);

        if (context != null)
            currentLanguage = PreferenceManager.getDefaultSharedPreferences(context).getString("assistant_lang", "");

        noInteractionAudio = CommonUtils.getNoScreenInteractionsAudioMap();
        selectLangAgainAudio = CommonUtils.getSelectLangAgainAudioMap();
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        sessionId = generateSessionId();
        syncManager = new AssistantSyncManager(context, analyticsClient, assistantStateListener, speechEventListener, configUpdateListener, configListener, languageUpdateListener);

        // A saved language starts its audio sync at once; without one the assistant listener hears
        // onNoLanguage.
        if (!TextUtils.isEmpty(currentLanguage)) {
            syncManager.updateAudioLanguage(currentLanguage);
        } else {
            if (assistantListener != null)
                assistantListener.onNoLanguage();
        }

        if (networkMode == NetworkMode.ONLINE) {
            startNetworkMonitoring();
            // Language data is only synced now when a connection exists; otherwise the scheduled
            // network job covers it later.
            if (NetworkUtil.getConnectivityStatus(context) != 0)
                syncManager.syncLocalLanguageData();
        } else if (networkMode == NetworkMode.OFFLINE) {
            syncManager.syncProjectConfigVersion(context);
        }
    }

    @Override
    public void onTerminate() {
        // Shuts down the analytics client created in initialize before the platform teardown.
        analyticsClient.shutdown();
        super.onTerminate();
    }

    @Override
    public void onConfigDownloadStart() {
        AssistantUtils.log('d', TAG, "assistant configuration download start");
        configDownloading = true;
    }

    @Override
    public void onConfigReceived(AssistantSyncManager.ConfigType configType, Float version, String config) {
        configTypes.add(configType);
        if (configType == AssistantSyncManager.ConfigType.PROJECT_CONFIG) {
            projectConfig = config;
            configVersion = version;
            if (version == 1.1f) {
                Gson gson = new Gson();
                try {
                    ProjectConfigV1 projectConfigV1 = GsonInstrumentation.fromJson(gson, projectConfig, ProjectConfigV1.class);
                    if (projectConfigV1 != null) {
                        if (projectConfigV1.isDisable_assistant()) {
                            assistantDisabled = true;
                            return;
                        }
                    }
                } catch (Exception e) {
                    AssistantUtils.log('e', "Assistant Config error", "Unable to identify assistant enable state");
                }
            }
        }

        AssistantUtils.log('d', TAG, "assistant configuration download completed " + configType);

        if (getNetworkMode() == NetworkMode.OFFLINE) {

            configReady = true;
            configDownloading = false;
            if (getCurrentActivity() != null)
                setupAssistantView(marginLeft, marginTop, marginBottom, marginRight, true);
        } else {
            if (configTypes.size() == 3) {
                configReady = true;
                configDownloading = false;
                Analytics.addCVAInitializationAction(analyticsClient);

                if (getCurrentActivity() != null)
                    setupAssistantView(marginLeft, marginTop, marginBottom, marginRight, true);
            }
        }
    }

    @Override
    public void onConfigError() {
        configReady = false;
        AssistantUtils.log('e', TAG, "assistant configuration download error");
    }

    @Override
    public void onDownloadStart() {
        AssistantUtils.log('d', TAG, "Assistant audio download start");
        downloading = true;
        showLoading();
    }

    @Override
    public void onDownloadComplete(AssistantSyncManager.DownloadStatus status, String screen_location) {
        if (status == AssistantSyncManager.DownloadStatus.COMPLETED) {
            downloading = false;
            languageSet = true;
            notifyLoadingComplete();
            if (!TextUtils.isEmpty(assistantGender)) {
                TtsSpeechController.setCredentials(screen_location, "IN", assistantGender);
            } else
                TtsSpeechController.setLanguage(screen_location);

            if (networkLayout != null) {
                if (activity != null) {
                    activity.runOnUiThread(() -> networkLayout.setVisibility(View.GONE));
                    if (languageDialog != null && languageDialog.isShowing()) {
                        languageDialog.dismiss();
                    }
                }
            }

            if (activity != null) {
                activity.runOnUiThread(() -> {
                    try {
                        if (speechListener != null) {
                            speechListener.onSpeechComplete();
                        }

                        if (interactionCallback != null)
                            interactionCallback.onLanguageReady(screen_location);
                    } catch (Exception e) {
                        AssistantUtils.log('e', TAG, "error while sending callback");
                    }
                });
            }

            if (autoPlayAudio) {
                if (activity != null) {
                    // The Handler is made on the UI thread, so it runs on the main looper; the 500
                    // ms delay runs after the picker has been dismissed.
                    activity.runOnUiThread(() -> new Handler().postDelayed(() -> {
                        try {
                            if (assistantLayout != null) {
                                loadInteractions(currentLanguage, null);
                            }
                        } catch (Exception e) {
                            AssistantUtils.log('e', TAG, "Error autoplaying assistant audio");
                        }
                    }, 500));
                }
            }
        }


        AssistantUtils.log('d', TAG, "Assistant audio download complete " + status + " for language:" + screen_location);
    }

    @Override
    public void onVoicesReceived(List<LocalVersionEntry> downloadedLanguagesNew) {
        downloadedLanguagesNew.size();
    }


    /**
     * Called when the observed activity resumes, restarts network monitoring if needed
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @SuppressLint("CheckResult")
    public void setSpeakChainForActivity() {
        boolean isCVANotInit = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (networkMode == NetworkMode.ONLINE) {
                if (configReady) {
                    if (isServiceNotRunning(NetworkSchedulerService.class))
                        isCVANotInit = true;
                    else
                        isCVANotInit = false;
                } else
                    isCVANotInit = true;

                if (isCVANotInit) {
                    startNetworkMonitoring();
                }
            }
        }
    }

    /**
     * Looks for the service class name among running services; with no context it assumes the
     * service is not running.
     */
    public boolean isServiceNotRunning(Class<?> serviceClass) {

        if (context == null)
            return true;

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return false;
            }
        }
        return true;
    }

    public final void scheduleNetworkJob() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && context != null) {

            try {
                // Job id 0 with a 500 ms minimum latency and deadline that needs any network;
                // scheduling again with the same id replaces the pending job. Unsupported devices
                // throw IllegalArgumentException, which is logged.
                jobInfo = new JobInfo.Builder(0, new ComponentName(context, NetworkSchedulerService.class)).
                        setMinimumLatency(500).
                        setOverrideDeadline(500).
                        setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build();

                jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

                jobScheduler.schedule(jobInfo);
            } catch (IllegalArgumentException e) {
                AssistantUtils.log('e', TAG, "Exception while starting network monitoring service, Device not supported.");
            }

        }
    }

    /**
     * From API 21 the job scheduler takes over; below it, data is initialized right away only when
     * connected.
     */
    public void startNetworkMonitoring() {
        if (getNetworkMode() == NetworkMode.ONLINE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                scheduleNetworkJob();
            else if (NetworkUtil.getConnectivityStatus(context) != 0)
                initializeAssistantData();
        }
    }

    /**
     * True only for a non-null view whose direct parent is not a RecyclerView; null returns false.
     */
    public boolean isNotInRecycler(View view) {

        if (view == null)
            return false;

        try {
            if (view.getRootView() != null) {
                if (view.getParent() instanceof RecyclerView) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            AssistantUtils.log('e', TAG, "Error while identifying rootView");
        }
        return false;
    }

    /**
     * Remove animation from target view
     *
     * @param targetViewNew view from which to remove the animation
     * @return true if the removal was scheduled, false if no target view was supplied
     */
    public final boolean removeAnimationFromView(View targetViewNew) {
        if (targetViewNew == null) {
            AssistantUtils.log('e', TAG, "No target view specified from which to remove animation");
            return false;
        }

        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (fingerAnimation != null && contentView != null) {
                    fingerAnimation.cancelAnimation();
                    fingerAnimation.clearAnimation();

                    Interaction interaction = null;

                    // currentInteractionIndex is set in onSpeechStart, so this is the interaction
                    // whose speech started last.
                    if (interactions != null && interactions.get(currentInteractionIndex) != null)
                        interaction = interactions.get(currentInteractionIndex);

                    if (interaction != null) {
                        if (interaction.getParentView() != null) {
                            // A RecyclerView parent is skipped here; the finger is also removed
                            // from the content view below.
                            if (!(interaction.getParentView() instanceof RecyclerView)) {
                                ((ViewGroup) interaction.getParentView()).removeView(fingerAnimation);
                            }
                        }
                    }

                    if (contentView != null)
                        contentView.removeView(fingerAnimation);

                    fingerAnimation = null;
                    AssistantUtils.log('d', TAG, "assistant animation finished");
                }
            });
        }
        return true;
    }

    /**
     * Stop animation from assistant view
     */
    public final void stopSpeakAnimation() {
        // Hides the speak animation on the UI thread and also stops the speech controller, ending
        // any chained playback.
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (speakAnimation != null) {
                    speakAnimation.cancelAnimation();
                    speakAnimation.clearAnimation();
                    speakAnimation.setVisibility(View.INVISIBLE);
                }
            });
        }

        if (speechController != null)
            speechController.stop();
        AssistantUtils.log('i', TAG, "Misaria Assistant animation stops");
    }


    /**
     * Plays the finger animation for the interaction being spoken and positions it on its target.
     *
     * @param interaction interaction specifying target view, parent view and animation type for the finger animation
     */
    public final void playInteractionAnimation(Interaction interaction) {
        AnimationType type = interaction.getAnimationType();
        View rootView = interaction.getParentView();
        View targetView;

        // Coordinate interactions have no view, so the content view stands in as target.
        if (interaction.getViewType() == Interaction.ViewType.VIEW_XY_COORDINATES)
            targetView = contentView;
        else
            targetView = interaction.getTargetView();

        if (targetView == null) {
            AssistantUtils.log('e', TAG, "No target view specified.");
            return;
        }

        AssistantUtils.log('d', TAG, "Playing animation for view with id:" + targetView.getId());

        // The old finger can be in the content view or the interaction's parent layout, so both
        // are cleared.
        if (fingerAnimation != null) {
            fingerAnimation.cancelAnimation();
            fingerAnimation.clearAnimation();
            if (contentView != null)
                contentView.removeView(fingerAnimation);
            if (!(rootView instanceof RecyclerView) && rootView != null) {
                ((ViewGroup) rootView).removeView(fingerAnimation);
            }
            fingerAnimation = null;
        }

        fingerAnimation = new LottieAnimationView(context);

        if (type == null)
            fingerAnimation.setAnimation(AssistantUtils.getAnimationRes(defaultAnimationType));
        else
            fingerAnimation.setAnimation(AssistantUtils.getAnimationRes(type));

        fingerAnimation.setRepeatMode(ValueAnimator.RESTART);
        // Loops 30 times after the first play, restarting each time.
        fingerAnimation.setRepeatCount(30);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Raised 10 above the target so it draws over it.
            float rootZ = targetView.getElevation();
            fingerAnimation.setElevation(rootZ + 10);
        }

        if (contentView != null && activity != null) {

            if (isNotInRecycler(rootView)) {
                showFingerBetween(targetView, rootView);
            } else {
                if (interaction.getViewType() == Interaction.ViewType.VIEW_XY_COORDINATES) {

                    // view id holds the position in the form x<x>y<y>
                    String xyCoord = interaction.getViewId();

                    // The id holds "x<x>y<y>" in dp, so "x120y340" gives x 120 and y 340; a bad
                    // number leaves that coordinate 0.
                    String xVal = xyCoord.substring(1, xyCoord.indexOf("y"));
                    String yVal = xyCoord.substring(xyCoord.indexOf("y") + 1);
                    int x = 0, y = 0;
                    try {

                        x = Integer.parseInt(xVal);
                        y = Integer.parseInt(yVal);

                    } catch (NumberFormatException e) {
                        AssistantUtils.log('e', TAG, "Error while parsing position for webview interaction");
                    }
                    showFingerAtPosition(x, y);

                } else
                    showFingerAtView(targetView);
            }
        }

    }

    /**
     * Removes the animation of a finished interaction and plays the next one
     *
     * @param speakableId    index of the finished interaction
     * @param notifyComplete whether to send the interaction complete callbacks
     */
    public final void notifyInteractionCompleteInternal(String speakableId, boolean notifyComplete) {
        AssistantUtils.log('e', TAG, "speech done");
        int interactionIndex;
        try {
            interactionIndex = parseSpeakIndex(speakableId);
        } catch (Exception e) {
            AssistantUtils.log('e', TAG, "Chain speakable does not have an integer index.");
            throw e;
        }

        //clear the last animation
        if (interactions != null) {
            // The lookup result is captured for the UI-thread lambda, so it still refers to the
            // finished interaction.
            Interaction i = interactions.get(interactionIndex);

            if (activity != null) {
                activity.runOnUiThread(() -> {
                    if (i != null) {
                        if (i.getViewType() == Interaction.ViewType.VIEW_XY_COORDINATES)
                            removeAnimationFromView(contentView);
                        else if (i.getViewType() == Interaction.ViewType.VIEW_ANDROID_ID)
                            removeAnimationFromView(i.getTargetView());
                        else if (i.getViewId().equals("-1")) {
                            AssistantUtils.log('d', TAG, "View id specified is -1");
                        }
                    }
                });
            }

        }

        if (notifyComplete)
            notifyInteractionComplete(interactionIndex);

        //play the next interaction if there is one
        if (interactions != null && interactionIndex < interactions.size() - 1) {
            // With three interactions, finishing key 1 plays key 2, and finishing key 2 stops the
            // animation.
            playInteraction(interactions.get(interactionIndex + 1));
        } else {
            if (interactions != null)
                stopSpeakAnimation();
        }
    }

    /**
     * Returns 0 for null or non-numeric ids, so such callbacks fall onto the interaction at key 0.
     */
    public final Integer parseSpeakIndex(String speakableId) {
        try {
            return Integer.parseInt(speakableId);
        } catch (Exception e) {
            AssistantUtils.log('e', TAG, "Error converting string to integer");
            return 0;
        }
    }

    /**
     * Key of the interaction whose speech started last; removeAnimationFromView uses it.
     */
    public static int currentInteractionIndex;


    @Override
    public void onSpeechProgress(int percentageDone) {

    }

    @Override
    public void onSpeechStart(String speakableId) {

        if (speakableId != null) {
            if (speechListener != null)
                speechListener.onSpeechPlayed();

            // Picker clips use the adapter's language code as utterance id, which is how they are
            // told apart from interactions.
            if (languageAdapter != null && speakableId.equalsIgnoreCase(languageAdapter.languageCode)) {
                AssistantUtils.log('d', TAG, "Language screen item played");
            } else {
                AssistantUtils.log('d', TAG, "Assistant speech started");

                //notify that speech started
                InteractionResult interactionResult = null;
                int index;
                try {
                    index = parseSpeakIndex(speakableId);
                    currentInteractionIndex = index;
                } catch (Exception e) {
                    AssistantUtils.log('e', TAG, "Chain speakable does not have an integer index.");
                    throw e;
                }

                if (interactions != null) {
                    Interaction i = interactions.get(index);

                    if (i != null) {
                        int viewId = 0;
                        // Without a bound view the stored id is parsed as a decimal; a failure
                        // leaves 0.
                        if (i.getTargetView() != null) {
                            viewId = i.getTargetView().getId();
                        } else {
                            try {
                                viewId = Integer.parseInt(i.getViewId());
                            } catch (Exception e) {
                                AssistantUtils.log('e', TAG, "error converting view id");
                            }
                        }

                        interactionResult = new InteractionResult(i.getId(), viewId, i.getStateName());
                    }

                    if (interactionCallback != null && interactionResult != null)
                        interactionCallback.onInteractionPlayed(interactionResult);

                    if (activity != null) {
                        Interaction finalInteraction = i;
                        activity.runOnUiThread(() -> {

                            if (finalInteraction != null) {
                                Analytics.addAssistantAudioPlay(analyticsClient, finalInteraction.getFileName());
                                if (finalInteraction.getViewType() == Interaction.ViewType.VIEW_XY_COORDINATES
                                        || finalInteraction.getViewType() == Interaction.ViewType.VIEW_ANDROID_ID)
                                    playInteractionAnimation(finalInteraction);
                                else if (finalInteraction.getViewType() == Interaction.ViewType.NO_VIEW) {
                                    AssistantUtils.log('d', TAG, "no action for finger anim");
                                }
                            }


                            // Unless the utterance id equals TtsSpeechController.sdkVersion,
                            // pending idle work is cleared once speech starts.
                            if (!TtsSpeechController.sdkVersion.equals(speakableId)) {
                                if (idleHandler != null && idleRunnable != null)
                                    idleHandler.removeCallbacks(idleRunnable);
                                resetIdleAnimation();
                            }

                        });
                    }
                }
            }
        }
    }

    public static void setSupportedLanguages(String[] languages) {
    }

    /**
     * getAssistantSizeValue maps these to 50, 80 and 150 dp for the finger animation.
     */
    public enum AssistantSize {
        SMALL, MEDIUM, LARGE
    }

    /**
     * Read by onInit, startNetworkMonitoring, setSpeakChainForActivity and onConfigReceived to
     * pick the sync and readiness path.
     */
    public enum NetworkMode {
        OFFLINE,
        ONLINE
    }

    /**
     * Converted to a Lottie resource through AssistantUtils.getAnimationRes; ANIM_CLICK_NORMAL is
     * the default used when an interaction has no type.
     */
    public enum AnimationType {
        ANIM_CLICK_NORMAL,
        ANIM_HOVER_NORMAL,
        ANIM_CLICK_BRIGHT,
        ANIM_HOVER_BRIGHT,
        ANIM_SWIPE_LEFT_NORMAL,
        ANIM_SWIPE_RIGHT_NORMAL
    }

    /**
     * Returned by getViewQuadrant; showFingerBetween only acts on EXTREME_BOTTOM.
     */
    public enum ViewPosition {
        CENTER, TOP_LEFT, TOP_RIGHT, EXTREME_BOTTOM
    }

    /**
     * onPrepared fires at the end of applyCustomizations; onNoLanguage fires from onInit and
     * onConnectivityChanged.
     */
    public interface AssistantListener {
        /**
         * This is triggered once the assistant is prepared.
         */
        void onPrepared();

        /**
         * This is triggered when the assistant is tapped.
         *
         * @param isRefreshing false while the language audio data is still downloading, true otherwise
         */
        default void onLoadingChanged(boolean isRefreshing) {
        }

        /**
         * This is triggered when no language is available for the assistant
         */
        void onNoLanguage();
    }

    /**
     * Interface definition to receive speech callbacks from the assistant.
     */
    @Deprecated
    public interface SpeechListener {

        /**
         * Triggered when playback of the assistant audio is started
         */
        void onStart();

        /**
         * Triggered when the assistant starts speaking
         */
        void onSpeechPlayed();

        /**
         * Triggered when the audio data for a supported speaking language is downloaded
         */
        void onSpeechComplete();

        /**
         * Triggered once an interaction has been played
         */
        void onInteractionFinished();

        /**
         * Triggered on interaction play failure
         */
        void onInteractionError();
    }

    /**
     * Set through initialize and called once from onInit.
     */
    public interface InitListener {

        /**
         * Called once the speech engine initialization finishes
         *
         * @param response 200 on success, 500 on error
         */
        void onInitialized(int response);
    }

    /**
     * Registered through setCallback; apart from onLanguageReady, each call carries an
     * InteractionResult built from the interaction's id, view id and state name.
     */
    public interface InteractionCallback {

        /**
         * Called once an interaction has been played
         *
         * @param requestStatus status for interaction performed by the SDK
         */
        void onInteractionComplete(InteractionResult requestStatus);

        /**
         * Called when an interaction starts playing
         *
         * @param requestStatus interaction result
         */
        void onInteractionPlayed(InteractionResult requestStatus);

        /**
         * Called when playback of the assistant audio is started
         */
        default void onStarted() {
        }

        /**
         * Called once the audio data for a language has been downloaded
         *
         * @param language language code
         */
        void onLanguageReady(String language);

        /**
         * Called when playing an interaction fails
         *
         * @param requestStatus interaction result
         * @param e             exception raised
         */
        void onInteractionFailed(InteractionResult requestStatus, Exception e);
    }
}

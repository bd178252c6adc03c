/*
 * Runs an onboarding screen where the user picks a language and, when the config allows, enters a
 * name, then moves to the next configured step. onCreate builds the handler, reads the user JSON
 * extra and fills the screen from the language-selection config before it wires the listeners. The
 * continue button sends one of two socket events, and the replies come back through the message
 * handler that onResume registers. A successful update sets the locale and starts a config fetch,
 * a later reply may ask for a fresh onboarding config, and navigateToNextStep saves progress and
 * opens whatever step the stored StepFlow names next.
 */
package `in`.ludo.supreme
import com.google.gson.JsonParser

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import `in`.ludo.supreme.utils.PreferenceManagerApp
import java.util.Date
import kotlin.math.roundToInt
import org.json.JSONObject
import unnamed.ActivitySelectNameAndLanguageBinding
import unnamed.AnalyticsSdk
import unnamed.AnalyticsTracker
import unnamed.AppUtils
import unnamed.BaseBindingActivity
import unnamed.EmitManager
import unnamed.GameSession
import unnamed.LanguageSelectionState
import unnamed.LocaleUtils
import unnamed.LogUtils
import unnamed.OnboardingStep
import unnamed.Parameters
import unnamed.ProgressLoader
import androidx.core.content.ContextCompat
import unnamed.SocketConnectionManager
import unnamed.StepFlow
import unnamed.TimeUtils

class SelectNameAndLanguageActivity : BaseBindingActivity<ActivitySelectNameAndLanguageBinding>() {

    /**
     * Raw JSON string from the "data" intent extra; applyConfig parses it twice, once for data.un
     * and once for data.ult.
     */
    private var userData: String? = null
    private var loader: ProgressLoader? = null
    private var handler: Handler? = null
    /**
     * Process-wide session singleton, used after a successful update to start a config fetch on
     * its main connection.
     */
    private val sessionManager: GameSession = GameSession.getInstance()

    /**
     * Stays empty until a radio button is checked or the config supplies a non-blank default, and
     * the continue button rejects an empty value.
     */
    private var selectedLanguage = ""
    /**
     * Compared with selectedLanguage when message 2769 arrives to decide between navigating at
     * once and asking for a new onboarding config.
     */
    private var defaultLanguage = "en"
    /**
     * Chooses both whether the name is required and which socket event continue sends.
     */
    private var showNameField = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onResume so the handler exists when it is handed to the socket manager.
        setupResponseHandler()


        userData = intent.getStringExtra("data")


        binding.toolbar.backBtn.visibility = View.GONE
        binding.toolbar.titleToolbar.setText(R.string.onboarding_title_select_name_language)

        // Apply the language selection config if available
        val onboardingConfig = (application as PreferenceManagerApp).stepFlow
        // applyConfig runs before the radio-group listener is attached below, so its pre-check of
        // the default button does not reach that listener.
        onboardingConfig?.languageSelection?.let { cfg ->
            applyConfig(cfg)
            // For example, a config default of "hi" makes choosing "hi" navigate straight on when
            // 2769 arrives, while choosing "en" first asks for a new onboarding config.
            defaultLanguage = cfg.defaultLanguage ?: "en"
        }


        binding.languageGroup.setOnCheckedChangeListener { group, checkedId ->
            AnalyticsTracker.trackClick()
            val rb = group.findViewById<RadioButton>(checkedId)
            // A tag other than "hi" or "en" leaves selectedLanguage as it was, though the button
            // is still enabled.
            when (rb?.tag) {
                "hi" -> selectedLanguage = "hi"
                "en" -> selectedLanguage = "en"
            }
            binding.continueBtn.isClickable = true
            binding.continueBtn.alpha = 1f
        }

        binding.continueBtn.setOnClickListener {
            AnalyticsTracker.trackClick()
            // Checks run in order: the language first, then the name only when the name field is
            // shown, so a hidden field never blocks on an empty name.
            val name = binding.enterNameEditTextView.text.toString().trim()
            when {
                selectedLanguage.isEmpty() ->
                    displayError(getString(R.string.please_select_language))
                showNameField && name.isEmpty() ->
                    displayError(getString(R.string.please_enter_name_to_proceed))
                showNameField -> {
                    val json = JSONObject().apply {
                        put("language", selectedLanguage)
                        put("name", name)
                    }
                    // The loader stays up until the handler receives a reply, since every message
                    // hides it first.
                    showLoader()
                    EmitManager.sendSocketMessage(json, "RESET_NAME_AND_LANGUAGE")
                }
                else -> {
                    val json = JSONObject().apply {
                        put("language", selectedLanguage)
                    }
                    showLoader()
                    EmitManager.sendSocketMessage(json, "CHANGE_LANGUAGE_PREFERENCE")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-registered on every resume so socket replies reach this screen's handler while it is
        // in front.
        SocketConnectionManager.setMessageHandler(handler)
    }

    override fun inflateBinding(inflater: android.view.LayoutInflater): ActivitySelectNameAndLanguageBinding {
        return ActivitySelectNameAndLanguageBinding.inflate(inflater)
    }

    private fun setupResponseHandler() {
        // Each message first hides the loader, so any branch that must keep waiting shows it
        // again, and the callback always returns false.
        handler = Handler { msg ->

            hideLoader()
            when (msg.what) {
                // Onboarding config response
                1070 -> {
                    try {
                        val json = JSONObject(msg.obj.toString())
                        // A reply without a "success" key counts as success.
                        val success = json.optBoolean("success", true)
                        if (success){
                            val responseJson = JSONObject(msg.obj.toString())
                            val app = application as PreferenceManagerApp
                            val gson = Gson()
                            // Replaces the app-wide StepFlow with the parsed "onboardingConfig"
                            // object, which navigateToNextStep then reads to pick the next step.
                            app.stepFlow = GsonInstrumentation.fromJson(gson,JSONObjectInstrumentation.toString(responseJson.getJSONObject("onboardingConfig")), StepFlow::class.java)
                            hideLoader()
                            navigateToNextStep()
                        }else{
                            hideLoader()
                            Toast.makeText(
                                this,
                                json.optString("error", getString(R.string.dynamic_error_message)),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e: Exception) {
                        LogUtils.logException(e)
                        Toast.makeText(this, R.string.dynamic_error_message, Toast.LENGTH_SHORT).show()
                    }
                }
                // Name and/or language update responses
                2738,
                2763 -> {
                    try {
                        val root = JsonParser.parseString(msg.obj.toString()).asJsonObject
                        // A missing "success" key throws here and lands in the catch, which only
                        // logs; a failure or a reply without "language" shows the server error or
                        // a generic message and stops.
                        if (!root["success"].asBoolean || !root.has("language")) {
                            Toast.makeText(
                                this,
                                if (root.has("error")) root["error"].asString
                                else getString(R.string.dynamic_error_message),
                                Toast.LENGTH_SHORT
                            ).show()
                            return@Handler false
                        }
                        LocaleUtils.setLanguage(applicationContext, root["language"].asString)
                        // Event traits for the analytics push; the server time is wrapped in a
                        // Date.
                        val traits = mutableMapOf<String, Any>(
                            "uid" to PreferenceManagerApp.getUid(),
                            "packageName" to "in.ludo.ninja",
                            "date" to Date(TimeUtils.getServerTime()),
                            "language" to root["language"].asString
                        )
                        // When the reply carries an updated name, it is added to the traits and
                        // saved as the stored user name.
                        if (root.has(Parameters.UpdatedName)) {
                            traits[Parameters.UpdatedName] = root[Parameters.UpdatedName].asString
                            PreferenceManagerApp.setUserName(root[Parameters.UpdatedName].asString)
                        }

                        AnalyticsSdk.getInstance().getClient(this).pushEvent(
                            AnalyticsSdk.getInstance().languageSwitchEvent, traits
                        )
                        Toast.makeText(
                            this,
                            String.format(
                                getString(R.string.language_switched_to),
                                if (root["language"].asString == "en")
                                    "English" else "\u0939\u093f\u0928\u094d\u0926\u0940"
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                        // Shows the loader again, because the handler hid it at the top, while the
                        // main connection starts fetching config.
                        if (sessionManager != null) {
                            showLoader()
                            sessionManager?.mainConnection?.startConfigFetch(false)
                        }
                    } catch (e: Exception) {
                        LogUtils.logException(e)
                    }
                }

                2769 -> {
                    // If the chosen language equals the config default, no new config is needed
                    // and the screen moves on; otherwise it requests one and passes on the
                    // free-to-gold flag from the intent, and the reply arrives as message 1070.
                    if (selectedLanguage == defaultLanguage) {
                        hideLoader()
                        navigateToNextStep()
                    } else {
                        val payload = JSONObject().apply {
                            put(Parameters.isFreeToGold, intent.getBooleanExtra(Parameters.isFreeToGold, false))
                        }
                        EmitManager.sendSocketMessage(payload, "GET_ONBOARDING_CONFIG")
                    }
                }
                70 -> showLoader()
            }
            false
        }
    }

    private fun applyConfig(cfg: LanguageSelectionState) {
        cfg.title?.let { binding.toolbar.titleToolbar.text = it }
        cfg.nameFieldLabel?.let { binding.nameFieldLabel.text = it }
        cfg.nameFieldHint?.let { binding.enterNameEditTextView.hint = it }
        cfg.languageTitle?.let { binding.languageTitle.text = it }
        cfg.continueBtnText?.let { binding.continueBtn.text = it }
        if (!cfg.defaultLanguage.isNullOrBlank()) {
            selectedLanguage = cfg.defaultLanguage
        }
        showNameField = cfg.showNameField

        // Reads data.un from the user JSON; any parse failure or missing key is logged and leaves
        // the name null.
        var existingName = try {
            val root = JsonParser.parseString(userData).asJsonObject
            root["data"].asJsonObject["un"].asString
        } catch (e: Exception) {
            LogUtils.logException(e)
            null
        }
        // Users who logged in by phone start without a prefilled name
        val isPhoneLogin = try {
            // Any failure here counts as not a phone login and is not logged.
            JsonParser.parseString(userData).asJsonObject["data"].asJsonObject["ult"].asString == "phone"
        } catch (e: Exception) {
            false
        }
        if (isPhoneLogin) {
            existingName = ""
        }


        if (!showNameField) {
            binding.nameFieldGroup.visibility = View.GONE
        }

        // A non-blank name prefills the editable field when it is shown; otherwise it fills the
        // welcome-back text.
        if (!existingName.isNullOrBlank()) {
            if (showNameField) binding.enterNameEditTextView.setText(existingName)
            else {
                binding.textName.text = getString(R.string.welcome_back_user, existingName)
                binding.textName.visibility = View.VISIBLE
            }
        }

        val highlightDrawable = ContextCompat.getDrawable(this, R.drawable.radio_button_bottom_selection)
        // Buttons are tagged with their language code so the listener and findViewWithTag can map
        // them back; for example, a list of ["en","hi","ta"] adds two buttons, and "hi" gets the
        // top margin because its index is 1.
        cfg.languages.forEachIndexed { index, lang ->
            val rb = RadioButton(this).apply {
                tag = lang
                buttonDrawable = null
            }
            val bgRes = when (lang) {
                "en" -> R.drawable.bg_language_english
                "hi" -> R.drawable.bg_language_hindi
                else -> null
            }
            // Only languages with a known background are added
            bgRes?.let {
                rb.background = AppUtils.createBackground(this@SelectNameAndLanguageActivity, it, highlightDrawable)
                val params = android.widget.RadioGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Only buttons after the first get a top margin, which spaces them from the
                    // one above.
                    if (index != 0) {
                        val marginPx = resources.getDimension(R.dimen._7sdp).roundToInt()
                        setMargins(leftMargin, marginPx, rightMargin, bottomMargin)
                    }
                }
                binding.languageGroup.addView(rb, params)
            }
        }


        // Checking the default button here does not fire the click-tracking listener, which is
        // attached later in onCreate, so the continue button is enabled directly.
        binding.languageGroup.findViewWithTag<RadioButton>(cfg.defaultLanguage)?.apply {
            binding.continueBtn.isClickable = true
            binding.continueBtn.alpha = 1f
            isChecked = true
        }
    }

    /**
     * The error stays visible after later valid taps because nothing here hides it again.
     */
    private fun displayError(msg: String) {
        binding.errorMessage.text = msg
        binding.errorMessage.visibility = View.VISIBLE
    }

    private fun showLoader() {
        // The loader is created lazily on first use and then reused, and it is not shown while the
        // activity is finishing.
        if (loader == null) loader = ProgressLoader(this)
        if (!isFinishing) loader?.show(String.format("%s", getString(R.string.please_wait)))
    }

    private fun hideLoader() {
        if (loader == null) loader = ProgressLoader(this)
        loader?.hide(0)
    }




    private fun navigateToNextStep() {
        // Posting to the handler runs the navigation after the current message has been handled.
        handler?.post {



                // Saves the language, the current field text (read whether or not the field is
                // shown) and marks the language step done.
                val updates = mapOf<String, Any>(
                    "languagePreference" to selectedLanguage,
                    "un" to binding.enterNameEditTextView.text.toString(),
                    OnboardingStep.LANGUAGE_SELECTION.name to true
                )
                (application as PreferenceManagerApp).saveOnboardingProgress(updates)
                val onboardingConfig = (application as PreferenceManagerApp).stepFlow

                // Forwards all incoming extras and adds the chosen language.
                val extras = Bundle(intent.extras).apply {
                    putString("languagePreference", selectedLanguage)
                }

                 // If no StepFlow is stored, nothing happens and the screen stays open.
                 onboardingConfig?.let { config ->
                    config.navigateToStep(
                        this,
                        config.getNext(
                            OnboardingStep.LANGUAGE_SELECTION
                        ),
                        extras
                    )
                }
        }
    }

}

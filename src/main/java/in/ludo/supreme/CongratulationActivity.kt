/*
 * Shows the free-to-gold congratulation screen with a celebration animation and an endlessly
 * spinning view, then continues the onboarding flow. onCreate sets the handler, the logo for the
 * chosen language and the step-flow texts before starting the animations. The Continue button
 * marks the step as done and asks the step flow for the next step, or opens the Dashboard when
 * there is no step flow. Socket code drives the loader through the handler registered in onResume,
 * and finish hides the loader and drops pending handler messages.
 */
package `in`.ludo.supreme

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import `in`.ludo.supreme.utils.PreferenceManagerApp
import org.json.JSONObject
import unnamed.ActivityCongratulationBinding
import unnamed.AnalyticsTracker
import unnamed.BaseBindingActivity
import unnamed.GameSession
import unnamed.LogUtils
import unnamed.OnboardingStep
import unnamed.ProgressLoader
import unnamed.SocketConnectionManager

class CongratulationActivity : BaseBindingActivity<ActivityCongratulationBinding>() {

    /**
     * Runs at construction, before onCreate.
     */
    init {
        GameSession.init()
    }
    private var loader: ProgressLoader? = null

    private var handler: Handler? = null
    /**
     * Runs after super.finish so the loader is dismissed and queued messages 70 and 71 cannot show
     * it again once the screen is closing; failures are only logged.
     */
    override fun finish() {
        super.finish()
        try {
            loader?.hide(0)
            handler?.removeCallbacksAndMessages(null)
        }catch (e: Exception){
            LogUtils.logException(e)
        }
    }

    private fun showLoaderWithMessage(message: String) {
        try {
            logMessage("<<<<<<<< LOADER SHOW IN LOGIN SCREEN: " + message)
            if (loader == null) {
                loader = ProgressLoader(this)
            }
            loader?.show(String.format("%s", message))
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityCongratulationBinding {
        return ActivityCongratulationBinding.inflate(inflater)

    }
    private fun setupHandler() {
        // 70: show the loader with a message, 71: show the plain loader
        handler = Handler { msg ->
            if (msg.what == 70) {
                try {
                    // A body that is not valid JSON is only logged; a missing "message" key gives
                    // an empty loader text.
                    val response = JSONObject(msg.obj.toString())
                    val message = response.optString("message")
                    showLoaderWithMessage(message)
                } catch (e: Exception) {
                    LogUtils.logException(e)
                }
            } else if (msg.what == 71) {
                showLoader()
            }

            false
        }
    }
    private fun showLoader() {
        try {
            if (loader == null) {
                loader = ProgressLoader(this)
            }
            loader?.show("")
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupHandler()

        loader = ProgressLoader(this)


        // Defaults to "en" when the extra is absent; only "hi" swaps in the Hindi logo.
        val languagePref = intent.getStringExtra("languagePreference") ?: "en"

        if (languagePref == "hi") {
            requireBinding().logoImage.setImageResource(R.drawable.logo_hindi)
        }

        val fullData = (application as PreferenceManagerApp).stepFlow?.freeToGold
        if (fullData != null) {
            // Each text falls back to a string resource when the step data gives null.
            requireBinding().tvContinueMessage.text = fullData?.continueMessage ?: getString(R.string.continue_to_get_coins)
            requireBinding().btnContinue.text = fullData?.continueBtnText ?: getString(R.string.continue_text)

        }

        requireBinding().btnContinue.setOnClickListener( object : View.OnClickListener {
            override fun onClick(view: View?) {
                AnalyticsTracker.trackClick()

                // The step is saved as done before navigating, whichever branch runs below.
                val stepFlow = (application as PreferenceManagerApp).stepFlow
                (application as PreferenceManagerApp).saveOnboardingProgress(
                    mapOf(
                        OnboardingStep.FREE_TO_GOLD.name to true
                    )
                )

                val nextStep = stepFlow?.getNext(OnboardingStep.FREE_TO_GOLD)
                if (stepFlow != null) {
                    stepFlow.navigateToStep(this@CongratulationActivity, nextStep, intent.extras)
                } else {
                    // Fallback when there is no step flow: the Dashboard gets every extra of this
                    // intent.
                    val dashboardIntent = Intent(this@CongratulationActivity, Dashboard::class.java).apply {
                        putExtras(this@CongratulationActivity.intent)
                    }
                    launchActivity(dashboardIntent, true)
                }

            }

        })
        requireBinding().celebrationView.playAnimation()


        // Pivots at the view's centre (0.5 of its width and height), giving one full turn per 5000
        // ms that repeats forever.
        val rotate = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 5000 // Rotation duration in milliseconds
            repeatCount = Animation.INFINITE // Infinite repeat
            interpolator = LinearInterpolator() // Linear interpolation for constant speed
        }


        requireBinding().rotatingView.startAnimation(rotate)
    }
    override fun onResume() {
        super.onResume()
        // Registered on each resume so socket loader messages reach this screen while it is in
        // front.
        SocketConnectionManager.setMessageHandler(handler)
    }

}

/*
 * Holds an onboarding sequence of step names plus per-step settings, read with Gson field names,
 * and drives an activity through that sequence. start and getNext turn names into OnboardingStep
 * values, returning null for any missing, unknown or final position. navigateToStep launches
 * screens for activity steps. For the video and bonus steps it shows dialogs whose completion
 * saves progress and calls navigateToStep again with the next step. A null or unhandled step ends
 * the flow. Progress is read and saved through the application object, which must be a
 * PreferenceManagerApp or the cast throws.
 */
package unnamed
import com.google.gson.annotations.SerializedName

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import `in`.ludo.supreme.ActivityTournamentLobby
import `in`.ludo.supreme.ActivityWalkthrough
import `in`.ludo.supreme.Activity_AvatarSelection
import `in`.ludo.supreme.Activity_Login
import `in`.ludo.supreme.CongratulationActivity
import `in`.ludo.supreme.Dashboard
import `in`.ludo.supreme.PlayWithFriends
import `in`.ludo.supreme.PlayingScreen
import `in`.ludo.supreme.ProfileActivity
import `in`.ludo.supreme.R
import `in`.ludo.supreme.SelectNameAndLanguageActivity
import `in`.ludo.supreme.utils.PreferenceManagerApp

import org.json.JSONObject

/**
 * steps lists OnboardingStep names in order. Of the per-step settings, navigateToStep reads only
 * video and bonusAnimation.
 */
class StepFlow(
    val steps: Array<String>? = emptyArray(),
    @SerializedName("LANGUAGE_SELECTION")
    val languageSelection: LanguageSelectionState = LanguageSelectionState(),
    @SerializedName("WALKTHROUGH")
    val walkthrough: WalkthroughState = WalkthroughState(),
    @SerializedName("FREE_TO_GOLD")
    val freeToGold: FreeToGoldState = FreeToGoldState(),
    @SerializedName("VIDEO")
    val video: VideoState = VideoState(),
    @SerializedName("DASHBOARD")
    val dashboard: DashboardState = DashboardState(),
    @SerializedName("TOURNAMENT_LOBBY")
    val tournamentLobby: TournamentLobbyState = TournamentLobbyState(),
    @SerializedName("BONUS_ANIMATION")
    val bonusAnimation: BonusAnimationState = BonusAnimationState()
) {

    /**
     * Null when steps is null or empty, because get(0) throws and is caught. Also null when the
     * first name is not an OnboardingStep constant, because valueOf throws.
     */
    val start: OnboardingStep?
        get() {
            try {
                return steps?.get(0)?.let { OnboardingStep.valueOf(it) }
            } catch (e: Exception) {
                // ignore
            }
            return null
        }

    /**
     * Example: with steps [A, B], getNext(A) is B and getNext(B) is null. Null steps or an unknown
     * next name also give null.
     */
    fun getNext(currentStep: OnboardingStep): OnboardingStep? {
        try {
            val index = steps?.indexOf(currentStep.name) ?: return null
            if (index < (steps.size - 1)) {
                return OnboardingStep.valueOf(steps[index + 1])
            }
            return null
        } catch (e: Exception) {
            return null
        }
    }

    fun navigateToStep(
        activity: AppCompatActivity,
        step: OnboardingStep?,
        extras: Bundle? = null,
        completionCallback: OnCompleteCallback? = null
    ) {
        // Holds saved onboarding progress, a map from step name to a completion flag.
        val app: PreferenceManagerApp = activity.getApplication() as PreferenceManagerApp
        
        // Skip if already completed
        if ((step == OnboardingStep.FREE_TO_GOLD || step == OnboardingStep.LANGUAGE_SELECTION ||
                    step == OnboardingStep.VIDEO || step == OnboardingStep.WALKTHROUGH ||
                    step == OnboardingStep.BONUS_ANIMATION || step == OnboardingStep.TOURNAMENT_LOBBY) &&
            (app.getOnboardingProgress()[step.name] as? Boolean) == true) {
            navigateToStep(activity, getNext(step), extras, completionCallback)
            return
        }

        // These four steps open an activity. All other steps are handled by the branches below.
        val targetClass: Class<*>? = when (step) {
            OnboardingStep.FREE_TO_GOLD -> CongratulationActivity::class.java
            OnboardingStep.LANGUAGE_SELECTION -> SelectNameAndLanguageActivity::class.java
            OnboardingStep.WALKTHROUGH -> ActivityWalkthrough::class.java
            OnboardingStep.DASHBOARD -> Dashboard::class.java
            else -> null
        }

        if (targetClass != null) {
            val intent = Intent(activity, targetClass)
            if (extras != null) {
                intent.putExtras(extras)
            }
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_from_up, 0)
            // The current activity is finished after the launch so it leaves the back stack.
            activity.finish()
            
            // Only the first matching branch runs, clearing the static handler field tied to the
            // finishing activity's type.
            if (activity is Dashboard && DashboardActivity.mainHandler != null) {
                DashboardActivity.mainHandler = null
            } else if (activity is PlayWithFriends && PlayWithFriends.messageHandler != null) {
                PlayWithFriends.messageHandler = null
            } else if (activity is PlayingScreen && PlayingScreen.messageHandler != null) {
                PlayingScreen.messageHandler = null
            } else if (activity is ProfileActivity && ProfileActivity2.messageHandler != null) {
                ProfileActivity2.messageHandler = null
            } else if (activity is Activity_Login && SplashActivity.messageHandler != null) {
                SplashActivity.messageHandler = null
            } else if (activity is Activity_AvatarSelection && Activity_AvatarSelection.messageHandler != null) {
                Activity_AvatarSelection.messageHandler = null
            }
        } else if (step == OnboardingStep.TOURNAMENT_LOBBY) {
            // Unlike the steps above, the lobby is opened without finishing the current activity
            // and without saving progress here.
            val intent = Intent(activity, ActivityTournamentLobby::class.java)
            if (extras != null) {
                intent.putExtras(extras)
            }
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_from_up, 0)
        } else if (step == OnboardingStep.VIDEO) {
            // Texts from the video settings fall back to string resources when null.
            val title = video.title ?: activity.getString(R.string.mandatory_video)
            val message = video.message ?: activity.getString(R.string.mandatory_video_message)
            val watchNowBtnText = video.watchNowBtnText ?: activity.getString(R.string.watch_now)
            
            VideoDialog(activity, title, message, watchNowBtnText, object : OnCompleteCallback {
                override fun onComplete() {
                    try {
                        // The fragment is built only after the dialog reports completion. Its own
                        // completion marks VIDEO done before moving on, so a later call skips this
                        // step.
                        val f = VideoDialogFragment.newInstance(video.videoId, video.mandatory)
                        f.setOnCompleted {
                            app.saveOnboardingProgress(mapOf(OnboardingStep.VIDEO.name to true))
                            navigateToStep(activity, getNext(OnboardingStep.VIDEO), extras, completionCallback)
                        }
                        // Committing a fragment transaction after state is saved throws, so
                        // showing is skipped then.
                        if (!activity.supportFragmentManager.isStateSaved) {
                            f.show(activity.supportFragmentManager, null)
                        }
                    } catch (e: Exception) {
                        // Failures are logged, not rethrown, so the flow does not advance past
                        // this step.
                        LogUtils.logException(e)
                    }
                }
            }).show()
        } else if (step == OnboardingStep.BONUS_ANIMATION) {
            val amount = bonusAnimation.amount
            val bonusText = bonusAnimation.bonusText ?: activity.getString(R.string.signup_bonus)
            
            BonusAnimationDialog(activity, amount, bonusText, object : OnCompleteCallback {
                override fun onComplete() {
                    // Progress is saved before advancing, so re-entering the flow skips the bonus
                    // animation.
                    app.saveOnboardingProgress(mapOf(OnboardingStep.BONUS_ANIMATION.name to true))
                    navigateToStep(activity, getNext(OnboardingStep.BONUS_ANIMATION), extras, completionCallback)
                }
            }).show()
        } else {
            // End of Flow
            completionCallback?.onComplete()
            // Reached when the step is null, such as after the last step or an unknown name, or
            // when the step has no branch above. The server is told that onboarding completed, and
            // the application's stepFlow is cleared.
            EmitManager.sendSocketMessage(JSONObject(), "SET_ONBOARDING_COMPLETED")
            (activity.application as PreferenceManagerApp).stepFlow = null
        }
    }
}

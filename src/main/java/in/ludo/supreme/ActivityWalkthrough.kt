/*
 * Runs the onboarding walkthrough: a pager of image or GIF screens from the app's step flow, with
 * Next and Previous buttons, a progress bar and a Claim Bonus button. onCreate copies the
 * walkthrough screens into `screens`, binds the texts and pager, then wires the buttons. The
 * handler is registered with the socket manager on each resume, so socket code can show or hide
 * the loader from here. Claim Bonus sends the completion socket message and analytics event, saves
 * the walkthrough step as done, and moves on to the step flow's next step.
 */
package `in`.ludo.supreme

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import `in`.ludo.supreme.utils.PreferenceManagerApp
import java.util.Date
import org.json.JSONObject
import unnamed.ActivityWalkthroughBinding
import unnamed.AnalyticsSdk
import unnamed.AnalyticsTracker
import unnamed.BaseBindingActivity
import unnamed.EmitManager
import unnamed.GameSession
import unnamed.ItemWalkthroughBinding
import unnamed.LogUtils
import unnamed.OnboardingStep
import unnamed.ProgressLoader
import unnamed.SocketConnectionManager
import unnamed.TimeUtils
import unnamed.WalkthroughScreen
import unnamed.WalkthroughState

class ActivityWalkthrough : BaseBindingActivity<ActivityWalkthroughBinding>() {
    /**
     * Stays empty unless the step flow gives a non-empty screen list; the pager count, the button
     * bounds and the progress maths all read it.
     */
    private var screens: Array<WalkthroughScreen> = emptyArray()
    private var loader: ProgressLoader? = null

    /**
     * Built in onCreate, and handed to SocketConnectionManager in every onResume.
     */
    private var handler: Handler? = null


    private fun setupHandler() {
        // 70: show the loader with a message, 71: hide the loader
        handler = Handler { msg ->
            if (msg.what == 70) {
                // A body that is not valid JSON is only logged, and no loader is shown; optString
                // gives an empty message when the key is absent.
                try {
                    val response = JSONObject(msg.obj.toString())
                    val message = response.optString("message")
                    showLoaderWithMessage(message)
                } catch (e: Exception) {
                    LogUtils.logException(e)
                }
            } else if (msg.what == 71) {
                loader?.hide(0)
            }

            // Returning false leaves the message marked as not consumed by this callback.
            false
        }
    }

    /**
     * Creates the loader on first use and shows it with no text.
     */
    private fun showLoader() {
        if (loader == null) {
            loader = ProgressLoader(this)
        }
        loader?.show("")
    }

    private fun showLoaderWithMessage(message: String) {
        try {
            logMessage("<<<<<<<< LOADER SHOW IN WALK_THROUGH SCREEN: $message")
            if (loader == null) {
                loader = ProgressLoader(this)
            }
            loader?.show(message)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    /**
     * Runs when the activity object is constructed, before onCreate.
     */
    init {
        GameSession.init()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityWalkthroughBinding {
        return ActivityWalkthroughBinding.inflate(inflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set up before onResume, so the handler registered there is never the initial null.
        setupHandler()

        val fullData = (application as PreferenceManagerApp).stepFlow?.walkthrough
        if (fullData != null) {
            val fullScreens = fullData.screens
            if (!fullScreens.isNullOrEmpty()){
                // Must be assigned before bindScreenData, which reads `screens` for the mandatory
                // state, the progress value and the adapter count.
                screens = fullScreens
            }
            // If the step flow has no walkthrough, this never runs: no adapter is set and the
            // pager stays empty.
            bindScreenData(fullData)
        }
        loader = ProgressLoader(this)
        val binding = requireBinding()

        binding.btnNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val vp = binding.viewPager
                // Stops on the last page; with no screens the bound is -1, so the click does
                // nothing.
                if (vp.currentItem < screens.size - 1) {
                    AnalyticsTracker.trackClick()
                    vp.setCurrentItem(vp.currentItem + 1, true)
                }
            }

        })
        binding.btnPrev.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val vp = binding.viewPager
                // Stops on the first page, so the index never goes below 0.
                if (vp.currentItem > 0) {
                    AnalyticsTracker.trackClick()
                    vp.setCurrentItem(vp.currentItem - 1, true)
                }
            }

        })
        binding.btnClaimBonus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                AnalyticsTracker.trackClick()
                // The completion message is sent before navigation; a failure there is only
                // logged, so the user still moves on.
                markWalkthroughCompleted()
                navigateAfterClaim()
            }

        })

    }
    override fun onResume() {
        super.onResume()
        SocketConnectionManager.setMessageHandler(handler)
    }
    private fun navigateAfterClaim() {
        // The walkthrough is saved as done even when stepFlow is null and only the error toast is
        // shown.
        val stepFlow = (application as PreferenceManagerApp).stepFlow
        (application as PreferenceManagerApp).saveOnboardingProgress(
            mapOf(
                OnboardingStep.WALKTHROUGH.name to true
            )
        )

        val nextStep = stepFlow?.getNext(OnboardingStep.WALKTHROUGH)
        if (stepFlow != null) {
            // The current intent extras are passed on to the next step.
            stepFlow.navigateToStep(this, nextStep, intent.extras)
        } else {
            Toast.makeText(this, R.string.error_navigation, Toast.LENGTH_SHORT).show()
        }
    }
    override fun onBackPressed() {
        closeScreen()
    }

    private fun markWalkthroughCompleted() {
        try {
            EmitManager.sendSocketMessage(JSONObject(), "WALKTHROUGH_COMPLETED")


            // The event carries the uid, the server time as a Date, and a fixed package name.
            val eventParams: MutableMap<String, Any> = HashMap()
            eventParams["uid"] = PreferenceManagerApp.getUid()
            eventParams["date"] = Date(TimeUtils.getServerTime())
            eventParams["packageName"] = "in.ludo.ninja"

            AnalyticsSdk.getInstance()
                .getClient(this)
                .pushEvent(AnalyticsSdk.getInstance().eventName, eventParams)
        } catch (exception: Exception) {
            LogUtils.logException(exception)
        }
    }
    /**
     * Each text falls back to a string resource when the step data gives null.
     */
    private fun bindScreenData(data: WalkthroughState): ActivityWalkthroughBinding {
        val binding = requireBinding()
        binding.apply {
            btnClaimBonus.text = data?.btnClaimBonusText ?: getString(R.string.ClaimBonus)
            infoMessage.text = data?.infoMessage ?: getString(R.string.walkthrough_description)
            gameRulesTextView.text = data?.title ?: getString(R.string.game_rules)

            // A mandatory walkthrough starts with Claim Bonus dimmed and disabled, and it is only
            // enabled in onPageSelected when the last page is selected.
            if (data?.mandatory == true) {
                if (screens.isNotEmpty()) {
                    btnClaimBonus.alpha = 0.5f
                    btnClaimBonus.isEnabled = false
                    btnPrev.visibility = View.INVISIBLE
                    btnNext.visibility = View.VISIBLE
                }
            }

            if (screens.isNotEmpty()) {
                // Starting progress is the first page's share in integer division, e.g. 100 / 3 =
                // 33 for three screens.
                progressBar.progress = 100 / screens.size
            }
            viewPager.adapter = PagerAdapter()

            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Previous is hidden on the first page and Next on the last, so the click
                    // listeners' bounds are rarely hit.
                    btnPrev.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
                    btnNext.visibility = if (position == screens.size - 1) View.INVISIBLE else View.VISIBLE

                    if (position == screens.size - 1) {
                        btnClaimBonus.alpha = 1.0f
                        btnClaimBonus.isClickable = true
                        btnClaimBonus.isEnabled = true
                    }

                    // Integer maths gives e.g. for four screens positions 0..3 as 25, 50, 75, 100;
                    // the last page always reaches 100.
                    progressBar.progress = (position + 1) * 100 / screens.size
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }

        return binding
    }

    inner class PagerAdapter : androidx.viewpager.widget.PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val binding = ItemWalkthroughBinding.inflate(LayoutInflater.from(container.context), container, false)
            // Only "image" and "gif" screens load anything; any other type leaves the inflated
            // page without a loaded picture.
            val screen = screens[position]

            if (screen?.type == "image") {

                // The spinner shows while Glide loads and is hidden on both success and failure.
                binding.progressBar.visibility = View.VISIBLE

                Glide.with(binding.ivGifImage)
                    .load(screen.url)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.progressBar.visibility = View.GONE
                            // Returning false lets Glide go on with its own handling of the failed
                            // load.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.progressBar.visibility = View.GONE
                            // Returning false lets Glide put the drawable into the image view
                            // itself.
                            return false
                        }

                    })
                    .into(binding.ivGifImage)
            }else if (screen?.type == "gif") {
                binding.progressBar.visibility = View.VISIBLE

                Glide.with(binding.ivGifImage)
                    .asGif()
                    .load(screen.url)
                    .listener(object : RequestListener<GifDrawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<GifDrawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.progressBar.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(
                            resource: GifDrawable?,
                            model: Any?,
                            target: Target<GifDrawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.progressBar.visibility = View.GONE
                            return false
                        }
                    })
                    .into(binding.ivGifImage)
            }
            // The page root is both added to the container and returned as the key object that
            // isViewFromObject and destroyItem expect.
            container.addView(binding.root)
            return binding.root
        }

        override fun getCount(): Int = screens.size
        /**
         * Works because instantiateItem returns the page's root view as its key.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
        /**
         * No pager state is saved, so pages are rebuilt from `screens` each time.
         */
        override fun saveState(): Parcelable? = null
    }
}

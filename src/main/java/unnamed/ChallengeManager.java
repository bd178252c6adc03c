/*
 * Keeps the current daily challenge in shared static state and refreshes it on a schedule.
 * handleResponse parses a challenge from a successful reply and posts it to challengeState, with a
 * 300 ms delay for CLAIM_REWARD. It then starts a timer for the next start, end or claim-end time.
 * When that timer fires, the observer from createDailyChallengeObserver sends GET_DAILY_CHALLENGE.
 * updateRounds edits the posted challenge in place. reset cancels every timer held in the shared
 * CompositeDisposable and clears the state.
 */
package unnamed;
import com.google.gson.Gson;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

@Instrumented
public class ChallengeManager {
    /**
     * Every pending timer is held here, so one clear() cancels both the delayed CLAIM_REWARD post
     * and any scheduled refresh.
     */
    public static final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds null after reset(), Result2.Empty after a failed GET_CHALLENGE, or a Success with the
     * parsed challenge. Values arrive through postValue, so observers receive them on the main
     * thread.
     */
    public static final MutableLiveData<Result2<DailyChallenge>> challengeState = new MutableLiveData<Result2<DailyChallenge>>();
    /**
     * The same object as challengeState, exposed under the read-only LiveData type.
     */
    public static final LiveData<Result2<DailyChallenge>> challengeData = challengeState;
    public static CoinsInfoResponse.CoinsInfo challengeBuilder;
    public static String lastState = "";
    public static String lastType = "";
    public static boolean active;
    public static boolean initialized = true;
    public static ArrayList<String> pendingIds = new ArrayList<>();
    public static String lastId = "";
    public static ChallengeConfig config = new ChallengeConfig();

    static {
        new HashMap<>();
    }

    public static HashMap<Long, Boolean> timestamps = new HashMap<>();
    public static TournamentFilters store;
    /** PWF_GET_PAYOUT_DISTRIBUTION reply, kept so PlayWithFriends asks for it once. */
    public static PayoutConfig payoutConfig;
    public static Object repository;

    public static CompositeDisposable getDisposables() {
        return disposables;
    }

    /**
     * Cancelling the timers before clearing the value keeps a pending refresh or delayed post from
     * putting a challenge back afterwards.
     */
    public static void reset() {
        // Clearing to null, not Result2.Empty, lets observers tell a reset from a missing
        // challenge.
        ChallengeManager.getDisposables().clear();
        ChallengeManager.challengeState.postValue(null);
    }

    // Requests a fresh daily challenge once the scheduled timer fires.
    public static Observer<Long> createDailyChallengeObserver() {
        // Each subscription is added to the shared container that reset() and handleResponse()
        // clear with clear().
        return new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                ChallengeManager.getDisposables().add(disposable);
            }

            @Override
            public void onNext(Long date) {
                // Sends an empty JSON object as the payload. The timers subscribed here emit once,
                // so each subscription sends exactly one request.
                EmitManager.sendSocketMessage(new JSONObject(), "GET_DAILY_CHALLENGE");
            }

            @Override
            public void onError(Throwable e) {
                // Wraps the Throwable so logException receives an Exception even when an Error was
                // raised.
                LogUtils.logException(new Exception(e));
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Changes the state only when it holds a Success whose id equals gameId. getValue does not yet
     * see a value still queued by postValue, so a just-posted challenge can be missed. The object
     * is mutated in place and rewrapped in a new Success so observers are notified again.
     */
    public static void updateRounds(String gameId, int totalRounds, int completedRounds) {
        try {
            Result2<DailyChallenge> result = ChallengeManager.challengeState.getValue();
            DailyChallenge challenge = null;
            if (result instanceof Result2.Success) challenge = ((Result2.Success<DailyChallenge>) result).getData();
            if (challenge != null && TextUtils.equals(challenge.get_id(), gameId)) {
                challenge.setCompletedRounds(completedRounds);
                challenge.setTotalRounds(totalRounds);
                ChallengeManager.challengeState.postValue(new Result2.Success<DailyChallenge>(challenge));
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Returns true only when success is set and message parses to a non-null challenge. A failure
     * for GET_CHALLENGE posts Result2.Empty. Failures of other types, and any exception such as
     * malformed JSON, leave the state untouched and return false.
     */
    public static boolean handleResponse(boolean success, String message, String type) {
        try {
            if (success) {
                DailyChallenge challenge = GsonInstrumentation.fromJson(new Gson(), message, DailyChallenge.class);
                if (challenge != null) {
                    // Drops timers from earlier replies before new ones are added, so at most one
                    // refresh stays scheduled.
                    disposables.clear();
                    if ("CLAIM_REWARD".equals(type)) {
                        // The timer runs off the main thread, which postValue allows. A clear()
                        // within the 300 ms cancels the post.
                        disposables.add(Observable.timer(300L, TimeUnit.MILLISECONDS).subscribe(aLong -> ChallengeManager.challengeState.postValue(new Result2.Success<>(challenge))));
                    } else {
                        challengeState.postValue(new Result2.Success<DailyChallenge>(challenge));
                    }
                    // Schedule the next refresh at the challenge's next phase boundary.
                    if (challenge.getStartTime() > TimeUtils.getServerTime()) {
                        // Example: with server time 1000 and start 5000, this timer fires after
                        // 4000 ms. Its observer adds itself to disposables on subscribe, so the
                        // next clear() cancels it.
                        Observable.timer(challenge.getStartTime() - TimeUtils.getServerTime(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(ChallengeManager.createDailyChallengeObserver());
                    } else {
                        // Example: with server time 1000, start 500, end 3000 and claim end 8000,
                        // the refresh fires after 2000 ms. With end 9000 the end is not before the
                        // claim end, so the claim-end timer fires after 7000 ms instead. If every
                        // time has passed, nothing is scheduled.
                        if (challenge.getEndTime() > TimeUtils.getServerTime() && challenge.getEndTime() < challenge.getClaimEndTime()) {
                            Observable.timer(challenge.getEndTime() - TimeUtils.getServerTime(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(ChallengeManager.createDailyChallengeObserver());
                        } else {
                            if (challenge.getClaimEndTime() > TimeUtils.getServerTime())
                                Observable.timer(challenge.getClaimEndTime() - TimeUtils.getServerTime(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(ChallengeManager.createDailyChallengeObserver());
                        }
                    }
                    return true;
                }
            } else {
                // A failure of any other type leaves the current state as it is.
                if ("GET_CHALLENGE".equals(type)) {
                    challengeState.postValue(Result2.Empty.INSTANCE);
                    return false;
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return false;

    }

    /**
     * These defaults stay in place until update() is called.
     */
    public static class ChallengeConfig {
        public boolean enabled = false;
        public int retries = 0;
        public String token = "";
        public String label = "";
        public String urlTemplate = "https://www.app.example/platform=android&cvc={currentVersionCode}";
        public boolean flagOne = false;
        public boolean flagTwo = false;

        /**
         * flagOne and flagTwo are unboxed on assignment, so null for either throws
         * NullPointerException. The other fields take the arguments as given, null included.
         */
        public void update(boolean enabled, int retries, String token, Boolean flagOne, Boolean flagTwo, String label, String urlTemplate) {
            this.enabled = enabled;
            this.retries = retries;
            this.token = token;
            this.flagOne = flagOne;
            this.flagTwo = flagTwo;
            this.label = label;
            this.urlTemplate = urlTemplate;
        }
    }
}

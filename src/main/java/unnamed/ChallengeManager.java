package unnamed;
import com.google.gson.Gson;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

@Instrumented
public class ChallengeManager {
    public static final nu6 disposables = new nu6();
    public static final yc<Result<DailyChallenge>> challengeState = new yc<Result<DailyChallenge>>();
    public static final LiveData<Result<DailyChallenge>> challengeData = challengeState;
    public static w96.a challengeBuilder;
    public static String lastState = "";
    public static String lastType = "";
    public static boolean active;
    public static boolean initialized = false;
    public static ArrayList<String> pendingIds = new ArrayList<>();
    public static String lastId = "";
    public static ChallengeConfig config = new ChallengeConfig();

    static {
        new HashMap<>();
    }

    public static HashMap<Long, Boolean> timestamps = new HashMap<>();
    public static kc6 store;
    public static ra6 repository;

    public static nu6 getDisposables() {
        return disposables;
    }

    public static void reset() {
        // Clearing to null, not Result.Empty, lets observers tell a reset from a missing
        // challenge.
        ChallengeManager.getDisposables().d();
        ChallengeManager.challengeState.j(null);
    }

    // Requests a fresh daily challenge once the scheduled timer fires.
    public static gu6<Long> createDailyChallengeObserver() {
        // Each subscription is added to the shared container that reset() and handleResponse()
        // clear with d().
        return new gu6<Long>() {
            @Override
            public void a(pu6 disposable) {
                ChallengeManager.getDisposables().b(disposable);
            }

            @Override
            public void onNext(Long date) {
                EmitManager.sendSocketMessage(new JSONObject(), "GET_DAILY_CHALLENGE");
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(new Exception(e));
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Only a Success whose id equals gameId is updated; any other state is left untouched. The
     * same object is changed and posted again so observers see the new round counts.
     */
    public static void updateRounds(String gameId, int totalRounds, int completedRounds) {
        try {
            Result<DailyChallenge> result = ChallengeManager.challengeState.e();
            DailyChallenge challenge = null;
            if (result instanceof Result.Success) challenge = ((Result.Success<DailyChallenge>) result).getData();
            if (challenge != null && TextUtils.equals(challenge.get_id(), gameId)) {
                challenge.setCompletedRounds(completedRounds);
                challenge.setTotalRounds(totalRounds);
                ChallengeManager.challengeState.j(new Result.Success<DailyChallenge>(challenge));
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Returns true only for a parsed, non-null challenge. On failure only GET_CHALLENGE clears the
     * state to Empty; other types keep the current challenge.
     */
    public static boolean handleResponse(boolean success, String message, String type) {
        try {
            if (success) {
                DailyChallenge challenge = GsonInstrumentation.fromJson(new Gson(), message, DailyChallenge.class);
                if (challenge != null) {
                    // Clearing first leaves at most one pending refresh timer, since each new
                    // timer registers itself here.
                    disposables.d();
                    if ("CLAIM_REWARD".equals(type)) {
                        // A claimed reward is posted 300 ms later instead of at once.
                        disposables.b(eu6.h(300L, TimeUnit.MILLISECONDS).e(aLong -> ChallengeManager.challengeState.j(new Result.Success<>(challenge))));
                    } else {
                        challengeState.j(new Result.Success<DailyChallenge>(challenge));
                    }
                    // Schedule the next refresh at the challenge's next phase boundary.
                    if (challenge.getStartTime() > TimeUtils.getCurrentTime()) {
                        eu6.h(challenge.getStartTime() - TimeUtils.getCurrentTime(), TimeUnit.MILLISECONDS).c(bu6.b()).a(ChallengeManager.createDailyChallengeObserver());
                    } else {
                        // When endTime is not before claimEndTime, the end boundary is skipped and
                        // claim end is used.
                        if (challenge.getEndTime() > TimeUtils.getCurrentTime() && challenge.getEndTime() < challenge.getClaimEndTime()) {
                            eu6.h(challenge.getEndTime() - TimeUtils.getCurrentTime(), TimeUnit.MILLISECONDS).c(bu6.b()).a(ChallengeManager.createDailyChallengeObserver());
                        } else {
                            if (challenge.getClaimEndTime() > TimeUtils.getCurrentTime())
                                eu6.h(challenge.getClaimEndTime() - TimeUtils.getCurrentTime(), TimeUnit.MILLISECONDS).c(bu6.b()).a(ChallengeManager.createDailyChallengeObserver());
                        }
                    }
                    return true;
                }
            } else {
                if ("GET_CHALLENGE".equals(type)) {
                    challengeState.j(Result.Empty.INSTANCE);
                    return false;
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return false;

    }

    public static class ChallengeConfig {
        public boolean enabled = false;
        public int retries = 0;
        public String token = "";
        public String label = "";
        public String urlTemplate = "https://www.app.example/platform=android&cvc={currentVersionCode}";
        public boolean flagOne = false;
        public boolean flagTwo = false;

        /**
         * flagOne and flagTwo are unboxed, so a null Boolean throws NullPointerException.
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

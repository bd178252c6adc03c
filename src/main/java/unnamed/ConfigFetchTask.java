/*
 * Fetches the remote configuration with one HTTP GET, parses the body as JSON, copies its sections
 * into app-wide state and ConfigStore, then either opens the socket connection or posts a message.
 * It runs on the manager's configThread, which startConfigFetch creates and starts; the finally
 * block clears that field so a later call can build a fresh thread. If the request fails, a
 * ConfigRetryTask fires after one second and calls startConfigFetch again with the same flag, with
 * no retry limit. Most sections are applied inside their own try block, so a bad section is logged
 * and the remaining ones are still applied.
 */
package unnamed;
import com.google.gson.Gson;

import android.os.Build;

import com.newrelic.agent.android.NewRelic;
import com.newrelic.agent.android.instrumentation.ApacheInstrumentation;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import in.ludo.supreme.utils.PreferenceManagerApp;

import java.io.InputStream;
import java.util.Timer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONObject;

@Instrumented
public class ConfigFetchTask implements Runnable {
    public final ConnectionManager manager;
    /**
     * Chooses the last step after a successful fetch, and is carried over to retries by
     * ConfigRetryTask.
     */
    public final boolean connectOnSuccess;

    public ConfigFetchTask(ConnectionManager manager, boolean connectOnSuccess) {
        this.manager = manager;
        this.connectOnSuccess = connectOnSuccess;
    }

    @Override // java.lang.Runnable
    public void run() {
        JSONObject remoteConfig = null;
        try {
            try {
                LogUtils.logDebug("Fetching Config Now");
                // The OS release is put on the shared session before the request.
                GameSession.getInstance().osVersion = Build.VERSION.RELEASE;

                BasicHttpParams httpParameters = new BasicHttpParams();
                // Only the connection timeout is set, at 15000 ms.
                HttpConnectionParams.setConnectionTimeout(httpParameters, 15000);

                HttpClient httpClient = new AppHttpClient(httpParameters, manager.getContext().getApplicationContext());
                HttpProtocolParams.setVersion(httpClient.getParams(), HttpVersion.HTTP_1_1);

                String url = ((GameSession.ServerConfig) null).configUrl;
                HttpGet httpGet = new HttpGet(url);
                httpGet.addHeader("appname", "in.ludo.ninja");
                String lang = LocaleUtils.getLanguage(manager.getContext(), "en");
                httpGet.addHeader("language", lang);
                String appVersion = "1.2105.01_LITE";
                httpGet.addHeader("appversion", appVersion);

                // Reading the user and device ids has its own try, so a failure only drops these
                // two headers and the request is still sent.
                try {
                    httpGet.addHeader("userid", PreferenceManagerApp.getUid());
                    httpGet.addHeader("deviceid", PreferenceManagerApp.getMacId());
                } catch (Exception e) {
                    LogUtils.logException(e);
                }

                try {
                    LogUtils.logDebug("Executing Choose Server Call");

                    HttpResponse httpResponse = ApacheInstrumentation.execute(httpClient, httpGet);
                    LogUtils.logDebug("httpres :: " + httpResponse);
                    InputStream inputStream = httpResponse.getEntity().getContent();
                    // readJsonFromStream does not throw on a malformed body; it returns an object
                    // holding only m_mode, so such a reply takes the apply path below rather than
                    // the retry path.
                    remoteConfig = manager.readJsonFromStream(inputStream);
                } catch (Exception e3) {
                    try {
                        LogUtils.logDebug("Request Config Connection Failed Calling Again");
                        // Cleared before scheduling so the retry's startConfigFetch finds no
                        // thread and creates a new one.
                        manager.configThread = null;
                        final Timer timer = new Timer();
                        // Each retry gets its own Timer, and the subclass cancels that Timer once
                        // its single run ends, so its background thread stops.
                        timer.schedule(new ConfigRetryTask(this) {
                            @Override
                            public void run() {
                                try {
                                    super.run();
                                } finally {
                                    timer.cancel();
                                }
                            }
                        }, 1000L);
                    } catch (Exception e4) {
                        LogUtils.logException(e4);
                    }
                    // Skips applying any config; the outer finally still clears configThread.
                    return;
                }
                try {
                    try {
                        if (remoteConfig != null) {
                            // getString throws when the key is missing, as with the m_mode
                            // fallback object; the catch below logs it and the later sections are
                            // still tried.
                            String remoteConfigString = remoteConfig.getString("remoteConfig");
                            if (!remoteConfigString.isEmpty()) {
                                // The cast requires the application context to be a
                                // PreferenceManagerApp.
                                PreferenceManagerApp ctx = (PreferenceManagerApp) manager.getContext().getApplicationContext();
                                ctx.remoteConfig = GsonInstrumentation.fromJson(new Gson(), remoteConfigString, RemoteConfig.class);
                                // Runs after ctx.remoteConfig is assigned, so it sees the new
                                // values.
                                AppUtils.setAppLocked(manager.getContext());
                                PreferenceManagerApp.setNewRelicEnabled(ctx.remoteConfig.isNewRelicEnabled);

                                // The event pool size is applied only when the new config enables
                                // New Relic.
                                if (ctx.remoteConfig.isNewRelicEnabled)
                                    NewRelic.setMaxEventPoolSize(ctx.remoteConfig.newRelicEventPoolSize);
                            }
                        }
                    } catch (Exception e5) {
                        LogUtils.logException(e5);
                    }
                    try {
                        if (remoteConfig != null) {
                            // paymentConfig arrives as a JSON string; an empty string leaves the
                            // previous PaymentConfig in place.
                            if (remoteConfig.has("paymentConfig")) {
                                String paymentConfig = remoteConfig.getString("paymentConfig");
                                if (!paymentConfig.isEmpty()) {
                                    ((PreferenceManagerApp) manager.getContext().getApplicationContext()).paymentConfig = GsonInstrumentation.fromJson(new Gson(), paymentConfig, PaymentConfig.class);
                                }
                            }
                        }
                    } catch (Exception e6) {
                        LogUtils.logException(e6);
                    }
                    try {
                        if (remoteConfig != null) {
                            if (remoteConfig.has("tournamentFilters")) {
                                String filtersData;
                                // Unlike remoteConfig and paymentConfig, tournamentFilters is a
                                // nested object, so it is turned back into text before Gson parses
                                // it into the static ChallengeManager.store.
                                JSONObject tournamentFilters = remoteConfig.getJSONObject("tournamentFilters");
                                if (tournamentFilters != null) {
                                    filtersData = (tournamentFilters instanceof JSONObject)
                                            ? JSONObjectInstrumentation.toString(tournamentFilters) : tournamentFilters.toString();
                                    ChallengeManager.store = GsonInstrumentation
                                            .fromJson(new Gson(), filtersData, TournamentFilters.class);
                                }
                            }
                        }
                    } catch (Exception e7) {
                        LogUtils.logException(e7);
                    }
                    try {
                        if (remoteConfig != null) {
                            if (remoteConfig.has("iplog")) {
                                JSONObject ipLog = remoteConfig.getJSONObject("iplog");
                                // iplog is only written to the debug log.
                                LogUtils.logDebug((ipLog instanceof JSONObject) ? JSONObjectInstrumentation.toString(ipLog) : ipLog.toString());
                            }
                        }
                        // iplog and ninjaEligibility share one try block, so a bad iplog entry
                        // also skips the eligibility message.
                        if (remoteConfig != null) {
                            if (remoteConfig.has("ninjaEligibility")) {
                                JSONObject ninjaEligibility = remoteConfig.getJSONObject("ninjaEligibility");
                                // The eligibility object is posted as text under message code
                                // 2779.
                                manager.postMessage(2779, (ninjaEligibility instanceof JSONObject) ? JSONObjectInstrumentation.toString(ninjaEligibility) : ninjaEligibility.toString(), true);
                            }
                        }
                    } catch (Exception e8) {
                        LogUtils.logException(e8);
                    }
                    // ng_ipx and ng_idx share one try block, so a failure on ng_ipx also leaves
                    // networkGroupIndex unchanged; both write into the session's mainConnection.
                    try {
                        if (remoteConfig != null) {
                            if (remoteConfig.has("ng_ipx")) {
                                manager.gameSession.mainConnection.ipAddress = remoteConfig.getString("ng_ipx");
                            }
                        }
                        if (remoteConfig != null) {
                            if (remoteConfig.has("ng_idx")) {
                                manager.gameSession.mainConnection.networkGroupIndex = remoteConfig.getInt("ng_idx");
                            }
                        }
                    } catch (Exception e9) {
                        LogUtils.logException(e9);
                    }
                } catch (Exception e10) {
                    LogUtils.logException(e10);
                }
                try {
                    LogUtils.logDebug("CONFIG DATA - " + ((remoteConfig instanceof JSONObject) ? JSONObjectInstrumentation.toString(remoteConfig) : remoteConfig.toString()));
                    // ConfigStore keeps the whole object; ConnectionManager.getSocketUrl reads
                    // from it.
                    ConfigStore.getInstance().setConfig(remoteConfig);
                    LogUtils.logDebug("MAC ID :: " + PreferenceManagerApp.getMacId() + " " + PreferenceManagerApp.getMacId().length());
                    // An empty stored MAC id makes the manager derive a device id now.
                    if (PreferenceManagerApp.getMacId().length() <= 0) {
                        manager.loadDeviceId();
                    }

                    // Connects to the baseUrl string resource only when asked to and a context
                    // exists; otherwise code 2769 is posted with empty text.
                    if (connectOnSuccess && manager.context != null) {
                        LogUtils.logDebug("Calling socket connection from Connection Manager on Request Config for the first time");
                        String socketUrl = manager.context.getString(R.string.baseUrl);
                        manager.ensureConnected(socketUrl);
                    } else {
                        manager.postMessage(2769, "", false);
                    }
                } catch (Exception e11) {
                    LogUtils.logException(e11);
                }
            } catch (Exception e12) {
                LogUtils.logException(e12);
            }
        } finally {
            // Runs on every exit, including the retry return, so startConfigFetch is never blocked
            // by a stale thread reference.
            manager.configThread = null;
        }
    }
}

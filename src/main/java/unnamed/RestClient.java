/*
 * Wraps ApiService2 endpoints as static fire-and-forget calls. A typical method converts its
 * org.json argument with buildRequestBody, or takes one string field from it, enqueues the call,
 * and its callback posts one Message to the handler imported from SocketConnectionManager under a
 * what code of its own; getChallenge and sendEndpointData are the only pair sharing one.
 * getUserDetails posts to DashboardActivity.mainHandler instead, and adjustAttributes and
 * updateGAId post nothing. The three challenge calls route replies through handleResponse and
 * parseChallengeResponse, which consult ChallengeManager before choosing what to post. Payloads
 * vary between Gson elements, org.json objects and a String, so receivers must check types before
 * casting.
 */
package unnamed;

import static unnamed.SocketConnectionManager.messageHandler;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import in.ludo.supreme.utils.PreferenceManagerApp;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Each static method enqueues one ApiService2 call and returns at once; results arrive later in
 * Retrofit's callback. Most methods forward the result as an Android Message to
 * MessageBus.messageHandler. Each uses one what code for both success and failure, so receivers
 * must tell them apart by obj. On success obj is the ApiResponse's response element. On failure it
 * is a JsonObject with success false and error set to the throwable's message, which
 * Throwable.getMessage may return as null. In most methods a reply with no body or a non-200
 * status sends no message at all. Retrofit calls onFailure for network errors and for exceptions
 * raised while building the request or converting the reply.
 */
@Instrumented
public class RestClient {

    /**
     * Enqueues ApiService2.acceptTnc with no request body and reports under 2750. With no argument
     * to convert, nothing can throw on the caller's thread, so every outcome arrives in onResponse
     * or onFailure below, and only the onResponse path can end without posting anything.
     */
    public static void acceptTnC() {
        Call<ApiResponse> call2 = ApiService2.getInstance().acceptTnc();
        call2.enqueue(new Callback<ApiResponse>() {

            // Runs once per completed HTTP exchange, whatever its status; the status check inside
            // decides whether anything is posted.
            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                // Both tests are needed. Retrofit leaves body() null for any status outside 2xx,
                // but a 2xx other than 200 can still carry a body: a 201 with a full JSON reply
                // fails the code test and is dropped here, and so is a 204, whose body Retrofit
                // sets to null.
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    // The string concatenation runs before AppLogger2 is called, so the element is
                    // turned into JSON text on every success whether or not the debug line is
                    // kept.
                    AppLogger2.debug("RESTClient", "onResponse: response body acceptTnC" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    // A new Message per reply, since Android refuses to send a Message instance
                    // that is still queued or in use; sharing one instance across replies would
                    // throw when two replies arrive close together.
                    Message message = new Message();
                    message.what = 2750;
                    // obj and apiResponse.response now refer to one Gson element, so a receiver
                    // that edits it edits the only copy.
                    message.obj = apiResponse.response;
                    // messageHandler is read when the reply arrives, not when the call was
                    // enqueued; if it is null at that moment this line throws inside the callback
                    // and the result is lost, unlike getUserDetails, which tests its handler
                    // first.
                    messageHandler.sendMessage(message);
                }
            }

            // Runs for network errors, cancellation and conversion errors alike; nothing here
            // separates them, so receivers of 2750 see one failure shape for all of them.
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: acceptTnC" + t.getMessage());
                // Throwable.toString prefixes the exception class, so this line still identifies
                // the failure when getMessage returned null and the line above ended with the text
                // null.
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2750;
                // The wrapper is built fresh for each failure, so a receiver may keep or change it
                // without affecting later failures.
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                // Gson's addProperty stores JsonNull when the value is null, so error is always
                // present in this object but may be JSON null; reading it with
                // get("error").getAsString() would then throw UnsupportedOperationException.
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Converts jsonObject before any call exists. If buildRequestBody throws, here or in any
     * method below that calls it first, the exception reaches the caller directly and no 2749
     * message is posted, so a screen waiting on 2749 has to handle that exception itself.
     * Otherwise 2749 carries both outcomes.
     */
    public static void addHelpDeskTicketComment(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().addHelpdeskTicketComment(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            // Same 200-with-body rule as acceptTnC; a help-desk comment rejected with a 4xx status
            // posts nothing, so the receiver of 2749 hears only of accepted comments and transport
            // failures.
            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body addHelpDeskTicketComment" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2749;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: addHelpDeskTicketComment" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2749;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Posts 2751 for both outcomes. The keys in jsonObject are sent as they are after the org.json
     * to Gson round trip; no field is checked or added here, so a missing value is only noticed
     * through the server's reply.
     */
    public static void addUpiId(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().addUpiId(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body addUpiId" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2751;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            // The failure log label ends with a space before the message here; the failure object
            // itself has the same shape as in every other method.
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: addUpiId " + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2751;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Keeps the result in a preference instead of a message: no handler is touched on either
     * outcome. The stored flag is not checked before sending, so calling this again after a
     * success repeats the request.
     */
    public static void adjustAttributes(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().postBranchAttributes(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body adjustAttributes" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    // A 200 reply with a body stores true through setUserAttributionSynced. A
                    // failure leaves the preference as it was.
                    PreferenceManagerApp.setUserAttributionSynced(true);
                }
            }

            // Only logs; no message is posted, so a caller waiting for an answer from this method
            // waits on the preference alone.
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: adjustAttributes" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
            }
        });
    }

    /**
     * Posts 2738 for both outcomes. Nothing local is changed here; whatever language state follows
     * from the reply is left to the receiver of 2738.
     */
    public static void changeLanguagePreference(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().changeLanguagePreference(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body changeLanguagePreference" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2738;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: changeLanguagePreference " + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2738;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Takes no input and posts 2728. Any decision drawn from the reply is left to the receiver,
     * which gets the server's element unchanged or the failure object.
     */
    public static void checkForUpdate() {
        Call<ApiResponse> call2 = ApiService2.getInstance().checkForUpdate();
        call2.enqueue(new Callback<ApiResponse>() {

            // Only a 200 with a parsed body posts 2728; a 304 or a 5xx from the server posts
            // nothing.
            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body checkForUpdate" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2728;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: checkForUpdate" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2728;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Takes no input and posts 2727. Compare clearNotification, which sends a body naming what to
     * clear and posts 2726 instead, so the two results never mix on one code.
     */
    public static void clearAllNotifications() {
        Call<ApiResponse> call2 = ApiService2.getInstance().clearAllNotifications();
        call2.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body clearAllNotifications" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2727;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: clearAllNotifications" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2727;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends jsonObject to ApiService2.clearNotification and posts 2726. The receiver cannot tell
     * from the message which notification the reply belongs to unless the server's element says
     * so, since nothing from jsonObject is attached to it.
     */
    public static void clearNotification(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().clearNotification(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    // The log label differs from the method name, so searching logs for the method
                    // name finds only the failure lines.
                    AppLogger2.debug("RESTClient", "onResponse: response body clear notification" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2726;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: clearNotification" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2726;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Takes no input and posts 2734 on a 200 with a body or on failure; no local flag is set here,
     * so repeating the call sends the request again.
     */
    public static void completeWalkThrough() {
        Call<ApiResponse> call2 = ApiService2.getInstance().completeWalkthrough();
        call2.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body completeWalkThrough" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2734;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: completeWalkThrough" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2734;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Posts 2747. Together with getHelpDeskTicket (2748), addHelpDeskTicketComment (2749) and
     * listHelpDeskTickets (2745), each help-desk step has its own code, so one screen can tell the
     * replies apart by what alone.
     */
    public static void createNewHelpDeskTicket(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().createNewHelpdeskTicket(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body createNewHelpDeskTicket" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2747;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: createNewHelpDeskTicket" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2747;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Takes no input and posts 2739. getReferralBanners and getWalletBanners use 2780 and 2764, so
     * a receiver handling all three must switch on what, as the payload shapes alone give no clue
     * which call answered.
     */
    public static void getBanners() {
        Call<ApiResponse> call2 = ApiService2.getInstance().getBanners();
        call2.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body getBanners" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2739;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: getBanners" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2739;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Posts 2610 for both outcomes. The success log line leaves out the response element, unlike
     * most methods here, so the reply's content never reaches AppLogger2 from this path; the
     * failure lines still log the throwable.
     */
    public static void getCashFreeToken(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().getCashFreeToken(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body getCashFreeToken received");
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2610;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: getCashFreeToken" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2610;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Takes no input and posts 2603; the element posted is whatever the server returned under
     * response, with no local parsing.
     */
    public static void getCoinsInfo() {
        Call<ApiResponse> call2 = ApiService2.getInstance().getCoinsInfo();
        call2.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body getCoinsInfo" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2603;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: getCoinsInfo" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2603;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends jsonObject and posts 2607. validateCoupons uses 2608, so listing and checking coupons
     * arrive under separate codes.
     */
    public static void getCoupons(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().getCoupons(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body getCoupons" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2607;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: getCoupons" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2607;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends jsonObject and posts 2748 for both outcomes.
     */
    public static void getHelpDeskTicket(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().getHelpdeskTicket(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body getHelpDeskTicket" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2748;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: getHelpDeskTicket" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2748;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends jsonObject and posts 2746. getHelpDeskTransactionTopics sends to another ApiService2
     * call and posts 2759, and getHelpTopics takes no input and posts 2735.
     */
    public static void getHelpDeskTopics(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().getHelpdeskTopics(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body getHelpDeskTopics" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2746;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: getHelpDeskTopics" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2746;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Posts 2759; the request body is jsonObject after buildRequestBody.
     */
    public static void getHelpDeskTransactionTopics(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().getHelpdeskTransactionTopics(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body getHelpDeskTransactionTopics" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2759;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: getHelpDeskTransactionTopics" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2759;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Takes no input and posts 2735 on a 200 with a body or on failure.
     */
    public static void getHelpTopics() {
        Call<ApiResponse> call2 = ApiService2.getInstance().getHelpTopics();
        call2.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body getHelpTopics" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2735;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: getHelpTopics" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2735;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Only the language field of jsonObject is used; the rest of the object is converted and then
     * ignored. Posts 2786 for both outcomes.
     */
    public static void getKycForm(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        // get returns null for an absent key and getAsString then throws NullPointerException on
        // the caller's thread, before enqueue; a JSON null value throws
        // UnsupportedOperationException instead. A number is accepted: a language value of 2 is
        // passed as the text 2.
        Call<ApiResponse> call = ApiService2.getInstance().getKycDocs(requestBody.get("language").getAsString());
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    // Logs the whole ApiResponse through its toString rather than the response
                    // element the other methods log.
                    AppLogger2.debug("RESTClient", "onResponse: KYC getKycForm " + response.body());
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2786;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: KYC getKycForm " + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2786;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Only urlCount is used, passed as a string. Example: urlCount put as the int 3 survives the
     * round trip in buildRequestBody and is passed as the text 3. Posts 2754 for both outcomes; an
     * absent urlCount throws here on the caller's thread.
     */
    public static void getKycSignedUrls(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().getKycUrl(requestBody.get("urlCount").getAsString());
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: KYC signedUrl " + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2754;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: KYC signedUrl " + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2754;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Posts 2732 for both outcomes. Like the method posting 2610, its success log omits the
     * response element.
     */
    public static void getMobiKwikChecksum(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().getMobikwikChecksum(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body getMobiKwikChecksum received");
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2732;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: getMobiKwikChecksum" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2732;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Only paramCode is sent, as a string; a missing key throws on the caller's thread, before any
     * request. Posts 2766, one code above getNudges' 2765, so single-nudge and list replies stay
     * apart.
     */
    public static void getNudge(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().getNudge(requestBody.get("paramCode").getAsString());
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body getNudge" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2766;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: getNudge" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2766;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Takes no input and posts 2765 for both outcomes.
     */
    public static void getNudges() {
        Call<ApiResponse> call2 = ApiService2.getInstance().getNudges();
        call2.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body getNudges" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2765;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: getNudges" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2765;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends jsonObject and posts 2602. Any paging values the caller puts in jsonObject reach the
     * server unchanged, and the reply element is posted as it is.
     */
    public static void getPassbook(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().getPassbook(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body getPassbook" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2602;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: getPassbook" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2602;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Posts 2744 for both outcomes; its success log line omits the response element, as with 2610
     * and 2732.
     */
    public static void getPaytmTxnToken(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().getPaytmTxnToken(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body getPaytmTxnToken received");
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2744;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: getPaytmTxnToken" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2744;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Takes no input and posts 2780.
     */
    public static void getReferralBanners() {
        Call<ApiResponse> call2 = ApiService2.getInstance().getReferralBanners();
        call2.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body getReferralBanners" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2780;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: getReferralBanners" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2780;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Takes no input and posts 2722. redeemReferralCode posts 2723, so policy and redemption
     * replies arrive separately.
     */
    public static void getReferralPolicy() {
        Call<ApiResponse> call2 = ApiService2.getInstance().getReferralPolicy();
        call2.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body getReferralPolicy" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2722;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: getReferralPolicy" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2722;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Takes no input and posts 2721. The log labels say ticker, not the method name.
     */
    public static void getTicker() {
        Call<ApiResponse> call2 = ApiService2.getInstance().getTicker();
        call2.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body ticker" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2721;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: ticker" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2721;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends jsonObject and posts 2760; getPassbook posts 2602, so single transactions and passbook
     * lists stay on separate codes.
     */
    public static void getTransaction(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().getTransaction(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body getTransaction" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2760;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: getTransaction" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2760;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Posts 2601 to DashboardActivity.mainHandler rather than messageHandler, so receivers of
     * messageHandler never see this result. The field is read when the reply arrives, so whatever
     * handler it holds then receives the message, and while it is null both success and failure
     * are dropped with only the log lines left.
     */
    public static void getUserDetails() {
        Call<ApiResponse> call2 = ApiService2.getInstance().getUserDetails();
        call2.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body getUserDetails" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2601;
                    message.obj = apiResponse.response;
                    // Copied to a local so the null test and the send use one value; reading the
                    // static field twice could see it change between the test and the call.
                    Handler mainHandler = DashboardActivity.mainHandler;
                    if (mainHandler != null)
                        mainHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: " + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2601;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                // Same local-copy pattern as in onResponse; without it the failure object could be
                // posted to a handler that was just cleared.
                Handler mainHandler = DashboardActivity.mainHandler;
                if (mainHandler != null)
                    mainHandler.sendMessage(message);
            }
        });
    }

    /**
     * Takes no input and posts 2764 for both outcomes.
     */
    public static void getWalletBanners() {
        Call<ApiResponse> call2 = ApiService2.getInstance().getWalletBanners();
        call2.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body getWalletBanners" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2764;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: getWalletBanners" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2764;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Takes no input and posts 2782.
     */
    public static void getWhatsAppShareDetails() {
        Call<ApiResponse> call2 = ApiService2.getInstance().getWhatsAppShareDetails();
        call2.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body whatsAppShareDetails" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2782;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            // No log line on this path; the failure is visible only through the 2782 message.
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Message message = new Message();
                message.what = 2782;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends the identifier and keeps nothing from the reply: both outcomes are only logged, and no
     * message or preference is written, so callers cannot learn whether the update reached the
     * server.
     */
    public static void updateGAId(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().updateGaId(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                // Written as an early return, but the test matches the other methods: a non-200 or
                // bodiless reply leaves this callback without even a log line.
                if (response.body() == null || response.code() != 200) {
                    return;
                }
                ApiResponse apiResponse = response.body();
                AppLogger2.debug("RESTClient", "onResponse: updateGAId " + apiResponse.response);
                AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: updateGAId " + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
            }
        });
    }

    /**
     * Takes no input and posts 2783; its failure path, like 2782's, posts without logging.
     */
    public static void getWhatsAppShareSignedUrls() {
        Call<ApiResponse> call2 = ApiService2.getInstance().getWhatsAppShareSignedUrl();
        call2.enqueue(new Callback<ApiResponse>() {


            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body whatsAppShareSignedUrls" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2783;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Message message = new Message();
                message.what = 2783;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends jsonObject and posts 2745 for both outcomes.
     */
    public static void listHelpDeskTickets(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().listHelpdeskTickets(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body listHelpDeskTickets" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2745;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: listHelpDeskTickets" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2745;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Posts 2713. registerTournament (2714), getTournamentDetails (2715) and verifyTournament
     * (2736) each post their own code, so a tournament screen can route replies by what.
     */
    public static void listTournaments(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().listTournaments(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body listTournament" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2713;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: listTournament" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2713;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends jsonObject through ApiService2.markAppUsagePermission and posts 2768;
     * updateUsagePermissionStatus uses modifyAppUsagePermission and posts 2767, so the two
     * permission calls never share a code.
     */
    public static void markUsagePermissionStatus(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().markAppUsagePermission(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body markUsagePermissionStatus" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2768;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: markUsagePermissionStatus" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2768;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Takes no input and posts 2612 with the server's response element or the failure object.
     */
    public static void payOutDistributions() {
        Call<ApiResponse> call2 = ApiService2.getInstance().getPayoutDistributions();
        call2.enqueue(new Callback<ApiResponse>() {


            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body payOutDistributions" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2612;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: payOutDistributions" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2612;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends jsonObject and posts 2753. Nothing local marks the notification as read; that is left
     * to the receiver of 2753.
     */
    public static void readNotification(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().readNotification(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body readNotification" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2753;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: readNotification" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2753;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Posts 2723. A code the server rejects still arrives as a 200 reply only if the server
     * answers that way; a rejection sent as 4xx posts nothing here.
     */
    public static void redeemReferralCode(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().redeemReferralCode(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body redeemReferralCode" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2723;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: redeemReferralCode " + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2723;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends jsonObject and posts 2714 for both outcomes.
     */
    public static void registerTournament(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().registerTournament(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body registerTournament" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2714;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: registerTournament" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2714;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Posts 2724, and verifyOTP posts 2725; requestSignUpOTP uses 2761 and is the only one of the
     * three that also reports a 401 reply.
     */
    public static void requestOTP(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().requestOtp(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body requestOTP" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2724;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // The failure log here has no method label, so it cannot be told apart from
                // verifyOTP's in the log; the 2724 code on the message still identifies it.
                AppLogger2.debug("RESTClient", "onFailure: " + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2724;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Posts 2761 and, unlike the other plain callbacks, also reports one non-200 status: a 401
     * becomes a failure object. Any other non-200 code, such as 403 or 500, and a 200 without a
     * body still post nothing.
     */
    public static void requestSignUpOTP(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().requestSignupOtp(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body requestSignUpOTP" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2761;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                    // Stops after a success so the 401 test below is skipped; with a 200 status
                    // that test would be false anyway.
                    return;
                }
                // Reached for every reply that is not a 200 with a body. Retrofit's body is null
                // for a 401, so the error text below comes from the HTTP status line rather than
                // from any JSON the server sent.
                if (response.code() == 401) {
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2761;
                    JsonObject jsonWrapper = new JsonObject();
                    jsonWrapper.addProperty("success", false);
                    // response.raw() is the OkHttp response and message() is its status line's
                    // reason text, for example Unauthorized in the line HTTP/1.1 401 Unauthorized;
                    // the text depends on what the server sends.
                    jsonWrapper.addProperty("error", response.raw().message());
                    message.obj = jsonWrapper;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: requestSignUpOTP " + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2761;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends jsonObject and posts 2763; resetName posts 2762, so the two reset calls arrive under
     * separate codes.
     */
    public static void resetLanguageAndName(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().resetLanguageAndName(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body resetLanguageAndName" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2763;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: resetLanguageAndName " + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2763;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends jsonObject and posts 2762 for both outcomes.
     */
    public static void resetName(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().resetName(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body resetName" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2762;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: resetName " + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2762;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Posts 2785 and leaves failures unlogged, as the other share-related calls posting 2782 to
     * 2784 do.
     */
    public static void sendWhatsAppShareEvent(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().userWhatsAppShare(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body whatsAppShareEvent" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2785;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Message message = new Message();
                message.what = 2785;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends jsonObject and posts 2784 for both outcomes, with no log line on failure.
     */
    public static void submitWhatsAppShare(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().submitWhatsAppShareUpload(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body whatsAppShareSubmit" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2784;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Message message = new Message();
                message.what = 2784;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends jsonObject and posts 2743; the reply element is posted unchanged and nothing is stored
     * locally.
     */
    public static void setUserAddress(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().addAddress(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body setUserAddress" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2743;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: setUserAddress" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2743;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends jsonObject and posts 2609 for both outcomes.
     */
    public static void submitBankDetails(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().submitBankDetails(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body submitBankDetails" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2609;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: submitBankDetails" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2609;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Uploads one local image as multipart form data and posts 2781 on every reply, not only on
     * 200: success is true exactly when the code is 200, and no body is read. jsonObject must hold
     * url and filePath as strings; a missing key throws on the caller's thread before anything is
     * sent.
     */
    public static void uploadImage(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        // The target is taken from url and passed to uploadFile with the part, so each call can
        // upload to a different address.
        final String url = requestBody.get("url").getAsString();
        // Uri.parse followed by toString gives back the same text, so the File below is opened
        // from filePath as written, and the Uri serves only to take the last path segment.
        // Example: /storage/emulated/0/Pictures/a.jpg names that file and gives the part the
        // filename a.jpg.
        Uri mediaPath = Uri.parse(requestBody.get("filePath").getAsString());
        // OkHttp reads the file only when the request body is written, so a missing or unreadable
        // file shows up later as an IOException in onFailure, posting 2781 with success false,
        // rather than as an exception here.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), new File(mediaPath.toString()));
        // The part goes out under the form field name imageFile, with the filename taken from the
        // Uri above.
        MultipartBody.Part body = MultipartBody.Part.createFormData("imageFile", mediaPath.getLastPathSegment(), requestFile);
        Call<ApiResponse> call = ApiService2.getInstance().uploadFile(url, body);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                AppLogger2.debug("RESTClient", "onResponse: response body uploadImage " + response.code());
                Message message = new Message();
                message.what = 2781;
                JsonObject jsonWrapper = new JsonObject();
                // Example: a 200 posts {"success":true}; a 413 posts {"success":false} with no
                // error property, unlike onFailure, so a receiver cannot read an error from this
                // path.
                jsonWrapper.addProperty("success", response.code() == 200);
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // The log label says onResponse although this is the failure path; search logs by
                // the message text, not the label.
                AppLogger2.debug("RESTClient", "onResponse: response body uploadImage " + t.getMessage());
                Message message = new Message();
                message.what = 2781;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends jsonObject and posts 2608; the server's verdict is in the response element, which is
     * forwarded without inspection.
     */
    public static void validateCoupons(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().validateCoupon(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body validateCoupons" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2608;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: validateCoupons" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2608;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends jsonObject and posts 2725. A wrong code answered by the server with a 4xx status posts
     * nothing, so a receiver that waits for 2725 after every attempt may wait indefinitely.
     */
    public static void verifyOTP(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().verifyOtp(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body verifyOTP" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2725;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: " + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2725;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends jsonObject and posts 2613 for both outcomes.
     */
    public static void verifyShareCode(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().verifyShareCode(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body verifyShareCode" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2613;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: verifyShareCode" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2613;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends jsonObject and posts 2614; verifyShareCode's 2613 sits next to it, so the two
     * verification results are told apart only by what.
     */
    public static void verifyTableCreation(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().verifyTableCreation(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body verifyTableCreation" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2614;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: verifyTableCreation" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2614;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends jsonObject and posts 2736 for both outcomes.
     */
    public static void verifyTournament(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().verifyTournament(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body verifyTournament" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2736;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: verifyTournament" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2736;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Posts 2605. The amount and destination, whatever keys jsonObject uses for them, go to the
     * server unchanged; no balance check happens here.
     */
    public static void withdrawCoins(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().withdrawCoins(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body withdrawCoins" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2605;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: withdrawCoins" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2605;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Turns an org.json object into the JsonObject that ApiService2 takes, by writing it to
     * text and parsing that text back. jsonObject must not be null: the instanceof test is false
     * for null, and the other branch then calls toString on it. The parsed result is cast to
     * JsonObject, so the text must be a JSON object.
     */
    public static JsonObject buildRequestBody(JSONObject jsonObject) {
        // A new parser per call; it holds no state between calls, so concurrent callers do not
        // interfere.
        JsonParser parser = new JsonParser();
        // The org.json object is written out as JSON text and the parser rebuilds it as Gson
        // values. Numbers survive as text: an int 5 stored in jsonObject comes back as a primitive
        // whose getAsString gives 5, which is how getKycSignedUrls can read urlCount given as a
        // number.
        return (JsonObject) parser.parse((jsonObject instanceof JSONObject ? JSONObjectInstrumentation.toString((JSONObject) jsonObject) : jsonObject.toString()));
    }

    /**
     * Sends jsonObject through ApiService2.uploadFcmToken and posts 2752. The log labels say
     * fcmToken, not the method name.
     */
    public static void updateFcmToken(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().uploadFcmToken(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body fcmToken" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2752;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: fcmToken" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2752;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends jsonObject through ApiService2.modifyAppUsagePermission and posts 2767 for both
     * outcomes.
     */
    public static void updateUsagePermissionStatus(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().modifyAppUsagePermission(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body updateUsagePermissionStatus" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2767;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: updateUsagePermissionStatus" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2767;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Enqueues ApiService2.setOnboardingCompleted with no body and posts 1071 for both outcomes;
     * nothing is logged on either path.
     */
    public static void fetchWalletBalance() {
        Call<ApiResponse> call = ApiService2.getInstance().setOnboardingCompleted();
        call.enqueue(new Callback<ApiResponse>() {
            // Posts only on a 200 with a body; the 1070 and 1071 codes sit apart from the 26xx and
            // 27xx codes the other methods use.
            @Override
            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    Message message = new Message();
                    message.what = 1071;
                    // body() is read a second time; Retrofit hands back the same converted object,
                    // so this is the body the test above found non-null.
                    message.obj = response.body().response;
                    messageHandler.sendMessage(message);
                }
            }

            // No log line; the failure object carries the only trace of what went wrong.
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {

                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                Message message = new Message();
                message.what = 1071;
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });

    }

    /**
     * Sends jsonObject to ApiService2.getOnboardingConfig and posts 1070 for both outcomes,
     * without logging.
     */
    public static void fetchWalletDetails(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().getOnboardingConfig(requestBody);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    Message message = new Message();
                    message.what = 1070;
                    message.obj = response.body().response;
                    messageHandler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                Message message = new Message();
                message.what = 1070;
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }


    /**
     * Sends to an endpoint chosen at run time: endPoint names it, data carries the JSON body as a
     * string, and ChallengeManager.lastType goes along as the second argument. Posts 2787 on
     * failure and on a 200 with a body; any other reply posts nothing.
     */
    public static void sendEndpointData(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        // data must be a string holding a JSON object. Example: "data":"{\"id\":7}" parses to a
        // JsonObject with id 7, while "data":{"id":7} makes getAsString throw
        // UnsupportedOperationException and "data":"[1]" fails the cast, both on the caller's
        // thread before any request.
        JsonObject data = (JsonObject) new JsonParser().parse(requestBody.get("data").getAsString());
        // lastType is read at this moment, so a value set after this line does not affect this
        // request.
        Call<JsonObject> call = ApiService2.getInstance().postToUrl(requestBody.get("endPoint")
                .getAsString(), ChallengeManager.lastType, data);
        // Unlike most calls here, the reply is typed as JsonObject, and the whole body is
        // forwarded rather than an inner response field.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                // The same two tests as elsewhere in the other order; a 200 whose body is null
                // still posts nothing.
                if (response.code() == 200 && response.body() != null) {
                    Message message = new Message();
                    // 2787 is also the code getChallenge sends through parseChallengeResponse. A
                    // receiver of 2787 can get this JsonObject or an org.json JSONObject.
                    message.what = 2787;
                    // The whole reply object, not an inner field; a receiver must read the
                    // server's own keys from it, including any success flag the server sets.
                    message.obj = response.body();
                    messageHandler.sendMessage(message);
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Built the same way as the failure objects in the other methods, so a receiver of
                // 2787 can check success on every JsonObject it gets.
                Message message = new Message();
                message.what = 2787;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Passes the reply on to parseChallengeResponse. The parameter is a raw Response, so a reply
     * of any body type is accepted; a body that is not an ApiResponse would fail the assignment
     * inside parseChallengeResponse's try block and be posted as the failure object.
     */
    public static void handleResponse(retrofit2.Response response, int what, String type) {
        parseChallengeResponse(response, what, type);
    }

    /**
     * Posts 2789. Replies are not forwarded directly: ChallengeManager sees each one under the
     * type JOIN_CHALLENGE first, and either the parsed object or a failure object is posted. A
     * network failure bypasses ChallengeManager entirely.
     */
    public static void joinChallenge(JSONObject json) {
        JsonObject requestBody = buildRequestBody(json);
        Call<ApiResponse> call = ApiService2.getInstance().joinChallenge(requestBody);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                // Every reply reaches parseChallengeResponse, which posts exactly once, so unlike
                // most methods here a non-200 reply still produces a 2789 message.
                handleResponse(response, 2789, "JOIN_CHALLENGE");
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // ChallengeManager is not told about this failure; only the 2789 receiver learns
                // of it.
                Message message = new Message();
                message.what = 2789;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    // Sends the parsed response when ChallengeManager accepts it, otherwise a failure object.
    public static void parseChallengeResponse(retrofit2.Response<ApiResponse> response, int what, String type) {
        Message message = new Message();
        message.what = what;
        // Prepared with success false before anything can fail, so the non-200 branch and the
        // catch can both post it without building their own.
        JsonObject jsonWrapper = new JsonObject();
        jsonWrapper.addProperty("success", false);
        try {
            ApiResponse apiResponse = response.body();
            // A bodiless or non-200 reply goes to the else branch; this is why challenge calls
            // post something from every onResponse, unlike the rest of this class.
            if (apiResponse != null && response.code() == 200) {
                // The Gson element is written out as text and reparsed with org.json; a missing
                // response becomes {} so ChallengeManager is still called. An array or a bare
                // string under response makes this constructor throw a JSONException, which the
                // catch turns into the failure object.
                JSONObject jsonObject =
                        new JSONObject((apiResponse.response != null) ? apiResponse.response.toString() : "{}");
                // A reply without a success key counts as success, since optBoolean defaults to
                // true. Example: {"data":1} passes true and {"success":false} passes false.
                // ChallengeManager's return value, not this flag, decides which object is posted.
                if (ChallengeManager.handleResponse(jsonObject.optBoolean("success", true),
                        JSONObjectInstrumentation.toString(jsonObject),
                        type)) {
                    // On this path obj is an org.json JSONObject, not the Gson element other
                    // methods post, so receivers of 2787, 2788 and 2789 must handle both JSON
                    // libraries.
                    message.obj = jsonObject;
                } else {
                    // optString returns a string even when error is absent, so error here is never
                    // JSON null, unlike in the onFailure objects.
                    jsonWrapper.addProperty("error", jsonObject.optString("error"));
                    message.obj = jsonWrapper;
                }
            } else {
                // This wrapper has no error property at all, so a receiver must not assume error
                // exists on every failure object.
                message.obj = jsonWrapper;
            }

        } catch (Exception e) {
            // Catches exceptions from the body cast, from parsing and from
            // ChallengeManager.handleResponse alike; each is logged and the plain failure wrapper
            // is posted instead.
            LogUtils.logException(e);
            message.obj = jsonWrapper;
        }
        // Outside the try, so exactly one message leaves per call whatever happened above.
        messageHandler.sendMessage(message);
    }

    /**
     * Posts 2788 through the same ChallengeManager path as joinChallenge, under the type
     * CLAIM_REWARD; network failure posts the usual failure object without consulting
     * ChallengeManager.
     */
    public static void claimReward(JSONObject json) {
        JsonObject requestBody = buildRequestBody(json);
        Call<ApiResponse> call = ApiService2.getInstance().claimChallengeReward(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                handleResponse(response, 2788, "CLAIM_REWARD");
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Message message = new Message();
                message.what = 2788;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Takes no input and posts 2787 through parseChallengeResponse under the type GET_CHALLENGE.
     */
    public static void getChallenge() {
        Call<ApiResponse> call2 = ApiService2.getInstance().getChallengeScreen();
        call2.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                handleResponse(response, 2787, "GET_CHALLENGE");
            }


            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Message message = new Message();
                message.what = 2787;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Takes no input, enqueues ApiService2.getPaymentConfig and posts 2758; the failure path posts
     * without logging.
     */
    public static void fetchTournamentSummary() {
        Call<ApiResponse> call2 = ApiService2.getInstance().getPaymentConfig();
        call2.enqueue(new Callback<ApiResponse>() {


            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body listTournament" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2758;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Message message = new Message();
                message.what = 2758;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends jsonObject and posts 2715 for both outcomes.
     */
    public static void getTournamentDetails(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().getTournamentDetails(requestBody);
        call.enqueue(new Callback<ApiResponse>() {


            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: response body getTournamentDetails" + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2715;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: getTournamentDetails" + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2715;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends jsonObject to its ApiService2 call and posts 2772. With 2771 and 2773 to 2776, the
     * methods below form a group with adjacent codes, each posting only its own, and none logs
     * anything.
     */
    public static void fetchRewardDetails(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().updateTelegramOtp(requestBody);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    Message message = new Message();
                    message.what = 2772;
                    message.obj = response.body().response;
                    messageHandler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {

                Message message = new Message();
                message.what = 2772;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Like sendEndpointData, the reply is typed as JsonObject and forwarded whole. Both
     * outcomes share 2757.
     */
    public static void fetchJsonResponse(JSONObject jsonObject) {
        // Converted on the caller's thread like the other body-taking methods, so a bad jsonObject
        // throws here and no 2757 message follows.
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<JsonObject> call = ApiService2.getInstance().createJuspayOrder(requestBody);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                // A 200 JsonObject body that itself says success false is still posted whole; only
                // transport or conversion failures produce the wrapper below, so receivers must
                // read the server's own fields.
                if (response.body() != null && response.code() == 200) {
                    Message message = new Message();
                    message.what = 2757;
                    message.obj = response.body();
                    messageHandler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Message message = new Message();
                message.what = 2757;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Enqueues ApiService2.getChallengeStatus and posts 2790. On success obj is a String holding
     * the response element's JSON text, while on failure it is a Gson JsonObject, so receivers can
     * tell the outcomes apart by type alone.
     */
    public static void fetchJsonString() {
        Call<ApiResponse> call2 = ApiService2.getInstance().getChallengeStatus();
        call2.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    Message message = new Message();
                    message.what = 2790;
                    JsonElement responseElement = apiResponse.response;
                    // A missing response element becomes the text {}. Example: a response of
                    // {"done":true} is posted as the string {"done":true}, not as a parsed object.
                    message.obj = responseElement != null ? responseElement.toString() : "{}";
                    messageHandler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Message message = new Message();
                message.what = 2790;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends jsonObject through ApiService2.submitKyc and posts 2756; getKycForm (2786) and
     * getKycSignedUrls (2754) use separate codes for the earlier KYC steps.
     */
    public static void submitKycRequest(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().submitKyc(requestBody);
        call.enqueue(new Callback<ApiResponse>() {

            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    AppLogger2.debug("RESTClient", "onResponse: KYC Request " + apiResponse.response);
                    AppLogger2.debug("RESTClient", "onResponse: code " + response.code());
                    Message message = new Message();
                    message.what = 2756;
                    message.obj = apiResponse.response;
                    messageHandler.sendMessage(message);
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger2.debug("RESTClient", "onFailure: KYC Request " + t.getMessage());
                AppLogger2.debug("RESTClient", "onFailure: " + t.toString());
                Message message = new Message();
                message.what = 2756;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Takes no input and posts 2775 for both outcomes, without logging.
     */
    public static void fetchRewardSummary() {
        Call<ApiResponse> call2 = ApiService2.getInstance().getTelegramTextMessage();
        call2.enqueue(new Callback<ApiResponse>() {


            @Override
            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    Message message = new Message();
                    message.what = 2775;
                    message.obj = response.body().response;
                    messageHandler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {

                Message message = new Message();
                message.what = 2775;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends jsonObject and posts 2774; the reply's response element is forwarded without
     * inspection.
     */
    public static void fetchRewardCount(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().sendTelegramMessages(requestBody);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    Message message = new Message();
                    message.what = 2774;
                    message.obj = response.body().response;
                    messageHandler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {

                Message message = new Message();
                message.what = 2774;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends jsonObject and posts 2773 for both outcomes.
     */
    public static void fetchRewardStatus(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().getTelegramContacts(requestBody);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    Message message = new Message();
                    message.what = 2773;
                    message.obj = response.body().response;
                    messageHandler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {

                Message message = new Message();
                message.what = 2773;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends jsonObject and posts 2771; a non-200 reply posts nothing, as in the other methods of
     * this group.
     */
    public static void fetchRewardHistory(JSONObject jsonObject) {
        JsonObject requestBody = buildRequestBody(jsonObject);
        Call<ApiResponse> call = ApiService2.getInstance().sendTelegramOtp(requestBody);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    Message message = new Message();
                    message.what = 2771;
                    message.obj = response.body().response;
                    messageHandler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {

                Message message = new Message();
                message.what = 2771;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Takes no input and posts 2776 with the server's response element or the failure object.
     */
    public static void fetchNudgeStatus() {
        Call<ApiResponse> call2 = ApiService2.getInstance().getTelegramConfig();
        call2.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    Message message = new Message();
                    message.what = 2776;
                    message.obj = response.body().response;
                    messageHandler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {

                Message message = new Message();
                message.what = 2776;
                JsonObject jsonWrapper = new JsonObject();
                jsonWrapper.addProperty("success", false);
                jsonWrapper.addProperty("error", t.getMessage());
                message.obj = jsonWrapper;
                messageHandler.sendMessage(message);
            }
        });
    }
}

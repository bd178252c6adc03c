/*
 * Retrofit interface for the app's backend HTTP endpoints. Retrofit generates the implementation,
 * and each method returns an unexecuted Call that the caller runs with execute or enqueue. Most
 * methods send a Gson JsonObject as the JSON request body. Every method except postToUrl and
 * createJuspayOrder decodes the reply as ApiResponse; those two return a raw JsonObject. Paths
 * with a leading slash resolve against the host root of the Retrofit base URL, while the @Url
 * methods take their address at call time.
 */
package unnamed;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * The body's fields are built entirely by the caller; this declaration fixes only the HTTP
     * method and the path.
     */
    @POST("/v1.0/misc/fcmToken")
    Call<ApiResponse> uploadFcmToken(@Body JsonObject body);

    @Headers({"Accept: */*", "Platform: android", "Version: 10020", "Package-Name: com.example.app",
            "Content-Type: application/json"})
    @POST
    Call<JsonObject> postToUrl(@Url String url,
            @Header("Authorization") String authorization,
            @Body JsonObject body);

    @POST("/v1.0/user/kyc")
    Call<ApiResponse> submitKyc(@Body JsonObject body);

    @POST("/v1.0/user/verifyOtp")
    Call<ApiResponse> verifyOtp(@Body JsonObject body);

    @POST("/v1.0/user/resetName")
    Call<ApiResponse> resetName(@Body JsonObject body);

    @POST("/v1.0/user/updateGAId")
    Call<ApiResponse> updateGaId(@Body JsonObject body);

    @POST("/v1.0/user/requestOtp")
    Call<ApiResponse> requestOtp(@Body JsonObject body);

    @POST("/v1.0/user/resetLanguageAndName")
    Call<ApiResponse> resetLanguageAndName(@Body JsonObject body);

    @POST("/v1.0/user/requestSignupOtp")
    Call<ApiResponse> requestSignupOtp(@Body JsonObject body);

    @GET("/v1.0/user/acceptTnc")
    Call<ApiResponse> acceptTnc();

    @GET("/v1.0/user/getWhatsAppShareSignedUrl")
    Call<ApiResponse> getWhatsAppShareSignedUrl();

    @POST("/v1.0/user/redeemReferralCode")
    Call<ApiResponse> redeemReferralCode(@Body JsonObject body);

    @POST("/v1.0/user/submitWhatsAppShareUpload")
    Call<ApiResponse> submitWhatsAppShareUpload(@Body JsonObject body);

    @GET("/v1.0/user/getWhatsAppShareDetails")
    Call<ApiResponse> getWhatsAppShareDetails();

    @GET("/v1.0/user/getUserDetails")
    Call<ApiResponse> getUserDetails();

    @PUT
    @Multipart
    Call<ApiResponse> uploadFile(@Url String url, @Part MultipartBody.Part file);

    @POST("/v1.0/user/listHelpdeskTickets")
    Call<ApiResponse> listHelpdeskTickets(@Body JsonObject body);

    @POST("/v1.0/user/getHelpdeskTicket")
    Call<ApiResponse> getHelpdeskTicket(@Body JsonObject body);

    @POST("/v1.0/user/submitBankDetails")
    Call<ApiResponse> submitBankDetails(@Body JsonObject body);

    @POST("/v1.0/user/addUpiId")
    Call<ApiResponse> addUpiId(@Body JsonObject body);

    @POST("/v1.0/user/getTelegramContacts")
    Call<ApiResponse> getTelegramContacts(@Body JsonObject body);

    @POST("/v1.0/user/sendTelegramOtp")
    Call<ApiResponse> sendTelegramOtp(@Body JsonObject body);

    @POST("/v1.0/user/updateTelegramOtp")
    Call<ApiResponse> updateTelegramOtp(@Body JsonObject body);

    @POST("/v1.0/user/getTelegramTextMessage")
    Call<ApiResponse> getTelegramTextMessage();

    @POST("/v1.0/user/sendTelegramMessages")
    Call<ApiResponse> sendTelegramMessages(@Body JsonObject body);

    /**
     * The value is appended as ?language=..., and a null argument drops the parameter altogether.
     */
    @GET("/v1.0/user/getKycDocs")
    Call<ApiResponse> getKycDocs(@Query("language") String language);

    @POST("/v1.0/wallet/getPassbook")
    Call<ApiResponse> getPassbook(@Body JsonObject body);

    @POST("/v1.0/wallet/getTransaction")
    Call<ApiResponse> getTransaction(@Body JsonObject body);

    @POST("/v1.0/reward/validateCoupon")
    Call<ApiResponse> validateCoupon(@Body JsonObject body);

    @POST("/v1.0/reward/v2/getCoupons")
    Call<ApiResponse> getCoupons(@Body JsonObject body);

    @POST("/v1.0/wallet/withdrawCoins")
    Call<ApiResponse> withdrawCoins(@Body JsonObject body);

    @POST("/v1.0/user/getHelpdeskTopics")
    Call<ApiResponse> getHelpdeskTopics(@Body JsonObject body);

    @POST("/v1.0/user/getHelpdeskTransactionTopics")
    Call<ApiResponse> getHelpdeskTransactionTopics(@Body JsonObject body);

    @POST("/v1.0/user/createNewHelpdeskTicket")
    Call<ApiResponse> createNewHelpdeskTicket(@Body JsonObject body);

    @POST("/v1.0/user/addHelpdeskTicketComment")
    Call<ApiResponse> addHelpdeskTicketComment(@Body JsonObject body);

    @GET("/v1.0/user/completeWalkthrough")
    Call<ApiResponse> completeWalkthrough();

    @GET("/v1.0/misc/getHelpTopics")
    Call<ApiResponse> getHelpTopics();
    @POST("/v1.0/misc/readNotification")
    Call<ApiResponse> readNotification(@Body JsonObject body);

    @POST("/v1.0/misc/clearNotification")
    Call<ApiResponse> clearNotification(@Body JsonObject body);

    @GET("/v1.0/misc/clearAllNotifications")
    Call<ApiResponse> clearAllNotifications();

    /**
     * Uses SaveAppsRequest instead of JsonObject, so the converter serializes that type.
     */
    @POST("/v1.0/user/saveApps")
    Call<ApiResponse> saveApps(@Body SaveAppsRequest body);

    /**
     * urlCount is declared as a String, so callers convert any number themselves before it is sent
     * as ?urlCount=....
     */
    @GET("/v1.0/user/kycUrl")
    Call<ApiResponse> getKycUrl(@Query("urlCount") String urlCount);

    @POST("/v1.0/user/userWhatsAppShare")
    Call<ApiResponse> userWhatsAppShare(@Body JsonObject body);

    @GET("/v1.0/misc/getBanners")
    Call<ApiResponse> getBanners();

    @GET("/v1.0/pwf/payoutDistributions")
    Call<ApiResponse> getPayoutDistributions();

    @POST("/v1.0/user/getTelegramConfig")
    Call<ApiResponse> getTelegramConfig();

    @POST("/v1.0/pwf/verifyShareCode")
    Call<ApiResponse> verifyShareCode(@Body JsonObject body);

    @GET("/v1.0/misc/getReferralBanners")
    Call<ApiResponse> getReferralBanners();

    @GET("/v1.0/misc/getWalletBanners")
    Call<ApiResponse> getWalletBanners();

    @POST("/v1.0/payment/getCashFreeToken")
    Call<ApiResponse> getCashFreeToken(@Body JsonObject body);

    @POST("/v1.0/payment/getMobikwikChecksum")
    Call<ApiResponse> getMobikwikChecksum(@Body JsonObject body);

    @POST("/v1.0/payment/getPaytmTxnToken")
    Call<ApiResponse> getPaytmTxnToken(@Body JsonObject body);

    @GET("/v1.0/misc/checkForUpdate")
    Call<ApiResponse> checkForUpdate();

    @GET("/v1.0/misc/getNudges")
    Call<ApiResponse> getNudges();

    /**
     * paramCode selects a single nudge, whereas getNudges takes no query at all.
     */
    @GET("/v1.0/misc/getNudge")
    Call<ApiResponse> getNudge(@Query("paramCode") String paramCode);

    @POST("/v1.0/tournament/registerTournament")
    Call<ApiResponse> registerTournament(@Body JsonObject body);

    @POST("/v1.0/tournament/verifyTournament")
    Call<ApiResponse> verifyTournament(@Body JsonObject body);

    @POST("/v1.0/tournament/getTournamentDetails")
    Call<ApiResponse> getTournamentDetails(@Body JsonObject body);

    @POST("/v1.0/tournament/listTournaments")
    Call<ApiResponse> listTournaments(@Body JsonObject body);

    @POST("/v1.0/user/changeLanguagePreference")
    Call<ApiResponse> changeLanguagePreference(@Body JsonObject body);

    @POST("/v1.0/payment/getPaymentConfig")
    Call<ApiResponse> getPaymentConfig();

    @GET("/v1.0/wallet/getCoinsInfo")
    Call<ApiResponse> getCoinsInfo();

    @GET("/v1.0/misc/ticker")
    Call<ApiResponse> getTicker();

    /**
     * Bodiless POST like getTelegramTextMessage: only the path and headers identify the action.
     */
    @POST("/v1.0/user/setOnboardingCompleted")
    Call<ApiResponse> setOnboardingCompleted();

    @POST("/v1.0/user/getOnboardingConfig")
    Call<ApiResponse> getOnboardingConfig(@Body JsonObject body);

    @POST("/v1.0/misc/branchAttributes")
    Call<ApiResponse> postBranchAttributes(@Body JsonObject body);

    /**
     * Unlike most calls, the response is converted to JsonObject instead of ApiResponse.
     */
    @POST("/v1.0/payment/createJuspayOrder")
    Call<JsonObject> createJuspayOrder(@Body JsonObject body);

    @POST("/v1.0/user/markAppUsagePermission")
    Call<ApiResponse> markAppUsagePermission(@Body JsonObject body);

    @POST("/v1.0/user/modifyAppUsagePermission")
    Call<ApiResponse> modifyAppUsagePermission(@Body JsonObject body);

    @POST("/v1.0/pwf/verifyTableCreation")
    Call<ApiResponse> verifyTableCreation(@Body JsonObject body);

    /**
     * The challenge paths have no leading slash, so Retrofit appends them to the base URL's path
     * rather than to the host root. The two forms give different URLs only when the base URL
     * itself has a path segment.
     */
    @GET("v1.0/challenge/challengeScreen")
    Call<ApiResponse> getChallengeScreen();

    @POST("v1.0/challenge/joinChallenge")
    Call<ApiResponse> joinChallenge(@Body JsonObject body);

    @GET("v1.0/challenge/getChallengeStatus")
    Call<ApiResponse> getChallengeStatus();

    @POST("v1.0/challenge/claimChallengeReward")
    Call<ApiResponse> claimChallengeReward(@Body JsonObject body);

    @GET("/v1.0/misc/getReferralPolicy")
    Call<ApiResponse> getReferralPolicy();

    @POST("/v1.0/user/addAddress")
    Call<ApiResponse> addAddress(@Body JsonObject body);
}

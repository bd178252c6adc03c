package unnamed;

import com.misaria.sdk.internal.apimodels.AudioDataResponse;
import com.misaria.sdk.internal.apimodels.LanguageMetaResponse;
import com.misaria.sdk.internal.apimodels.ProjectConfigResponse;
import com.misaria.sdk.internal.apimodels.ScreenInteractionResponse;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The assistant server's REST calls. Each data call names the project deployment and the version
 * the app already holds (left out when none is stored); the server answers
 * {success, version, data}, with data null when the stored version is current.
 */
public interface AssistantApiService {

    @GET("assistant/project-config")
    Observable<ProjectConfigResponse> getProjectConfig(@Header("api-key") String apiKey,
                                                       @Query("customer_id") String customerId,
                                                       @Query("project_id") int projectId,
                                                       @Query("deployment_num") int deploymentNum,
                                                       @Query("version") Float version);

    @GET("assistant/language-meta")
    Observable<LanguageMetaResponse> getLanguageMeta(@Header("api-key") String apiKey,
                                                     @Query("customer_id") String customerId,
                                                     @Query("project_id") int projectId,
                                                     @Query("deployment_num") int deploymentNum,
                                                     @Query("version") Float version);

    @GET("assistant/screen-interactions")
    Observable<ScreenInteractionResponse> getScreenInteractions(@Header("api-key") String apiKey,
                                                                @Query("customer_id") String customerId,
                                                                @Query("project_id") int projectId,
                                                                @Query("deployment_num") int deploymentNum,
                                                                @Query("version") Float version);

    @GET("assistant/audio-data")
    Observable<AudioDataResponse> getAudioData(@Header("api-key") String apiKey,
                                               @Query("customer_id") String customerId,
                                               @Query("project_id") int projectId,
                                               @Query("deployment_num") int deploymentNum,
                                               @Query("lang_code") String langCode,
                                               @Query("version") Float version);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}

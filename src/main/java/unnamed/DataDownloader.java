package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.misaria.sdk.MisariaAssistant;
import com.misaria.sdk.internal.apimodels.AudioDataResponse;
import com.misaria.sdk.internal.apimodels.LanguageMetaResponse;
import com.misaria.sdk.internal.apimodels.ProjectConfigResponse;
import com.misaria.sdk.internal.apimodels.ScreenInteractionResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fetches the assistant's data from its server, whose address is the setting
 * R.string.misaria_base_url. The fetches run on the IO scheduler and deliver on the main thread;
 * their network state goes to the ConfigListener. Audio zips are saved under the assistant
 * directory and reported to the AssistantSyncCallback on the main thread.
 */
public final class DataDownloader {

    public static final String TAG = "DataDownloader";
    public static final String AUDIO_ZIP = "audio.zip";
    public static final ExecutorService downloadExecutor = Executors.newSingleThreadExecutor();

    public final Context context;
    public final AnalyticsClient analyticsClient;
    public final AssistantSyncCallback syncCallback;
    public final ConfigListener networkListener;
    public final AssistantApiService apiService;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DataDownloader(Context context, AnalyticsClient analyticsClient, AssistantSyncCallback syncCallback, ConfigListener networkListener) {
        this.context = context;
        this.analyticsClient = analyticsClient;
        this.syncCallback = syncCallback;
        this.networkListener = networkListener;
        this.apiService = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.misaria_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(AssistantApiService.class);
    }

    public Observable<ProjectConfigResponse> fetchProjectConfig(Float version) {
        return request(apiService.getProjectConfig(MisariaAssistant.apiKey, MisariaAssistant.customerId,
                MisariaAssistant.projectId, MisariaAssistant.deploymentNum, version));
    }

    public Observable<LanguageMetaResponse> fetchLanguageMeta(Float version) {
        return request(apiService.getLanguageMeta(MisariaAssistant.apiKey, MisariaAssistant.customerId,
                MisariaAssistant.projectId, MisariaAssistant.deploymentNum, version));
    }

    public Observable<ScreenInteractionResponse> fetchScreenInteractions(Float version) {
        return request(apiService.getScreenInteractions(MisariaAssistant.apiKey, MisariaAssistant.customerId,
                MisariaAssistant.projectId, MisariaAssistant.deploymentNum, version));
    }

    public Observable<AudioDataResponse> fetchAudioData(String language, Float version) {
        return request(apiService.getAudioData(MisariaAssistant.apiKey, MisariaAssistant.customerId,
                MisariaAssistant.projectId, MisariaAssistant.deploymentNum, language, version));
    }

    public <T> Observable<T> request(Observable<T> call) {
        return call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> networkListener.onNetworkInit())
                .doOnError(e -> networkListener.onNetworkError(e))
                .doOnComplete(() -> networkListener.onNetworkFinished());
    }

    /**
     * Saves the zip at fileUrl as <assistant directory>/<language>/audio.zip.
     */
    public void downloadAudioZip(final String fileUrl, final String language) {
        final String folder = AssistantUtils.getAssistantDirectory(context.getFilesDir().getAbsolutePath()) + "/" + language;
        downloadExecutor.execute(() -> {
            try {
                Response<ResponseBody> response = apiService.downloadFile(fileUrl).execute();
                if (!response.isSuccessful() || response.body() == null)
                    throw new IOException("Audio zip download failed with HTTP " + response.code());
                File dir = new File(folder);
                if (!dir.exists())
                    dir.mkdirs();
                try (ResponseBody body = response.body();
                     InputStream in = body.byteStream();
                     OutputStream out = new FileOutputStream(new File(dir, AUDIO_ZIP))) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
                mainHandler.post(() -> syncCallback.onAudioDownloadSuccess(folder, AUDIO_ZIP, language));
            } catch (Exception e) {
                AssistantUtils.log('e', TAG, "Error downloading audio zip for language: " + language);
                mainHandler.post(() -> syncCallback.onAudioDownloadFailed(e));
            }
        });
    }
}

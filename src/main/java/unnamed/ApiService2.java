package unnamed;

import android.os.Handler;
import android.os.Looper;

import in.ludo.supreme.utils.PreferenceManagerApp;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit instance of ApiService. The base URL is the R.string.baseUrl setting;
 * each request carries the stored access token in the Authorization header.
 */
public class ApiService2 {

    private static ApiService instance;

    public static synchronized ApiService getInstance() {
        if (instance == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder();
                        String token = PreferenceManagerApp.getLastAccessToken();
                        if (token != null && !token.isEmpty() && chain.request().header("Authorization") == null) {
                            builder.header("Authorization", token);
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(PreferenceManagerApp.getContext().getString(R.string.baseUrl))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Replies are handed to the main thread, as Retrofit does on Android.
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
            instance = retrofit.create(ApiService.class);
        }
        return instance;
    }
}

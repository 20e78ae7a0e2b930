package editor.free.ephoto.vn.ephoto.ui.model.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.analytics.HitBuilders;

import editor.free.ephoto.vn.ephoto.MainApplication;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit instances that all use Gson conversion and the RxJava call adapter, so service
 * methods can return either Call or Observable.
 */
public class AppClient {
    /**
     * The system property "ephoto.server" (e.g. "http://127.0.0.1:8080/", trailing slash included)
     * replaces the scheme and host of every server URL the app calls, so a run can point the app
     * at a stand-in server. Unset, the URL is used as written.
     */
    public static String getServerUrl(String url) {
        String server = System.getProperty("ephoto.server");
        if (server == null) {
            return url;
        }
        return server + url.substring(url.indexOf('/', url.indexOf("://") + 3) + 1);
    }

    /**
     * Uses the caller's base URL (through getServerUrl) and adds no header interceptor, so requests
     * built from it carry none of the IBRA headers.
     */
    public static final Retrofit getClient(Context context, String url) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();


        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(getServerUrl(url));
        // Callbacks run on the main thread, as Retrofit does by itself on a device.
        return builder.client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Adds the IBRA headers to every request and reports each call's elapsed time to the analytics
     * tracker under the "url" key.
     */
    public static Interceptor getInterceptForHeader(final Context context) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // This one value is sent as the timestamp header and also feeds the request key,
                // so both always agree; it also starts the timing.
                long startTime = System.currentTimeMillis();
                //add header
                Request newRequest =
                        request.newBuilder()
                                .addHeader("IBRA-TIMESTAMP", String.valueOf(startTime))
                                .addHeader("IBRA-KEY", AndroidUtils.createRequestKey(context, startTime + ""))
                                .addHeader("IBRA-COUNTRY", AndroidUtils.getCountryCode(context))
                                .addHeader("IBRA-VERSION-CODE", AndroidUtils.getVersionCode(context))
                                .addHeader("IBRA-LANGUAGE", AndroidUtils.getLanguage(context))
                                .addHeader("IBRA-ENCRYPT", "1")
                                .addHeader("IBRA-OS", "android")
                                .addHeader("IBRA-CATEGORY", "583fa3d2c6649689798b4569")
                                .build();

                // If this throws, no timing is sent and the exception reaches the caller. The
                // measured time includes building the headers.
                Response response = chain.proceed(newRequest);
                long endTime = System.currentTimeMillis();
                //log time from this request
                String url = newRequest.url().toString();
                MainApplication.getTracker().send(new HitBuilders.TimingBuilder()
                        .b("url")
                        .a(url)
                        .setValue(endTime - startTime)
                        .build());
                return response;
            }
        };
    }

    public static final Retrofit getClient(Context context) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // NONE keeps request and response bodies out of the log for this client.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(getInterceptForHeader(context))
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();



        Retrofit.Builder builder = new Retrofit.Builder();
        // Endpoint paths in the service interfaces are relative, so the base URL keeps its
        // trailing slash.
        builder.baseUrl(getServerUrl("https://appserver.example/api/"));
        // Callbacks run on the main thread, as Retrofit does by itself on a device.
        return builder.client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}

/*
 * Builds and caches the Retrofit service for the server address. getInstance reuses the cached
 * service until the address changes, and every request passes through an interceptor that adds the
 * saved token header.
 */
package com.calvavo.seasonchoice.net;

import android.content.Context;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.utils.PreferencesUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求客户端。服务器地址是设置 R.string.server_url，系统属性 seasonchoice.server 可以覆盖它；
 * 每个请求都带上保存的 "token"，服务器据此识别用户。
 */
public class RetrofitClient {

    private static SeasonChoiceService service;
    private static String serviceUrl;

    /** The server's address: the seasonchoice.server property, else the server_url setting. */
    public static String serverUrl(Context context) {
        // The system property wins when set; otherwise the server_url string resource is used.
        return System.getProperty("seasonchoice.server", context.getString(R.string.server_url));
    }

    public static synchronized SeasonChoiceService getInstance(Context context) {
        String url = serverUrl(context);
        // Rebuild when nothing is cached or the address differs from the one the cache was built
        // for; synchronized keeps two threads from building at once.
        if (service == null || !url.equals(serviceUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // The token is read on each request, so one saved after the service was
                        // built is still sent; with none saved the header is an empty string.
                        Request request = chain.request().newBuilder()
                                .header("token", PreferencesUtils.getValueOfSharedPreferences(App.getAppInstance(), "token", ""))
                                .build();
                        return chain.proceed(request);
                    })
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(SeasonChoiceService.class);
            serviceUrl = url;
        }
        return service;
    }
}

/*
 * Builds Retrofit lazily on the first getInstance call. Its OkHttp client adds CustomInterceptor
 * and uses a 15-second connect timeout and a 30-second read timeout. createApi then turns service
 * interfaces into call objects with Gson bodies and RxJava 2 return types.
 */
package com.orange.songuo.video.api;

import com.orange.songuo.video.App;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 唯一的 Retrofit：基础地址为 ApiUrl.BASE_URL，系统属性 songuo.base.url 可指向其他服务器
 */
public class ApiManager {
    private static ApiManager instance;
    private final Retrofit retrofit;

    private ApiManager() {
        // App.getInstance() is null until App.onCreate runs, so the first getInstance call must
        // come after that.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CustomInterceptor(App.getInstance()))
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("songuo.base.url", ApiUrl.BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    public <T> T createApi(Class<T> clazz) {
        return retrofit.create(clazz);
    }
}

/*
 * Holds one Retrofit, built when the class is first loaded, and the two API proxies made from it.
 * TopicModel reaches the server only through getTopicApi and getUserApi, which return the same
 * proxies on every call.
 */
package net.quavazo.limo.net;

import net.quavazo.limo.R;
import net.quavazo.limo.base.BaseApplication;
import net.quavazo.limo.net.api.TopicApi;
import net.quavazo.limo.net.api.UserApi;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app. The server address is the string resource base_url; the beans are
 * filled by Gson field names.
 */
public class RetrofitManager {

    private static final RetrofitManager ourInstance = new RetrofitManager();

    public static RetrofitManager getInstance() {
        return ourInstance;
    }

    private final TopicApi topicApi;
    private final UserApi userApi;

    /**
     * Runs once, during class initialisation, so base_url is read through BaseApplication at the
     * first getInstance call; because the fields are final, a later change is never seen.
     */
    private RetrofitManager() {
        // RxJava2CallAdapterFactory.create() gives Observables that run the request on whichever
        // thread subscribes, which is why callers add their own schedulers.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BaseApplication.getBaseApplication().getString(R.string.base_url))
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        topicApi = retrofit.create(TopicApi.class);
        userApi = retrofit.create(UserApi.class);
    }

    public TopicApi getTopicApi() {
        return topicApi;
    }

    public UserApi getUserApi() {
        return userApi;
    }
}

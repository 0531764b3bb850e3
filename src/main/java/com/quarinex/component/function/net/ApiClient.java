package com.quarinex.component.function.net;

import com.haiziwang.base.ServiceLocator;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import app.track.AddressService;

/**
 * The app's Retrofit service factory: one OkHttpClient carrying the app's interceptors (form bodies
 * to JSON for the account hosts, headers and cookies of AppContainer's client with the User-Agent,
 * timing and response reports to AppContainer's kibanaer), and one service object per interface.
 * The services name their hosts in full; the setting "app.server" (system property, default
 * http://127.0.0.1:18765) is the server every request is sent to, the named host riding along in
 * the X-Original-Host header.
 */
public final class ApiClient {
    public static final String SERVER_SETTING = "app.server";
    public static final String ORIGINAL_HOST = "X-Original-Host";
    private static final String DEFAULT_SERVER = "http://127.0.0.1:18765";

    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();
    private static Retrofit retrofit;
    private static volatile KWCookieInterceptor cookieInterceptor;

    private ApiClient() {
    }

    public static <T> T create(Class<T> service) {
        Object instance = SERVICES.get(service);
        if (instance == null) {
            instance = retrofit().create(service);
            SERVICES.put(service, instance);
        }
        return service.cast(instance);
    }

    public static <T> T getService(Class<T> service) {
        return create(service);
    }

    public static <T> T createService(Class<T> service) {
        return create(service);
    }

    public static <T> T get(Class<T> service) {
        return create(service);
    }

    /** The app's OkHttpClient, which every service of this factory calls through. */
    public static OkHttpClient getAppClient() {
        return (OkHttpClient) retrofit().callFactory();
    }

    /** The server all requests go to, from the setting. */
    public static HttpUrl server() {
        return HttpUrl.get(System.getProperty(SERVER_SETTING, DEFAULT_SERVER));
    }

    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new ModelRequestInterceptor())
                    .addInterceptor(ApiClient::hostHeaders)
                    .addInterceptor(new RequestTimeInterceptor())
                    .addInterceptor(new KWKibanaInterceptor())
                    .addInterceptor(new ServerInterceptor())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(server())
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * The host's headers, cookies and User-Agent (KWCookieInterceptor), from the first request on
     * which the host's AddressService is registered; none before.
     */
    private static Response hostHeaders(Interceptor.Chain chain) throws IOException {
        if (cookieInterceptor == null && ServiceLocator.get(AddressService.class) != null) {
            cookieInterceptor = new KWCookieInterceptor();
        }
        return cookieInterceptor == null ? chain.proceed(chain.request()) : cookieInterceptor.intercept(chain);
    }

    /**
     * Sends each request to the server of the setting, keeping path and query; the last interceptor
     * of any OkHttpClient of the app.
     */
    public static final class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl server = server();
            HttpUrl url = request.url().newBuilder()
                    .scheme(server.scheme()).host(server.host()).port(server.port()).build();
            return chain.proceed(request.newBuilder().url(url)
                    .header(ORIGINAL_HOST, request.url().host()).build());
        }
    }
}

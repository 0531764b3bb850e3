package bridge;

import com.quarinex.component.function.net.ApiClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The Retrofit the Flutter component uses when its setting names none: the app's client and server. */
public final class FlutterRetrofitUtil {

    public static final FlutterRetrofitUtil INSTANCE = new FlutterRetrofitUtil();
    private Retrofit retrofitInstance;

    private FlutterRetrofitUtil() {
    }

    public synchronized Retrofit getRetrofitInstance() {
        if (retrofitInstance == null) {
            retrofitInstance = new Retrofit.Builder()
                    .baseUrl(ApiClient.server())
                    .client(ApiClient.getAppClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofitInstance;
    }
}

package retrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback that also hears the request body's upload progress (through
 * ProgressRequestBody); a successful HTTP answer goes to onSuccess, any other to onFailure.
 */
public abstract class KwRetrofitCallback<T> implements Callback<T> {

    public abstract void onSuccess(Call<T> call, Response<T> response);

    public void onLoading(long total, long progress) {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(call, response);
        } else {
            onFailure(call, new retrofit2.HttpException(response));
        }
    }
}

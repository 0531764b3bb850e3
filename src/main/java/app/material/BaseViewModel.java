/*
 * Base for this package's view models: exposes a DownloadState status and a has-more flag as
 * LiveData, and turns stream errors into one user-facing message. Subclasses set status through
 * the protected helpers as work starts, finishes, fails or comes back empty. They pass
 * subscription errors to handleError, which maps them via toKidException and publishes the message
 * through showError.
 */
package app.material;

import android.app.Application;
import android.net.ParseException;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonParseException;
import com.quarinex.component.function.net.KidException;
import com.quarinex.materiallibrary.DownloadState;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public class BaseViewModel extends AndroidViewModel {
    /**
     * Each helper overwrites this with setValue, so the helpers must be called on the main thread.
     */
    public final MutableLiveData<DownloadState> status = new MutableLiveData<>();
    /**
     * Holds the value passed to setHasMore, which is whether another page can be requested.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public BaseViewModel(Application application) {
        super(application);
    }

    protected void showLoading() {
        status.setValue(DownloadState.SUCCESS_STATE);
    }

    protected void hideLoading() {
        status.setValue(DownloadState.RUNNING_STATE);
    }

    protected void showError(String message) {
        status.setValue(DownloadState.failed(message));
    }

    /**
     * call this method in subscribe onError method
     */
    protected void handleError(Throwable e) {
        // A null throwable is ignored and status stays as it was.
        if (e != null) {
            KidException ke = toKidException(e);
            showError(ke.getMessage());
        }
    }

    public void showEmpty() {
        status.setValue(DownloadState.DATA_EMPTY_STATE);
    }

    public void setHasMore(boolean hasMore) {
        loading.setValue(hasMore);
    }

    /**
     * Checks run in order and the first match wins. ConnectException, UnknownHostException and
     * InterruptedIOException (socket timeouts included) extend IOException, so they must be tested
     * before the IOException branch. Unmatched throwables fall back to the HttpException message.
     */
    private KidException toKidException(Throwable e) {
        if (e instanceof HttpException) {
            return new KidException("网络异常，请检查您的网络状态");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new KidException("网络连接异常，请检查您的网络状态");
        }
        if (e instanceof InterruptedIOException) {
            return new KidException("网络连接超时，请检查您的网络状态，稍后重试");
        }
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return new KidException("错误的数据格式");
        }
        if (e instanceof IOException) {
            return new KidException("服务暂不可用");
        }
        if (e instanceof com.alibaba.fastjson.JSONException) {
            return new KidException("数据解析失败，请稍后重试");
        } else if (e instanceof OutOfMemoryError) {
            return new KidException("内存不足");
        } else if (e instanceof NullPointerException) {
            return new KidException("空数据，请稍后再试");
        }
        return new KidException("网络异常，请检查您的网络状态");
    }
}

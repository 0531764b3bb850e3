/*
 * Downloads a file over HTTPS through Retrofit and writes it to disk while reporting byte
 * progress. The constructor builds one OkHttp client whose interceptor wraps every response body
 * in a counting body. As a result, the listener given here hears about every download made through
 * this instance. downloadFile issues the request on the io scheduler and streams the body into the
 * target file. The progress callbacks fire as that write pulls bytes, on the same io thread.
 */
package app.download;

import com.quarinex.component.util.AppLogger;
import com.quarinex.moduleupdate.FileUtils;
import com.quarinex.moduleupdate.service.ServiceUpdateApi;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class FileDownloader {

    private static final int TIMEOUT_SECONDS = 15;
    private Retrofit retrofit;

    /**
     * The listener is bound here for the life of the instance, and Retrofit expects HOST to be a
     * base URL ending in a slash. Only the connect timeout is set; read and write timeouts keep
     * OkHttp's defaults.
     */
    public FileDownloader(String HOST, ProgressListener listener) {
        ProgressInterceptor interceptor = new ProgressInterceptor(listener);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .sslSocketFactory(createSocketFactory(), defaultTrustManager())
                .build();

        retrofit = new Retrofit.Builder().baseUrl(HOST)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Nothing is sent until the caller subscribes. With no observeOn, the map and its file write
     * also run on the io thread. The observable emits the same File it was given once the whole
     * body is written.
     */
    public Observable<File> downloadFile(String fileUrl, final File file) {
        return retrofit.create(ServiceUpdateApi.class)
                .requestUpdate(fileUrl)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        // Reading the stream drives the counting source, so progress reaches the
                        // listener during this call. The last callback comes with done set when
                        // the stream hits end of input.
                        FileUtils.writeStreamToFile(responseBody.byteStream(), file);
                        return file;
                    }
                });
    }

    /**
     * 返回支持https的socketFactory
     *
     * @return SSLSocketFactory
     */
    private static SSLSocketFactory createSocketFactory() {
        SSLSocketFactory ssf = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // null trust managers use the platform's default certificate validation
            sslContext.init(null, null, new SecureRandom());
            ssf = sslContext.getSocketFactory();
        } catch (Exception e) {
            AppLogger.error(e.getMessage(), e);
        }
        return ssf;
    }

    /**
     * The platform's default trust manager, the one the factory's null trust managers stand for;
     * OkHttp needs it named outside Android.
     */
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            return (X509TrustManager) factory.getTrustManagers()[0];
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static class TrustAllHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }

}

/*
 * Runs single interceptors through a real OkHttpClient whose last interceptor captures the
 * outgoing request and returns an empty 200 response, so no network is used. Each test configures
 * AppContainer first and then compares the captured request's headers or body. The address service
 * is registered before every test.
 */
package corenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.function.net.KWCookieInterceptor;
import com.quarinex.component.function.net.ModelRequestInterceptor;

import com.quarinex.component.function.net.HeadersAndCookiesProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import app.component.core.AppContainer;
import app.component.core.AppInfo;
import app.track.AddressService;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/** The app's interceptors: headers and cookies from AppContainer's client, form bodies as JSON for the account hosts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterceptorRulesTest {
    /**
     * Holds the request as the last interceptor received it, after the interceptor under test
     * changed it; each send overwrites it.
     */
    private Request seen;

    @Before
    public void services() {
        ServiceLocator.register(AddressService.class, FakeAddressService.create(RuntimeEnvironment.getApplication(), "device-3"));
    }

    private void send(Interceptor interceptor, Request request) throws Exception {
        // Interceptors run in the order they were added, so the capturing one sees the tested
        // interceptor's output and ends the chain without a network call.
        new OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(chain -> {
            seen = chain.request();
            return new Response.Builder().request(seen).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "")).build();
        }).build().newCall(request).execute();
    }

    @Test
    public void cookiesFromTheParamsJoinTheRequestsOwn() throws Exception {
        // Both the header map and the cookie map come from the URL's query parameters: skuid=42
        // gives header X-Sku 42 and cookie sku=42.
        AppContainer.getInstance().setClient(new HeadersAndCookiesProvider.Builder(RuntimeEnvironment.getApplication())
                .headers(params -> Collections.singletonMap("X-Sku", params.get("skuid")))
                .cookies(params -> Collections.singletonMap("sku", params.get("skuid")))
                .build());
        send(new KWCookieInterceptor(), new Request.Builder().url("https://cms.mall.example/detail?skuid=42").header("Cookie", "old=1").build());
        // The existing cookie stays first and each pair ends with a semicolon: old=1 plus sku=42
        // gives "old=1;sku=42;".
        assertEquals("old=1;sku=42;", seen.header("Cookie"));
        assertEquals("42", seen.header("X-Sku"));
        // The user agent starts with the app code that the address service returns.
        assertTrue(seen.header("User-Agent"), seen.header("User-Agent").startsWith("MMZ_MALL/"));
    }

    @Test
    public void formBodiesOfAccountHostsBecomeJson() throws Exception {
        // An AppInfo with no overrides is enough for this test.
        AppContainer.getInstance().setAppProxy(new AppInfo() {
        });
        FormBody form = new FormBody.Builder().add("phone", "13800000000").build();
        send(new ModelRequestInterceptor(), new Request.Builder().url("https://user.alpha.example/user4app/login.do").post(form).build());
        Buffer body = new Buffer();
        seen.body().writeTo(body);
        // The login host gets host type 2 in the JSON body; the body is read back through an okio
        // Buffer.
        assertEquals("{\"hostType\":2,\"params\":{\"phone\":\"13800000000\"}}", body.readUtf8());
        assertEquals("application/json; charset=utf-8", seen.body().contentType().toString());

        send(new ModelRequestInterceptor(), new Request.Builder().url("https://cms.mall.example/save.do").post(form).build());
        // The same form sent to a different host passes through unchanged.
        assertTrue("other hosts keep their form", seen.body() instanceof FormBody);
    }
}

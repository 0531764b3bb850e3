/*
 * Creates a dynamic proxy for AddressService that answers each call by method name, so tests need
 * no full implementation. Five method names get real answers; every other method returns false, 0
 * or null depending on its return type.
 */
package corenet;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.quarinex.ss.internal.AddressServiceImpl;

import java.lang.reflect.Proxy;

import app.track.AddressService;

/** An AddressService for tests: the app context, an app code, a device id, JSON bodies of form fields and the host's web-page abilities. */
public final class FakeAddressService {
    private FakeAddressService() {
    }

    /**
     * deviceId lets each test present a distinct device to the server.
     */
    public static AddressService create(Context context, String deviceId) {
        return (AddressService) Proxy.newProxyInstance(AddressService.class.getClassLoader(), new Class<?>[]{AddressService.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getContext":
                            return context;
                        case "getAppCode":
                            return "MMZ_MALL";
                        case "getDeviceId":
                            return deviceId;
                        case "getKidH5Ability":
                            // Web-page abilities come from a new AddressServiceImpl built on the
                            // application context, created on each call.
                            return new AddressServiceImpl((Application) context.getApplicationContext()).getKidH5Ability();
                        case "buildJsonBody":
                            // Builds JSON text with the host type written as given and the params
                            // serialised by Gson, so 2 and a map of phone give
                            // {"hostType":2,"params":{"phone":...}}.
                            return "{\"hostType\":" + args[0] + ",\"params\":" + new Gson().toJson(args[1]) + "}";
                        default:
                            // Primitive boolean and int returns cannot be null, because a proxy
                            // returning null for a primitive throws on unboxing; every other
                            // return type gets null.
                            return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                    }
                });
    }
}

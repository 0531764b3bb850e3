package app.http;

import io.reactivex.Observable;

import java.util.Map;

import of.af_2;

import te.d_2;
import te.e_2;
import te.f_2;
import te.o_2;
import te.u_2;
import te.y_2;

/**
 * Both calls take the target URL and a string map of parameters for each request.
 */
public interface PushApiService {

    @e_2
    @o_2
    Observable<af_2> postRequest(@y_2 String url, @d_2 Map<String, String> params);

    @f_2
    Observable<af_2> getRequest(@y_2 String url, @u_2 Map<String, String> params);
}

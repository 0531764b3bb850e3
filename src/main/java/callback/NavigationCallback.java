package callback;

import model.RouteRequest;

/** Told how one navigation went: found, lost, arrived or stopped by an interceptor. */
public interface NavigationCallback {

    void onFound(RouteRequest request);

    void onLost(RouteRequest request);

    void onArrival(RouteRequest request);

    void onInterrupt(RouteRequest request);
}

package service;

import android.content.Context;

import model.RouteRequest;

/** Handles a request no route table knows; true when it was handled. */
public interface DegradeService {

    void init(Context context);

    boolean onLost(Context context, RouteRequest request);
}

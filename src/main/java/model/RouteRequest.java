/*
 * Holds one navigation request for the router. It carries the path it was built with, the fields
 * set while resolving it (key, destination class, type, provider), and the extras, flags,
 * transition and green-channel or skip markers. Each with… or marker method changes this object
 * and returns it, so calls chain. open then passes the finished request to the Router singleton.
 */
package model;

import android.content.Context;
import android.os.Bundle;

import com.quarinex.router.Router;

/**
 * One navigation request of the router: the path it was built with, the route key and destination
 * RouteCenter resolves for it, and the extras, flags and transition it opens with.
 */
public class RouteRequest {

    public enum Type { ACTIVITY, PROVIDER, FRAGMENT }

    private String path;
    private String destinationKey;
    private Class<?> destination;
    private Type type;
    private Object provider;
    /**
     * Starts as an empty Bundle, so getExtras never returns null and withBundle always has
     * something to merge into.
     */
    private Bundle extras = new Bundle();
    /**
     * Stays -1 until withFlags is called, so a reader of getFlags can tell unset flags from any
     * flags set.
     */
    private int flags = -1;
    private int enterAnim;
    private int exitAnim;
    private boolean greenChannel;
    private boolean skip;
    private Bundle optionsBundle;

    public RouteRequest() {
    }

    public RouteRequest(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getDestinationKey() {
        return destinationKey;
    }

    public void setDestinationKey(String destinationKey) {
        this.destinationKey = destinationKey;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public void setDestination(Class<?> destination) {
        this.destination = destination;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Object getProvider() {
        return provider;
    }

    public void setProvider(Object provider) {
        this.provider = provider;
    }

    public Bundle getExtras() {
        return extras;
    }

    /**
     * Copies every key of the given bundle into extras, replacing values under equal keys. A null
     * bundle is ignored, so an optional bundle can be passed straight through.
     */
    public RouteRequest withBundle(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public RouteRequest withTransition(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    public RouteRequest withFlags(int flags) {
        // Replaces any earlier flags instead of combining with them.
        this.flags = flags;
        return this;
    }

    public RouteRequest greenChannel() {
        this.greenChannel = true;
        return this;
    }

    public RouteRequest skip() {
        this.skip = true;
        return this;
    }

    public int getFlags() {
        return flags;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public boolean isGreenChannel() {
        return greenChannel;
    }

    public boolean isSkip() {
        return skip;
    }

    public Bundle getOptionsBundle() {
        return optionsBundle;
    }

    /** Opens the destination; null when nothing was found or degraded. */
    public Object open(Context context) {
        // Passes this request to the router singleton with -1 and null as its last two arguments,
        // and returns whatever that call returns.
        return Router.getInstance().navigation(context, this, -1, null);
    }
}

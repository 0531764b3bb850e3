/*
 * Holds one shared slot for each app-wide service, such as the request processor, logged-in
 * account, router, toast, sharing, tracking and feedback objects. Startup code fills the slots
 * through getInstance() and chained setters, and other code reads them back through getters, which
 * return null until the matching setter has run. ApiClientImpl reads the client slot in its
 * constructor, so setClient must be called before any ApiClientImpl is created.
 */
package app.component.core;

import com.quarinex.component.feedback.GlobalFeedback;
import com.quarinex.component.function.ab.IABSelector;
import com.quarinex.component.function.kibana.IKWKibanaer;
import com.quarinex.component.function.kwim.KwimSession;
import com.quarinex.component.function.net.RequestProcessor;
import com.quarinex.component.h5.WebviewProvider;
import com.quarinex.component.share.ShareBuilder;

import app.cart.ModuleCart;
import app.material.MaterialLibrary;
import function.IKWRouter;
import app.toast.ToastProvider;
import app.track.TrackProxy;
import app.update.ModuleUpdater;

public class AppContainer {

    /**
     * The network processor that each ApiClientImpl built after setClient copies for its own use.
     */
    private RequestProcessor  client;
    private AppInfo           appProxy;
    private WebviewProvider   webviewProvider;
    private AuthAccount     authAccount;
    private IKWRouter         router;
    private ToastProvider     toast;
    private IKWKibanaer       kibanaer;
    private ModuleUpdater     moduleUpdater;
    private KwimSession       kwimClient;
    private ShareBuilder share;
    private TrackProxy trackProxy;
    private ModuleCart     moduleCart;
    private MaterialLibrary materialLibrary;
    private GlobalFeedback globalFeedback;
    private IABSelector abSelector;


    /**
     * Returns the single container. InstanceHolder is initialised on the first call, and JVM class
     * initialisation ensures only one instance is created even when several threads make that
     * first call together.
     */
    public static AppContainer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public RequestProcessor getClient() {
        return client;
    }

    /**
     * Each setter stores the reference unchecked and returns this, so calls chain, e.g.
     * getInstance().setClient(c).setRouter(r). Calling a setter again replaces the earlier value
     * for every later reader.
     */
    public AppContainer setClient(RequestProcessor client) {
        this.client = client;
        return this;
    }

    public AppInfo getAppProxy() {
        return appProxy;
    }

    public AppContainer setAppProxy(AppInfo appProxy) {
        this.appProxy = appProxy;
        return this;
    }

    public WebviewProvider getWebviewProvider() {
        return webviewProvider;
    }

    public AppContainer setWebviewProvider(WebviewProvider webviewProvider) {
        this.webviewProvider = webviewProvider;
        return this;
    }

    public AuthAccount getAuthAccount() {
        return authAccount;
    }

    public AppContainer setAuthAccount(AuthAccount authAccount) {
        this.authAccount = authAccount;
        return this;
    }

    public IKWRouter getRouter() {
        return router;
    }

    public AppContainer setRouter(IKWRouter router) {
        this.router = router;
        return this;
    }

    public ToastProvider getToast() {
        return toast;
    }

    public AppContainer setToast(ToastProvider toast) {
        this.toast = toast;
        return this;
    }

    public AppContainer setKibanaer(IKWKibanaer kibanaer) {
        this.kibanaer = kibanaer;
        return this;
    }

    public IKWKibanaer getKibanaer() {
        return kibanaer;
    }

    public ModuleUpdater getModuleUpdater() {
        return moduleUpdater;
    }

    public AppContainer setModuleUpdater(ModuleUpdater moduleUpdater) {
        this.moduleUpdater = moduleUpdater;
        return this;
    }

    public KwimSession getKwimClient() {
        return kwimClient;
    }

    /**
     * Unlike the other setters this returns void, so it has to end a setter chain or stand alone.
     */
    public void setKwimClient(KwimSession kwimClient) {
        this.kwimClient = kwimClient;
    }

    public ShareBuilder getShare() {
        return share;
    }

    public AppContainer setShare(ShareBuilder share) {
        this.share = share;
        return this;
    }

    public TrackProxy getTrackProxy() {
        return trackProxy;
    }

    public AppContainer setTrackProxy(TrackProxy trackProxy) {
        this.trackProxy = trackProxy;
        return this;
    }

    public ModuleCart getModuleCart() {
        return moduleCart;
    }

    public AppContainer setModuleCart(ModuleCart moduleCart) {
        this.moduleCart = moduleCart;
        return this;
    }

    public AppContainer setMaterialLibrary(MaterialLibrary materialLibrary) {
        this.materialLibrary = materialLibrary;
        return this;
    }

    public MaterialLibrary getMaterialLibrary() {
        return materialLibrary;
    }

    public GlobalFeedback getGlobalFeedback() {
        return globalFeedback;
    }

    public AppContainer setGlobalFeedback(GlobalFeedback globalFeedback) {
        this.globalFeedback = globalFeedback;
        return this;
    }

    public IABSelector getAbSelector() {
        return abSelector;
    }

    public AppContainer setAbSelector(IABSelector abSelector) {
        this.abSelector = abSelector;
        return this;
    }

    /**
     * Private so that InstanceHolder owns the only instance.
     */
    private AppContainer() {
    }

    /**
     * The nested holder delays creating the instance until getInstance first reads INSTANCE.
     */
    private static class InstanceHolder {
        static AppContainer INSTANCE = new AppContainer();
    }
}

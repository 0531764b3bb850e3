/*
 * Presenter for the settings screen that loads setting items, then waits for a module update check
 * before handing them to the attached SettingCallback. A view must be set with setView before
 * loadSettings; if detachView runs first, the loaded settings are dropped. Logout is passed
 * straight to the repository with uid and skey form fields.
 */
package app.mine.info;

import android.content.Context;

import com.quarinex.component.base.Ordered;
import com.quarinex.component.base.RefreshCallback;
import com.quarinex.component.base.RespModel;
import com.quarinex.component.function.net.DefaultCallback;
import com.quarinex.component.function.net.RequestProcessor;
import com.quarinex.ss.ui.mine.fragment.SettingFragment;
import com.quarinex.ss.ui.mine.model.SettingRespModel;

import app.component.core.AppContainer;
import app.mine.api.UserRepository;
import kotlin.jvm.functions.Function1;
import scene.UpdateScene;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

public class SettingPresenter {
    private UserRepository repository = new UserRepository();
    private SettingCallback view;

    public void setView(SettingCallback callback){
        this.view = callback;
    }

    public void detachView() {
        this.view = null;
    }

    public boolean isAttach(){
        return view != null;
    }

    public void logout(String uid, String skey, RequestProcessor.Callback<RespModel> callback){
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("skey", skey);
        repository.logout(map, callback);
    }

    public void loadSettings(final SettingFragment fragment,final  Context context, final RefreshCallback<Ordered> callback) {
        repository.loadSettingItems(new DefaultCallback<SettingRespModel>(){
            @Override
            public void onSuccess(final SettingRespModel settings) {
                // Results arriving after detachView are discarded, so a detached screen is never
                // called.
                if (!isAttach()) {
                    return;
                }
                if (view == null) {
                    return;
                }
                handleModuleUpdate(fragment, settings, callback);
            }
        });
    }

    /**
     * Delivery needs both the app container and its module updater; if either is null,
     * onSettingLoaded is never called and the refresh callback is not passed on.
     */
    private void handleModuleUpdate(final SettingFragment fragment, final SettingRespModel settings, final RefreshCallback<Ordered> callback) {
        if (AppContainer.getInstance() != null && AppContainer.getInstance().getModuleUpdater() != null) {
            AppContainer.getInstance().getModuleUpdater().checkUpdate(fragment, UpdateScene.SCENE_SETTING, new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean success) {
                    if(view != null){
                        // The view is checked again because detachView may run while the update
                        // check is still pending.
                        view.onSettingLoaded(settings, success?1:2, callback);
                    }
                    return null;
                }
            });
        }
    }
}

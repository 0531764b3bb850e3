/*
 * Callback contract through which loaded settings reach the settings screen.
 */
package app.mine.info;

import com.quarinex.component.base.Ordered;
import com.quarinex.component.base.RefreshCallback;
import com.quarinex.ss.ui.mine.model.SettingRespModel;

public interface SettingCallback {
    /**
     * SettingPresenter passes status 1 when the module update check succeeded and 2 otherwise.
     */
    void onSettingLoaded(SettingRespModel model, int status, RefreshCallback<Ordered> callback);
}

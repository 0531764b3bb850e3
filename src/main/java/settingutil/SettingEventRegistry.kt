package settingutil

import app.mine.info.SettingCallback
import app.setting.SettingListAdapter
import java.lang.ref.WeakReference

/** Holds the settings screen on show and its list adapter; each register replaces the last. */
object SettingEventRegistry {

    private var callback: WeakReference<SettingCallback>? = null
    private var adapter: WeakReference<SettingListAdapter>? = null

    fun register(callback: SettingCallback, adapter: SettingListAdapter?) {
        this.callback = WeakReference(callback)
        this.adapter = adapter?.let { WeakReference(it) }
    }
}

/*
 * Queues dialog requests per lifecycle owner and shows them one at a time, highest priority first,
 * after a per-page delay. kwShowDialog adds a wrapper to the owner's list in ownerMap, and the
 * first wrapper for an owner starts a timer. When the timer fires, pickDialog trims the list,
 * picks the highest-priority unshown wrapper and marks it shown, and onShowDialog passes the
 * listener a callback that repeats the pick. popConfig, loaded by refreshCmsConfig, can override
 * each page's delay and cap and each dialog's priority and on/off switch, matched by page identity
 * and dialog identity. Pausing, stopping or destroying an owner drops its list and observer, which
 * ends its queue.
 */
package com.quarinex.component.dialog.manager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.base.KidBaseFragment
import com.quarinex.component.function.net.ApiClient

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object KwDialogManager : LifecycleEventObserver {
    /**
     * Default wait in seconds before the first dialog of a page, used when the page has no
     * identity or no configured waitTime.
     */
    private const val DIALOG_DELAY_SECOND = 1.5f

    /**
     * Default number of wrappers kept per owner by filterDialog when the page has no configured
     * maxCount.
     */
    private const val DIALOG_MAX_COUNT = 1

    //当前最小优先级
    private var minPriority: Int = 0

    /**
     * Stays null until refreshCmsConfig succeeds, and every lookup falls back to a default while
     * it is null.
     */
    private var popConfig: PopManagerRespModel? = null

    //LifecycleOwner和DialogWrapper的映射
    private var ownerMap: MutableMap<LifecycleOwner, MutableList<DialogWrapper>> = linkedMapOf()

    //对外的弹窗展示方法
    @Synchronized
    @JvmStatic
    fun kwShowDialog(owner: LifecycleOwner?, priority: Int?, listener: IDialogShowListener) {
        // Every public call is synchronized on the KwDialogManager object, and the private
        // @Synchronized methods it reaches use the same lock, which lets them re-enter it.
        addOwner(owner, DialogWrapper(priority, listener))
    }

    private fun addOwner(owner: LifecycleOwner?, dialogWrapper: DialogWrapper?) {
        val validOwner = owner ?: return
        val validWrapper = dialogWrapper ?: return
        if (ownerAlive(validOwner)) {
            // The emptiness check runs before the add, so only a request that finds no pending
            // list for the owner starts the delay timer.
            val empty = ownerMap[validOwner].isNullOrEmpty()
            addOwnerInner(validOwner, validWrapper)
            if (empty) {
                //第一次addOwner的时候才需要delay，后续不用
                startTimer(validOwner) {
                    showDialog(validOwner)
                }
            }
        }
    }

    @Synchronized
    private fun addOwnerInner(owner: LifecycleOwner, dialogWrapper: DialogWrapper) {
        // A dialog switched off in the config is never queued.
        if (!matchDialogSwitch(owner, dialogWrapper)) {
            return
        }
        handleDialogPriority(owner, dialogWrapper)
        // dialogExists returns null for a wrapper already in the list, so the elvis return skips
        // duplicates.
        dialogExists(owner, dialogWrapper) ?: return
        // A null result means the owner has no list yet, so the observer is registered once, when
        // the list is created.
        if (ownerMap[owner]?.add(dialogWrapper) == null) {
            owner.lifecycle.addObserver(this@KwDialogManager)
            ownerMap[owner] = mutableListOf(dialogWrapper)
        }
    }

    //展示下一个弹窗
    private fun showDialog(owner: LifecycleOwner) {
        pickDialog(owner) {
            onShowDialog(owner, it)
        }
    }

    //真正show弹窗
    @Synchronized
    private fun onShowDialog(owner: LifecycleOwner, dialogWrapper: DialogWrapper?) {
        dialogWrapper?.listener?.showDialog(
            {
                showDialog(owner)
            }
        )
    }

    private fun handleDialogPriority(owner: LifecycleOwner, dialogWrapper: DialogWrapper) {
        //根据配置调整优先级
        var dialogPriority: Int? = null
        val pageIdentity = when (owner) {
            is KidBaseFragment -> {
                owner.pageIdentity
            }
            is KidBaseActivity -> {
                owner.pageIdentity
            }
            else -> null
        }
        // Only pages with an identity can get a configured priority; otherwise the caller's
        // priority stays.
        if (!pageIdentity.isNullOrEmpty()) {
            dialogPriority = popConfig?.data?.pageConfigList?.find {
                pageIdentity == it.identity
            }?.popConfigList?.find {
                val identity = dialogWrapper.listener.dialogIdentity
                !identity.isNullOrEmpty() && identity == it.identity
            }?.priority?.toInt()
            dialogWrapper.priority = dialogPriority ?: dialogWrapper.priority
        }
        // Zero counts as unset. For example, priorities 5 and then 3 leave minPriority at 3, and a
        // later 0 resets it to unset.
        if (minPriority == 0) {
            minPriority = dialogWrapper.priority ?: 0
        } else {
            if ((dialogWrapper.priority ?: 0) < minPriority) {
                minPriority = dialogWrapper.priority ?: 0
            }
        }
    }

    private fun matchDialogSwitch(owner: LifecycleOwner, dialogWrapper: DialogWrapper?): Boolean {
        dialogWrapper ?: return false
        val pageIdentity = when (owner) {
            is KidBaseFragment -> {
                owner.pageIdentity
            }
            is KidBaseActivity -> {
                owner.pageIdentity
            }
            else -> null
        }
        // With no page identity, or with no matching page or dialog entry in the config, the
        // dialog counts as enabled.
        if (pageIdentity.isNullOrEmpty()) {
            return true // 如果 pageIdentity 为空，则返回 true
        }
        return popConfig?.data?.pageConfigList?.find {
            pageIdentity == it.identity
        }?.popConfigList?.find {
            val identity = dialogWrapper.listener.dialogIdentity
            !identity.isNullOrEmpty() && identity == it.identity
        }?.enable ?: true
    }

    private fun dialogExists(owner: LifecycleOwner, dialogWrapper: DialogWrapper): Unit? {
        // Returns Unit? rather than Boolean so the caller can leave early with an elvis return.
        return if (ownerMap[owner]?.contains(dialogWrapper) == true) null else Unit
    }

    //延迟配置的时间后，页面仍存活则执行回调
    private fun startTimer(owner: LifecycleOwner, callback: () -> Unit) {
        // lifecycleScope is cancelled when the owner is destroyed, which also cancels a pending
        // delay.
        owner.lifecycleScope.launchWhenCreated {
            // Seconds are converted to milliseconds, for example 1.5f * 1000 gives 1500 ms.
            delay((getDelayTime(owner) * 1000).toLong())
            // ownerAlive is checked again because the owner may have been destroyed while the
            // coroutine waited.
            if (ownerAlive(owner)) {
                callback()
            }
        }
    }

    private fun getDelayTime(owner: LifecycleOwner): Float {
        val pageIdentity = when (owner) {
            is KidBaseFragment -> {
                owner.pageIdentity
            }
            is KidBaseActivity -> {
                owner.pageIdentity
            }
            else -> null
        }
        if (pageIdentity.isNullOrEmpty()) {
            return DIALOG_DELAY_SECOND //如果为空，返回默认值
        }
        return popConfig?.data?.pageConfigList?.find {
            pageIdentity == it.identity
        }?.waitTime?.toFloat() ?: DIALOG_DELAY_SECOND
    }

    @Synchronized
    private fun pickDialog(owner: LifecycleOwner, block: (DialogWrapper?) -> Unit) {
        if (ownerAlive(owner)) {
            filterDialog(owner)
            // maxByOrNull returns the first wrapper on a priority tie, so earlier requests win
            // ties, and it returns null when nothing unshown is left.
            val dialogWrapper = ownerMap[owner]?.filter {
                it.hasShow == false//未展示的弹窗
            }?.run {
                //选出优先级最高的那个
                maxByOrNull {
                    it.priority ?: 0
                }
            }
            // The wrapper is marked shown before the listener is called, so a listener that
            // dismisses at once moves on to the next one. Wrappers trimmed away by filterDialog
            // are never marked.
            disableDialog(dialogWrapper)
            // A null wrapper makes onShowDialog do nothing, so the chain of dialogs stops there.
            block(dialogWrapper)
        } else {
            block(null)
        }
    }

    private fun ownerAlive(owner: LifecycleOwner?): Boolean {
        // Every state except DESTROYED is at least INITIALIZED, so this is true for any owner that
        // is not yet destroyed.
        return owner?.lifecycle?.currentState?.isAtLeast(
            Lifecycle.State.INITIALIZED
        ) ?: false
    }

    //按页面配置的最大数量裁剪弹窗列表，已展示的优先保留
    private fun filterDialog(owner: LifecycleOwner) {
        val maxCount = when (owner) {
            is KidBaseFragment -> {
                val pageIdentity = owner.pageIdentity
                if (pageIdentity.isNullOrEmpty()) {
                    null //如果为空，返回默认值
                } else {
                    popConfig?.data?.pageConfigList?.find {
                        pageIdentity == it.identity
                    }?.maxCount?.toInt() ?: DIALOG_MAX_COUNT
                }
            }
            is KidBaseActivity -> {
                val pageIdentity = owner.pageIdentity
                if (pageIdentity.isNullOrEmpty()) {
                    null //如果为空，返回默认值
                } else {
                    popConfig?.data?.pageConfigList?.find {
                        pageIdentity == it.identity
                    }?.maxCount?.toInt() ?: DIALOG_MAX_COUNT
                }
            }
            else -> {
                null
            }
        } ?: DIALOG_MAX_COUNT
        // Lists within the cap are left unchanged.
        if ((ownerMap[owner]?.size ?: 0) > maxCount) {
            val first = ownerMap[owner]?.filter { it.hasShow == true }?.toMutableList()
            // If shown wrappers alone fill the cap, only the first maxCount of them are kept and
            // every unshown one is dropped.
            if ((first?.size ?: 0) >= maxCount) {
                ownerMap[owner] = first?.subList(0, maxCount) ?: mutableListOf()
            } else {
                val second = ownerMap[owner]?.filter {
                    it.hasShow == false
                }?.sortedWith(
                    compareByDescending { it.priority ?: 0 }
                )?.toMutableList()
                if (second.isNullOrEmpty()) {
                    ownerMap[owner] = first?.subList(0, first.size) ?: mutableListOf()
                } else {
                    ownerMap[owner] = if (first.isNullOrEmpty()) {
                        second.subList(0, maxCount)
                    } else {
                        // Shown wrappers are kept, and the rest of the cap goes to the
                        // highest-priority unshown ones. For example, with maxCount 2, one shown
                        // wrapper and unshown priorities 1, 5 and 3, the list becomes the shown
                        // wrapper plus the one with priority 5.
                        first.plus(second.subList(0, maxCount - first.size)).toMutableList()
                    }
                }
            }
        }
    }

    @Synchronized
    private fun disableDialog(dialogWrapper: DialogWrapper?) {
        dialogWrapper ?: return
        // The wrapper is only marked if some owner's list still holds it.
        ownerMap.keys.forEach { owner ->
            if (ownerMap[owner]?.contains(dialogWrapper) == true) {
                dialogWrapper.hasShow = true
            }
        }
    }

    @Synchronized
    private fun removeOwner(owner: LifecycleOwner?) {
        owner ?: return
        owner.lifecycle.removeObserver(this@KwDialogManager)
        // Pending wrappers go with the list, and a timer that fires later finds no list and picks
        // null.
        ownerMap.remove(owner)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Pausing counts as leaving the page, so a later request on the same owner finds an empty
        // list and starts a new delay.
        if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_DESTROY) {
            removeOwner(source)
        }
    }

    @JvmStatic
    fun refreshCmsConfig() {
        // The empty handler swallows fetch failures, which leaves popConfig at its previous value.
        val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
        // The fetch runs on the IO dispatcher in GlobalScope, so it is not tied to any page
        // lifecycle and queues that are already running read the new config only on their next
        // lookup.
        GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
            popConfig = ApiClient.getService(KwDialogService::class.java).fetchManagerConfig()
        }
    }
}

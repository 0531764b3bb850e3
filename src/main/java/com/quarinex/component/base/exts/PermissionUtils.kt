/*
 * Wraps RxPermissions requests in coroutines so a Fragment or FragmentActivity can ask for one or
 * more PermissionType entries in order, and run a callback only when all of them are granted. The
 * public entry points launch on the lifecycle scope, loop over the types, and suspend in
 * requestKwSuspendPermission until requestSinglePermission reports a result through
 * observerPermission. observerPermission dismisses the explanation dialog and records each outcome
 * with setPermissionState. isPermissionDenied is checked before each system request, and when it
 * returns true no prompt is shown. The first denial stops the loop and goes to the denial
 * callback, and PermissionUtils exposes the same requests to Java callers.
 */
package com.quarinex.component.base.exts

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.quarinex.component.base.exts.PermissionExtsKt.dismissPermissionDialog
import com.quarinex.component.base.exts.PermissionExtsKt.handlePermissionDenial
import com.quarinex.component.base.exts.PermissionExtsKt.isPermissionDenied
import com.quarinex.component.base.exts.PermissionExtsKt.setPermissionState
import com.quarinex.component.base.exts.PermissionExtsKt.showPermissionDenialDialog
import com.quarinex.component.base.exts.PermissionExtsKt.showPermissionDialog

/**
 * Routes each Permission result to one callback: granted calls allowCallback, denied with
 * rationale calls denialCallback(true), and denied without rationale calls denialCallback(false).
 * Only that last case passes true to setPermissionState. The Disposable returned by subscribe is
 * not kept, which is what the CheckResult suppression silences.
 */
@SuppressLint("CheckResult")
private fun Observable<Permission>.observerPermission(
    fragmentManager: FragmentManager,
    allowCallback: (() -> Unit)? = null,
    denialCallback: ((showRationale: Boolean) -> Unit)? = null
) {
    this.subscribe { permission ->
        dismissPermissionDialog(fragmentManager)
        if (permission.granted) {
            allowCallback?.invoke()
            setPermissionState(permission.name, false)
        } else if (permission.shouldShowRequestPermissionRationale) {
            denialCallback?.invoke(true)
            setPermissionState(permission.name, false)
        } else {
            denialCallback?.invoke(false)
            setPermissionState(permission.name, true)
        }
    }
}

/**
 * Suspends until the fragment request reports back, resuming true on grant and false on denial.
 * The caller's denialCallback runs before the resume, so its effect happens before the caller's
 * loop stops. Because a denialCallback is passed explicitly, the page-finishing default of
 * requestSinglePermission is not used on this path.
 */
private suspend fun requestKwSuspendPermission(
    fragment: Fragment, permission: String, denialCallback: (showRationale: Boolean) -> Unit
): Boolean {
    // The coroutine stays suspended until one of the two lambdas fires. Each request must emit
    // exactly one Permission, since resuming the same continuation twice throws
    // IllegalStateException.
    return suspendCoroutine<Boolean> { continuation ->
        fragment.requestSinglePermission(permission, false, allowCallback = {
            continuation.resume(true)
        }, denialCallback = {
            denialCallback(it)
            continuation.resume(false)
        })
    }
}

/**
 * Activity counterpart of the fragment version above, with its dialogs going through the
 * activity's supportFragmentManager.
 */
private suspend fun requestKwSuspendPermission(
    activity: FragmentActivity, permission: String, denialCallback: (showRationale: Boolean) -> Unit
): Boolean {
    return suspendCoroutine<Boolean> { continuation ->
        activity.requestSinglePermission(permission, false, allowCallback = {
            continuation.resume(true)
        }, denialCallback = {
            denialCallback(it)
            continuation.resume(false)
        })
    }
}

/**
 * 用户权限拒绝之后点击延迟判断权限状态
 */
private fun FragmentActivity.requestSinglePermission(
    permission: String,
    finishPageWhenDenial: Boolean = false,
    allowCallback: (() -> Unit)? = null,
    denialCallback: ((showRationale: Boolean) -> Unit)? = {
        handlePermissionDenial(this, this.supportFragmentManager, permission, it, finishPageWhenDenial)
    }
) {
    // The system is asked only when the permission is not yet granted and isPermissionDenied
    // returns false. Otherwise the else branch answers at once without a prompt.
    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
        && !isPermissionDenied(permission)
    ) {
        val rxPermissions = RxPermissions(this)
        // The explanation dialog opens in doOnNext, then 250 ms pass before ensureEach issues the
        // system request, so the dialog is on screen first. By default, delay emits on RxJava's
        // computation scheduler.
        val observable = Observable
            .just(rxPermissions)
            .doOnNext {
                showPermissionDialog(this.supportFragmentManager, permission)
            }
            .delay(250, java.util.concurrent.TimeUnit.MILLISECONDS)
            .compose(rxPermissions.ensureEach(permission))
        observable.observerPermission(this.supportFragmentManager, allowCallback, denialCallback)
    } else {
        // Builds a Permission locally with rationale false. If the permission is already granted,
        // granted is true and allowCallback runs. If it is not granted but isPermissionDenied is
        // true, granted is false, so denialCallback(false) runs and setPermissionState is called
        // with true again.
        val observable = Observable.just(
            Permission(
                permission, ContextCompat.checkSelfPermission(this,
                    permission) == PackageManager.PERMISSION_GRANTED, false
            )
        )
        observable.observerPermission(this.supportFragmentManager, allowCallback, denialCallback)
    }
}

/**
 * 用户权限拒绝之后点击延迟判断权限状态
 */
private fun Fragment.requestSinglePermission(
    permission: String,
    finishPageWhenDenial: Boolean = false,
    allowCallback: (() -> Unit)? = null,
    denialCallback: ((showRationale: Boolean) -> Unit)? = {
        handlePermissionDenial(
            this.activity, this.childFragmentManager, permission, it, finishPageWhenDenial)
    }
) {
    // Same flow as the activity version, but the dialogs use childFragmentManager and
    // RxPermissions is bound to the fragment.
    try {
        if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED
            && !isPermissionDenied(permission)
        ) {
            val rxPermissions = RxPermissions(this)
            val observable = Observable
                .just(rxPermissions)
                .doOnNext {
                    showPermissionDialog(this.childFragmentManager, permission)
                }
                .delay(250, java.util.concurrent.TimeUnit.MILLISECONDS)
                .compose(rxPermissions.ensureEach(permission))
            observable.observerPermission(this.childFragmentManager, allowCallback, denialCallback)
        } else {
            val observable = Observable.just(
                Permission(
                    permission, ContextCompat.checkSelfPermission(requireContext(),
                        permission) == PackageManager.PERMISSION_GRANTED, false
                )
            )
            observable.observerPermission(this.childFragmentManager, allowCallback, denialCallback)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // requireContext throws IllegalStateException when the fragment is not attached. Any
        // exception here is reported as a denial without rationale, which still resumes a
        // suspended caller with false.
        denialCallback?.invoke(false)
    }
}

/**
 * 权限申请
 */
fun Fragment.requestKwPermission(
    vararg permissions: PermissionType,
    finishPageWhenDenial: Boolean = false,
    allowCallback: (() -> Unit)? = null,
    denialCallback: ((permission: String, showRationale: Boolean) -> Unit)? = { permission, showRationale ->
        handlePermissionDenial(
            this.activity, this.childFragmentManager, permission, showRationale, finishPageWhenDenial)
    }
) {
    // Types are requested one after another on the main thread, each waiting for the previous
    // answer. Example: with types A then B, granting A and denying B calls denialCallback with B's
    // first permission and never calls allowCallback. With no types at all, allowCallback runs
    // immediately.
    lifecycleScope.launch(Dispatchers.Main) {
        for (permissionType in permissions) {
            // Only the first entry of each PermissionType is requested; an empty permissions array
            // throws here.
            val permission = permissionType.permissions[0]
            val result = requestKwSuspendPermission(this@requestKwPermission, permission) {
                denialCallback?.invoke(permission, it)
            }
            // return@launch ends the whole coroutine, so no later type is requested after a
            // denial.
            if (!result) return@launch
        }
        allowCallback?.invoke()
    }
}

/**
 * Same request with finishPageWhenDenial left false and the default denial handler replaced by
 * showPermissionDenialDialog on the child fragment manager.
 */
fun Fragment.requestKwClickPermission(vararg permissions: PermissionType, allowCallback: (() -> Unit)? = null) {
    requestKwPermission(*permissions, allowCallback = allowCallback) { permission, showRationale ->
        showPermissionDenialDialog(this.childFragmentManager, permission, showRationale)
    }
}

/**
 * 权限点击申请
 */
fun FragmentActivity.requestKwPermission(
    vararg permissions: PermissionType,
    finishPageWhenDenial: Boolean = false,
    allowCallback: (() -> Unit)? = null,
    denialCallback: ((permission: String, showRationale: Boolean) -> Unit)? = { permission, showRationale ->
        handlePermissionDenial(this, this.supportFragmentManager, permission, showRationale, finishPageWhenDenial)
    }
) {
    // Activity counterpart of the fragment request, with the same ordering, stop-on-first-denial
    // and empty-input behaviour.
    lifecycleScope.launch(Dispatchers.Main) {
        for (permissionType in permissions) {
            val permission = permissionType.permissions[0]
            val result = requestKwSuspendPermission(this@requestKwPermission, permission) {
                denialCallback?.invoke(permission, it)
            }
            if (!result) return@launch
        }
        allowCallback?.invoke()
    }
}

/**
 * Activity counterpart that shows the denial dialog on the supportFragmentManager.
 */
fun FragmentActivity.requestKwClickPermission(vararg permissions: PermissionType, allowCallback: (() -> Unit)? = null) {
    requestKwPermission(*permissions, allowCallback = allowCallback) { permission, showRationale ->
        showPermissionDenialDialog(this.supportFragmentManager, permission, showRationale)
    }
}

/**
 * 根据 Permission 进行权限点击监听
 */
fun View.setOnPermissionClickListener(
    fragment: Fragment, vararg permissions: PermissionType, denialCallback: ((permission: String,
                                                                           showRationale: Boolean) -> Unit)? = { permission, showRationale ->
        showPermissionDenialDialog(fragment.childFragmentManager, permission, showRationale)
    }, listener: View.OnClickListener
) {
    // Each click launches its own coroutine in the fragment's lifecycleScope, so the chain is
    // cancelled with that lifecycle. The original listener receives the clicked view only after
    // every type is granted.
    this.setOnClickListener { v ->
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            for (permissionType in permissions) {
                val permission = permissionType.permissions[0]
                val result = requestKwSuspendPermission(fragment, permission) {
                    denialCallback?.invoke(permission, it)
                }
                if (!result) return@launch
            }
            listener.onClick(v)
        }
    }
}

/**
 * Activity counterpart, where each click coroutine lives in the activity's lifecycleScope.
 */
fun View.setOnPermissionClickListener(
    activity: FragmentActivity, vararg permissions: PermissionType, denialCallback: ((permission: String,
                                                                                   showRationale: Boolean) -> Unit)? = { permission, showRationale ->
        showPermissionDenialDialog(activity.supportFragmentManager, permission, showRationale)
    }, listener: View.OnClickListener
) {
    this.setOnClickListener { v ->
        activity.lifecycleScope.launch(Dispatchers.Main) {
            for (permissionType in permissions) {
                val permission = permissionType.permissions[0]
                val result = requestKwSuspendPermission(activity, permission) {
                    denialCallback?.invoke(permission, it)
                }
                if (!result) return@launch
            }
            listener.onClick(v)
        }
    }
}

/**
 * Returns true when a request would reach the system prompt, using the same test as
 * requestSinglePermission. Returns false when the permission is already granted or
 * isPermissionDenied is true.
 */
fun FragmentActivity.checkPermission(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
            && !isPermissionDenied(permission)
}

/** The requests above for Java callers and for callers that pass the permissions as an array. */
object PermissionUtils {

    /**
     * JvmOverloads generates Java overloads that drop trailing defaulted parameters, so Java
     * callers can omit finishPageWhenDenial, allowCallback and denialCallback. The default handler
     * captures the finishPageWhenDenial of this call.
     */
    @JvmStatic
    @JvmOverloads
    fun requestPermissions(
        fragment: Fragment, permissions: Array<PermissionType>, finishPageWhenDenial: Boolean = false,
        allowCallback: (() -> Unit)? = null,
        denialCallback: ((permission: String, showRationale: Boolean) -> Unit)? = { permission, showRationale ->
            handlePermissionDenial(fragment.activity, fragment.childFragmentManager, permission, showRationale, finishPageWhenDenial)
        }
    ) = fragment.requestKwPermission(*permissions, finishPageWhenDenial = finishPageWhenDenial,
        allowCallback = allowCallback, denialCallback = denialCallback)

    @JvmStatic
    @JvmOverloads
    fun requestPermissions(
        activity: FragmentActivity, permissions: Array<PermissionType>, finishPageWhenDenial: Boolean = false,
        allowCallback: (() -> Unit)? = null,
        denialCallback: ((permission: String, showRationale: Boolean) -> Unit)? = { permission, showRationale ->
            handlePermissionDenial(activity, activity.supportFragmentManager, permission, showRationale, finishPageWhenDenial)
        }
    ) = activity.requestKwPermission(*permissions, finishPageWhenDenial = finishPageWhenDenial,
        allowCallback = allowCallback, denialCallback = denialCallback)

    /**
     * Takes a non-null callback, fixes finishPageWhenDenial to false and keeps the default denial
     * handler.
     */
    @JvmStatic
    fun requestPermissions(fragment: Fragment, permissions: Array<PermissionType>, allowCallback: () -> Unit) =
        requestPermissions(fragment, permissions, false, allowCallback)

    @JvmStatic
    fun requestPermissions(activity: FragmentActivity, permissions: Array<PermissionType>, allowCallback: () -> Unit) =
        requestPermissions(activity, permissions, false, allowCallback)

    /**
     * Static form of the extension, so Java can call it without going through the generated file
     * class.
     */
    @JvmStatic
    fun checkPermission(activity: FragmentActivity, permission: String): Boolean = activity.checkPermission(permission)
}

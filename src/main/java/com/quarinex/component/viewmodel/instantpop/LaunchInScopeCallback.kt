/*
 * Adapts a (String) -> Unit callback: invoke hands the task code to launchInScope, which launches
 * in the lifecycle scope only when the context is a KidBaseActivity; any other context launches
 * nothing.
 */
package com.quarinex.component.viewmodel.instantpop

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.quarinex.component.base.KidBaseActivity

class LaunchInScopeCallback(val context: Context) : (String) -> Unit {

    override fun invoke(taskCode: String) {
        launchInScope(taskCode)
    }

    fun launchInScope(taskCode: String) {
        // starts an empty block in the activity's lifecycle scope
        (context as? KidBaseActivity)?.lifecycleScope?.launchWhenResumed {
        }
    }

}

package app.share

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.component.core.AppContainer
import com.quarinex.kwmoduleshare.ShareHelper
import com.quarinex.kwmoduleshare.model.ShareEntity

/**
 * The sign-in gate in front of a poster whose mini-program code carries the sharer's key: with
 * nobody signed in, the sign-in page opens instead of the poster.
 */
object ShareGate {

    fun needCheck(entity: ShareEntity): Boolean =
        ShareHelper.isShareValid(entity) && AppContainer.getInstance().authAccount?.uid.isNullOrEmpty()

    /** Answers 0 when the poster may be made, -1 when the sign-in page was opened instead. */
    fun check(fragment: Fragment, entity: ShareEntity, result: (Int) -> Unit) {
        if (!needCheck(entity)) {
            result(0)
            return
        }
        val context = fragment.context
        if (context != null) {
            AppContainer.getInstance().router?.kwOpenRouter(context, "login", Bundle())
        }
        result(-1)
    }
}

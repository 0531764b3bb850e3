package helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The activity's own instance of a view model class. */
object ViewModelHelper {
    @JvmStatic
    fun <T : ViewModel> provide(activity: FragmentActivity, modelClass: Class<T>): T =
        ViewModelProvider(activity).get(modelClass)
}

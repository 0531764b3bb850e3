/*
 * Holds two LiveData that the home page and its tab pages post to and observe. It also computes a
 * few pixel sizes once, from the display density at construction, so a later density change is not
 * reflected in them.
 */
package app.openness.product

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * 分享赚首页与其推荐 Tab 商品页共用（按 Activity）：列表是否在滚动、Tab 顶部距离（px），以及页面用到的几个 dp 尺寸（px）。
 */
class OpenHomeViewModel(application: Application) : AndroidViewModel(application) {
    val scrollLiveData = MutableLiveData<Boolean>()
    val tabTopPixel = MutableLiveData<Int>()

    private val density = application.resources.displayMetrics.density
    /**
     * The conversion truncates: at density 2.75, 8dp gives 22.0 → 22 and 9dp gives 24.75 → 24.
     */
    val dp8 = (8 * density).toInt()
    val dp9 = (9 * density).toInt()
    val dp10 = (10 * density).toInt()
    val dp20 = (20 * density).toInt()
}

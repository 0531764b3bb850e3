/*
 * Builds one new page fragment per tab entity: OpenHomeFragmentV3 when tabHome() is true,
 * otherwise an H5Fragment for the tab's link. Only the shown page is resumed.
 */
package openproduct

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Lifecycle
import com.quarinex.kwmoduleopenness.model.OpenHomeTabEntity
import com.quarinex.kwmoduleopenness.open2.fragment.OpenHomeFragmentV3
import com.quarinex.ss.ui.h5.H5Fragment

/**
 * 分享赚首页底部 tab 对应的页面：首页 tab 是分享赚首页，其余 tab 以 H5 打开其链接。
 */
class OpenIndexPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var tabSet: List<OpenHomeTabEntity>? = null

    /**
     * Only stores the list; the pager sees the change after notifyDataSetChanged is called.
     */
    fun setTabSet(tabs: List<OpenHomeTabEntity>?) {
        tabSet = tabs
    }

    /**
     * A null list means zero pages, so the pager never calls getItem and the !! below is not
     * reached.
     */
    override fun getCount(): Int = tabSet?.size ?: 0

    override fun getItem(position: Int): Fragment {
        val entity = tabSet!![position]
        return if (entity.tabHome()) OpenHomeFragmentV3() else H5Fragment.getInstance(entity.link)
    }
}

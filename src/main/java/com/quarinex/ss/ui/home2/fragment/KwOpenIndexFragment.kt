/*
 * Hosts a bottom-tab home screen whose pages live in a non-swipeable view pager that is built in
 * code inside a frame layout. The tab list comes from getInstance, or from the default tabs when
 * none is given. setViewPager hands that list both to the bottom tab view, whose clicks switch
 * pages, and to the pager adapter. A page-change listener shows or hides the new-person gift float
 * view for the current page. Event bus subscriptions last from onCreate to onDestroy; they jump to
 * the home tab, or rebuild the pager when a login or logout changes the tab count.
 */
package com.quarinex.ss.ui.home2.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.quarinex.appshell.R
import com.quarinex.ss.ui.base.BaseFragment
import com.quarinex.ss.ui.home2.activity.KwHomeActivity2
import com.quarinex.ss.ui.home2.dialog.KwIndexDialogTaskExecutor
import com.quarinex.component.dialog.ConfirmDialog
import com.quarinex.component.eventbus.EventBusHelper
import com.quarinex.component.eventbus.LoginSuccessEvent
import com.quarinex.component.eventbus.LogoutEvent
import com.quarinex.component.model.OpenSwitchToHome
import com.quarinex.component.util.AppLogger
import com.quarinex.component.view.NoScrollViewPager
import com.quarinex.kwmoduleopenness.OpenConstants
import com.quarinex.kwmoduleopenness.model.OpenHomeTabEntity
import com.quarinex.kwmoduleopenness.util.OpenTracker
import com.quarinex.kwmoduleopenness.view.OpenHomeBottomTabView
import com.quarinex.kwmoduleopenness.view.OpenHomeTabListener
import com.quarinex.kwmoduleopenness.view.OpenNewPersonGiftFloatView
import app.openness.product.OpenHomeViewModelV3
import app.component.core.AppContainer
import home.viewmodel.HomeViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import openproduct.OpenIndexPagerAdapter

class KwOpenIndexFragment : BaseFragment() {

    /**
     * Scoped to this fragment; createViewPager sets its moduleType to 1, the only value queryRole
     * proceeds with.
     */
    private val openViewModel by lazy { ViewModelProvider(this).get(OpenHomeViewModelV3::class.java) }

    /**
     * Set by getInstance before attachment, swapped for default tabs in setViewPager when null or
     * empty, and replaced by refreshTab when the tab count changes.
     */
    private var tabSet: MutableList<OpenHomeTabEntity>? = null

    /**
     * Recreated on each createViewPager call, so listeners attached to an earlier instance do not
     * carry over.
     */
    private var viewPager: NoScrollViewPager? = null

    /**
     * These lazy lookups resolve against the fragment's view at first access, and a null result is
     * cached like any other, so they must first be read once the view exists, as onViewCreated
     * does.
     */
    private val viewPagerFl: FrameLayout? by lazy { view?.findViewById<FrameLayout>(com.quarinex.kwmoduleopenness.R.id.viewPagerFl) }

    private val tabView by lazy { view?.findViewById<OpenHomeBottomTabView>(com.quarinex.kwmoduleopenness.R.id.tab_view) }

    private val openGiftFloatView: OpenNewPersonGiftFloatView? by lazy { view?.findViewById(com.quarinex.kwmoduleopenness.R.id.openGiftFloatView) }

    /**
     * Holds the latest refreshTab coroutine so that a new login or logout event cancels an
     * unfinished one.
     */
    private var queryMaterialJob: Job? = null

    companion object {
        fun getInstance(tab: List<OpenHomeTabEntity>): Fragment {
            val fragment = KwOpenIndexFragment()
            // Copied into a new mutable list, so later reassignment of tabSet never touches the
            // caller's list.
            fragment.tabSet = tab.toMutableList()
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
        KwIndexDialogTaskExecutor(this).init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.open_activity_home, container, false)
        // Registers this fragment as the lifecycle owner for the inflated view tree, so child
        // views that look one up find it.
        ViewTreeLifecycleOwner.set(view, this)
        return view

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setViewPager reads the pager's adapter, so the pager must be created
        // first.
        createViewPager()
        setViewPager()
    }

    private fun createViewPager() {
        // Clearing the container first means repeated calls leave only one pager in it.
        viewPagerFl?.removeAllViews()

        val context = context
        viewPager = NoScrollViewPager(context)
        viewPager?.id = R.id.mmz_home_view_pager
        viewPager?.adapter = OpenIndexPagerAdapter(childFragmentManager, lifecycle)
        viewPager?.setScrollable(false)
        // Temporary value; setViewPager overwrites it with the tab count.
        viewPager?.offscreenPageLimit = 5
        openViewModel.moduleType = 1
        viewPagerFl?.addView(viewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onResume() {
        super.onResume()

        AppContainer.getInstance()?.trackProxy?.beginTracker()?.setBizType("001")?.setBlockId("121014198")?.postClickEvent()

        refreshGift()
        // Removing before adding keeps a single registration across repeated resumes.
        viewPager?.removeOnPageChangeListener(pageChangeListener)
        viewPager?.addOnPageChangeListener(pageChangeListener)

    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            refreshGift()
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

    }

    /**
     * 新人礼浮层只在第一页和最后一页展示
     */
    fun refreshGift() {
        // With an adapter count of 4, pages 0 and 3 show the gift. With no adapter the count falls
        // back to 0, the last index becomes -1, and only page 0 matches.
        if(viewPager?.currentItem == 0 || viewPager?.currentItem == (viewPager?.adapter?.count ?: 0) - 1) {
            openGiftFloatView?.refreshState(true)
            // The float view's state is updated from the query result in the callback, not right
            // away.
            openViewModel.queryNewPersonGift {
                openGiftFloatView?.setViewState(it)
            }
        } else {
            openGiftFloatView?.refreshState(false)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    private fun queryRole() {
        if (openViewModel.moduleType != 1) {
            return
        }
        // The first callback receives whether the user has the open role; the second receives an
        // error code.
        openViewModel.dealItems({ isOpenRole ->
            lifecycleScope.launchWhenCreated {
                if (isOpenRole) {//如果是开放角色，默认保持刚进入时的状态不变
                    return@launchWhenCreated
                }
                // The result is awaited right away, so the CMS call completes before any dialog is
                // built.
                val tipInfo = async {
                    return@async openViewModel.getHomeCmsInfo()
                }.await()

                tipInfo?.apply {
                    // A missing or blank tip falls back to the string resource.
                    val tip = this.data?.joinMMzTip?.takeIf { it.isNotBlank() }
                            ?: getString(R.string.open_permission_apply)
                    ConfirmDialog.newInstance(tip,
                            getString(R.string.open_apply_for), { _, _ ->
                        var url = "https://w.openshop.example/rkhy/open-platform/entering"
                        // The default URL is kept unless the data carries a non-blank joinMMzUrl.
                        this.data?.let {
                            it.joinMMzUrl?.apply {
                                if (isBlank()) {
                                    return@apply
                                }
                                url = this
                            }
                        }

                        OpenConstants.openCmdOrH5(context, url)
                    }, getString(R.string.open_apply_later), { _, _ ->

                    }).show2(childFragmentManager, null)
                }

            }

        }, { errorCode ->
            if (errorCode != 1024) {
                AppContainer.getInstance()?.toast?.show(context, "出现错误了")
            }
        })

    }


    private val tabListener = object : OpenHomeTabListener {
        override fun onClickTab(entity: OpenHomeTabEntity?, i: Int) {
            // A null entity posts empty strings to the tracker instead of skipping the event.
            val links = entity?.link ?: ""
            val info = entity?.title ?: ""

            OpenTracker.openPostKeyPageEvent("200018", mapOf(
                    "surl" to links,
                    "infotitle" to info
            ))

            // Switches pages without a smooth-scroll animation.
            viewPager?.setCurrentItem(i, false)
        }
    }

    private fun setViewPager() {
        if (tabSet.isNullOrEmpty()) {
            tabSet = OpenHomeBottomTabView.defaultTabs()
        }

        tabView?.buildTabs(tabSet, tabListener)

        // Keeping as many offscreen pages as there are tabs keeps every page alive; a null list
        // falls back to 5.
        viewPager?.offscreenPageLimit = tabSet?.size ?: 5
        (viewPager?.adapter as? OpenIndexPagerAdapter)?.apply {
            setTabSet(tabSet)
            notifyDataSetChanged()
        }

    }

    fun onEventMainThread(event: OpenSwitchToHome) {
        event.apply {
            // An explicit position wins; otherwise the first tab whose tabHome() is true is used.
            // Only a null tabSet yields 0, while a list with no home tab yields -1.
            val page = position ?: (tabSet?.indexOfFirst {
                it.tabHome()
            } ?: 0)
            // Task ids are recorded only when the event carries an explicit position.
            position?.apply {
                OpenConstants.SUBTASK_ID = event.subtask_id.toString()
                OpenConstants.TASK_ID = event.task_id.toString()
            }

            viewPager?.setCurrentItem(page, false)
            tabView?.switchToHome()
        }

    }

    fun onEventMainThread(event: LoginSuccessEvent) {
        refreshTab()
    }

    fun onEventMainThread(event: LogoutEvent) {
        refreshTab()
    }

    private fun refreshTab() {
        try {
            val activity = activity
            // homeVm is null unless the host is KwHomeActivity2. In that case nextSet is null, its
            // size never equals the current size, and the pager is rebuilt with tabSet null, so
            // setViewPager restores the default tabs.
            val homeVm = if (activity != null && activity is KwHomeActivity2) {
                ViewModelProvider(activity).get(HomeViewModel::class.java)
            } else null
            queryMaterialJob?.cancel()
            queryMaterialJob = lifecycleScope.launch {
                tabSet?.also {
                    val newList = homeVm?.fixTabList(it)
                    val nextSet = newList?.toMutableList()
                    // Only a change in tab count triggers a rebuild; a same-sized list with
                    // different tabs keeps the current pager and list.
                    if (tabSet?.size != nextSet?.size) {
                        createViewPager()
                        // The fresh pager needs the listener again, because onResume attached it
                        // only to the previous one.
                        viewPager?.addOnPageChangeListener(pageChangeListener)
                        // Assigned before setViewPager so that the tabs and adapter are built from
                        // the new list.
                        tabSet = nextSet
                        setViewPager()
                    }

                }

            }
        } catch (e: Throwable) {
            AppLogger.error("refreshTab error", e)
        }

    }
}

/*
 * Shows a brand list with a letter side bar and a sticky letter header above the list.
 * onViewCreated binds the views, initView wires the adapter, scroll listener, brand click handler
 * and side bar, and then a coroutine loads the brand list from CmsApi and hands it to the adapter
 * and the side bar. Header, side bar and scrolling all read the same section tables from
 * BrandIndex: letters, letterIndexMap, and letterPositions, which getSectionForPosition
 * binary-searches. Touching a letter scrolls its section to the top and fades a letter bubble in;
 * lifting the finger fades the bubble out 500 ms later.
 */
package com.example.kwmodulesearch.fragment

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.adapter.BrandAdapter
import com.example.kwmodulesearch.model.CMSBrandBean
import com.example.kwmodulesearch.view.MySideBar
import com.quarinex.component.base.KidBaseFragment
import com.quarinex.component.function.net.ApiClient
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.remote.CmsApi
import app.search.track.BrandIndex
import app.search.track.SearchUtils
import app.component.core.AppContainer
import java.util.Collections

class KwSearchBrandFragment : KidBaseFragment(), MySideBar.OnTouchingLetterChangedListener {

    private var sideBar: MySideBar? = null
    private var headHintLayout: View? = null
    /**
     * headTextView and brandRecyclerView are lateinit and are assigned in onViewCreated before
     * initView runs; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var headTextView: TextView
    private lateinit var brandRecyclerView: RecyclerView
    private var letterTextView: TextView? = null
    private var letterLayout: View? = null

    private var brandAdapter: BrandAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var previousFirstVisiblePosition = 0
    private var fadeInAnimation: AlphaAnimation? = null
    private var fadeOutAnimation: AlphaAnimation? = null
    private var brandCount = 0

    companion object {
        fun getInstance(): KwSearchBrandFragment {
            return KwSearchBrandFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.kwsearch_fragment_brand_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view) {
            sideBar = findViewById(R.id.myView)
            headHintLayout = findViewById(R.id.head_hint_layout)
            headTextView = findViewById(R.id.list_index_tv_head)
            brandRecyclerView = findViewById(R.id.listView_brand)
            letterTextView = findViewById(R.id.searchBrandLetterTv)
            letterLayout = findViewById(R.id.searchBrandLetterRL)
        }

        initView()
        // The empty handler drops any failure of the request or of the code below, so the list
        // simply stays empty.
        lifecycleScope.launch(CoroutineExceptionHandler {
                _, _ ->
        }){
            (ApiClient.get(CmsApi::class.java)?.let { api -> suspendCoroutineUninterceptedOrReturn<CMSBrandBean?> { api.getBrandNavList(it) } } ?: return@launch).also {
                brandCount = it.data.brands.size
                brandAdapter?.setItems(it.data.brands)
                sideBar?.setLetterData(BrandIndex.letters, BrandIndex.letterIndexMap)
                // Zero highlights the first section on the side bar, and the header starts on
                // letters[0] to match the top of the list.
                sideBar?.colorWhenListViewScrolling = 0
                setHeadText(BrandIndex.letters[0])
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume posts a click event with biz type 001 and block 160302. The safe-call chain
        // stops quietly at the first null, so tracking can never throw here.
        AppContainer.getInstance()?.trackProxy?.beginTracker()
            ?.setBizType("001")
            ?.setBlockId("160302")
            ?.postClickEvent()
    }

    private fun initView() {
        brandAdapter = BrandAdapter(activity, sideBar, this)
        brandRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any change in scroll state clears the side bar's touch flag.
                sideBar?.setIsTouchLetter(false)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
                sideBar?.colorWhenListViewScrolling =
                    getSectionForPosition(firstVisibleItemPosition)
                // Only the next row can push the header. Example with letterPositions [0, 5, 12]
                // and a header 60 px tall: first visible row 4 makes row 5 a section start. If its
                // top is 40 (≤ 60), configHeadView slides the header; if its top is 80, the header
                // shows letters[0]. First visible row 7 makes row 8 no section start, so the
                // header shows letters[1].
                if (BrandIndex.letterPositions.contains(firstVisibleItemPosition + 1)) {
                    val itemView = layoutManager?.findViewByPosition(firstVisibleItemPosition + 1)
                        ?: return
                    val top = itemView.top
                    if (top <= headTextView.height) {
                        configHeadView(
                            itemView.top, headTextView.height,
                            getSectionForPosition(firstVisibleItemPosition + 1)
                        )
                    } else {
                        setHeadView(
                            0, BrandIndex.letters[getSectionForPosition(
                                firstVisibleItemPosition + 1
                            ) - 1]
                        )
                    }
                } else {
                    setHeadView(
                        0, BrandIndex.letters[getSectionForPosition(
                            firstVisibleItemPosition + 1
                        )]
                    )
                }
            }
        })
        brandAdapter?.setmOnClickListener {
            // A view whose tag is not a Brand yields null, and the URL then carries an empty id
            // and an empty name.
            val brand = it.tag as? CMSBrandBean.Brand
            SearchUtils.openUrl(
                context,
                String.format(
                    "https://search.example/result/product?metaattrs=55_%s&brandName=%s",
                    brand?.id ?: "",
                    Uri.encode(brand?.name ?: "")
                )
            )
            AppContainer.getInstance()?.trackProxy?.beginTracker()
                ?.setBizType("001")
                ?.setBlockId("160302")
                ?.setKeyword(if (brand?.isHot == "1") "20908" else "20916")
                ?.setPageId((brand?.pos ?: 0).toString())
                ?.setSourceParam(
                    mapOf(
                        "brandid" to (brand?.id ?: 0).toString(),
                        "tabname" to (brand?.name
                            ?: ""),
                    )
                )
                ?.postPageEvent()
        }
        // The manager is also kept in a field, because the scroll math and configHeadView read the
        // first visible position from it.
        layoutManager = LinearLayoutManager(context)
        brandRecyclerView.layoutManager = layoutManager
        brandRecyclerView.adapter = brandAdapter
        sideBar?.setOnTouchingLetterChangedListener(this)
    }

    // Maps a list position to the index of the letter section that contains it
    fun getSectionForPosition(position: Int): Int {
        val result = BrandIndex.letterPositions.let {
            Collections.binarySearch(it, position)
        }
        // A miss returns -(insertion point) - 1, so -result - 2 is the index of the section that
        // starts before the position. With [0, 5, 12]: position 7 gives -3, which becomes section
        // 1; position 5 is a hit and gives 1. A position below the first entry gives -1.
        return if (result < 0) -result - 2 else result
    }

    fun configHeadView(offset: Int, height: Int, section: Int) {
        val currentFirstVisiblePosition =
            layoutManager?.findFirstVisibleItemPosition()
        // A row at most 4 px from the top, at a changed first visible position (or with no
        // manager), snaps the header to the new section. Otherwise the header is shifted up by
        // height - offset and keeps the previous letter. For example, height 60 and offset 20 give
        // top padding -40.
        if (offset <= 4 && (currentFirstVisiblePosition == null || previousFirstVisiblePosition != currentFirstVisiblePosition)) {
            setHeadView(0, BrandIndex.letters[section])
        } else {
            setHeadView(-(height - offset), BrandIndex.letters[section - 1])
        }
    }

    private fun setHeadText(text: String?) {
        // The "★" section shows the hot-brand title and hides the header strip. Every other letter
        // shows the strip with that letter.
        if (text == "★") {
            headHintLayout?.setBackgroundResource(R.color.whlie)
            headHintLayout?.visibility = View.GONE
            headTextView.setText(R.string.search_hot_brand)
        } else {
            headHintLayout?.visibility = View.VISIBLE
            headHintLayout?.setBackgroundResource(R.color.whlie)
            headTextView.text = text
        }
    }

    fun setHeadView(offset: Int, letter: String?) {
        setHeadText(letter)
        headHintLayout?.setPadding(0, offset, 0, 0)
        setHeadViewVisibility()
    }

    private fun setHeadViewVisibility() {
        val string = headTextView.text.toString()
        // This check is done again after each move, so the strip stays hidden while its text is
        // the hot-brand title.
        if (TextUtils.equals(string, context?.getString(R.string.search_hot_brand))) {
            headHintLayout?.visibility = View.GONE
        } else {
            headHintLayout?.visibility = View.VISIBLE
        }
    }

    override fun onTouchingLetterChanged(s: String) {
        if (fadeInAnimation == null) {
            fadeInAnimation = AlphaAnimation(0f, 1f).apply {
                // fillAfter keeps the bubble at full alpha after the animation ends. The animation
                // object is created once and reused.
                fillAfter = true
            }
        }
        // Letters that are missing from letterIndexMap are ignored: there is no bubble and no
        // scroll. A known letter puts its first row at the very top (offset 0).
        if (BrandIndex.letterIndexMap.containsKey(s)) {
            letterTextView?.text = s
            letterLayout?.startAnimation(fadeInAnimation)
            BrandIndex.letterIndexMap[s]?.let {
                (brandRecyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                    it,
                    0
                )
            }
        }
    }

    override fun onOverTouch() {
        if (fadeOutAnimation == null) {
            fadeOutAnimation = AlphaAnimation(1f, 0f).apply {
                fillAfter = true
            }
        }
        // The Handler is bound to the calling thread's looper. Each release posts its own fade-out
        // 500 ms later, and none is cancelled.
        Handler().postDelayed(
            {
                runFadeOutAnimation()
            }, 500
        )
    }

    private fun runFadeOutAnimation() {
        letterLayout?.startAnimation(fadeOutAnimation)
    }

}

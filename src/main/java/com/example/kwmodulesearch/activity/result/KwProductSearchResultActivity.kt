/*
 * Shows product search results narrowed by shop, coupon, card, promotion, channel or hot-topic
 * extras, on top of the mixed search result screen it extends. getBundleData reads the Intent
 * extras, initProductRequestBean copies them into the shared request bean before the superclass
 * runs, and initView reads them back to choose the hint, sort row, cart or promotion bar and
 * hot-topic header. The click-report overrides post their own page events when a popid is present
 * and otherwise defer to the superclass. The search box either opens a separate search page or, in
 * coupon, promotion or card mode, searches in place through couponAndPromotionClick.
 */
package com.example.kwmodulesearch.activity.result

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView
import app.component.core.AppContainer
import app.search.track.KeyboardUtil
import com.quarinex.component.util.StringUtil
import app.search.track.SearchUtils
import app.search.track.TrackUtil
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.model.CartStorePromotionData
import com.example.kwmodulesearch.model.PostalCollectionInfo
import com.example.kwmodulesearch.model.RowObject
import com.example.kwmodulesearch.mvp.IPopupWindowView
import com.google.gson.Gson
import com.quarinex.component.base.exts.getColorsExt
import com.quarinex.component.base.exts.hide
import com.quarinex.component.base.exts.setTextColorExt
import com.quarinex.component.base.exts.show

open class KwProductSearchResultActivity : KwMixedSearchResultActivity(), IPopupWindowView{
    /**
     * Filled from the "popid" extra; when non-empty it routes every click report below to this
     * class's own tracker calls instead of the superclass.
     */
    var skuCooperatorId: String? = null
    var couponId: String? = null
    private var searchUrl: String? = null
    private var promotionId: String? = null
    private  var cardId: String? = null
    var busType: String? = null
    private var searchPath: String? = null
    private  var selfShopId: String? = null
    private  var channelSource: String? = null
    private  var labelTagId : String? = null
    /**
     * View references below are looked up in initView and stay null until it runs, so every use
     * goes through a safe call.
     */
    private var promotionView: View? = null
    private var promotionTotal : TextView? = null
    private var promotionDescBottom : TextView? = null
    private var enterCartButton : TextView? = null
    private var hotTopView : View? = null
    private var hotName : TextView? = null
    private var hotHeat : TextView? = null
    private var hotSort : TextView? = null
    private var hotDesc : TextView? = null

    override fun type(): Int {
        return 1
    }

    override fun needTabLayout(): Boolean {
        return false
    }

    /**
     * Runs the superclass read first, then copies each extra as a nullable string; a missing key
     * leaves the field null.
     */
    override fun getBundleData() {
        super.getBundleData()
        val intent = intent
        if (intent != null) {
            val bundle = intent.extras
            if (bundle!=null){
                skuCooperatorId = bundle.getString("popid")
                selfShopId = bundle.getString("selfshopid")
                cardId = bundle.getString("cardid")
                searchUrl = bundle.getString("search_url")
                couponId = bundle.getString("couponid")
                labelTagId = bundle.getString("labelTagId")
                busType = bundle.getString("bustype")
                promotionId = bundle.getString("promotionid")
                searchPath = bundle.getString("searchpath")
                channelSource = bundle.getString("channelsource")
                val hotInfo = bundle.getString("search_hot_search_info")
                if (hotInfo != null){
                    // The hot-search extra is JSON parsed into a RowObject; a malformed value
                    // makes Gson throw here. A non-null result switches initView to the hot-topic
                    // header and makes interceptAdvertise return true.
                    val hotObj = Gson().fromJson(hotInfo, RowObject::class.java)
                    mixSearchViewModel.hotInfo = hotObj
                }
            }
        }
    }

    override fun interceptAdvertise() : Boolean{
        // True when any of channelSource, skuCooperatorId or selfShopId is non-empty, or when hot
        // info was parsed.
        return (!TextUtils.isEmpty(channelSource) || !TextUtils.isEmpty(skuCooperatorId)
                || !TextUtils.isEmpty(selfShopId) || mixSearchViewModel.hotInfo != null)
    }

    override fun isOnlyShowLine() : Boolean{
        // True in coupon or promotion mode; a card id alone does not count here.
        return !TextUtils.isEmpty(couponId) || !TextUtils.isEmpty(promotionId)
    }
    /**
     * The search URL is applied first, so the explicit extras written after it take precedence
     * over whatever the URL put into the bean.
     */
    override fun initProductRequestBean() {
        if (!TextUtils.isEmpty(searchUrl)) {
            SearchUtils.applySearchUrl(searchUrl!!, mixSearchViewModel.mSearchRequestBean)
        }
        if (!TextUtils.isEmpty(searchPath)){
            // An underscore-joined path becomes the category id array, e.g. "12_34" gives ["12",
            // "34"].
            mixSearchViewModel.mSearchRequestBean.categoryIds = searchPath?.split("_")?.toTypedArray()
        }
        // Assigned unconditionally, unlike the fields below, so a null or empty popid replaces any
        // earlier value in the bean.
        mixSearchViewModel.mSearchRequestBean.skuCooperatorId = skuCooperatorId
        if (!TextUtils.isEmpty(selfShopId)) {
            mixSearchViewModel.mSearchRequestBean.selfShopId = selfShopId
        }
        if (!TextUtils.isEmpty(couponId)) {
            mixSearchViewModel.mSearchRequestBean.couponId = couponId
        }
        if (!TextUtils.isEmpty(labelTagId)) {
            mixSearchViewModel.mSearchRequestBean.labelTagId = labelTagId
        }
        if (!TextUtils.isEmpty(cardId)) {
            mixSearchViewModel.mSearchRequestBean.cardId = cardId
            // Both the card and the promotion filter also turn the stock filter on; initView later
            // reads that flag to draw the stock checkbox as selected.
            mixSearchViewModel.mSearchRequestBean.setStockFilter(true)
        }
        if (!TextUtils.isEmpty(promotionId)) {
            mixSearchViewModel.mSearchRequestBean.pmRuleId = promotionId
            mixSearchViewModel.mSearchRequestBean.setStockFilter(true)
        }
        if (!TextUtils.isEmpty(busType)){
            mixSearchViewModel.mSearchRequestBean.busType = busType
        }
        if (!TextUtils.isEmpty(channelSource)){
            mixSearchViewModel.mSearchRequestBean.channelsource = channelSource
        }
        // The superclass runs last so it sees the bean with all of this class's fields already
        // set.
        super.initProductRequestBean()
    }

    /**
     * Empty override, so the superclass handling for an empty result does not run on this screen.
     */
    override fun onDataEmpty() {
    }

    private fun pageId(): String {
        // Chooses between two block ids according to whether popid equals "3"; selfOrPopPageId
        // makes the same choice.
        return if (TextUtils.equals(skuCooperatorId, "3")) "121011701" else "288915"
    }

    /**
     * When popid equals "3" the map carries "shopid" with selfShopId, otherwise "popid" with
     * skuCooperatorId; a null id is sent as an empty string.
     */
    private fun pageParam(): Map<String,String> {
        val pageParam = HashMap<String,String>()
        if (TextUtils.equals(skuCooperatorId, "3")) {
            pageParam.put("shopid", selfShopId?:"")
        } else {
            pageParam.put("popid", skuCooperatorId?:"")
        }
        return pageParam
    }

    /**
     * This override and the four below share one pattern: with a popid they post a page event with
     * pageId(), pageParam() and their own keyword code, and without one they call the superclass.
     * The event_val argument is used only on the superclass path.
     */
    override fun reportMetaClickReport(event_val : String?) {
        if (!TextUtils.isEmpty(skuCooperatorId)){
            AppContainer.getInstance()?.trackProxy?.beginTracker()
                ?.setBizType("001")
                ?.setBlockId(pageId())
                ?.setPageParam(pageParam())
                ?.setKeyword("200006")
                ?.postPageEvent()
        }else{
            super.reportMetaClickReport(event_val)
        }
    }

    override fun stockClickReport() {
        if (!TextUtils.isEmpty(skuCooperatorId)){
            AppContainer.getInstance()?.trackProxy?.beginTracker()
                ?.setBizType("001")
                ?.setBlockId(pageId())
                ?.setPageParam(pageParam())
                ?.setKeyword("200003")
                ?.postPageEvent()
        }else{
            super.stockClickReport()
        }

    }

    override fun priceSortClickReport() {
        if (!TextUtils.isEmpty(skuCooperatorId)){
            AppContainer.getInstance()?.trackProxy?.beginTracker()
                ?.setBizType("001")
                ?.setBlockId(pageId())
                ?.setPageParam(pageParam())
                ?.setKeyword("200005")
                ?.postPageEvent()
        }else{
            super.priceSortClickReport()
        }

    }

    override fun saleSortClickReport() {
        if (!TextUtils.isEmpty(skuCooperatorId)){
            AppContainer.getInstance()?.trackProxy?.beginTracker()
                ?.setBizType("001")
                ?.setBlockId(pageId())
                ?.setPageParam(pageParam())
                ?.setKeyword("200004")
                ?.postPageEvent()
        }else{
            super.saleSortClickReport()
        }

    }

    override fun defaultSortClickReport() {
        if (!TextUtils.isEmpty(skuCooperatorId)){
            AppContainer.getInstance()?.trackProxy?.beginTracker()
                ?.setBizType("001")
                ?.setBlockId(pageId())
                ?.setPageParam(pageParam())
                ?.setKeyword("200002")
                ?.postPageEvent()
        }else{
            super.defaultSortClickReport()
        }

    }

    /**
     * Relies on initProductRequestBean having filled the request bean already, because the stock
     * checkbox and initCartView read their state from it.
     */
    override fun initView() {
        super.initView()

        promotionView = findViewById(R.id.cl_promotion_view)
        promotionTotal = findViewById(R.id.tv_promotion_total)
        promotionDescBottom = findViewById(R.id.tv_promotion_desc_bottom)
        enterCartButton = findViewById(R.id.tv_enter_cart)

        hotTopView = findViewById(R.id.cl_hot_top)
        hotName = findViewById(R.id.tv_hot_name)
        hotHeat = findViewById(R.id.tv_hot_heat)
        hotSort = findViewById(R.id.tv_hot_sort)
        hotDesc = findViewById(R.id.tv_hot_desc)

        val bean = mixSearchViewModel.mSearchRequestBean
        if (bean.isStockFilter()) {
            mIvStockCheck?.setImageResource(R.drawable.search_checkbox_sel)
            mIvStockCheck?.setSelected(true)
        } else {
            mIvStockCheck?.setImageResource(R.drawable.search_checbox_unsel)
            mIvStockCheck?.setSelected(false)
        }
        // The hints are applied in order, so with both a promotion and a coupon or card present,
        // the coupon hint set later is the one shown.
        if (!TextUtils.isEmpty(promotionId)) {
            edtSearch?.setHint(R.string.search_promotion_hint)
        }

        if (!TextUtils.isEmpty(couponId)) {
            edtSearch?.setHint(R.string.search_couponId_hint)
        }
        if (!TextUtils.isEmpty(cardId)){
            edtSearch?.setHint(R.string.search_couponId_hint)
        }
        // A busType swaps the default sort row for the share sort row; without one the default row
        // is shown.
        if (!TextUtils.isEmpty(busType)){
            shareSortRow?.visibility = View.VISIBLE
            defaultSortRow?.visibility = View.GONE
        }else{
            shareSortRow?.visibility = View.GONE
            defaultSortRow?.visibility = View.VISIBLE
        }

        initCartView()

        // The clear button watcher is attached only in promotion, coupon or card mode, the same
        // modes that search in place.
        if (!TextUtils.isEmpty(promotionId)
            || !TextUtils.isEmpty(couponId)
            || !TextUtils.isEmpty(cardId)
           ) {
            edtSearch?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // A non-empty text shows the close button and routes its click to onClick,
                    // which clears the field; empty text hides it and removes the listener.
                    if (!TextUtils.isEmpty(s)) {
                        findViewById<View>(R.id.search_close).visibility =
                            View.VISIBLE
                        findViewById<View>(R.id.search_close)
                            .setOnClickListener(this@KwProductSearchResultActivity)
                    } else {
                        findViewById<View>(R.id.search_close).visibility = View.GONE
                        findViewById<View>(R.id.search_close).setOnClickListener(null)
                    }
                }

                override fun afterTextChanged(s: Editable) {
                }
            })
        }

        // With hot info present the hot header and top background are shown and the back and right
        // icons are tinted white; otherwise both are hidden and the icons tinted dark.
        if(mixSearchViewModel.hotInfo != null){
            hotTopView?. show()
            promotionTopIcon?.show()
            promotionTopIcon?.setImageResource(R.drawable.search_top_head_bg)
            hotName?.text = getString(R.string.search_hot_sale_title, mixSearchViewModel.hotInfo?.topic)
            hotHeat?.text = getString(R.string.search_hot_sale_heat, mixSearchViewModel.hotInfo?.heat?:0)
            // Pads single-digit ranks with a leading zero, e.g. sort 7 shows "07" and 12 shows
            // "12"; a missing sort falls back to 0 and shows "00".
            hotSort?.text = if ( (mixSearchViewModel.hotInfo?.sort ?: 0 ) < 10){ "0"+ (mixSearchViewModel.hotInfo?.sort ?: 0) } else mixSearchViewModel.hotInfo?.sort?.toString() ?: "null"
            hotDesc?.text = mixSearchViewModel.hotInfo?.topicDes
            backIcon?.setColorFilter(getColorsExt(baseContext,R.color._FFFFFF))
            rightBtnIcon?.setColorFilter(getColorsExt(baseContext,R.color._FFFFFF))
            val isDescEmpty =
                mixSearchViewModel.hotInfo?.topicDes.isNullOrBlank()
            // The description line stays hidden when topicDes is null or blank, so the header does
            // not keep an empty row.
            if (isDescEmpty) {
                hotDesc?.hide()
            }else{
                hotDesc?. show()
            }
        }else{
            hotTopView?. hide()
            promotionTopIcon?.hide()
            backIcon?.setColorFilter(getColorsExt(baseContext,R.color._262626))
            rightBtnIcon?.setColorFilter(getColorsExt(baseContext,R.color._262626))
        }
    }

    /**
     * With no promotion rule id, the promotion bar is hidden and the cart is shown only when there
     * is no store id. With a rule id and no store id, the bar is shown and the cart hidden. With
     * both, the cart is hidden and the bar is shown only when mPmType equals "22".
     */
    private fun initCartView(){
        if (mixSearchViewModel.mSearchRequestBean.pmRuleId.isNullOrBlank()) {
            promotionView?.hide()
            if (mixSearchViewModel.storeId.isNullOrBlank()) {
                rl_cart.show()
            } else {
                rl_cart.hide()
            }
        } else if (mixSearchViewModel.storeId.isNullOrBlank()) {
            promotionView?.show()
            rl_cart.hide()
        } else {
            if (TextUtils.equals(mixSearchViewModel.mPmType,"22")){
                promotionView?.show()
                rl_cart?.hide()
            }else{
                promotionView?.hide()
                if (mixSearchViewModel.storeId.isNullOrBlank()) {
                    rl_cart.show()
                } else {
                    rl_cart.hide()
                }
            }
        }
        // Consumes clicks on the promotion bar without any action
        promotionView?.setOnClickListener({

        })

        // Margins are adjusted only when setting_layout sits in a RelativeLayout; any other parent
        // leaves its layout params untouched.
        var params : RelativeLayout.LayoutParams ?= null
        val temp = setting_layout?.layoutParams
        temp?.let {
            if (temp is RelativeLayout.LayoutParams){
                params = temp
            }
        }
        params?.let {
            it.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            it.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            // Uses a 15dp bottom margin only when promotion rule id, coupon id and store id are
            // all blank; if any is set, the bottom margin grows to 60dp while the right margin
            // stays at 15dp.
            if (mixSearchViewModel.mSearchRequestBean.pmRuleId.isNullOrBlank() && mixSearchViewModel.mSearchRequestBean.couponId.isNullOrBlank() && mixSearchViewModel.storeId.isNullOrBlank()) {
                it.rightMargin =
                    resources.getDimensionPixelOffset(R.dimen._15dp)
                it.bottomMargin =
                    resources.getDimensionPixelOffset(R.dimen._15dp)
            } else {
                it.bottomMargin =
                    resources.getDimensionPixelOffset(R.dimen._60dp)
                it.rightMargin =
                    resources.getDimensionPixelOffset(R.dimen._15dp)
            }
        }
    }

    /**
     * Fills the promotion bar from cart data. The description and total are shown only when the
     * description is non-blank and the total price is above zero, although the text is set either
     * way. A null total is formatted as 0, and the button opens the cart.
     */
    fun setPromotionInfo(data: PostalCollectionInfo.PostalCartData?) {
        if ((!data?.desc.isNullOrBlank()) && ((data?.totalPrice?: 0) > 0)){
            promotionDescBottom?. show()
            promotionTotal?. show()
        }else{
            promotionDescBottom?.hide()
            promotionTotal?.hide()
        }
        promotionDescBottom?.text = data?.desc
        promotionTotal?.text = getString(R.string.search_total_price, StringUtil.formatPrice(data?.totalPrice?:0))
        enterCartButton?.text = "去购物车"
        promotionDescBottom?.setTextSize(TypedValue.COMPLEX_UNIT_SP,11f)
        promotionDescBottom?.setTextColorExt(R.color._666666)
        enterCartButton?.setOnClickListener({
            openCart()
        })
    }

    /**
     * Fills the promotion bar from store promotion data. The total is hidden in both branches, and
     * only the description follows its blankness. A pmTimes of 1 or more picks the first button
     * label, while 0 or null picks the other. The button finishes this screen instead of opening
     * the cart.
     */
    fun setStorePromotionInfo(data: CartStorePromotionData?) {
        if (data?.data?.desc.isNullOrBlank()){
            promotionDescBottom?.hide()
            promotionTotal?.hide()
        }else{
            promotionDescBottom?.show()
            promotionTotal?.hide()
        }
        val pmTimes = data?.data?.pmTimes?:0
        if (pmTimes >= 1){
            enterCartButton?.text = "去换购"
        }else{
            enterCartButton?.text = "查看换购商品"
        }
        promotionDescBottom?.setTextColorExt(R.color._262626)
        promotionDescBottom?.setTextSize(TypedValue.COMPLEX_UNIT_SP,12f)
        promotionDescBottom?.text = data?.data?.desc
        enterCartButton?.setOnClickListener({
            finish()
        })

    }

    /**
     * The superclass handles the click first; this class only adds clearing the search text for
     * the close button.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        if (view.id == R.id.search_close) {
            edtSearch?.setText(null)
        }
    }

    /**
     * Outside coupon, promotion and card mode the user leaves this screen for a separate search
     * page; inside those modes the same box searches in place through couponAndPromotionClick.
     */
    protected override fun jumpToSearchKeyActivity(action: Int) {
        if (TextUtils.isEmpty(couponId) && TextUtils.isEmpty(promotionId) && TextUtils.isEmpty(cardId)) {
            val bundle = Bundle()
            bundle.putInt("type", action)
            bundle.putString("keyword", getKeyWord())
            bundle.putString("shopid", mixSearchViewModel.storeId)
            bundle.putString("shopname", mixSearchViewModel.storeName)
            bundle.putString("selfshopid", selfShopId)
            bundle.putString("popid", skuCooperatorId)
            bundle.putString("search_page_source", mixSearchViewModel.pageSource)
            bundle.putString("bustype", busType)
            if (!TextUtils.isEmpty(mixSearchViewModel.mSearchRequestBean.channelsource)){
                // A non-empty channel source opens the channel search URL, appending the keyword
                // URL-encoded only when it is non-blank.
                val buffer  = StringBuffer("https://w.mall.example?cmd=kwb2csearch&channelsource=${mixSearchViewModel.mSearchRequestBean.channelsource}")
                if (!getKeyWord().isNullOrBlank()){
                    buffer.append("&").append("keyword").append("=").append(Uri.encode(getKeyWord()))
                }
                SearchUtils.openUrl(this@KwProductSearchResultActivity,buffer.toString())
            }else{
                // With neither popid nor selfShopId, a result click event is posted and the
                // general search type is opened. Otherwise the scoped search URL carries both ids,
                // with null sent as empty, and a page event is posted with the same block and
                // param choice as the click reports.
                if (TextUtils.isEmpty(skuCooperatorId) && TextUtils.isEmpty(selfShopId)){
                    TrackUtil.postResultClickEventId("200136", null, mixSearchViewModel.pageLevelId)
                    SearchUtils.openUrl(this@KwProductSearchResultActivity,"https://w.mall.example?cmd=kwb2csearch&type=0")
                }else{
                    SearchUtils.openUrl(this@KwProductSearchResultActivity,"https://w.mall.example?cmd=kwb2csearch&type=21&selfshopid=${selfShopId ?: ""}&popid=${skuCooperatorId ?: ""}")
                    AppContainer.getInstance()?.trackProxy?.beginTracker()
                        ?.setBizType("001")
                        ?.setBlockId(selfOrPopPageId())
                        ?.setPageParam(selfOrPopPageParam())
                        ?.setKeyword("200001")
                        ?.postPageEvent()
                }
            }
        } else {
            couponAndPromotionClick()
        }
    }

    private fun selfOrPopPageParam(): Map<String,String> {
        val pageParam = HashMap<String,String>()
        if (TextUtils.equals(skuCooperatorId, "3")) {
            pageParam.put("shopid", selfShopId?:"")
        } else {
            pageParam.put("popid", skuCooperatorId?:"")
        }
        return pageParam
    }

    private fun selfOrPopPageId(): String {
        return if (TextUtils.equals(skuCooperatorId, "3")) "121011701" else "288915"
    }

    /**
     * Makes the search box editable, raises the keyboard and installs an editor action listener.
     * Each call replaces any listener set by an earlier call.
     */
    open fun couponAndPromotionClick() {
        edtSearch?.setFocusable(true)
        edtSearch?.setFocusableInTouchMode(true)
        KeyboardUtil.showKeyboard(edtSearch)
        edtSearch?.setOnEditorActionListener { view, actionId, event ->
            if (event != null && event.getAction() != 0) {
                // Only ACTION_DOWN key events, or actions with no key event, go on; any other key
                // action is not consumed.
                return@setOnEditorActionListener false
            }
            // IME_ACTION_UNSPECIFIED is the hardware Enter.
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trims every leading and trailing character at or below a space, then stores the
                // result as both the request keyword and searchWordKey before refreshSearch runs
                // the new query.
                val keyword = edtSearch?.editableText.toString().trim { it <= ' ' }

                mixSearchViewModel.mSearchRequestBean.keyStr = keyword
                mixSearchViewModel.searchWordKey = keyword
                refreshSearch()
                KeyboardUtil.hideKeyboard(edtSearch)
                val pagePamas = HashMap<String,String>()
                pagePamas.put("keyword", mixSearchViewModel.searchWordKey?:"")
                // The search type puts run in promotion, coupon, card order on the same keys, so
                // when several ids are set the card values overwrite the others, e.g. promotion
                // plus coupon sends searchtype "2" with the coupon id.
                if (!TextUtils.isEmpty(promotionId)) {
                        pagePamas.put("searchtype", "1")
                        pagePamas.put("stypeid", promotionId?:"")
                    }
                if (!TextUtils.isEmpty(couponId)) {
                        pagePamas.put("searchtype", "2")
                        pagePamas.put("stypeid", couponId?:"")
                    }
                if (!TextUtils.isEmpty(cardId)) {
                        pagePamas.put("searchtype", "3")
                        pagePamas.put("stypeid", cardId?:"")
                    }
                TrackUtil.postResultClickEventId("200137", pagePamas, mixSearchViewModel.pageLevelId)
                // Returning true consumes the action, so the keyboard's default handling does not
                // also run.
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * Hides the keyboard whenever the screen pauses, so it does not stay open over the next
     * screen.
     */
    override fun onPause() {
        super.onPause()
        KeyboardUtil.hideKeyboard(edtSearch)
    }

    companion object {

        /**
         * Starts this screen from any Context; a null bundle starts it with no extras, leaving
         * every field above null.
         */
        fun startProductActivity(activity: Context,bundle: Bundle?){
            val intent = Intent(activity,KwProductSearchResultActivity::class.java)
            if (bundle!=null){
                intent.putExtras(bundle)
            }
            activity.startActivity(intent)
        }

    }

}

/*
 * Every member has a default body, so a host overrides only the calls it cares about. The two
 * queries return null by default. The defaults never invoke the callbacks passed to
 * requestFlashList, changeFollowStatus and onVote, so a caller waiting on one of them gets no
 * answer unless the host calls it.
 */
package com.quarinex.component.recommend.view

import android.content.Context
import android.view.View
import com.quarinex.component.recommend.model.ExpertVideoModel
import com.quarinex.component.recommend.model.Flashlist
import com.quarinex.component.recommend.model.PolymerizationItemNew
import com.quarinex.component.recommend.model.Product
import com.quarinex.component.recommend.model.RecommendCzjProduct
import com.quarinex.component.recommend.model.RecommendDescInfo
import com.quarinex.component.recommend.model.RecommendInnerComment
import com.quarinex.component.recommend.model.RecommendInnerPageChannel
import com.quarinex.component.recommend.model.RecommendInnerServiceProduct
import com.quarinex.component.recommend.model.RecommendInnerStoreModel
import com.quarinex.component.recommend.model.RecommendModel
import com.quarinex.component.recommend.model.VoteModel

/**
 * What the feed's host is told about the feed: the scene and page it shows, item taps and
 * exposures, and the actions a card asks for (cart, store, follow, vote). Every call does nothing
 * unless the host implements it.
 */
interface IRecommendListener {
    /**
     * Null by default; callers must cope with a host that reports no scene.
     */
    fun getRecommendScene(): String? = null

    fun getRecommendPageId(): String? = null

    /**
     * The onItemClick overloads differ only by model type and module id. A host overrides each
     * kind of item it wants to hear about separately.
     */
    fun onItemClick(model: RecommendModel?, position: Int) {}

    fun onItemClick(model: ExpertVideoModel?, position: Int) {}

    fun onItemClick(moduleId: String?, model: RecommendCzjProduct?, position: Int) {}

    fun onItemClick(moduleId: String?, model: RecommendInnerPageChannel?, position: Int) {}

    fun onPostExposureEvent(model: RecommendModel?, position: Int, view: View?) {}

    /**
     * params may be null, and clickId identifies the exposure to the host.
     */
    fun onExposure(view: View?, params: Map<String, String>?, position: Int, clickId: String?) {}

    fun onItemInvalid(position: Int) {}

    fun onLinkClick(link: String, title: String?) {}

    fun onCartClick(view: View?, model: RecommendModel?) {}

    fun addToCart(context: Context?, model: RecommendModel?) {}

    fun onBrandClick(context: Context?, moduleId: String?, info: RecommendDescInfo?, skuId: String?, dataSource: String?, position: Int, storeId: String?) {}

    fun openShop(context: Context?, info: RecommendDescInfo?, position: Int, listener: IRecommendListener?) {}

    fun onStoreClick(context: Context?, moduleId: String?, skuId: String?, storeCode: String?, position: Int, cntValue: String?, dataSource: String?) {}

    fun onStoreClick(moduleId: String?, model: RecommendInnerStoreModel?, position: Int) {}

    fun onNearStoreClick(context: Context?, moduleId: String?, id: String?, storeCode: String?, position: Int, cntValue: String?, dataSource: String?) {}

    fun onProductClick(moduleId: String?, model: RecommendInnerServiceProduct?, position: Int) {}

    fun onSeeMoreClick(skuId: String?, position: Int) {}

    fun onTopicClick(topicId: String?, topicName: String?) {}

    fun onContentClick(content: String?, topicId: String?) {}

    fun onSquareClick() {}

    fun onSecKillProductClick(link: String?, product: Product?, position: Int, itemPosition: Int) {}

    fun onSecKillReplay(poolId: String?) {}

    /**
     * The default drops callback, so a floor that waits on it for sale products gets none unless
     * the host answers.
     */
    fun requestFlashList(item: PolymerizationItemNew?, callback: (List<Flashlist>) -> Unit) {}

    fun onCommentShow(view: View?, moduleId: String?, model: RecommendInnerComment?, position: Int) {}

    fun onCommentAnswer(moduleId: String?, score: Int, model: RecommendInnerComment?, position: Int) {}

    fun onCommentClose(position: Int) {}

    fun reportEvent(contentId: String?, uid: String?, clickId: String?, dataSource: String?) {}

    /**
     * The default never calls callback, so nothing that waits on the follow result is told
     * anything.
     */
    fun changeFollowStatus(status: Int, uid: String?, callback: (Boolean) -> Unit) {}

    /**
     * onVoted may receive null. The default never calls it.
     */
    fun onVote(contentId: String?, uid: String?, dataSource: String?, voteSelect: VoteModel?, onVoted: (List<VoteModel>?) -> Unit) {}
}

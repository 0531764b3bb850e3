/*
 * Binds a RecommendUpdatePostModel to a feed card whose avatar and name come from the signed-in
 * account, not from the model. bindView fills every view on each call and re-attaches all click
 * listeners, so a recycled holder never keeps state from an earlier item. The praise, comment,
 * question and whole-card clicks each open a detail page through jumpDetail and then send a
 * tracking event through postClickEvent. The topic tag opens a topic page instead. The video view
 * is inflated once in init and is handed out through getRmdVideoView and getPlayRmdVideoView.
 */
package recommend.holder

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.component.core.AppContainer
import com.quarinex.component.R
import com.quarinex.component.base.exts.dpToPx
import com.quarinex.component.function.net.ApiClient
import com.quarinex.component.glide.GlideImageLoader
import com.quarinex.component.recommend.model.RecommendUpdatePostModel
import com.quarinex.component.recommend.view.IRecommendListener
import com.quarinex.component.recommend.view.KwPersonalCenterUpdateImageContainerView
import com.quarinex.component.recommend.view.RecommendNormalProductVideoView
import com.quarinex.component.router.RouterLauncher
import com.quarinex.component.util.DateUtils
import com.quarinex.component.util.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.quarinex.component.base.RespModel
import recommend.service.RecommendService

/**
 * The listener parameter is stored but not read by the methods below; every click is handled
 * inside this holder.
 */
class RecommendPersonalCenterUpdateViewHolder(var view: View, val listener: IRecommendListener?) :
    RecommendBaseViewHolder(view) {

    private val avatarView: ImageView = view.findViewById(R.id.iv_avatar)
    private val nameTextView: TextView = view.findViewById(R.id.tv_name)
    private val timeTextView: TextView = view.findViewById(R.id.tv_time)
    private val statusTextView: TextView = view.findViewById(R.id.tv_desc)
    private val tagContainer: View = view.findViewById(R.id.tag_container)
    private val tagTextView: TextView = view.findViewById(R.id.tv_tag_one)

    /**
     * This question block, the answer link and the extra media margin are shown only for posts
     * with isPost true and type "3". Every other branch of bindView hides them.
     */
    private val questionContainer: View = view.findViewById(R.id.ll_box)
    private val questionTextView: TextView = view.findViewById(R.id.question)
    private val questionContentTextView: TextView = view.findViewById(R.id.tv_question_content)

    /**
     * The title is shown for all other posts, and only when titleInfo is non-empty.
     */
    private val titleTextView: TextView = view.findViewById(R.id.tv_title)
    private val contentTextView: TextView = view.findViewById(R.id.tv_content)
    private val mediaView: KwPersonalCenterUpdateImageContainerView = view.findViewById(R.id.layout_media)
    private val answerTextView: TextView = view.findViewById(R.id.answer)
    private val praiseTextView: TextView = view.findViewById(R.id.praise)
    private val praiseImageView: ImageView = view.findViewById(R.id.praise_layout)
    private val commentTextView: TextView = view.findViewById(R.id.comment)


    init {

        // The stub's id stops resolving once it has been inflated, so the nullable lookup keeps a
        // second call from failing. After inflation the video view is found by
        // R.id.rmd_video_view.
        view.findViewById<ViewStub?>(R.id.rmd_video_view_stub)?.inflate()
    }


    /**
     * Items that are not RecommendUpdatePostModel are ignored, and the views keep whatever they
     * showed before.
     */
    override fun bindView(item: Any) {
        (item as? RecommendUpdatePostModel)?.apply {

            // The author shown on the card is the current account for every item. A null or empty
            // avatar falls back to the default drawable, and an empty name falls back to a fixed
            // label.
            val iconUrl = AppContainer.getInstance().authAccount?.avatar
            val name = AppContainer.getInstance().authAccount?.name

            if (iconUrl.isNullOrEmpty()) {
                avatarView.setImageResource(R.drawable.icon_new_avatar_default)
            } else {
                GlideImageLoader.loadImage(itemView.context, iconUrl, avatarView)
            }
            nameTextView.setText(if (name.isNullOrEmpty()) "萌宝童粉" else name)
            // Only the status codes "0", "2", "3" and "4" get a label. Any other value, including
            // null, gives an empty string.
            statusTextView.text = when (status) {
                "0" -> "审核中"
                "2" -> "未通过"
                "3" -> "被举报"
                "4" -> "已下架"
                else -> ""
            }
            // This list must match the codes in the when above so the label is visible exactly
            // when it has text.
            val list = arrayOf("0", "2", "3", "4")
            statusTextView.visibility = if (list.contains(status)) View.VISIBLE else View.GONE
            // A missing or non-numeric createTime becomes 0, which hides the time. For example,
            // "abc" gives 0 and the view is GONE.
            val timeLong = createTime?.toLongOrNull() ?: 0L
            timeTextView.text = DateUtils.INSTANCE.getDateStringMonthDay(timeLong)
            timeTextView.visibility = if (timeLong > 0L) View.VISIBLE else View.GONE

            tagTextView.text = topicName
            tagContainer.visibility = if (topicName.isNullOrEmpty()) View.GONE else View.VISIBLE
            contentTextView.text = contentInfo
            // The same contentInfo feeds both the plain content view and the question content
            // view. The branches below then hide whichever one does not fit the post type.
            questionContentTextView.text = contentInfo

            contentTextView.visibility = if (contentInfo.isNullOrEmpty()) View.GONE else View.VISIBLE
            questionContentTextView.visibility = if (contentInfo.isNullOrEmpty()) View.GONE else View.VISIBLE

            // mediaList is passed even when empty so the container drops media from a previously
            // bound item, and then it is hidden.
            mediaView.setData(mediaList)

            mediaView.visibility = if (mediaList.isNotEmpty()) View.VISIBLE else View.GONE


            // The praise count and icon are display only here. Tapping the icon opens the detail
            // page like the other targets.
            setPraiseState(this)
            praiseImageView.setOnClickListener {
                onPraiseClick(this@RecommendPersonalCenterUpdateViewHolder, this, it)
            }
            commentTextView.setOnClickListener {
                onCommentClick(this@RecommendPersonalCenterUpdateViewHolder, this, it)
            }
            // A count of 0 or one that does not parse shows the placeholder label. For example,
            // "12" shows 12, and "" or "x" shows the label.
            val commentNumber = commentNum?.toIntOrNull() ?: 0

            commentTextView.text = if (commentNumber > 0) commentNum else "评论"

            if (isPost) {
                // Question posts indent the media by 41dp so it lines up under the question text.
                // The other branches reset the margin to 0, because a recycled holder may still
                // carry the 41dp.
                if (type == "3") {
                    titleTextView.visibility = View.GONE
                    contentTextView.visibility = View.GONE
                    questionContainer.visibility = View.VISIBLE
                    answerTextView.visibility = View.VISIBLE
                    val lp = mediaView.layoutParams as ViewGroup.MarginLayoutParams?
                    lp?.marginStart = dpToPx(41f).toInt()
                    // The answer link is hidden when commentNum is 0 or does not parse, overriding
                    // the VISIBLE set above. Otherwise it reads the raw commentNum string.
                    val commentCount = commentNum?.toIntOrNull() ?: 0
                    answerTextView.visibility = if (commentCount <= 0) View.GONE else View.VISIBLE

                    questionTextView.text = titleInfo
                    answerTextView.text = "查看全部${commentNum}个回答"
                } else {
                    questionContainer.visibility = View.GONE
                    questionContentTextView.visibility = View.GONE
                    answerTextView.visibility = View.GONE
                    val lp = mediaView.layoutParams as ViewGroup.MarginLayoutParams?
                    lp?.marginStart = dpToPx(0f).toInt()
                    titleTextView.visibility = if (titleInfo.isNullOrEmpty()) View.GONE else View.VISIBLE
                    titleTextView.text = titleInfo
                }
            } else {
                // Non-post items use the same layout as ordinary posts: no question block, zero
                // media margin, and a title only when present.
                questionContainer.visibility = View.GONE
                questionContentTextView.visibility = View.GONE
                answerTextView.visibility = View.GONE
                val lp = mediaView.layoutParams as ViewGroup.MarginLayoutParams?
                lp?.marginStart = dpToPx(0f).toInt()

                titleTextView.visibility = if (titleInfo.isNullOrEmpty()) View.GONE else View.VISIBLE
                titleTextView.text = titleInfo
            }
            tagContainer.setOnClickListener {
                onTopicClick(this, this@RecommendPersonalCenterUpdateViewHolder, it)
            }
            questionContainer.setOnClickListener {
                onQuestionClick(this@RecommendPersonalCenterUpdateViewHolder, this, it)
            }
            // The whole card is also clickable. Taps on the inner targets that have their own
            // listeners do not reach it.
            view.setOnClickListener {
                onItemClick(this@RecommendPersonalCenterUpdateViewHolder, this, it)
            }
        }
    }


    /**
     * positionParam defaults to an empty map. The page param is always a new empty map and the
     * page id is always "0".
     */
    fun postClickEvent(
        clickId: String,
        positionParam: MutableMap<String, String>? = null
    ) {
        // Every step is a safe call, so a null instance, trackProxy or builder result quietly
        // stops the chain and no event is sent.
        AppContainer.getInstance()?.trackProxy?.beginTracker()
            ?.setBizType("001")
            ?.setBlockId("121014192")
            ?.setPageParam(HashMap())
            ?.setKeyword(clickId)
            ?.setSourceParam(positionParam ?: HashMap())
            ?.setPageId("0")
            ?.postClickEvent()
    }


    /**
     * This looks the view up on each call, and it returns null if the stub was never inflated.
     */
    fun getRmdVideoView(): RecommendNormalProductVideoView? {
        return itemView.findViewById(R.id.rmd_video_view)
    }

    /**
     * The view is returned for playback only when the device is on Wi-Fi and the video view has a
     * non-empty videoUrl. Otherwise the result is null, even if the view exists.
     */
    fun getPlayRmdVideoView(): RecommendNormalProductVideoView? {
        if (!NetworkUtils.isWifiConnected(itemView.context)) {
            return null
        }
        if (getRmdVideoView()?.videoUrl.isNullOrEmpty()) {
            return null
        }
        return getRmdVideoView()
    }


    /**
     * The branches are checked in order: isVideo first, then isReport, then a plain post. Only one
     * destination is opened.
     */
    private fun jumpDetail(it: View, postModel: RecommendUpdatePostModel) {
        // A null id is inserted as an empty string here. sourceModuleId fills both the type and
        // moduleId parameters.
        if (postModel.isVideo) {
            RouterLauncher.openUrl(
                it.context,
                "https://w.shop.example?cmd=videocontent&id=${postModel.id
                    ?: ""}&entityid=8000&type=${postModel.sourceModuleId}&moduleId=${postModel.sourceModuleId}&refer=RmdInGhhVideoGoodsDetailMix&scene=community"
            )
        } else if (postModel.isReport) {
            RouterLauncher.openUrl(
                it.context,
                "https://w.shop.example/go-shopping/detail?naviType=4&recStoreId=8000&recommendId=${postModel.report_id}&moduleId=${postModel.sourceModuleId}&kwtarget=blank"
            )
        } else {
            // A plain post with no id opens nothing, but the caller still sends its tracking
            // event.
            if (!postModel.id.isNullOrEmpty()) {
                RouterLauncher.openUrl(
                    it.context,
                    "https://w.shop.example/kidscommunity/post/${postModel.id}?cmd=kwh5keyboard&kwtarget=blank&naviType=4"
                )
            }
        }
    }


    /**
     * A likeNum of "0", or one that does not parse, shows the default label. The selected icon is
     * used only when likeStatus is exactly "1".
     */
    private fun setPraiseState(model: RecommendUpdatePostModel) {
        val likeCount = model.likeNum?.toIntOrNull() ?: 0
        praiseTextView.text = if (likeCount > 0) model.likeNum else "喜欢"
            praiseImageView.setImageResource(
                if (model.likeStatus == "1") {
                    R.drawable.icon_personal_center_update_praise_tag_select
                } else R.drawable.icon_personal_center_update_praise_tag
            )
    }

    private fun reversePraiseState(model: RecommendUpdatePostModel) {
        if (model.likeStatus == "1") {
            model.likeNum = ((model.likeNum?.toIntOrNull() ?: 1) - 1).toString()
            model.likeStatus = "0"
        } else {
            model.likeNum = ((model.likeNum?.toIntOrNull() ?: 0) + 1).toString()
            model.likeStatus = "1"
        }
    }


    private fun praisePost(model: RecommendUpdatePostModel, callback: (isLike: Boolean) -> Unit) {
        val activity = itemView.context as? FragmentActivity
        activity?.apply {
            lifecycleScope.launchWhenStarted {
                val response = withContext(Dispatchers.IO) {
                    val map: HashMap<String, String> = java.util.HashMap()
                    map["sourceModuleId"] = "50011"
                    map["entityId"] = model.id ?: ""
                    map["entityUid"] = AppContainer.getInstance().authAccount?.uid ?: ""
                    // an already liked post is un-liked with status "2"
                    val isCancel = model.likeStatus == "1"
                    map["entityType"] = "1"
                    map["status"] = if (isCancel) "2" else "1"
                    map["likeSource"] = "1"
                    suspendCoroutineUninterceptedOrReturn<RespModel?> { ApiClient.create(RecommendService::class.java).praiseContent(map, it) }
                }
                withContext(Dispatchers.Main) {
                    // errno 0 is success; a null response reports false.
                    callback.invoke(response?.errno == 0)
                }
            }
        }
    }

    /**
     * Each click handler opens the detail page first and then posts its own click id. The holder
     * is passed in explicitly rather than using this.
     */
    private fun onPraiseClick(holder: RecommendPersonalCenterUpdateViewHolder, postModel: RecommendUpdatePostModel, view: View) {
        holder.jumpDetail(view, postModel)

        holder.postClickEvent("200027")
    }

    private fun onCommentClick(holder: RecommendPersonalCenterUpdateViewHolder, postModel: RecommendUpdatePostModel, view: View) {
        holder.jumpDetail(view, postModel)
        holder.postClickEvent("200028")
    }

    private fun onQuestionClick(holder: RecommendPersonalCenterUpdateViewHolder, postModel: RecommendUpdatePostModel, view: View) {
        holder.jumpDetail(view, postModel)
        holder.postClickEvent("200029")
    }


    /**
     * Only the whole-card click adds the post id to the tracking params. A null id is sent as an
     * empty string.
     */
    private fun onItemClick(holder: RecommendPersonalCenterUpdateViewHolder, postModel: RecommendUpdatePostModel, view: View) {
        holder.jumpDetail(view, postModel)
        holder.postClickEvent(
            "200026",
            mutableMapOf(
                "postId" to (postModel.id ?: ""),
            )
        )
    }

    /**
     * The topic page opens only when topicId is non-empty. The tracking event below is sent either
     * way, with an empty topicId if it is missing.
     */
    private fun onTopicClick(postModel: RecommendUpdatePostModel, holder: RecommendPersonalCenterUpdateViewHolder, view: View) {
        if (!postModel.topicId.isNullOrEmpty()) {
            RouterLauncher.openUrl(
                view.context,
                "https://w.shop.example/kidscommunity/topic/detail/${postModel.topicId}?kwtarget=blank&naviType=4"
            )
        }
        holder.postClickEvent(
            "200025",
            mutableMapOf(
                "topicId" to (postModel.topicId ?: ""),
            )
        )
    }
}

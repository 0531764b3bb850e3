/*
 * Inflates a floating icon into a host ViewGroup off the main thread and plays a looping Lottie
 * animation loaded from a URL. While the host scrolls, the icon slides halfway toward its nearer
 * side and fades. It returns once scrolling has paused for INTERVAL. Two LiveData flags drive the
 * view: showLiveData picks the animated half-hide or restore, and stateLiveData shows or hides the
 * parent outright. Both flags are deduplicated before they are observed, and values posted before
 * attach are applied when the observers register.
 */
package com.quarinex.component.view.floatview

import android.animation.ValueAnimator
import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.view.ViewCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.quarinex.component.R
import com.quarinex.component.base.exts.hide
import com.quarinex.component.base.exts.show
import com.quarinex.component.router.RouterLauncher
import app.component.core.AppContainer
import java.lang.ref.SoftReference
import kotlinx.coroutines.launch

class DragFloatViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         * Milliseconds to wait after the last scroll event before the icon is restored.
         */
        const val INTERVAL = 1500L
        private const val MSG_WHAT_SHOW = 1
    }

    /**
     * True means fully shown at translation 0 and alpha 1. False means half-hidden. It starts
     * true.
     */
    private val showLiveData = MutableLiveData<Boolean>(true)
    private val stateLiveData = MutableLiveData<Boolean>(true)
    /**
     * Pixel size of the dimension; half of it is the horizontal slide distance.
     */
    private val dp90 = getApplication<Application>().resources.getDimension(R.dimen._90dp)
    /**
     * Set only by the first attach, and cleared on close and in onCleared.
     */
    private var floatViewReference: SoftReference<View>? = null
    /**
     * Started at construction and quit in onCleared; its looper backs scrollHandler.
     */
    private val scrollHandlerThread = HandlerThread("drag-float-view-scroll").apply { start() }

    // Runs on the background thread, so the value is posted
    private val scrollHandler: Handler = object : Handler(scrollHandlerThread.looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only MSG_WHAT_SHOW is handled; any other message is ignored.
            when (msg.what) {
                MSG_WHAT_SHOW -> {
                    showLiveData.postValue(true)
                }
            }
        }
    }

    fun attach(
        owner: LifecycleOwner,
        root: ViewGroup?,
        link: String?,
        page: String?,
        babyImg: String,
    ) {
        root?.let {
            // A null root does nothing. AsyncLayoutInflater returns the view unattached, so the
            // callback adds it to the parent itself.
            AsyncLayoutInflater(it.context).inflate(R.layout.drag_float_view, it) { view, _, viewGroup ->
                viewGroup?.let { parent ->
                    parent.addView(view)
                    val floatIcon: LottieAnimationView = view.findViewById(R.id.iv_float_icon)
                    // When the composition loads, image assets are fetched through the helper by
                    // file name, and playback restarts forever.
                    LottieCompositionFactory.fromUrl(parent.context.applicationContext, babyImg)
                        .addListener {
                            floatIcon.setComposition(it)
                            floatIcon.setImageAssetDelegate { asset ->
                                DragFloatViewHelper.fetchBitmapWithUrl(asset.fileName)
                            }
                            floatIcon.setImageAssetsFolder("/")
                            floatIcon.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                            floatIcon.setRepeatMode(ValueAnimator.RESTART)
                            floatIcon.setRepeatCount(ValueAnimator.INFINITE)
                            floatIcon.playAnimation()
                        }
                    // Kept in a local so that onCloseClick can remove this same listener instance.
                    val onScrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
                        onScrollChanged()
                    }
                    parent.viewTreeObserver.addOnScrollChangedListener(onScrollChangedListener)

                    // On a later attach the reference still points to the first view, so the
                    // animations keep targeting it.
                    if (floatViewReference == null) {
                        val floatView: View = view.findViewById(R.id.cl_float_4_baby)
                        floatViewReference = SoftReference(floatView)
                    }

                    // Deduplication means a burst of scroll events, each posting false, triggers
                    // animateHide only once.
                    Transformations.distinctUntilChanged(showLiveData)
                        .observe(owner, Observer { show ->
                            if (show) {
                                animateShow()
                            } else {
                                animateHide()
                            }
                        })
                    Transformations.distinctUntilChanged(stateLiveData)
                        .observe(owner, Observer { show ->
                            if (show) {
                                justShow()
                            } else {
                                justHide()
                            }
                        })

                    // The close stub is optional; without it the icon cannot be removed by
                    // tapping.
                    val closeStub: View? = view.findViewById(R.id.v_float_close_stub)
                    closeStub?.setOnClickListener {
                        onCloseClick(
                            view,
                            parent,
                            onScrollChangedListener,
                            it
                        )
                    }

                    val floatIconView: View? = view.findViewById(R.id.iv_float_icon)
                    floatIconView?.setOnClickListener {
                        onLogoClick(link, page, it)
                    }
                }
            }
        }
    }

    /**
     * Debounce trace: a scroll at t=0 posts false and schedules a show at 1500. A scroll at t=1000
     * cancels that and reschedules at 2500. With no further scrolling, true is posted at 2500.
     */
    private fun onScrollChanged() {
        showLiveData.postValue(false)
        scrollHandler.removeMessages(MSG_WHAT_SHOW)
        scrollHandler.sendEmptyMessageDelayed(MSG_WHAT_SHOW, INTERVAL)
    }

    private fun onCloseClick(
        view: View,
        parent: ViewGroup,
        onScrollChangedListener: ViewTreeObserver.OnScrollChangedListener,
        it: View,
    ) {
        // After the first removal the view has no parent, so repeated clicks do nothing.
        if (view.parent == parent) {
            parent.apply {
                removeView(view)
                floatViewReference?.clear()
                viewTreeObserver.removeOnScrollChangedListener(
                    onScrollChangedListener
                )
                // Turns off the helper's switch once the user closes the icon.
                DragFloatViewHelper.switch = false
            }
        }
    }

    private fun onLogoClick(link: String?, page: String?, it: View) {
        RouterLauncher.openUrl(it.context, link)
        // A null page is tracked as an empty string under the key surl.
        val map = mapOf("surl" to (page ?: ""))
        // 点击埋点
        AppContainer.getInstance()?.trackProxy?.beginTracker()
            ?.setBizType("001")
            ?.setBlockId("121013391")
            ?.setKeyword("200040")
            ?.setSourceParam(map)
            ?.postPageEvent()
    }

    private fun animateShow() {
        viewModelScope.launch {
            floatViewReference?.get()?.apply {
                // Skips the animation once the view has been detached from its parent.
                if (parent is ViewGroup) {
                    ViewCompat.animate(this)
                        .translationX(0.0f)
                        .alpha(1.0f)
                        .start()
                }
            }
        }
    }

    private fun animateHide() {
        viewModelScope.launch {
            floatViewReference?.get()?.apply {
                val parent = this.parent as? ViewGroup
                if (parent != null) {
                    // 悬浮图标靠左侧
                    if (left < parent.width / 2) {
                        // Example: with the parent 1080 px wide and left at 100, the icon slides
                        // left. If dp90 is 270 px, it moves by 135 px.
                        ViewCompat.animate(this)
                            .translationX(-(dp90 * 0.5f))
                            .alpha(0.5f)
                            .start()
                    } else {
                        ViewCompat.animate(this)
                            .translationX(dp90 * 0.5f)
                            .alpha(0.5f)
                            .start()
                    }
                }
            }
        }
    }

    private fun justShow() {
        viewModelScope.launch {
            floatViewReference?.get()?.apply {
                val parent = this.parent as? ViewGroup
                if (parent != null) {
                    // Visibility is toggled on the containing parent, not on the icon itself.
                    parent.show()
                }
            }
        }
    }

    private fun justHide() {
        viewModelScope.launch {
            floatViewReference?.get()?.apply {
                val parent = this.parent as? ViewGroup
                if (parent != null) {
                    parent.hide()
                }
            }
        }
    }

    /**
     * A later scroll overrides this value and restores the icon after INTERVAL.
     */
    fun toggleState(show: Boolean) {
        showLiveData.postValue(show)
    }

    /**
     * Drives stateLiveData, which shows or hides the parent container without animation.
     */
    fun toggleVisible(show: Boolean) {
        stateLiveData.postValue(show)
    }

    override fun onCleared() {
        super.onCleared()
        // Quitting the thread discards any pending restore message.
        scrollHandlerThread.quit()
        floatViewReference?.clear()
    }
}

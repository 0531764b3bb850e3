/*
 * Shows a draggable floating view on a page when a remote page config matches that page and the
 * account's animation config loads. attachWithCondition first gets the page config, which is
 * cached after a successful fetch, and looks for a visible page whose link matches the condition.
 * It then fetches the account config, preloads the animation's image assets into the shared bitmap
 * map, and hands everything to the activity-scoped DragFloatViewModel. The show and hide methods
 * reach that same ViewModel through ViewModelProvider(activity). fetchBitmapWithUrl reads the
 * preloaded images back, and all access to the map is synchronized.
 */
package com.quarinex.component.view.floatview

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.component.core.AppContainer
import com.quarinex.component.function.net.ApiClient
import com.quarinex.component.glide.GlideImageLoader
import java.lang.ref.SoftReference
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object DragFloatViewHelper {
    private val bitmapMap = linkedMapOf<String, SoftReference<Bitmap>>()
    private var floatCmsModel: KwFloatCmsModel? = null

    /**
     * When false, attachWithCondition returns at once; the show and hide methods do not check this
     * flag.
     */
    var switch: Boolean = true

    @JvmStatic
    fun attachWithCondition(activity: FragmentActivity, root: View?, condition: String?) {
        if (!switch) return

        // The floating view needs a ViewGroup parent, so any other root type ends the call.
        val swpToOpenVip = root as? ViewGroup ?: return

        activity.lifecycleScope.launchWhenCreated {
            val kwFloatCmsModel = queryCmsConfig()
            val pageModel = matchCondition(condition, kwFloatCmsModel)
            // If no page matches, the account config is never requested and nothing is attached.
            if (pageModel == null) return@launchWhenCreated

            val kwFloatBabyRespModel = queryBabyConfig(activity)
            if (kwFloatBabyRespModel != null) {
                val kwFloatBabyDataModel = kwFloatBabyRespModel.data
                if (kwFloatBabyDataModel != null) {
                    ViewModelProvider(activity)
                        .get(DragFloatViewModel::class.java)
                        .attach(activity, swpToOpenVip, kwFloatCmsModel?.link, pageModel.link, kwFloatBabyDataModel)
                }
            }
        }
    }

    fun animateShow(activity: FragmentActivity?) {
        activity ?: return
        activity.lifecycleScope.launchWhenResumed {
            // launchWhenResumed pauses this coroutine while the activity is not resumed, so the
            // 1.5 second delay counts only resumed time.
            delay(1500L)
            ViewModelProvider(activity).get(DragFloatViewModel::class.java).toggleState(true)
        }
    }

    fun animateHide(activity: FragmentActivity?) {
        activity ?: return
        // Unlike the show path, hiding runs at once with no lifecycle wait.
        ViewModelProvider(activity).get(DragFloatViewModel::class.java).toggleState(false)
    }

    fun justShow(activity: FragmentActivity?) {
        activity ?: return
        activity.lifecycleScope.launchWhenResumed {
            ViewModelProvider(activity).get(DragFloatViewModel::class.java).toggleVisible(true)
        }
    }

    fun justHide(activity: FragmentActivity?) {
        activity ?: return
        activity.lifecycleScope.launchWhenResumed {
            ViewModelProvider(activity).get(DragFloatViewModel::class.java).toggleVisible(false)
        }
    }

    private suspend fun queryCmsConfig(): KwFloatCmsModel? {
        // A non-null result is kept for later calls. A null result or a failure is not kept, so
        // the next call fetches again.
        return floatCmsModel ?: try {
            floatCmsModel = ApiClient.create(FloatApi::class.java).getCmsConfig()?.data
            floatCmsModel
        } catch (ignore: Exception) {
            null
        }
    }

    private suspend fun queryBabyConfig(activity: FragmentActivity): KwFloatBabyRespModel? {
        val uid1 = AppContainer.getInstance()?.authAccount?.uid
        // Both uid and skey must be non-empty, so a signed-out account gets no floating view.
        if (uid1.isNullOrEmpty()) return null

        val skey1 = AppContainer.getInstance()?.authAccount?.skey
        if (skey1.isNullOrEmpty()) return null

        return try {
            withContext(Dispatchers.IO) {
                // The timestamp is in whole seconds, so 12345678 ms becomes "12345".
                val timestamp = (System.currentTimeMillis() / 1000).toString()

                val floatBabyRespModel = ApiClient.create(FloatApi::class.java).getBabyConfig(timestamp) ?: return@withContext null
                val babyDataModel = floatBabyRespModel.data ?: return@withContext null

                val kwLottieResponse = ApiClient.create(FloatApi::class.java).getLottieConfig(babyDataModel)

                // Images are gathered in a local map first, so the shared map is swapped in one
                // locked step.
                val loadedMap = linkedMapOf<String, SoftReference<Bitmap>>()
                if (kwLottieResponse?.assets != null) {
                    kwLottieResponse.assets?.forEach {
                        val imageUrl = it.p
                        // Assets whose path does not start with "http" are skipped, and that skip
                        // later causes a size mismatch.
                        if (imageUrl != null && imageUrl.startsWith("http")) {
                            val bitmap = GlideImageLoader.loadBitmap(activity, imageUrl)
                            if (bitmap != null) {
                                loadedMap[imageUrl] = SoftReference(bitmap)
                            }
                        }
                    }
                }

                synchronized(bitmapMap) {
                    // The shared map is replaced even when the check below fails, so a partial
                    // image set stays readable.
                    bitmapMap.clear()
                    bitmapMap.putAll(loadedMap)
                }

                // Succeeds only when every asset image of the animation was loaded
                if (loadedMap.isEmpty() || loadedMap.size != kwLottieResponse?.assets?.size) {
                    // Example: three assets with one non-http path load two images, and since 2 !=
                    // 3 no model is returned. An empty asset list also returns null.
                    null
                } else {
                    floatBabyRespModel
                }
            }
        } catch (ignore: Exception) {
            // Any failure in the requests or the image loads ends in null, so nothing is attached.
            null
        }
    }

    private fun matchCondition(condition: String?, cmsModel: KwFloatCmsModel?): KwFloatPageModel? {
        if (condition.isNullOrEmpty()) return null
        if (cmsModel == null) return null

        // Returns the first page whose link matches and whose show field is "1".
        return cmsModel.pages?.find { matchLink(condition, it.link) && it.show == "1" }
    }

    private fun matchLink(condition: String, configLink: String?): Boolean {
        if (configLink.isNullOrEmpty()) {
            return false
        }

        if (configLink.startsWith("http")) {
            val targetUri = Uri.parse(condition)
            val linkUri = Uri.parse(configLink)
            return targetUri.scheme == linkUri.scheme && targetUri.host == linkUri.host && targetUri.path == linkUri.path
        } else if (configLink.startsWith("cmd=")) {
            return configLink == condition
        }
        return false
    }

    fun fetchBitmapWithUrl(url: String?): Bitmap? {
        if (url.isNullOrEmpty()) return null
        // A soft reference can be cleared under memory pressure, and then this returns null.
        return synchronized(bitmapMap) { bitmapMap[url] }?.get()
    }
}

/*
 * Routes Flutter method-channel calls from the share page to native code: sharing posters and
 * mini-programs to WeChat, copying share links, checking whether WeChat is installed and storage
 * permission is granted, building poster and code images, and saving posters or videos to storage.
 * Most branches act only when the hosting activity is a FlutterMotherSharePage and do nothing, or
 * reply with a failure value, when it is not. Batch downloads run one url at a time, with each
 * step starting from the previous step's callback. Each url's outcome goes back to Flutter through
 * invokeFlutterMethod, and downloadMediaFiles reports the end of the whole task. Posters are saved
 * as timestamped PNG files in the public Pictures directory, and the media library is told to scan
 * them.
 */
package com.quarinex.flutter.page

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Environment
import androidx.lifecycle.lifecycleScope
import app.component.core.AppContainer
import app.track.AddressService
import com.haiziwang.base.ServiceLocator
import com.quarinex.component.base.exts.PermissionType
import com.quarinex.component.base.exts.PermissionUtils
import com.quarinex.component.util.KwCommonUtils
import com.quarinex.component.util.PushSettingUtil
import com.quarinex.component.util.ShareLinkConverter
import com.quarinex.flutter.page.base.BaseMallKidFlutterFragment
import model.MediaType
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.DownloadCallback
import media.MediaFiles
import model.DownloadInfo

class FlutterMotherShareFragment : BaseMallKidFlutterFragment() {

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    when (call.method) {
      "sharePosterToWechat" -> {
        // When imageBytes is missing or empty, the poster is rebuilt natively from skuId,
        // entityId, shareKey and url before sharing. entityId falls back to "8000" when absent.
        val bytes = call.argument<ByteArray>("imageBytes") ?: byteArrayOf()
        if (bytes.isEmpty()) {
          val skuId = call.argument<String>("skuId") ?: ""
          val shareKey = call.argument<String>("shareKey") ?: ""
          val entityId = call.argument<String>("entityId") ?: "8000"
          val url = call.argument<String>("url") ?: ""
          (activity as? FlutterMotherSharePage)?.apply {
            reloadPoster(skuId, entityId, shareKey, url) {
              // An empty rebuilt poster is silently dropped. The false flag here and true in the
              // Circle branch are the only difference between the two poster branches.
              if (it.isNotEmpty()) {
                (activity as? FlutterMotherSharePage)?.sharePosterToWeChat(it, false)
              }
            }
          }
        } else {
          (activity as? FlutterMotherSharePage)?.sharePosterToWeChat(bytes, false)
        }
      }

      "sharePosterToWechatCircle" -> {
        val bytes = call.argument<ByteArray>("imageBytes") ?: byteArrayOf()
        if (bytes.isEmpty()) {
          val skuId = call.argument<String>("skuId") ?: ""
          val shareKey = call.argument<String>("shareKey") ?: ""
          val entityId = call.argument<String>("entityId") ?: "8000"
          val url = call.argument<String>("url") ?: ""
          (activity as? FlutterMotherSharePage)?.apply {
            reloadPoster(skuId, entityId, shareKey, url) {
              if (it.isNotEmpty()) {
                (activity as? FlutterMotherSharePage)?.sharePosterToWeChat(it, true)
              }
            }
          }
        } else {
          (activity as? FlutterMotherSharePage)?.sharePosterToWeChat(bytes, true)
        }
      }

      "shareMinProgramToWechat" -> {
        val skuId = call.argument<String>("skuId") ?: ""
        val shareKey = call.argument<String>("shareKey") ?: ""
        val entityId = call.argument<String>("entityId") ?: "8000"
        // Flutter sends linkType and toolType, and they are passed on as liveStatus and retry.
        val liveStatus = call.argument<String>("linkType") ?: ""
        val retry = call.argument<String>("toolType") ?: ""
        val wxPath = call.argument<String>("link") ?: ""
        val title = call.argument<String>("name") ?: ""
        val imageUrl = call.argument<String>("picture") ?: ""
        val price = call.argument<String>("price") ?: ""
        // The extra map keeps the keys link, name, picture and price, exactly as they arrived from
        // Flutter.
        val params = hashMapOf<String, String>()
        params["link"] = wxPath
        params["name"] = title
        params["picture"] = imageUrl
        params["price"] = price
        (activity as? FlutterMotherSharePage)?.apply {
          shareMiniProgramToWeChat(skuId, entityId, shareKey, liveStatus, retry, false, params)
        }
      }

      "shareMinProgramToWechatCircle" -> {
        val skuId = call.argument<String>("skuId") ?: ""
        val shareKey = call.argument<String>("shareKey") ?: ""
        val entityId = call.argument<String>("entityId") ?: "8000"
        val liveStatus = call.argument<String>("linkType") ?: ""
        val retry = call.argument<String>("toolType") ?: ""
        val wxPath = call.argument<String>("link") ?: ""
        val title = call.argument<String>("name") ?: ""
        val imageUrl = call.argument<String>("picture") ?: ""
        val price = call.argument<String>("price") ?: ""

        val params = hashMapOf<String, String>()
        params["link"] = wxPath
        params["name"] = title
        params["picture"] = imageUrl
        params["price"] = price
        (activity as? FlutterMotherSharePage)?.apply {
          // This is the same call as shareMinProgramToWechat except for the true flag.
          shareMiniProgramToWeChat(skuId, entityId, shareKey, liveStatus, retry, true, params)
        }
      }

      "openSharePlatform" -> {
        //判断是否安装微信
        val isInstall = ServiceLocator.get(AddressService::class.java).isWxInstall()
        if (isInstall) {
          PushSettingUtil.openWechatApp(context)
        } else {
          AppContainer.getInstance().toast.show(context, "您尚未安装微信，请安装后再分享")
        }
        // Flutter gets "" whether or not WeChat was installed and opened, so the reply carries no
        // status.
        result.success("")
      }
      "sharePosterToCopyLink" -> {
        val liveStatus = call.argument<String>("linkType") ?: ""
        val wxPath = call.argument<String>("link") ?: ""

        (activity as? FlutterMotherSharePage)?.apply {
          // Copying requires mBaseKidFlutterFragment. If it is null, or the activity is not the
          // share page, nothing happens.
          mBaseKidFlutterFragment?.let {
            // convertLink receives the linkType. On success, the converted value is used as both
            // the clip label and the clip text, but Flutter receives the original wxPath. On
            // failure, the message is shown as a toast and Flutter receives "".
            ShareLinkConverter.convertLink(
                    it,
                    wxPath,
                    mapOf("linkType" to liveStatus), { value ->
              run {
                val clipboard = context!!.getSystemService(
                        Context.CLIPBOARD_SERVICE
                ) as ClipboardManager
                clipboard.setPrimaryClip(
                        ClipData.newPlainText(
                                value,
                                value,
                        )
                )
                result.success(wxPath)
              }
            }, { str ->
              run {
                KwCommonUtils.showToast(context, str)
                result.success("")
              }
            })
          }
        }
      }
      "wxAppInstalled" -> {
        // A boolean is sent across the channel as the string "1" or "0".
        result.success(if (ServiceLocator.get(AddressService::class.java).isWxInstall()) {
          "1"
        } else {
          "0"
        })
      }

      "downloadPosterAndMixQrCode" -> {
        val skuId = call.argument<String>("skuId") ?: ""
        val shareKey = call.argument<String>("shareKey") ?: ""
        val entityId = call.argument<String>("entityId") ?: "8000"
        val url = call.argument<String>("url") ?: ""
        (activity as? FlutterMotherSharePage)?.apply {
          // The reply is "1" only when the rebuilt poster is non-empty and writeByteToFile
          // succeeds. Otherwise it is "0", including when the activity is not the share page (the
          // elvis at the end).
          reloadPoster(skuId, entityId, shareKey, url) { bytes ->
            if (bytes.isNotEmpty()) {
              result.success(if (writeByteToFile(bytes)) {
                "1"
              } else {
                "0"
              })
            } else {
              result.success("0")
            }
          }
        } ?: result.success("0")
      }
      "downloadFile" -> {
        val taskId = call.argument<String>("taskId") ?: ""
        // type "1" marks the urls as videos; any other value, including a missing one, treats them
        // as posters. notify works the same way with "1".
        val type = call.argument<String>("type") == "1"
        val isNotify = call.argument<String>("notify") == "1"
        val list = call.argument<List<String>>("urls") ?: emptyList()
        val skuId = call.argument<String>("skuId") ?: ""
        val shareKey = call.argument<String>("shareKey") ?: ""
        val entityId = call.argument<String>("entityId") ?: "8000"

        // The download starts only after storage permission is granted. Progress and completion
        // reach Flutter through invokeFlutterMethod and downloadMediaFiles, not through result.
        PermissionUtils.requestPermissions(this, arrayOf(PermissionType.EXTERNAL_STORAGE), false, {
          downloadFile(taskId, list, type, isNotify, skuId, entityId, shareKey)
        })
      }

      "checkStoragePermission" -> {
        // Grant replies "1" and denial replies "0", so Flutter can check permission without
        // starting any download.
        PermissionUtils.requestPermissions(
                this,
                arrayOf(PermissionType.EXTERNAL_STORAGE),
                false,
                {
                  result.success("1")
                },
                { _, _ ->
                  result.success("0")
                },
        )
      }

      "playVideo" -> {
        val url = call.argument<String>("url") ?: ""
        val cover = call.argument<String>("cover") ?: ""
        ServiceLocator.get(AddressService::class.java).playVideo(activity, url, cover)
        result.success("")
      }

      "createMpCodeImageByte" -> {
        val skuId = call.argument<String>("skuId") ?: ""
        val shareKey = call.argument<String>("shareKey") ?: ""
        val entityId = call.argument<String>("entityId") ?: "8000"
        val link = call.argument<String>("link") ?: ""
        // codeType is -1 when Flutter omits it.
        val codeType = call.argument<Int>("codeType") ?: -1

        (activity as? FlutterMotherSharePage)?.apply {
          // A poster fragment is installed with retry "2", the false flag and an empty callback.
          // The mini-program code is then requested separately. Flutter receives the bytes only
          // when the request succeeded and returned a non-empty array; otherwise it receives an
          // empty ByteArray.
          replacePosterFragment(ServiceLocator.get(AddressService::class.java).createPosterFragment(skuId, entityId, shareKey, "2", false) {
          })
          ServiceLocator.get(AddressService::class.java).requestMpCode(requireActivity(), skuId, entityId, shareKey, link, codeType) { (success, bytes) ->
            result.success(
                    if (success && bytes != null && bytes.isNotEmpty()) {
                      bytes
                    } else {
                      ByteArray(0)
                    }
            )
          }
        } ?: result.success(ByteArray(0))
      }
      "createPosterImageByte" -> {
        val skuId = call.argument<String>("skuId") ?: ""
        val shareKey = call.argument<String>("shareKey") ?: ""
        val entityId = call.argument<String>("entityId") ?: "8000"
        val retry = call.argument<String>("retry") ?: ""
        (activity as? FlutterMotherSharePage)?.apply {
          // Here the reply comes from the poster fragment's own callback, which sends an empty
          // ByteArray when it yields no bytes.
          replacePosterFragment(ServiceLocator.get(AddressService::class.java).createPosterFragment(skuId, entityId, shareKey, retry, true) { (_, bytes) ->
            result.success(if (bytes != null && bytes.isNotEmpty()) bytes else ByteArray(0))
          })
        } ?: result.success(ByteArray(0))
      }
      "savePosterToFile" -> {
        PermissionUtils.requestPermissions(
                this,
                arrayOf(PermissionType.EXTERNAL_STORAGE),
                false,
                {
                  // Saving runs in lifecycleScope, so the coroutine is cancelled when the
                  // fragment's lifecycle ends.
                  lifecycleScope.launch {
                    savePosterFileCoroutine(call, this@FlutterMotherShareFragment, result)
                  }
                },
        )
      }
      else -> {
        // Method names not matched above go to the base fragment.
        super.onMethodCall(call, result)
      }
    }
  }

  /**
   * Runs a whole download task on the main dispatcher. Normal completion reports success true with
   * isVideo. An exception thrown inside the launched block is caught by the handler, which reports
   * success false with the throwable. The failure report does not set isVideo.
   */
  private fun downloadFile(
          taskId: String,
          urls: List<String>,
          isVideo: Boolean,
          notify: Boolean,
          skuId: String,
          entityId: String,
          shareKey: String,
  ) {
    lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandler {
      _, throwable -> run {
      //下载任务完成更新
      downloadMediaFiles(false, DownloadFinish(taskId = taskId, isNotify = notify), throwable)
    }
    }) {
      loopDownLoadFile(taskId, urls, isVideo, 0, skuId, entityId, shareKey) {
        kotlin.run {
          //下载任务完成更新
          downloadMediaFiles(true, DownloadFinish(taskId = taskId, isNotify = notify, isVideo = isVideo), null)
        }
      }
    }
  }

  /**
   * Downloads urls one by one, moving to index+1 only after the current url's callback has fired.
   * A failed url does not stop the chain, so the task still ends with success. Example: with 3
   * urls, download_resource_finish fires for indices 0, 1 and 2, and callback runs after index 2
   * because 2 == size-1. An empty list throws on urls[0] before any download starts, and the
   * exception handler reports that as a failure.
   */
  private fun loopDownLoadFile(
          taskId: String,
          urls: List<String>,
          isVideo: Boolean,
          index: Int,
          skuId: String,
          entityId: String,
          shareKey: String,
          callback: () -> Unit,
  ) {
    downloadFile(urls[index], isVideo, skuId, entityId, shareKey) { isSuc ->
      //保存完成一个更新一个进度
      invokeFlutterMethod("download_resource_finish", mapOf("taskId" to taskId, "url" to urls[index], "success" to if (isSuc) "1" else "0"))
      //递归循环
      if (index < urls.size - 1) {
        loopDownLoadFile(taskId, urls, isVideo, index + 1, skuId, entityId, shareKey, callback)
      } else {
        callback()
      }
    }
  }

  /**
   * Saves one url and reports a single boolean through callback.
   */
  private fun downloadFile(
          fileUrl: String,
          isVideo: Boolean,
          skuId: String,
          entityId: String,
          shareKey: String,
          callback: ((Boolean) -> Unit),
  ) {


    // Video urls are saved through MediaFiles. Any other url is treated as a poster: its bytes are
    // fetched and written into Pictures. A video counts as saved once its download succeeded.
    if (isVideo) {
      MediaFiles.downloadMedia(activity, fileUrl, if (isVideo) MediaType.VIDEO else MediaType.PHOTO, object : DownloadCallback {
        override fun onDownloadStart(sourceUrl: String?) {}
        override fun onDownloadProgress(sourceUrl: String?, downloadSoFar: Long, totalSize: Long, progress: Int) {}
        // Only success reports true; a failed or cancelled download reports false. Start and
        // progress events are ignored.
        override fun onDownloadSucceed(sourceUrl: String?, downloadInfo: DownloadInfo?) = callback(true)
        override fun onDownloadFailed(sourceUrl: String?, downloadInfo: DownloadInfo?, message: String?) = callback(false)
        override fun onDownloadCanceled(sourceUrl: String?) = callback(false)
      })
    } else {
      (activity as? FlutterMotherSharePage)?.apply {
        // The poster is rebuilt from fileUrl and the share identifiers. An empty result, or an
        // activity that is not the share page, reports false without writing anything.
        downloadPoster(skuId, entityId, shareKey, fileUrl) {
          if (it.isNotEmpty()) {
            callback(writeByteToFile(it))
          } else {
            callback(false)
          }
        }
      } ?: kotlin.run {
        callback(false)
      }
    }

  }

  /**
   * Overrides the base hook with an empty body, so the base implementation is not called.
   */
  override fun prepareEngine() {

  }

  /**
   * Returns true once the bytes are written and the scan has been requested. Any exception is
   * printed, and the method returns false.
   */
  private fun writeByteToFile(bytes: ByteArray): Boolean {
    try {
      // path 是存储路径
      val path = Environment.getExternalStoragePublicDirectory(
              Environment.DIRECTORY_PICTURES
      )

      // The name comes from currentTimeMillis, so two saves in the same millisecond target the
      // same file. In that case the delete step makes the later write replace the earlier one.
      val file = File(path, "${System.currentTimeMillis()}.png")
      // mkdirs creates the Pictures parents and also a directory at the file's own path. The
      // exists/delete step removes that directory so createNewFile can make a regular file in its
      // place.
      file.mkdirs()
      if (file.exists()) {
        file.delete()
      }
      file.createNewFile()
      FileOutputStream(file).use { fos ->

        // 通过io流的方式保存图片
        fos.write(bytes)

        fos.flush()
      }

      //保存图片后通知媒体库更新
      KwCommonUtils.scanMediaFile(activity, file.absolutePath, null)
      return true
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return false
  }
}

package com.quarinex.album2.internal.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarinex.component.base.RespModel
import com.quarinex.component.function.net.ApiClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import uploader.UploaderConsts

/**
 * The picker page's state: whether the grid takes scrolls and taps yet, and the names of the
 * user's files already in the cloud album (empty when that can't be read).
 */
class AlbumViewModel : ViewModel() {
    val albumPageActionFlag = MutableLiveData<Boolean>()
    val hasUploadLiveData = MutableLiveData<List<String>>()
    private val disposables = CompositeDisposable()

    fun loadHasUpload(token: String?) {
        disposables.add(ApiClient.create(HasUploadApi::class.java)
            .getHasUploadResourceName(UploaderConsts.URL_GET_HAS_UPLOAD_RES, token ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ hasUploadLiveData.value = it.data ?: emptyList() }, { hasUploadLiveData.value = emptyList() }))
    }

    override fun onCleared() {
        disposables.clear()
    }

    interface HasUploadApi {
        @GET
        fun getHasUploadResourceName(@Url url: String, @Query("token") token: String): Observable<HasUploadResp>
    }

    class HasUploadResp : RespModel() {
        var data: List<String>? = null
    }
}

/*
 * Click callback for a content row. A non-null row posts a click tracking event with the page
 * level id and then opens a detail URL built from the row's name and id; a null row does nothing.
 */
package com.example.kwmodulesearch.activity.result

import android.net.Uri
import com.example.kwmodulesearch.model.RowInfo
import app.search.track.SearchUtils
import app.search.track.TrackUtil

class OpenRowInfo(
    private val activity: KwMixedSearchResultActivity
) : (RowInfo?) -> Unit {
    override fun invoke(row: RowInfo?) {
        // Only the name goes through Uri.encode, so spaces or & in it stay inside the title
        // parameter; the id is appended as it is.
        row?.let { rowInfo ->
            TrackUtil.postResultClickContentEventId(
                "200002",
                null,
                activity.mixSearchViewModel.pageLevelId,
                null,
                null
            );
            // 跳转到对应的app详情页面
            SearchUtils.openUrl(
                activity,
                "https://w.store.example/breed-knowledge/eat/detail"
                        + "?title=" + Uri.encode(rowInfo.name)
                        + "&id=" + rowInfo.id
                        + "&kwtarget=blank"
            )
        }

    }
}

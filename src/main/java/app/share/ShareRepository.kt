package app.share

import com.quarinex.component.function.net.ApiClient
import com.quarinex.component.share.RKSimpleShareModel
import com.quarinex.kwmoduleshare.model.rkmodel.RKShareReportResp
import io.reactivex.Observable
import share.api.ActivityShareService

/** Reports a share-to-earn activity's share (the sharer and the activity) to the activity service. */
class ShareRepository {

    fun report(model: RKSimpleShareModel): Observable<RKShareReportResp> =
        ApiClient.create(ActivityShareService::class.java).reportActivityShare(
            hashMapOf("empId" to model.empId.orEmpty(), "activityId" to model.activityId.orEmpty())
        )
}

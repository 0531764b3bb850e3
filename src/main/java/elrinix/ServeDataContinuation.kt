package elrinix

import app.remote.VelleTroApi
import com.example.kwmodulesearch.model.SearchServeResModel
import com.quarinex.component.function.net.ApiClient
import of.ad_2

class ServeDataContinuation(
    private val body: ad_2
) {
    /**
     * Calls ApiClient.create on every invoke and passes body straight to getBsBusinessInfo.
     */
    suspend fun invoke(): SearchServeResModel? =
        ApiClient.create(VelleTroApi::class.java).getBsBusinessInfo(body)
}

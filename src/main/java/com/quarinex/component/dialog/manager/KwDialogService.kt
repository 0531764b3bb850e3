/*
 * Retrofit endpoint that fetches the pop-up manager's page config, suspending until it arrives.
 */
package com.quarinex.component.dialog.manager

import retrofit2.http.GET

interface KwDialogService {
    /**
     * The absolute URL overrides any Retrofit base URL.
     */
    @GET("https://popmanage.mallapi.example/popmanage/config/pageConfig")
    suspend fun fetchManagerConfig(): PopManagerRespModel?
}

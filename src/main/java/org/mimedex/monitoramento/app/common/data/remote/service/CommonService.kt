/*
 * Retrofit interface for the two API calls the repository makes: a form-encoded POST that
 * registers a push token and a GET that returns one page of vehicles. Both suspend, so they run
 * inside the repository's flows.
 */
package org.mimedex.monitoramento.app.common.data.remote.service

import org.mimedex.monitoramento.app.common.data.remote.model.response.VehicleListItemResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CommonService {

    @FormUrlEncoded
    @POST("setPushNotificationToken")
    suspend fun setPushNotificationToken(
        @Field("token") userToken: String,
        @Field("tokenPush") pushToken: String,
        @Field("latitude") latitude: Double?,
        @Field("longitude") longitude: Double?,
        @Field("velocidade") speed: Double?
    )

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null plate or location is
     * simply not sent.
     */
    @GET("getVehicleList")
    suspend fun getVehicleList(
        @Query("token") token: String,
        @Query("placa") plate: String?,
        @Query("offset") offset: Int,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("velocidade") speed: Double?
    ): List<VehicleListItemResponse>
}

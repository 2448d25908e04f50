/*
 * Implements CommonRepository with cold flows: each call does its work only when collected, so the
 * API request or session read runs in the collector's coroutine and its exceptions travel down the
 * flow to the collector. Vehicle responses pass through VehicleListRemoteMapper, while user data
 * is read only from the session preference and not from the network.
 */
package org.mimedex.monitoramento.app.common.data.repository

import android.content.SharedPreferences
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.mimedex.monitoramento.app.common.data.remote.mapper.VehicleListRemoteMapper
import org.mimedex.monitoramento.app.common.data.remote.service.CommonService
import org.mimedex.monitoramento.app.common.domain.model.AuthModel
import org.mimedex.monitoramento.app.common.domain.model.PushNotificationTokenModel
import org.mimedex.monitoramento.app.common.domain.model.UserDataHomeModel
import org.mimedex.monitoramento.app.common.domain.model.VehicleListItemModel
import org.mimedex.monitoramento.app.common.domain.repository.CommonRepository

/**
 * The API through the service; the user data from the stored session, the logged-in AuthModel
 * kept as Gson JSON under SESSION_KEY.
 */
class CommonRepositoryImpl(
    private val service: CommonService,
    private val sessionPreferences: SharedPreferences,
    private val gson: Gson
) : CommonRepository {

    override fun setPushNotificationToken(pushNotificationTokenModel: PushNotificationTokenModel): Flow<Unit> =
        flow {
            // run exposes the model's fields by name; the emitted item is the Unit the POST
            // returns, so the flow gives one item once the request succeeds.
            pushNotificationTokenModel.run {
                emit(service.setPushNotificationToken(userToken, pushToken, latitude, longitude, speed))
            }
        }

    override fun getVehicleList(
        token: String,
        plate: String?,
        offset: Int,
        latitude: Double?,
        longitude: Double?,
        speed: Double?
    ): Flow<List<VehicleListItemModel>> = flow {
        emit(
            VehicleListRemoteMapper.toDomain(
                service.getVehicleList(token, plate, offset, latitude, longitude, speed)
            )
        )
    }

    override fun getUserData(): Flow<UserDataHomeModel> = flow {
        // With no stored session the flow fails with IllegalStateException, which UseCase.invoke
        // passes to onError.
        val session = sessionPreferences.getString(SESSION_KEY, null)
            ?: throw IllegalStateException("No stored session")
        // Parses the stored JSON back into an AuthModel and copies seven of its fields into the
        // home model.
        val authModel = gson.fromJson(session, AuthModel::class.java)
        emit(
            UserDataHomeModel(
                token = authModel.token,
                userName = authModel.loggedUser,
                isCostumer = authModel.customerUser,
                hasTempLinkPermission = authModel.tempLinkPermission,
                hasCommandPermission = authModel.commandPermission,
                hasVoltagePermission = authModel.voltagePermission,
                logoBase64 = authModel.logoBase64
            )
        )
    }

    /**
     * SESSION_PREFERENCES names the SharedPreferences file that AppModule opens; SESSION_KEY names
     * the entry inside it.
     */
    companion object {
        const val SESSION_PREFERENCES = "session"
        const val SESSION_KEY = "authModel"
    }
}

/*
 * Domain-side contract for the API calls and the stored user data; each method returns a cold
 * Flow, so nothing runs until a use case collects it.
 */
package org.mimedex.monitoramento.app.common.domain.repository

import kotlinx.coroutines.flow.Flow
import org.mimedex.monitoramento.app.common.domain.model.PushNotificationTokenModel
import org.mimedex.monitoramento.app.common.domain.model.UserDataHomeModel
import org.mimedex.monitoramento.app.common.domain.model.VehicleListItemModel

interface CommonRepository {

    fun setPushNotificationToken(pushNotificationTokenModel: PushNotificationTokenModel): Flow<Unit>

    fun getVehicleList(
        token: String,
        plate: String?,
        offset: Int,
        latitude: Double?,
        longitude: Double?,
        speed: Double?
    ): Flow<List<VehicleListItemModel>>

    fun getUserData(): Flow<UserDataHomeModel>
}

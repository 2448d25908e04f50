/*
 * Validates a vehicle list request and returns the repository's flow for it; UseCase.invoke
 * launches that in the given scope and routes results to onSuccess or onError.
 */
package org.mimedex.monitoramento.app.common.domain.use_case

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import org.mimedex.monitoramento.app.common.domain.model.VehicleListItemModel
import org.mimedex.monitoramento.app.common.domain.repository.CommonRepository
import org.mimedex.monitoramento.app.common.exceptions.EmptyFieldException
import org.mimedex.monitoramento.app.common.exceptions.MissingParamsException
import org.mimedex.monitoramento.app.common.utils.use_case.UseCase

class GetVehicleListUseCase(
    scope: CoroutineScope,
    private val repository: CommonRepository
) : UseCase<List<VehicleListItemModel>, GetVehicleListUseCase.Params>(scope) {

    /**
     * plate and offset default to null and 0, so a first-page request needs only token and
     * location; speed arrives as a Float.
     */
    data class Params(
        val token: String?,
        val plate: String? = null,
        val offset: Int = 0,
        val latitude: Double?,
        val longitude: Double?,
        val speed: Float?
    )

    override fun run(params: Params?): Flow<List<VehicleListItemModel>> {
        /**
         * These throws happen before any flow exists; UseCase.invoke catches them and calls
         * onError.
         */
        if (params == null) {
            throw MissingParamsException()
        }

        if (params.token.isNullOrBlank()) {
            throw EmptyFieldException()
        }

        /**
         * Speed is widened to Double for the API, so 40f goes out as 40.0.
         */
        return repository.getVehicleList(
            token = params.token,
            plate = params.plate,
            offset = params.offset,
            latitude = params.latitude,
            longitude = params.longitude,
            speed = params.speed?.toDouble()
        )
    }
}

/*
 * Converts vehicle list responses into domain items, turning each missing plate or description
 * into an empty string.
 */
package org.mimedex.monitoramento.app.common.data.remote.mapper

import org.mimedex.monitoramento.app.common.data.remote.model.response.VehicleListItemResponse
import org.mimedex.monitoramento.app.common.domain.model.VehicleListItemModel

object VehicleListRemoteMapper {

    /**
     * Keeps order and size, so an empty list gives an empty list.
     */
    fun toDomain(vehicleList: List<VehicleListItemResponse>): List<VehicleListItemModel> {
        return vehicleList.map { vehicle ->
            VehicleListItemModel(
                plate = vehicle.plate.orEmpty(),
                description = vehicle.description.orEmpty()
            )
        }
    }
}

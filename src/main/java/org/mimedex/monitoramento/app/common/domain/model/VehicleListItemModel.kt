package org.mimedex.monitoramento.app.common.domain.model

import java.io.Serializable

/**
 * Serializable, so it travels as a navigation argument (VehicleDetailsFragmentArgs).
 */
data class VehicleListItemModel(
    val plate: String,
    val description: String
) : Serializable

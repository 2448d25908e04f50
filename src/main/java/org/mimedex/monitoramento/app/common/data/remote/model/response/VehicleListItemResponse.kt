/*
 * Gson-parsed vehicle list entry; a missing placa or descricao key leaves that field null.
 */
package org.mimedex.monitoramento.app.common.data.remote.model.response

import com.google.gson.annotations.SerializedName

data class VehicleListItemResponse(
    @SerializedName("placa")
    val plate: String?,
    @SerializedName("descricao")
    val description: String?
)

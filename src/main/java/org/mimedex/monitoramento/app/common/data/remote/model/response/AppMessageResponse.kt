/*
 * Gson-parsed app message; @SerializedName maps each JSON key, and an absent key leaves its field
 * null.
 */
package org.mimedex.monitoramento.app.common.data.remote.model.response

import com.google.gson.annotations.SerializedName

data class AppMessageResponse(
    @SerializedName("codigo")
    val code: String?,
    @SerializedName("mensagem")
    val message: String?,
    @SerializedName("exibirSemOcultar")
    val showWithoutHide: Int?
)

/*
 * Domain form of an app message, with no nullable fields.
 */
package org.mimedex.monitoramento.app.common.domain.model

data class AppMessageListModel(
    val code: String,
    val message: String,
    val showWithoutHide: Int
)

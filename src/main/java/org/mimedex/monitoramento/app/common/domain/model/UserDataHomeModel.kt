/*
 * Immutable subset of user data: token, name, customer flag, three permission flags and logo.
 */
package org.mimedex.monitoramento.app.common.domain.model

data class UserDataHomeModel(
    val token: String,
    val userName: String,
    val isCostumer: Boolean,
    val hasTempLinkPermission: Boolean,
    val hasCommandPermission: Boolean,
    val hasVoltagePermission: Boolean,
    val logoBase64: String
)

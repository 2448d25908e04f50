/*
 * Values sent when registering a push token; location may be null.
 */
package org.mimedex.monitoramento.app.common.domain.model

data class PushNotificationTokenModel(
    val userToken: String,
    val pushToken: String,
    val latitude: Double?,
    val longitude: Double?,
    val speed: Double?
)

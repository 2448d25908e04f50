/*
 * Validates a push-token registration request and hands it to the repository as a
 * PushNotificationTokenModel, returning the repository's Flow. The base UseCase gets the given
 * CoroutineScope, and run receives nullable params and throws before any repository call when they
 * are missing or a required token is blank.
 */
package org.mimedex.monitoramento.app.common.domain.use_case

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

import org.mimedex.monitoramento.app.common.domain.model.PushNotificationTokenModel
import org.mimedex.monitoramento.app.common.domain.repository.CommonRepository
import org.mimedex.monitoramento.app.common.exceptions.EmptyFieldException
import org.mimedex.monitoramento.app.common.exceptions.MissingParamsException
import org.mimedex.monitoramento.app.common.utils.use_case.UseCase

class SetPushNotificationTokenUseCase(
    scope: CoroutineScope,
    private val repository: CommonRepository
) : UseCase<Unit, SetPushNotificationTokenUseCase.Params>(scope) {

    /**
     * Location and speed are optional and go through unchanged, except that speed widens from
     * Float to Double.
     */
    data class Params(
        val userToken: String,
        val pushToken: String?,
        val latitude: Double?,
        val longitude: Double?,
        val speed: Float?
    )

    override fun run(params: Params?): Flow<Unit> {
        if (params == null) {
            throw MissingParamsException()
        }

        if (params.userToken.isBlank()) {
            throw EmptyFieldException()
        }

        /**
         * pushToken is nullable in Params but required here, so null, empty and whitespace-only
         * values all raise EmptyFieldException.
         */
        if (params.pushToken == null || params.pushToken.isBlank()) {
            throw EmptyFieldException()
        }

        /**
         * pushToken "abc" is sent as "firebase2:abc". A null speed stays null.
         */
        return repository.setPushNotificationToken(
            PushNotificationTokenModel(
                userToken = params.userToken,
                pushToken = "firebase2:${params.pushToken}",
                latitude = params.latitude,
                longitude = params.longitude,
                speed = params.speed?.toDouble()
            )
        )
    }
}

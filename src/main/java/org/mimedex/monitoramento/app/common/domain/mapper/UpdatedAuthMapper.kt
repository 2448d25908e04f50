/*
 * Merges a freshly validated auth result into a previously held AuthModel and returns a new
 * AuthModel. Permissions, user identity, login flag, policy data, logo and the message list come
 * from the validated model. Error, message and token are carried over from the existing one.
 * Neither input is modified.
 */
package org.mimedex.monitoramento.app.common.domain.mapper

import org.mimedex.monitoramento.app.common.domain.model.AppMessageListModel
import org.mimedex.monitoramento.app.common.domain.model.AuthModel
import org.mimedex.monitoramento.app.common.domain.model.ValidatedAuthModel

object UpdatedAuthMapper {

    /**
     * policyAndTerms is passed through as the same list reference, while appMessageList is
     * rebuilt. The caller must replace its stored AuthModel with the result to see updated
     * permissions.
     */
    fun toDomain(validatedAuthModel: ValidatedAuthModel, authModel: AuthModel): AuthModel {
        return AuthModel(
            tempLinkPermission = validatedAuthModel.tempLinkPermission,
            customerUser = validatedAuthModel.customerUser,
            commandPermission = validatedAuthModel.commandPermission,
            voltagePermission = validatedAuthModel.voltagePermission,
            basePermission = validatedAuthModel.basePermission,
            appMessageList = mapAppMessageList(validatedAuthModel.appMessageList),
            error = authModel.error,
            message = authModel.message,
            loggedUser = validatedAuthModel.loggedUser,
            alertPermission = validatedAuthModel.alertPermission,
            token = authModel.token,
            logged = validatedAuthModel.logged,
            showPolicyAndTerms = validatedAuthModel.showPolicyAndTerms,
            policyAndTerms = validatedAuthModel.policyAndTerms,
            logoBase64 = validatedAuthModel.logoBase64
        )
    }

    /**
     * Each element is rebuilt from its code, message and showWithoutHide, so the result holds new
     * objects rather than the input's. An empty list yields an empty list.
     */
    private fun mapAppMessageList(appMessageList: List<AppMessageListModel>): List<AppMessageListModel> {
        return appMessageList.map { appMessage ->
            AppMessageListModel(
                code = appMessage.code,
                message = appMessage.message,
                showWithoutHide = appMessage.showWithoutHide
            )
        }
    }
}

/*
 * Holds a user's login state: permission flags, login status, token, app messages,
 * policy-and-terms data and a Base64 logo. Only policyAndTerms and logoBase64 can be reassigned
 * after construction.
 */
package org.mimedex.monitoramento.app.common.domain.model

data class AuthModel (
    val tempLinkPermission: Boolean,
    val customerUser: Boolean,
    val commandPermission: Boolean,
    val voltagePermission: Boolean,
    val basePermission: Boolean,
    val appMessageList: List<AppMessageListModel>,
    val error: Boolean,
    val message: String,
    val loggedUser: String,
    val alertPermission: Boolean,
    val token: String,
    val logged: Boolean,
    val showPolicyAndTerms: Boolean, //exibe a tela de termos e políticas
    var policyAndTerms: List<PolicyAndTerms>,
    var logoBase64: String
)

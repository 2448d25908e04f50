package org.mimedex.monitoramento.app.feature.authentication.data.remote.mapper

import android.graphics.BitmapFactory
import java.net.URL
import org.mimedex.monitoramento.app.common.data.remote.apiBaseUrl
import org.mimedex.monitoramento.app.common.data.remote.model.response.AppMessageResponse
import org.mimedex.monitoramento.app.common.domain.model.AppMessageListModel
import org.mimedex.monitoramento.app.common.domain.model.AuthModel
import org.mimedex.monitoramento.app.common.domain.model.PolicyAndTerms
import org.mimedex.monitoramento.app.common.domain.model.PolicyAndTermsId
import org.mimedex.monitoramento.app.common.extensions.toBase64
import org.mimedex.monitoramento.app.feature.authentication.data.remote.model.AuthResponse

object AuthRemoteMapper {
    /**
     * A missing permission or status flag reads as false, so an absent key never turns a feature
     * on. The token goes to getLogo before orEmpty is applied.
     */
    fun toDomain(authResponse: AuthResponse): AuthModel {
        return AuthModel(
            basePermission = authResponse.basePermission ?: false,
            voltagePermission = authResponse.voltagePermission ?: false,
            commandPermission = authResponse.commandPermission ?: false,
            alertPermission = authResponse.alertPermission ?: false,
            tempLinkPermission = authResponse.tempLinkPermission ?: false,
            logged = authResponse.logged ?: false,
            loggedUser = authResponse.loggedUser.orEmpty(),
            customerUser = authResponse.customerUser ?: false,
            token = authResponse.token.orEmpty(),
            logoBase64 = getLogo(hasLogo = authResponse.hasLogo, token = authResponse.token).orEmpty(),
            appMessageList = mapAppMessageList(authResponse.appMessageList.orEmpty()),
            error = authResponse.error ?: false,
            message = authResponse.message.orEmpty(),
            showPolicyAndTerms = authResponse.showPolicyAndTerms ?: false,
            policyAndTerms = mapPolicyAndTerms(
                contractLink = authResponse.contractLink,
                privacyPolicyLink = authResponse.privacyPolicyLink,
                useTermsLink = authResponse.useTermsLink
            )
        )
    }

    /**
     * Keeps the server's order; a missing showWithoutHide becomes 0 and missing texts become empty
     * strings.
     */
    private fun mapAppMessageList(appMessageList: List<AppMessageResponse>): List<AppMessageListModel> {
        return appMessageList.map { appMessageResponse ->
            AppMessageListModel(
                code = appMessageResponse.code.orEmpty(),
                message = appMessageResponse.message.orEmpty(),
                showWithoutHide = appMessageResponse.showWithoutHide ?: 0
            )
        }
    }

    /**
     * Entries come in a fixed order (use terms, privacy policy, contract), and null or blank links
     * are skipped. For example, with only a contract link and a use-terms link the result is
     * [USE_TERMS, CONTRACT]. If all three links are blank, the result is an empty list. Each entry
     * starts with viewed = false.
     */
    private fun mapPolicyAndTerms(
        contractLink: String?,
        privacyPolicyLink: String?,
        useTermsLink: String?
    ): List<PolicyAndTerms> {
        val policyAndTermsList = mutableListOf<PolicyAndTerms>()

        if (!useTermsLink.isNullOrBlank()) {
            policyAndTermsList.add(
                PolicyAndTerms(
                    id = PolicyAndTermsId.USE_TERMS,
                    link = useTermsLink,
                    viewed = false
                )
            )
        }

        if (!privacyPolicyLink.isNullOrBlank()) {
            policyAndTermsList.add(
                PolicyAndTerms(
                    id = PolicyAndTermsId.PRIVACY_POLICY,
                    link = privacyPolicyLink,
                    viewed = false
                )
            )
        }

        if (!contractLink.isNullOrBlank()) {
            policyAndTermsList.add(
                PolicyAndTerms(
                    id = PolicyAndTermsId.CONTRACT,
                    link = contractLink,
                    viewed = false
                )
            )
        }
        return policyAndTermsList
    }

    // Downloads the logo and returns it Base64-encoded, or null if there is none or it fails.
    private fun getLogo(hasLogo: Boolean?, token: String?): String? {
        // Only an explicit true starts a download; null and false both give null.
        return if (hasLogo == true) {
            try {
                // The token is sent as a query parameter on apiBaseUrl, and use closes the input
                // stream once the bitmap has been decoded.
                val logoBitmap = URL(
                    "${apiBaseUrl}getLogo?token=$token"
                ).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }

                logoBitmap.toBase64()
            } catch (exception: Exception) {
                null
            }
        } else null
    }
}

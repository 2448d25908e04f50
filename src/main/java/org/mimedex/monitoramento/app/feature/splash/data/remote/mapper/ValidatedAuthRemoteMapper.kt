package org.mimedex.monitoramento.app.feature.splash.data.remote.mapper

import android.graphics.BitmapFactory
import java.net.URL
import org.mimedex.monitoramento.app.common.data.remote.apiBaseUrl
import org.mimedex.monitoramento.app.common.data.remote.model.response.AppMessageResponse
import org.mimedex.monitoramento.app.common.domain.model.AppMessageListModel
import org.mimedex.monitoramento.app.common.domain.model.PolicyAndTerms
import org.mimedex.monitoramento.app.common.domain.model.PolicyAndTermsId
import org.mimedex.monitoramento.app.common.domain.model.ValidatedAuthModel
import org.mimedex.monitoramento.app.common.extensions.toBase64
import org.mimedex.monitoramento.app.feature.splash.data.remote.model.ValidatedAuthResponse

object ValidatedAuthRemoteMapper {

    /**
     * The token is used only to fetch the logo. If the logo is absent or its download fails,
     * logoBase64 is an empty string rather than the call throwing.
     */
    fun toDomain(validatedAuthResponse: ValidatedAuthResponse, token: String): ValidatedAuthModel {
        return validatedAuthResponse.run {
            ValidatedAuthModel(
                tempLinkPermission = tempLinkPermission ?: false,
                customerUser = customerUser ?: false,
                commandPermission = commandPermission ?: false,
                voltagePermission = voltagePermission ?: false,
                basePermission = basePermission ?: false,
                appMessageList =
                    mapAppMessageList(
                        appMessageList = appMessageList ?: emptyList(),
                    ),
                accessGranted = accessGranted ?: false,
                loggedUser = loggedUser ?: "",
                alertPermission = alertPermission ?: false,
                logged = logged ?: false,
                showPolicyAndTerms = showPolicyAndTerms ?: false,
                policyAndTerms =
                    mapPolicyAndTerms(useTermsLink, privacyPolicyLink, contractLink),
                logoBase64 = getLogo(hasLogo, token) ?: "",
            )
        }
    }

    /**
     * Each response message maps to exactly one model in the same order. A null code or message
     * becomes an empty string, and a null showWithoutHide becomes 0.
     */
    private fun mapAppMessageList(appMessageList: List<AppMessageResponse>): List<AppMessageListModel> {
        return appMessageList.map {
            AppMessageListModel(
                code = it.code ?: "",
                message = it.message ?: "",
                showWithoutHide = it.showWithoutHide ?: 0,
            )
        }
    }

    /**
     * Builds entries in a fixed order: use terms, privacy policy, contract. Null or blank links
     * are skipped, so the list may be empty. viewed is always false here.
     */
    private fun mapPolicyAndTerms(
        useTermsLink: String?,
        privacyPolicyLink: String?,
        contractLink: String?,
    ): List<PolicyAndTerms> =
        mutableListOf<PolicyAndTerms>().apply {
            // isNullOrBlank also drops links made only of whitespace. For example, links of "  ",
            // null and a real contract URL yield a single CONTRACT entry.
            if (!useTermsLink.isNullOrBlank()) {
                add(
                    PolicyAndTerms(
                        id = PolicyAndTermsId.USE_TERMS,
                        link = useTermsLink,
                        viewed = false,
                    ),
                )
            }
            if (!privacyPolicyLink.isNullOrBlank()) {
                add(
                    PolicyAndTerms(
                        id = PolicyAndTermsId.PRIVACY_POLICY,
                        link = privacyPolicyLink,
                        viewed = false,
                    ),
                )
            }
            if (!contractLink.isNullOrBlank()) {
                add(
                    PolicyAndTerms(
                        id = PolicyAndTermsId.CONTRACT,
                        link = contractLink,
                        viewed = false,
                    ),
                )
            }
        }

    private fun getLogo(
        hasLogo: Boolean?,
        token: String,
    ): String? =
        if (hasLogo ?: false) {
            // Any exception from building the URL, connecting, reading or encoding is caught and
            // becomes null, so a logo problem never makes the whole mapping fail.
            try {
                val url =
                    URL("${apiBaseUrl}getLogo?token=$token")

                // use closes the input stream once decoding finishes, even when decoding throws.
                val bitmap =
                    url.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }

                bitmap.toBase64()
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
}

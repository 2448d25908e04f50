/*
 * Checks the login mapper, the revalidation mapper and the session merge against one JSON sample
 * parsed with Gson. The expected values show a blank link left out of PolicyAndTerms, an absent
 * exibirSemOcultar mapped to 0 and an empty logo when temLogo is false.
 */
package org.mimedex.monitoramento.app.common.domain.mapper

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.mimedex.monitoramento.app.common.domain.model.AppMessageListModel
import org.mimedex.monitoramento.app.common.domain.model.AuthModel
import org.mimedex.monitoramento.app.common.domain.model.PolicyAndTerms
import org.mimedex.monitoramento.app.common.domain.model.PolicyAndTermsId
import org.mimedex.monitoramento.app.feature.authentication.data.remote.mapper.AuthRemoteMapper
import org.mimedex.monitoramento.app.feature.authentication.data.remote.model.AuthResponse
import org.mimedex.monitoramento.app.feature.splash.data.remote.mapper.ValidatedAuthRemoteMapper
import org.mimedex.monitoramento.app.feature.splash.data.remote.model.ValidatedAuthResponse

class AuthMappersTest {

    /**
     * linkPoliticaPrivacidade is a single space, and the message has no exibirSemOcultar key.
     */
    private val json = """{"permissaoLink":true,"usuarioCliente":true,"permissaoComando":true,
        "permissaoBase":true,"erro":false,"mensagem":"ok","usuarioLogado":"ana","token":"T1",
        "logado":true,"exibeAceiteTermo":true,"permitirAcesso":true,
        "mensagemAplicativo":[{"codigo":"M1","mensagem":"Oi"}],
        "linkContrato":"c","linkPoliticaPrivacidade":" ","linkTermoUso":"u","temLogo":false}"""

    /**
     * showWithoutHide 0 is what the mapping gives for the absent key.
     */
    private val messages = listOf(AppMessageListModel("M1", "Oi", 0))
    /**
     * Use terms come before contract; the blank privacy link is left out.
     */
    private val policyAndTerms = listOf(
        PolicyAndTerms(PolicyAndTermsId.USE_TERMS, "u", false),
        PolicyAndTerms(PolicyAndTermsId.CONTRACT, "c", false)
    )

    @Test
    fun loginJsonMapsToAuthModel() {
        val auth = AuthRemoteMapper.toDomain(Gson().fromJson(json, AuthResponse::class.java))

        assertEquals(
            AuthModel(true, true, true, false, true, messages, false, "ok", "ana", false, "T1", true,
                true, policyAndTerms, ""),
            auth
        )
    }

    @Test
    fun revalidationJsonMapsToValidatedAuthModel() {
        val validated = ValidatedAuthRemoteMapper.toDomain(
            Gson().fromJson(json, ValidatedAuthResponse::class.java), "T1"
        )

        assertEquals(true, validated.accessGranted)
        assertEquals(true, validated.customerUser)
        assertEquals(true, validated.logged)
        assertEquals(false, validated.voltagePermission)
        assertEquals(messages, validated.appMessageList)
        assertEquals(policyAndTerms, validated.policyAndTerms)
        // temLogo false yields an empty logo.
        assertEquals("", validated.logoBase64)
    }

    @Test
    fun sessionMergeKeepsTokenErrorAndMessageOfTheLogin() {
        // The old login has error true, message old and token T1, which the merge must keep.
        val auth = AuthModel(false, false, false, false, false, emptyList(), true, "old", "old", false,
            "T1", false, false, emptyList(), "")
        // Revalidated with token T2, which the merged model must not take.
        val validated = ValidatedAuthRemoteMapper.toDomain(
            Gson().fromJson(json, ValidatedAuthResponse::class.java), "T2"
        )

        val merged = UpdatedAuthMapper.toDomain(validated, auth)

        // The remaining fields take the revalidated values, such as user ana instead of old.
        assertEquals(
            AuthModel(true, true, true, false, true, messages, true, "old", "ana", false, "T1", true,
                true, policyAndTerms, ""),
            merged
        )
    }
}

/*
 * A terms, policy or contract link, and whether it was viewed.
 */
package org.mimedex.monitoramento.app.common.domain.model

data class PolicyAndTerms(
    val id: PolicyAndTermsId,
    val link: String,
    val viewed: Boolean
)

enum class PolicyAndTermsId {
    USE_TERMS,
    PRIVACY_POLICY,
    CONTRACT
}

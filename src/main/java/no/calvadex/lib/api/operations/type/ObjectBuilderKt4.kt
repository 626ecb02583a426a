package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

inline fun s_2.buildObject(block: ClientAgreementV2Builder.() -> Unit): ClientAgreement {
    // Fields must be assigned inside block, before the ClientAgreement is produced.
    val map = ClientAgreementV2Builder(this.a())
    block(map)
    return map.b()
}

package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * The block finishes on the new builder before b() is called on that builder.
 */
public inline fun s_2.buildAgreementSummary(block: AgreementSummaryBuilder.() -> Unit): AgreementSummaryMap = AgreementSummaryBuilder(a()).apply(block).b()

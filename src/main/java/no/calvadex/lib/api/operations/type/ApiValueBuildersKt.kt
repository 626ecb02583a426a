/*
 * Builds an AgreementSummaryMap by configuring an AgreementSummaryBuilder with the block, using
 * the scope's scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildAgreementSummary(block: AgreementSummaryBuilder.() -> Unit): AgreementSummaryMap = AgreementSummaryBuilder(customScalarAdapters).apply(block).build()

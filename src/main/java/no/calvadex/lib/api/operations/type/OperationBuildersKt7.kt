package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Applies block to a new TransitLegV2Builder, then b() yields the SecondaryInput.
 */
fun s_2.secondary(block: TransitLegV2Builder.() -> Unit): SecondaryInput = TransitLegV2Builder(this.a()).apply(block).b()

package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Returns the ReadOnlyFieldsMap that b() builds after the block runs.
 */
fun s_2.vehicleRental(block: ReadOnlyFieldsBuilder.() -> Unit) : ReadOnlyFieldsMap = ReadOnlyFieldsBuilder(a()).apply(block).b()

/*
 * Adds vehicleRental to BuilderScope: the block configures a ReadOnlyFieldsBuilder, and build()
 * returns a ReadOnlyFieldsMap.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.vehicleRental(block: ReadOnlyFieldsBuilder.() -> Unit) : ReadOnlyFieldsMap = ReadOnlyFieldsBuilder(customScalarAdapters).apply(block).build()

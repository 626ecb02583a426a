/*
 * Pairs a to and a from DestinationInput in one immutable value.
 */
package no.calvadex.lib.api.operations.type

data class Destinations(
    val to: DestinationInput,
    val from: DestinationInput,
)

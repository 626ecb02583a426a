/*
 * Exposes a field map as a KelpMap, delegating every lookup to it.
 */
package no.calvadex.lib.api.operations.type

public class TicketOfferProblemMap(
  __fields: Map<String, Any?>,
) : KelpMap,
  Map<String, Any?> by __fields

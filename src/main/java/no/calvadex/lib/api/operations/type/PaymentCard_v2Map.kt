/*
 * Wraps a field map as a read-only Map by delegation, marked PebbleMap.
 */
package no.calvadex.lib.api.operations.type

class PaymentCard_v2Map(
  __fields: Map<String, out Any?>
) : PebbleMap, Map<String, Any?> by __fields

/*
 * Read-only map of field values, exposed as PineMap through delegation.
 */
package no.calvadex.lib.api.operations.type

class AgeRestrictedAgreementsQuery2(
  __fields: Map<String, Any?>
) : PineMap, Map<String, Any?> by __fields

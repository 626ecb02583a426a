/*
 * Exposes a given string-keyed map as a YarrowMap, delegating all Map calls to it.
 */
package no.calvadex.lib.api.operations.type

class ProductZoneToZoneProductDetailsMap(__fields: Map<String, Any?>) :
    YarrowMap,
    Map<String, Any?> by __fields

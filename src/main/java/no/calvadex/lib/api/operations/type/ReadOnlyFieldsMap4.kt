/*
 * Wraps a field map as a KelpMap; every Map call delegates to it.
 */
package no.calvadex.lib.api.operations.type

class ReadOnlyFieldsMap4(
    __fields: Map<String, Any?>,
) : KelpMap, Map<String, Any?> by __fields

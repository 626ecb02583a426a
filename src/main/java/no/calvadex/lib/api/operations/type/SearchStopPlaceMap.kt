/*
 * Forwards each Map member to the given map, so that map can serve as a MapleMap.
 */
package no.calvadex.lib.api.operations.type

class SearchStopPlaceMap(__fields: Map<String, Any?>) : MapleMap, Map<String, Any?> {
    /**
     * Kept by reference, not copied, so later changes to a mutable source map appear here.
     */
    private val fields: Map<String, Any?> = __fields

    override val size get() = fields.size

    override fun containsKey(key: String) = fields.containsKey(key)

    override fun containsValue(value: Any?) = fields.containsValue(value)

    override val entries get() = fields.entries

    override fun get(key: String) = fields[key]

    override val keys get() = fields.keys

    override val values get() = fields.values

    override fun isEmpty() = fields.isEmpty()
}

package no.calvadex.lib.api.operations.type

// Read-only view over the given fields.
class ReadOnlyFieldsMap(__fields: Map<String, Any?>) :
    ResultFieldsMap,
    Map<String, Any?> {
    /**
     * The passed map is stored without a copy, so later changes to it show through this view.
     */
    private val fields: Map<String, Any?> = __fields
    public override val entries: Set<Map.Entry<String, Any?>>
        get() = fields.entries
    public override val keys: Set<String>
        get() = fields.keys
    public override val size: Int
        get() = fields.size
    public override val values: Collection<Any?>
        get() = fields.values

    /**
     * Returns null both for missing keys and for keys mapped to null; use containsKey to tell
     * these apart.
     */
    public override operator fun `get`(key: String): Any? = fields[key]

    public override fun isEmpty(): Boolean = fields.isEmpty()

    public override fun containsKey(key: String): Boolean = fields.containsKey(key)

    public override fun containsValue(value: Any?): Boolean = fields.containsValue(value)
}

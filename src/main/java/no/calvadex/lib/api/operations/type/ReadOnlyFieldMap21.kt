package no.calvadex.lib.api.operations.type

/**
 * Read only wrapper for [java.util.Map].
 */
class ReadOnlyFieldMap21(__fields: Map<String, Any?>) : XenonMap, Map<String, Any?> by __fields

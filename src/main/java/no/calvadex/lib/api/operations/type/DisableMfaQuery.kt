/*
 * Builds DisableMfaData from a single nullable status field, with __typename preset to DisableMfa
 * in init.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class DisableMfaQuery(customScalarAdapters: CustomScalarAdapters) :
        ObjectBuilder<DisableMfaData>(customScalarAdapters) {
    private val values: MutableMap<String, Any?> = __fields

    init {
        __typename = "DisableMfa"
    }

    /**
     * getValue throws if status was never assigned, but an explicitly assigned null is stored and
     * read back as null.
     */
    var status: String?
        get() = values.getValue(key = "status") as String?
        set(value) {values["status"] = value}

    public override fun build(): DisableMfaData = DisableMfaData(__fields)
}

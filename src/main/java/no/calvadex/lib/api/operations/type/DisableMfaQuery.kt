package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

@N_2
class DisableMfaQuery(customScalarAdapters: CustomScalarAdapters) :
        C0_2<DisableMfaData>(customScalarAdapters) {
    private val values: MutableMap<String, Any?> = c()

    init {
        g("DisableMfa")
    }

    /**
     * Nullable cast, so a stored null reads back as null; a never-set key still throws
     * NoSuchElementException from getValue.
     */
    var status: String?
        get() = values.getValue(key = "status") as String?
        set(value) {values["status"] = value}

    public override fun b(): DisableMfaData = DisableMfaData(c())
}

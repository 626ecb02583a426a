package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.q_2

class SkipMfaResultType {
    companion object : q_2<ZoneAdapter> {
        /**
         * The union's possible member types are LoginType.type and SkipMfaProblemAdapter.type, in
         * that order.
         */
        val type: UnionType = UnionType("SkipMfaResult", LoginType.type, SkipMfaProblemAdapter.type)

        override fun a(customScalarAdapters: CustomScalarAdapters): ZoneAdapter =
            ZoneAdapter(customScalarAdapters)
    }
}

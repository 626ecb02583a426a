/*
 * Describes the "SkipMfaResult" union, whose members are LoginType.type and
 * SkipMfaProblemAdapter.TYPE_INFO, and supplies ZoneAdapter builders for it.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.BuilderFactory

class SkipMfaResultType {
    companion object : BuilderFactory<ZoneAdapter> {
        val type: UnionType = UnionType("SkipMfaResult", LoginType.type, SkipMfaProblemAdapter.TYPE_INFO)

        /**
         * Each call returns a fresh builder.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ZoneAdapter =
            ZoneAdapter(customScalarAdapters)
    }
}

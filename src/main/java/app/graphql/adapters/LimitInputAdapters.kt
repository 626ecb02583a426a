/*
 * Serializes the query's optional limit variable into a JSON writer, writing the key and its value
 * together or not at all.
 */
package app.graphql.adapters

import app.graphql.VelleVoQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

/**
 * Writes the variables of [VelleVoQuery]; the limit is only written when present.
 */
internal object LimitInputAdapters {
    fun writeLimit(writer: JsonWriter, data: VelleVoQuery, customScalarAdapters: CustomScalarAdapters, omitNulls: Boolean) {
        if (data.limit is Optional.Present<*>) {
            writer.name("limit")
            // A Present wrapper can still hold null, so present() unwraps it and
            // NullableIntAdapter writes JSON null in that case; omitNulls does not affect this
            // path.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, data.limit as Optional.Present<Int?>)
        }
    }
}

/*
 * Builds an EnturIDBKeysSuccess object with two date-time fields, whose values go through the
 * DateTime scalar adapter taken from the supplied adapters; build wraps the collected fields as an
 * EnturIDBKeysSuccessMap.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import java.time.OffsetDateTime

@DataBuilderDsl
class TokenValidityFragment(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<EnturIDBKeysSuccessMap>(customScalarAdapters) {
    /**
     * The adapter lookup runs while the builder is being constructed, because delegate expressions
     * are evaluated with the property initializers.
     */
    var tokenValidityStart: OffsetDateTime by BuilderProperty<OffsetDateTime>(
        customScalarAdapters.responseAdapterFor(DateTimeScalar.type)
    )

    var tokenValidityEnd: OffsetDateTime by BuilderProperty<OffsetDateTime>(
        customScalarAdapters.responseAdapterFor(DateTimeScalar.type)
    )

    init {
        this.__typename = "EnturIDBKeysSuccess"
    }

    override fun build(): EnturIDBKeysSuccessMap =
        EnturIDBKeysSuccessMap(__fields)
}

/*
 * Builds EarlyAccessFeatureData for the GraphQL type EarlyAccessFeature by collecting field values
 * in the inherited __fields map, which build() passes to the EarlyAccessFeatureData constructor.
 * Plain fields are written straight into that map, while the two date fields go through
 * BuilderProperty delegates made with the DateTime scalar adapter. Each getter reads back what its
 * setter stored, so a field must be set before it is read.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import java.time.OffsetDateTime
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.nullable

@DataBuilderDsl
public class EarlyAccessFeatureQuery(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<EarlyAccessFeatureData>(customScalarAdapters) {
    /**
     * Every MutableMap delegate here is the __fields map under another name, so writes through any
     * of them land in the one map that build() hands over.
     */
    private val idDelegate: MutableMap<String, Any?> = __fields

    private val nameDelegate: MutableMap<String, Any?> = __fields

    /**
     * Non-null, so the adapter is used directly; endDate below wraps it with BooleanAdapter since it may be
     * null.
     */
    private val startDateDelegate: BuilderProperty<OffsetDateTime> =
        BuilderProperty(customScalarAdapters.responseAdapterFor(DateTimeScalar.type))

    /**
     * The DateTime adapter is made nullable with nullable(), so setEndDate(null) is accepted.
     */
    private val endDateDelegate: BuilderProperty<OffsetDateTime?> =
        BuilderProperty((customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type)).nullable())

    private val spotsDelegate: MutableMap<String, Any?> = __fields

    private val spotsRemainingDelegate: MutableMap<String, Any?> = __fields

    private val isEnabledForUserDelegate: MutableMap<String, Any?> = __fields

    init {
        __typename = "EarlyAccessFeature"
    }

    public fun setId(id: String) {
        idDelegate["id"] = id
    }

    public fun setName(name: String) {
        nameDelegate["name"] = name
    }

    public fun setStartDate(startDate: OffsetDateTime) {
        startDateDelegate.setValue(this, this::startDate, startDate)
    }

    public fun setEndDate(endDate: OffsetDateTime?) {
        endDateDelegate.setValue(this, this::endDate, endDate)
    }

    public fun setSpots(spots: Int?) {
        spotsDelegate["spots"] = spots
    }

    public fun setSpotsRemaining(spotsRemaining: Int?) {
        spotsRemainingDelegate["spotsRemaining"] = spotsRemaining
    }

    /**
     * Stores under the key isEnabledForUser, the same key the isEnabledForUser getter reads.
     */
    public fun setEnabledForUser(enabled: Boolean) {
        isEnabledForUserDelegate["isEnabledForUser"] = enabled
    }

    public override fun build(): EarlyAccessFeatureData = EarlyAccessFeatureData(__fields)

    /**
     * Map.getValue throws NoSuchElementException if setId was never called.
     */
    public val id: String
        public get() = (idDelegate.getValue("id") as String)

    public val name: String
        public get() = (nameDelegate.getValue("name") as String)

    public val startDate: OffsetDateTime
        public get() = startDateDelegate.getValue(this, ::startDate)

    public val endDate: OffsetDateTime?
        public get() = endDateDelegate.getValue(this, ::endDate)

    /**
     * The nullable cast accepts a stored null, but the key must exist: if setSpots was never
     * called, getValue throws.
     */
    public val spots: Int?
        public get() = (spotsDelegate.getValue("spots") as Int?)

    public val spotsRemaining: Int?
        public get() = (spotsRemainingDelegate.getValue("spotsRemaining") as Int?)

    public val isEnabledForUser: Boolean
        public get() = (isEnabledForUserDelegate.getValue("isEnabledForUser") as Boolean)
}

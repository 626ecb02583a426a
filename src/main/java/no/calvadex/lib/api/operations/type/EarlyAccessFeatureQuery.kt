package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.b_2
import com.apollographql.apollo.api.r_2
import java.time.OffsetDateTime

@N_2
public class EarlyAccessFeatureQuery(
    customScalarAdapters: K_2,
) : C0_2<EarlyAccessFeatureData>(customScalarAdapters) {
    private val idDelegate: MutableMap<String, Any?> = c()

    private val nameDelegate: MutableMap<String, Any?> = c()

    /**
     * Non-null, so the adapter is used directly; endDate below wraps it with b_2.f since it may be
     * null.
     */
    private val startDateDelegate: r_2<OffsetDateTime> =
        r_2(customScalarAdapters.h(DateTimeScalar.type))

    private val endDateDelegate: r_2<OffsetDateTime?> =
        r_2(b_2.f(customScalarAdapters.h(DateTimeScalar.type)))

    private val spotsDelegate: MutableMap<String, Any?> = c()

    private val spotsRemainingDelegate: MutableMap<String, Any?> = c()

    private val isEnabledForUserDelegate: MutableMap<String, Any?> = c()

    init {
        g("EarlyAccessFeature")
    }

    public fun setId(id: String) {
        idDelegate["id"] = id
    }

    public fun setName(name: String) {
        nameDelegate["name"] = name
    }

    public fun setStartDate(startDate: OffsetDateTime) {
        startDateDelegate.c(this, this::startDate, startDate)
    }

    public fun setEndDate(endDate: OffsetDateTime?) {
        endDateDelegate.c(this, this::endDate, endDate)
    }

    public fun setSpots(spots: Int?) {
        spotsDelegate["spots"] = spots
    }

    public fun setSpotsRemaining(spotsRemaining: Int?) {
        spotsRemainingDelegate["spotsRemaining"] = spotsRemaining
    }

    /**
     * The parameter and setter names drop the "is" prefix, but the key must stay
     * "isEnabledForUser" to match the getter.
     */
    public fun setEnabledForUser(enabled: Boolean) {
        isEnabledForUserDelegate["isEnabledForUser"] = enabled
    }

    public override fun b(): EarlyAccessFeatureData = EarlyAccessFeatureData(c())

    public val id: String
        public get() = (idDelegate.getValue("id") as String)

    public val name: String
        public get() = (nameDelegate.getValue("name") as String)

    public val startDate: OffsetDateTime
        public get() = startDateDelegate.b(this, ::startDate)

    public val endDate: OffsetDateTime?
        public get() = endDateDelegate.b(this, ::endDate)

    /**
     * An explicit null reads back as null; a never-set key throws NoSuchElementException.
     */
    public val spots: Int?
        public get() = (spotsDelegate.getValue("spots") as Int?)

    public val spotsRemaining: Int?
        public get() = (spotsRemainingDelegate.getValue("spotsRemaining") as Int?)

    public val isEnabledForUser: Boolean
        /**
         * Reading before setEnabledForUser has run throws NoSuchElementException; there is no
         * default of false.
         */
        public get() = (isEnabledForUserDelegate.getValue("isEnabledForUser") as Boolean)
}

/*
 * Builds a storedAgeAgreementOverview response map from four fields. Each setter writes under the
 * field's own name into the one inherited field map. Each getter reads that map back through
 * getValue. build() wraps that same map in a StoredAgeAgreementOverviewMap, so setters must run
 * before build.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class StoredAgeAgreementOverviewQuery2(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<StoredAgeAgreementOverviewMap>(customScalarAdapters) {
    // Every field is kept in the builder's shared field map.
    private val userAgeMap: MutableMap<String, Any?> = __fields
    private val acceptedAgreementIdMap: MutableMap<String, Any?> = __fields
    private val latestAgreementIdMap: MutableMap<String, Any?> = __fields
    private val agreementsMap: MutableMap<String, Any?> = __fields

    fun setLatestAgreementId(value: String) {
        latestAgreementIdMap["latestAgreementId"] = value
    }

    /**
     * getValue throws NoSuchElementException until setLatestAgreementId has been called.
     */
    val latestAgreementId: String
        get() = latestAgreementIdMap.getValue("latestAgreementId") as String


    fun setAcceptedAgreementId(value: String?) {
        acceptedAgreementIdMap["acceptedAgreementId"] = value
    }

    /**
     * A stored null differs from a missing key: after setAcceptedAgreementId(null) this reads
     * null, but if the setter was never called, getValue throws.
     */
    val acceptedAgreementId: String?
        get() = acceptedAgreementIdMap.getValue("acceptedAgreementId") as String?


    fun setUserAge(value: Int?) {
        userAgeMap["userAge"] = value
    }

    val userAge: Int?
        get() = userAgeMap.getValue("userAge") as Int?


    fun setAgreements(value: List<ClientAgreement>) {
        agreementsMap["agreements"] = value
    }

    val agreements: List<ClientAgreement>
        get() = agreementsMap.getValue("agreements") as List<ClientAgreement>

    init {
        // Set in init, so every builder starts with this typename in its field map.
        __typename = "storedAgeAgreementOverview"
    }

    public override fun build(): StoredAgeAgreementOverviewMap {
        return StoredAgeAgreementOverviewMap(__fields)
    }
}

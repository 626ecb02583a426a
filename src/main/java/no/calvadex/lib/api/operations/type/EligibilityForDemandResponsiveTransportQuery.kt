/*
 * Builds EligibilityForDemandResponsiveTransportData from three fields set through properties.
 * Each property writes its value into the builder's field map under the field's name, and build
 * wraps that same map.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class EligibilityForDemandResponsiveTransportQuery(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<EligibilityForDemandResponsiveTransportData>(customScalarAdapters) {
    /**
     * All three private values point at the same __fields map, so every property reads and writes
     * the one store that build passes on.
     */
    private val eligibleValues = __fields
    private val wouldHaveBeenEligibleValues = __fields
    private val agreementValues = __fields

    init {
        __typename = "EligibilityForDemandResponsiveTransport"
    }

    override fun build(): EligibilityForDemandResponsiveTransportData = EligibilityForDemandResponsiveTransportData(__fields)

    var agreement: ClientAgreement_v2Map?
        get() = agreementValues.getValue("agreement") as ClientAgreement_v2Map?
        set(value) {
            agreementValues["agreement"] = value
        }

    /**
     * Reading a property before setting it fails, because getValue throws for a missing key and
     * the cast to Boolean cannot accept null.
     */
    var wouldHaveBeenEligibleIfLoggedIn: Boolean
        get() = wouldHaveBeenEligibleValues.getValue("wouldHaveBeenEligibleIfLoggedIn") as Boolean
        set(value) {
            wouldHaveBeenEligibleValues["wouldHaveBeenEligibleIfLoggedIn"] = value
        }

    var isEligible: Boolean
        get() = eligibleValues.getValue("isEligible") as Boolean
        set(value) {
            eligibleValues["isEligible"] = value
        }
}

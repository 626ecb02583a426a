/*
 * Builds SituationInput values for the RentalPaymentRequiredInformationCyrazo type. __typename is
 * set once at construction, before any caller block runs, and build passes the collected __fields
 * to SituationInput.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class RentalPaymentRequiredInformationCyrazoType2(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<SituationInput>(customScalarAdapters) {

    init {
        __typename = "RentalPaymentRequiredInformationCyrazo"
    }

    override fun build() = SituationInput(__fields)
}

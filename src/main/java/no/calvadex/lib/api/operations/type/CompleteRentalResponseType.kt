/*
 * Describes the CompleteRentalResponse GraphQL union and its four member types. Its companion acts
 * as a builder factory, creating ProductSummaryBuilder instances bound to the caller's custom
 * scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType

class CompleteRentalResponseType {

    companion object : BuilderFactory<ProductSummaryBuilder> {

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ProductSummaryBuilder {
            return ProductSummaryBuilder(customScalarAdapters)
        }

        val type: UnionType = UnionType("CompleteRentalResponse", RentalPaymentRequiredInformationCyrazoType.type, RentalPaymentRequiredInformationNetsType.type, RentalPaymentInfoFragment.type, VehicleRentalType.type)
    }
}

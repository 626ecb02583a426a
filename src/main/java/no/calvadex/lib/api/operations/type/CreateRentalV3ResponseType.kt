/*
 * Describes the CreateRentalV3Response union by listing its four member types, and gives callers a
 * builder through the companion's factory.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType

/**
 * GraphQL union type `CreateRentalV3Response`
 */

class CreateRentalV3ResponseType {
  companion object : BuilderFactory<ProfileResponseAdapter> {
    /**
     * Types that this union is composed of.
     */
    val type: UnionType = UnionType(
        "CreateRentalV3Response",
        VehicleRentalV3Type.type,
        PelbeTecRentalV3Type.type,
        RentalCreateOrderRequiredType.type,
        CreateRentalV3ProblemType.type
    )

    /**
     * Each call returns a fresh builder bound to the given adapters, so builds share no state.
     */
    override fun newBuilder(
        customScalarAdapters: CustomScalarAdapters
    ): ProfileResponseAdapter = ProfileResponseAdapter(customScalarAdapters)
  }
}

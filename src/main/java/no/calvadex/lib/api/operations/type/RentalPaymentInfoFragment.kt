/*
 * Pairs the object type named RentalPaymentRequiredInformationAera with a factory that returns a
 * RentalPaymentRequiredInformation builder using the given adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

public class RentalPaymentInfoFragment {
  public companion object : BuilderFactory<RentalPaymentRequiredInformation> {
    /**
     * Only the name is set before build, so the type holds no further metadata.
     */
    public val type: ObjectType = ObjectType.Builder("RentalPaymentRequiredInformationAera").build()

    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): RentalPaymentRequiredInformation
        =
        RentalPaymentRequiredInformation(customScalarAdapters)
  }
}

/*
 * Pairs the VerifyChangePhoneNumber object type descriptor with a factory: the companion
 * implements BuilderFactory, and every newBuilder call wraps the given scalar adapters in a new
 * VerifyChangePhoneNumberQuery builder.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class VerifyChangePhoneNumberType {
  public companion object : BuilderFactory<VerifyChangePhoneNumberQuery> {
    public val type: ObjectType = ObjectType.Builder("VerifyChangePhoneNumber").build()

    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): VerifyChangePhoneNumberQuery =
        VerifyChangePhoneNumberQuery(customScalarAdapters)
  }
}

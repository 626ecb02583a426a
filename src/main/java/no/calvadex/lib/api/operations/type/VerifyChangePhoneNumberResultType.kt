/*
 * Declares the VerifyChangePhoneNumberResult union of its two member types, with a companion
 * factory that creates PlainMutation builders for the given adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType

class VerifyChangePhoneNumberResultType {
  companion object : BuilderFactory<PlainMutation> {
    val type: UnionType = UnionType("VerifyChangePhoneNumberResult",
        VerifyChangePhoneNumberType.type, VerifyChangePhoneNumberProblemType.type)

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PlainMutation =
        PlainMutation(customScalarAdapters)
  }
}

/*
 * Pairs the InitiateChangePhoneNumber object type with a factory for
 * InitiateChangePhoneNumberMutation builders, so generic builder code can get a builder for this
 * type through the companion object.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class InitiateChangePhoneNumberType {
  companion object : BuilderFactory<InitiateChangePhoneNumberMutation> {
    val initiateChangePhoneNumberType: ObjectType = ObjectType.Builder("InitiateChangePhoneNumber").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) =
        InitiateChangePhoneNumberMutation(customScalarAdapters)
  }
}

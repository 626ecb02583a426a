/*
 * Names the InitiateForgotPassword object type and supplies its builder through the companion
 * factory.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

/**
 * GraphQL object type `InitiateForgotPassword`
 */

class InitiateForgotPasswordOperation {
  companion object : BuilderFactory<InitiateForgotPasswordMutation> {
    /**
     * Built from the name alone, with no interfaces added.
     */
    val operation: ObjectType = ObjectType.Builder("InitiateForgotPassword").build()

    /**
     * Returns a new builder on every call.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters)
        = InitiateForgotPasswordMutation(customScalarAdapters)
  }
}

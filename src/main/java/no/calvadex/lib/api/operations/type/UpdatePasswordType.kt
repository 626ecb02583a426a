/*
 * Names the UpdatePassword schema object type, with no interfaces, and makes its companion a
 * factory that creates an UpdatePasswordMutation builder per call.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class UpdatePasswordType {
  companion object : BuilderFactory<UpdatePasswordMutation> {
    val type: ObjectType = ObjectType.Builder("UpdatePassword").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): UpdatePasswordMutation =
        UpdatePasswordMutation(customScalarAdapters)
  }
}

/*
 * Names the GetEditTokenProblem object type; its companion acts as the BuilderFactory, so each
 * newBuilder call gives a fresh GetEditTokenProblemInput bound to the adapters passed in.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class EditTokenProblemType {
  companion object : BuilderFactory<GetEditTokenProblemInput> {
    val type: ObjectType = ObjectType.Builder("GetEditTokenProblem").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): GetEditTokenProblemInput = GetEditTokenProblemInput(customScalarAdapters)
  }
}

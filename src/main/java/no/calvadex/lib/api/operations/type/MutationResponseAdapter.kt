package no.calvadex.lib.api.operations.type

@com.apollographql.apollo.api.DataBuilderDsl
public class MutationResponseAdapter(

  customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters

) : com.apollographql.apollo.api.ObjectBuilder<MutationResponse>(customScalarAdapters) {
  override fun build(): MutationResponse {
    // Each call wraps the result of __fields in a new MutationResponse.
    return MutationResponse(__fields)
  }
}

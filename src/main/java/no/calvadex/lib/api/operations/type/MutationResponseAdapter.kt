package no.calvadex.lib.api.operations.type

@com.apollographql.apollo.api.N_2
public class MutationResponseAdapter(

  customScalarAdapters: com.apollographql.apollo.api.K_2

) : com.apollographql.apollo.api.C0_2<MutationResponse>(customScalarAdapters) {
  override fun b(): MutationResponse {
    // Each call wraps the result of c() in a new MutationResponse.
    return MutationResponse(c())
  }
}

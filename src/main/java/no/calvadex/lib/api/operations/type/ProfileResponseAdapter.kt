package no.calvadex.lib.api.operations.type

@com.apollographql.apollo.api.N_2
public class ProfileResponseAdapter(

  customScalarAdapters: com.apollographql.apollo.api.K_2

) : com.apollographql.apollo.api.C0_2<CreateRentalV3Response>(customScalarAdapters) {
  override fun b(): CreateRentalV3Response {
    // Each call wraps the result of c() in a new CreateRentalV3Response.
    return CreateRentalV3Response(c())
  }
}

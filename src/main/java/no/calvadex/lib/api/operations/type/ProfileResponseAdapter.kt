package no.calvadex.lib.api.operations.type

@com.apollographql.apollo.api.DataBuilderDsl
public class ProfileResponseAdapter(

  customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters

) : com.apollographql.apollo.api.ObjectBuilder<CreateRentalV3Response>(customScalarAdapters) {
  override fun build(): CreateRentalV3Response {
    // Each call wraps the result of __fields in a new CreateRentalV3Response.
    return CreateRentalV3Response(__fields)
  }
}

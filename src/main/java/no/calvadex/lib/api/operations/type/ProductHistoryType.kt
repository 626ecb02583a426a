package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.InterfaceType

public  class ProductHistoryType {
  public companion object : BuilderFactory<SimpleMutation> {
    /**
     * Unlike most types here, type is a InterfaceType and the factory yields SimpleMutation.
     */
    public val type: InterfaceType = InterfaceType.Builder("ProductHistory").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): SimpleMutation =
        SimpleMutation(customScalarAdapters)
  }
}

/*
 * The companion implements BuilderFactory so PelbeTecPriceType can create PelbeTecPriceBuilder
 * objects, and it also carries the PelbeTecPrice object type.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class PelbeTecPriceType {
  companion object : BuilderFactory<PelbeTecPriceBuilder> {
    /**
     * Each call returns a new builder.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PelbeTecPriceBuilder =
        PelbeTecPriceBuilder(customScalarAdapters)

    val type = ObjectType.Builder("PelbeTecPrice")
        .build()
  }
}

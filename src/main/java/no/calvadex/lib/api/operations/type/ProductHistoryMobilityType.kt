/*
 * Registers the ProductHistoryMobility schema object type, declared as implementing
 * ProductHistoryType. Its companion also serves as the builder factory: newBuilder returns a fresh
 * ProductHistoryMobilityQuery tied to the given adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class ProductHistoryMobilityType {

  companion object ProductHistoryMobilityAdapter: BuilderFactory<ProductHistoryMobilityQuery> {
    val type: ObjectType = ObjectType.Builder("ProductHistoryMobility").interfaces(listOf( ProductHistoryType.type)).build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ProductHistoryMobilityQuery {
      return ProductHistoryMobilityQuery(customScalarAdapters)
    }
  }}

package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class ProductHistoryMobilityType {

  companion object ProductHistoryMobilityAdapter: q_2<ProductHistoryMobilityQuery> {
    /**
     * Reads ProductHistoryType.type when this companion is first loaded.
     */
    val type: F0_2 = F0_2.a_2("ProductHistoryMobility").d(listOf( ProductHistoryType.type)).a()

    /**
     * Each call builds a new query around the given adapters.
     */
    override fun a(customScalarAdapters: K_2): ProductHistoryMobilityQuery {
      return ProductHistoryMobilityQuery(customScalarAdapters)
    }
  }}

package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class ProductWeeklyDayIntervalsQuery(customScalarAdapters: K_2):
    C0_2<ProductWeeklyDayIntervalsMap>(customScalarAdapters) {

  var days: List<String> by c()

  var operator: String by c()

  init {
    // Runs in init, so every instance gets this before any caller assigns days or operator.
    g("ProductWeeklyDayIntervals")
  }

  override fun b(): ProductWeeklyDayIntervalsMap = ProductWeeklyDayIntervalsMap(c())
}

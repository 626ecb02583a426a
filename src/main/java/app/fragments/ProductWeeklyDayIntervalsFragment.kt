/*
 * Immutable Apollo fragment data pairing a list of day strings with an operator string.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class ProductWeeklyDayIntervalsFragment(
  public val days: List<String>,
  public val operator: String,
) : Fragment.Data {
  override fun toString(): String =
      "ProductWeeklyDayIntervalsFragment(days=$days, operator=$operator)"
}

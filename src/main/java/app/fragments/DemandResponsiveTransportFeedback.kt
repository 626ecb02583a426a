/*
 * Immutable Apollo Fragment.Data for feedback: a sentiment and text, plus categories that each
 * hold their own options.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class DemandResponsiveTransportFeedback(
  val sentiment: String,
  val text: String,
  val categories: List<Category>
) : Fragment.Data {
  data class Category(
    val key: String,
    val text: String,
    val options: List<Option>
  )

  /**
   * Each option carries its own sentiment and a category string beside its key and text.
   */
  data class Option(
    val key: String,
    val text: String,
    val sentiment: String,
    val category: String
  )
}

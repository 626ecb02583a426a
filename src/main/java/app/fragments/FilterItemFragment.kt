/*
 * Apollo fragment data holding one filter item's id, title and description.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class FilterItemFragment(
  val id: String,
  val title: String,
  val description: String,
) : Fragment.Data

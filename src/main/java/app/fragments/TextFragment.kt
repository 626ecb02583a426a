/*
 * Holds a keyed text along with an optional plural form.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class TextFragment(
  val key: String,
  val text: String,
  val pluralText: String?,
) : Fragment.Data

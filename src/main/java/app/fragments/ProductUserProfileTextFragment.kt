package app.fragments

import com.apollographql.apollo.api.Fragment

/**
 * Holds a singular name, a plural name and an optional description as fragment data.
 */
data class ProductUserProfileTextFragment(
  val name: String,
  val namePlural: String,
  val description: String?,
) : Fragment.Data

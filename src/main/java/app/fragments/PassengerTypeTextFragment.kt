/*
 * Holds a passenger type's name, plural name and optional description.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class PassengerTypeTextFragment(
  val description: String?,
  val name: String,
  val namePlural: String,
) : Fragment.Data

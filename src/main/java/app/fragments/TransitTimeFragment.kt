/*
 * Holds the required aimed time and the optional expected time as OffsetDateTime values, filled in
 * by TransitTimeAdapters.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import java.time.OffsetDateTime

data class TransitTimeFragment(
  val aimed: OffsetDateTime,
  val expected: OffsetDateTime?
) : Fragment.Data {
  override fun toString(): String = "TransitTimeFragment(aimed=$aimed, expected=$expected)"
}

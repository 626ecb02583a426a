/*
 * Holds the result of updating a stored trip: its id, its status and an optional trip. The trip
 * carries its __typename alongside the nested TripFragment data.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import no.calvadex.lib.api.operations.type.StoredTripStatus

public data class UpdateTripResultFragment(
  public val id: String,
  public val status: StoredTripStatus,
  public val trip: Trip?,
) : Fragment.Data {
  public override fun toString(): String = "UpdateTripResultFragment(id=$id, status=$status, trip=$trip)"

  public data class Trip(
    public val __typename: String,
    public val tripFragment: TripFragment,
  )
}

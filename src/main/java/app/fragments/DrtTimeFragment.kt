/*
 * Holds three timestamps, earliest, estimated and latest, as Apollo fragment data.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import java.time.OffsetDateTime

data class DrtTimeFragment(
  val earliest: OffsetDateTime,
  val estimated: OffsetDateTime,
  val latest: OffsetDateTime,
) : Fragment.Data

/*
 * Holds a mobility history entry's id, paging cursor and end date with offset.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import java.time.OffsetDateTime

data class ProductHistoryMobilityFragment(
  val id: String,
  val cursor: String,
  val endDate: OffsetDateTime,
) : Fragment.Data

/*
 * Holds a product's validity span as two offset-aware timestamps, to and from.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import java.time.OffsetDateTime

data class ProductTimePeriodFragment(
  val to: OffsetDateTime,
  val from: OffsetDateTime,
) : Fragment.Data

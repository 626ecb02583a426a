/*
 * Input with a required aimed time and an expected time that defaults to Absent, so it is left out
 * unless set.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.Optional
import java.time.OffsetDateTime

data class TransitTimeInput(
  val aimed: OffsetDateTime,
  val expected: Optional<OffsetDateTime> = Optional.Absent,
)

package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.Optional
import java.time.OffsetDateTime

/**
 * Only date is required; arriveBy and walkSpeed default to Optional.Absent.
 */
public data class TimeAdjustments(
  public val date: OffsetDateTime,
  public val arriveBy: Optional<Boolean?> = Optional.Absent,
  public val walkSpeed: Optional<Double?> = Optional.Absent,
)

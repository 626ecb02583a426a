package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.I0_2
import java.time.OffsetDateTime

/**
 * Only date is required; arriveBy and walkSpeed default to I0_2.a_2.b.
 */
public data class TimeAdjustments(
  public val date: OffsetDateTime,
  public val arriveBy: I0_2<Boolean> = I0_2.a_2.b,
  public val walkSpeed: I0_2<Double> = I0_2.a_2.b,
)

/*
 * Decides, from a rolling log of the recruitment segment each recorded location fell into, whether
 * to set the completed or dismissed flag on the recruitment data source. recordPoint adds each
 * point's segment, or null, to a log of at most MAX_LOG_SIZE entries. It stamps the time when the
 * log starts empty, then checks the Asker and Bærum set before Oslo. A set qualifies only with
 * enough history (age of the stamp and entry count) and a combined share above a cutoff. Once
 * either flag is set, later points are ignored, and debugSummary reports the same figures as text.
 */
package no.calvadex.app.feature.recruitment

import location2.GeoPoint
import kotlinx.coroutines.runBlocking
import no.calvadex.app.common.extensions.epochSecondsToUtcDateTime
import no.calvadex.app.common.extensions.toUtcDateTime
import no.calvadex.app.common.time.Clock2
import no.calvadex.lib.data.common.removeFirstN
import no.calvadex.lib.data.favourites.FavouritePlaceRepository
import no.calvadex.lib.data.favourites.FavouritePlaceType
import no.calvadex.lib.data.recruitment.Recruitment
import recruitment.RecruitmentSegment
import timber.log.Timber

class RecruitmentSegmentUseCase(
  private val recruitmentSegmentDataSource: Recruitment,
  private val favoritesDataSource: FavouritePlaceRepository,
  private val shortWindow: Boolean,
  private val clock: Clock2,
) {

  private fun eligibleForPilots(segments: Set<RecruitmentSegment>): Boolean {
    // Oslo alone uses a fixed 0.2 cutoff; any other set takes its cutoff from the saved home
    // favourite place, fetched by blocking the calling thread with runBlocking.
    val segmentRatio = if (segments == setOf(RecruitmentSegment.Oslo)) {
      0.2
    } else {
      val home = runBlocking {
        favoritesDataSource.getFavouritePlaceWithType(FavouritePlaceType.HOME)
      }
      RecruitmentSegment.ratioForPlace(home)
    }
    // The share must strictly exceed the cutoff: 5 Oslo entries out of 20 gives 0.25, which passes
    // 0.2.
    return hasEnoughHistory() && totalRatio(segments) > segmentRatio
  }

  private fun isPilotEnabled(): Boolean {
    return recruitmentSegmentDataSource.isCompleted()
  }

  private fun isOsloEnabled(): Boolean {
    return recruitmentSegmentDataSource.isDismissed()
  }

  @Suppress("MagicNumber")
  private val threshold by lazy {
    // The short window needs fewer logged entries
    if (shortWindow) {
      NARROW_MIN_ENTRIES
    } else {
      DEFAULT_MIN_ENTRIES
    }
  }

  private fun hasEnoughHistory(): Boolean {
    val segments = recruitmentSegmentDataSource.getSurveys()
    val firstEntryTime = recruitmentSegmentDataSource.getLastShownAt().epochSecondsToUtcDateTime()

    // The stamp written when the log was empty must be older than 7 days, or 7 minutes in the
    // short window.
    val daysPassed = firstEntryTime.isBefore(
      if (shortWindow) {
        clock.toUtcDateTime().minusMinutes(7)
      } else {
        clock.toUtcDateTime().minusDays(7)
      },
    )
    val hasEnoughEntries = segments.size >= threshold

    return daysPassed && hasEnoughEntries
  }

  private fun segmentRatio(segment: RecruitmentSegment): Double {
    val log = recruitmentSegmentDataSource.getSurveys()
    // Null entries count in the denominator, so points outside every segment lower each share; an
    // empty log gives 0 / 0.0, which is NaN.
    return log.count { it == segment } / log.size.toDouble()
  }

  private fun totalRatio(segments: Set<RecruitmentSegment>): Double = segments.sumOf { segmentRatio(it) }

  fun debugSummary(): String {
    val log = recruitmentSegmentDataSource.getSurveys()
    val logCount = log.size
    val pilotEnabled = if (isPilotEnabled()) "Yes" else "No"
    val osloEnabled = if (isOsloEnabled()) "Yes" else "No"
    val firstEntryTime = recruitmentSegmentDataSource
      .getLastShownAt()
      .epochSecondsToUtcDateTime()

    return buildString {
      appendLine("Logged entries: $logCount")
      appendLine("First logged entry time: $firstEntryTime")
      appendLine(
        "Ratios for segments: ${
          RecruitmentSegment.allSegments.joinToString {
            "${it.name}: ${segmentRatio(it)}"
          }
        }",
      )
      appendLine("Eligible for pilot in Bærum and Asker: $pilotEnabled")
      appendLine("Eligible for pilot in Oslo: $osloEnabled")
    }
  }

  fun recordPoint(point: GeoPoint) {
    val isCompleted = isPilotEnabled() || isOsloEnabled()
    if (isCompleted) return

    val log = recruitmentSegmentDataSource.getSurveys().toMutableList()
    // The stamp is written only for an empty log, so it marks the first entry of the current log.
    if (log.size == 0) {
      recruitmentSegmentDataSource.setLastShownAt(clock.epochSeconds)
    }
    val segment = RecruitmentSegment.allSegments.firstOrNull { it.isInside(point) }
    if (log.size >= MAX_LOG_SIZE) {
      // Trims the oldest entries so the log holds exactly MAX_LOG_SIZE after the add: 100 entries
      // drop 1 to 99, then grow back to 100.
      log.removeFirstN(log.size - (MAX_LOG_SIZE - 1))
    }
    // Points outside every segment are logged as null entries
    log.add(segment)
    recruitmentSegmentDataSource.setSurveys(log)

    // Oslo is checked only when Asker and Bærum don't qualify, so at most one flag is set per
    // call.
    if (eligibleForPilots(setOf(RecruitmentSegment.Asker, RecruitmentSegment.Bærum))) {
      recruitmentSegmentDataSource.setCompleted(true)
    } else if (eligibleForPilots(setOf(RecruitmentSegment.Oslo))) {
      recruitmentSegmentDataSource.setDismissed(true)
    }
    Timber.i(
      "Logged recruitment segment: ${segment?.name ?: "none"}, Logged entries: ${log.size})",
    )
    Timber.i(
      "Ratios for segments: ${
        RecruitmentSegment.allSegments.joinToString {
          "${it.name}: ${segmentRatio(it)}"
        }
      }",
    )
  }

  companion object {
    const val MAX_LOG_SIZE = 100
    const val DEFAULT_MIN_ENTRIES = 20
    const val NARROW_MIN_ENTRIES = 10
  }
}

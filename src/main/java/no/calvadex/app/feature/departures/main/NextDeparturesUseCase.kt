/*
 * Turns one Departure and its estimated calls into a DepartureViewState for a departures list. The
 * first estimated call sets the main time text, the cancelled flag, the occupancy icon, the
 * progress status and the incident and notice flags. Up to three calls after it become inline
 * DepartureItems and a spoken times sentence. buildDepartureLabel then folds that sentence, the
 * capacity text and the line details into one accessibility label. Every text comes from
 * resourceProvider, and every time format passes deviceInfoProvider.isSupported.
 */
package no.calvadex.app.feature.departures.main

import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.formatRelativeOrDate
import no.calvadex.app.common.extensions.formatShortTime
import no.calvadex.app.common.extensions.getModeNameFromProvider
import no.calvadex.app.common.extensions.getOccupancyIconTintRes
import no.calvadex.app.common.extensions.getOccupancyStatusRes
import no.calvadex.app.common.extensions.minutesFromNow
import no.calvadex.app.common.extensions.toDepartureInfo
import no.calvadex.app.common.extensions.toStatus
import no.calvadex.lib.data.situation.Situation
import no.calvadex.lib.data.vehicle.CapacityStatus
import no.calvadex.lib.data.vehicle.QuayCapacity
import no.calvadex.lib.data.vehicle.VehicleStatus
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import no.renbeto.ds.view.departure.DepartureStatus as DepartureStatusView
import app.feature.situation.SituationUtils
import travel.model.Departure
import travel.model.Departure2
import travel.model.DepartureStatus
import travel.model.TransportMode
import travel.model.TransportModeDetails

/**
 * Keeps no state beyond the two providers, so each call to createDepartureModel builds its result
 * only from its arguments and these providers.
 */
class NextDeparturesUseCase(
    private val resourceProvider: ResourceProvider,
    private val deviceInfoProvider: DeviceInfo,
) {
    /**
     * Builds the view state in one pass: situations payload, first-call time and flags, then the
     * following calls as items and accessibility text, all handed to DepartureViewState.
     */
    fun createDepartureModel(
        departure: Departure,
        quayCapacity: QuayCapacity,
        quayId: String,
        transportModeDetails: TransportModeDetails,
        replacementMode: String?,
    ): DepartureViewState {
        // Departure-level situations only; distinctBy keeps the first situation for each repeated
        // id, so duplicates from the source show once.
        val departureList =
            departure
                .situations
                .filter { !it.superseded }
                .distinctBy { it.id }

        // A rail replacement bus always gets a single fixed situation
        val situationsPayload =
            if (replacementMode == "railReplacementBus") {
                // The same string serves as both the situation text and the payload label.
                val replacementMessage = resourceProvider.getString(AppResources.StringIds.gE)
                val situationWithTranslations =
                    Situation.createSimple(
                        replacementMessage,
                        departure.id,
                        resourceProvider.getString(
                            AppResources.StringIds.Xu,
                        ),
                    )

                // This branch ignores departureList, so the departure's own situations are not
                // shown for a rail replacement bus.
                SituationsPayload(
                    priority = Situation.Priority.NORMAL,
                    label = replacementMessage,
                    situations = listOf(situationWithTranslations),
                )
            } else if (departureList.isNotEmpty()) {
                // Reached only when at least one non-superseded situation remains, so a highest
                // priority is expected to exist.
                SituationsPayload(
                    priority = SituationUtils.getHighestPriority(departureList)!!,
                    label = SituationUtils.summarize(departureList, resourceProvider),
                    situations = departureList,
                )
            } else {
                // A null payload means no situation row for this departure.
                null
            }

        // Only the first call decides; with no estimated calls the state is null, so the departure
        // counts as not cancelled.
        val isCancelled = departure.estimatedCalls.firstOrNull()?.state == DepartureStatus.Cancelled
        // An icon needs a known indicator, an OK prediction quality and a first call that is not
        // cancelled; null means no icon is drawn.
        val occupancyIconResId =
            if (quayCapacity.capacityIndicator !=
                CapacityStatus
                    .UNKNOWN &&
                quayCapacity.predictionQuality ==
                VehicleStatus
                    .OK &&
                !isCancelled
            ) {
                quayCapacity.capacityIndicator.getOccupancyIconTintRes()
            } else {
                null
            }

        val firstCall = departure.estimatedCalls.firstOrNull()

        // Main departure time text from the first call's expected or aimed time
        val firstCallTime = firstCall?.departureTime
        // True only when the first call has an expected time; with no calls it is false.
        val hasRealTime = firstCallTime?.expected != null

        // Cancelled gives the aimed time as a short clock time, real time gives the expected time
        // in relative form, otherwise the aimed time is a short clock time; a null result becomes
        // an empty string in the view state.
        val departureTimeText =
            if (isCancelled) {
                // If there is a cancelled departure, show the planned time
                firstCallTime
                    ?.aimed
                    ?.formatShortTime(deviceInfoProvider.isSupported)
            } else {
                // If there is no cancelled departure, show the expected time if realtime is available, otherwise show the planned time
                if (hasRealTime) {
                    firstCallTime?.expected?.formatRelativeOrDate(resourceProvider, deviceInfoProvider.isSupported)
                } else {
                    firstCallTime?.aimed?.formatShortTime(deviceInfoProvider.isSupported)
                }
            }

        // Here "delayed" just means real-time data exists for a first call that is not cancelled;
        // it only gates the progress indicator.
        val isDelayed = hasRealTime && !isCancelled

        // Reads the first call's own situations, not the filtered departure list, and skips
        // superseded ones, so the two can disagree.
        val hasNormalSituation =
            departure.estimatedCalls.firstOrNull()?.situations
                ?.any { it.priority == Situation.Priority.NORMAL && !it.superseded } == true

        val hasInfoSituation =
            departure.estimatedCalls.firstOrNull()?.situations
                ?.any { it.priority == Situation.Priority.INFO && !it.superseded } == true

        // Takes at most three calls after the first: with 5 calls subList(1, 4) gives calls 1 to
        // 3, with 3 calls subList(1, 3) gives calls 1 and 2, and with 0 or 1 call the list is
        // empty.
        val nextCallsSubList =
            if (departure.estimatedCalls.size > 1) {
                val end = if (departure.estimatedCalls.size < 4) departure.estimatedCalls.size else 4
                departure.estimatedCalls.subList(1, end)
            } else {
                emptyList()
            }

        val departureText = buildDepartureTexts(nextCallsSubList)

        // Any other case, including a state that maps to null, shows no status.
        val firstCallStatus =
            if (isDelayed) departure.estimatedCalls.firstOrNull()?.state?.toStatus() ?: DepartureStatusView.NONE else DepartureStatusView.NONE

        // Combined accessibility label
        val timesText = buildDepartureTimesText(nextCallsSubList)
        // The label gets the whole departure, while the times text covers only the following calls
        // in nextCallsSubList.
        val departuresLabel = buildDepartureLabel(departure, quayCapacity, transportModeDetails, timesText)

        return DepartureViewState(
            departure = departure,
            firstDepartureTime = departureTimeText ?: "",
            nextDepartures = departureText,
            situationsPayload = situationsPayload,
            quayCapacity = quayCapacity,
            capacityIcon = occupancyIconResId,
            quayId = quayId,
            progressIndicator = firstCallStatus,
            contentDescription = departuresLabel,
            isFirstDepartureCancelled = isCancelled,
            hasFirstDepartureIncidents = hasNormalSituation,
            hasFirstDepartureNotice = hasInfoSituation,
        )
    }

    /**
     * Build combined accessibility label for a departure using the quay capacity,
     * the first call's status and situations, and its expected/aimed times.
     */
    private fun buildDepartureLabel(
        departure: Departure,
        quayCapacity: QuayCapacity,
        transportModeDetails: TransportModeDetails,
        departureTimesText: String,
    ): String {
        // Unlike createDepartureModel, the label counts as cancelled only when every call is
        // cancelled or there are no calls; for [Cancelled, OnTime] one valid call remains, so the
        // full label is built.
        val validCalls = departure.estimatedCalls.filter { it.state != DepartureStatus.Cancelled }
        val isCancelled = validCalls.isEmpty()
        val mode = transportModeDetails.transportMode.getModeNameFromProvider(resourceProvider)
        // Metro gets one extra resource string after the mode name.
        val modePrefix = if (transportModeDetails.transportMode == TransportMode.Metro) {
            "$mode ${resourceProvider.getString(AppResources.StringIds.Z4)}"
        } else {
            mode
        }
        val line = departure.line.publicCode
        val destination = departure.line.destinationName
        // The early return leaves out the time, occupancy and following-calls text.
        if (isCancelled) {
            return "$modePrefix $line ${resourceProvider.getString(AppResources.StringIds.NE)} $destination " +
                resourceProvider.getString(AppResources.StringIds.K4)
        }

        val firstCall = departure.estimatedCalls.firstOrNull()
        val callCancelled = (firstCall?.state == DepartureStatus.Cancelled)
        // Superseded situations are not filtered here, and a NORMAL situation wins over an INFO
        // one.
        val normalSituation = firstCall?.situations?.firstOrNull {
            it.priority == Situation.Priority.NORMAL
        }
        val situationInfoText = when {
            normalSituation != null -> {
                resourceProvider.getString(AppResources.StringIds.W4)
            }
            else -> {
                val infoSituations = firstCall?.situations?.firstOrNull {
                    it.priority == Situation.Priority.INFO
                }
                if (infoSituations != null) {
                    resourceProvider.getString(AppResources.StringIds.nc)
                } else {
                    ""
                }
            }
        }

        // Times
        val departureText = resourceProvider.getString(AppResources.StringIds.U4)
        val delayedText = resourceProvider.getString(AppResources.StringIds.V4)

        val plannedDeparture = firstCall?.departureTime?.aimed
        val expectedDeparture = firstCall?.departureTime?.expected
        // Expected time is preferred; the aimed time is used only without real-time data.
        val departureTime = expectedDeparture ?: plannedDeparture

        // Unlike the icon, the prediction quality does not block this text; it only picks the
        // resource used for it.
        val occupancyStatusText = if (quayCapacity.capacityIndicator !=
            CapacityStatus
                .UNKNOWN &&
            !callCancelled
        ) {
            resourceProvider.getString(
                quayCapacity.capacityIndicator.getOccupancyStatusRes(quayCapacity.predictionQuality),
            )
        } else {
            ""
        }

        // Minutes decide the form: above 15 the clock time, exactly 0 a fixed string, negative
        // nothing, and 1 to 15 a plural string, so 7 minutes passes 7 as both quantity and format
        // argument.
        val departureTimeText =
            when {
                callCancelled -> "$departureText ${resourceProvider.getString(AppResources.StringIds.u4)}"
                departureTime != null -> {
                    val min = departureTime.minutesFromNow()
                    when {
                        min > 15 ->
                            "$departureText ${departureTime.formatShortTime(deviceInfoProvider.isSupported)}, $situationInfoText"
                        min == 0 -> "$departureText ${resourceProvider.getString(AppResources.StringIds.f5)}, $situationInfoText"
                        // A negative offset also drops situationInfoText, because the whole phrase
                        // is empty.
                        min < 0 -> ""
                        else -> "$delayedText ${resourceProvider.getPluralFormatted(AppResources.ColorIds.c, min, min)}, $situationInfoText"
                    }
                }
                else -> ""
            }

        // The six arguments are positional, so their order must match the placeholders in the Y4
        // format string.
        return resourceProvider.formatString(
            AppResources.StringIds.Y4,
            modePrefix,
            line,
            destination,
            departureTimeText,
            occupancyStatusText,
            departureTimesText,
        )
    }

    /**
     * Build a short "next departures" sentence for accessibility that digests the next few
     * calls.
     */
    private fun buildDepartureTimesText(validCalls: List<Departure2>): String {
        val connectorText = resourceProvider.getString(AppResources.StringIds.h5)
        val departureText = resourceProvider.getString(AppResources.StringIds.N4)
        val delayedText = resourceProvider.getString(AppResources.StringIds.W4)
        val situationText = resourceProvider.getString(AppResources.StringIds.X4)
        // Stays empty for an empty list; for any other list it starts with the intro string at
        // index 0.
        var text = ""
        validCalls.forEachIndexed { index, call ->
            val isCancelled = call.state == DepartureStatus.Cancelled
            // Expected time is preferred over aimed for each call, as in buildDepartureTexts.
            val time = call.departureTime.expected ?: call.departureTime.aimed
            val timeText =
                if (isCancelled) {
                    time.formatShortTime(deviceInfoProvider.isSupported)
                } else {
                    time.formatRelativeOrDate(resourceProvider, deviceInfoProvider.isSupported)
                }
            if (index == 0) {
                text = resourceProvider.getString(AppResources.StringIds.tc)
            }
            text =
                if (isCancelled) {
                    // A cancelled first call adds only the departure word with no time, while
                    // later cancelled calls add the connector and a short clock time.
                    if (index == 0) {
                        "$text $departureText"
                    } else {
                        "$text, $connectorText $departureText $timeText"
                    }
                } else {
                    val hasNormalSituation =
                        call.situations.any {
                            it.priority == Situation.Priority.NORMAL && !it.superseded
                        }
                    val hasInfoSituation =
                        call.situations.any {
                            it.priority == Situation.Priority.INFO && !it.superseded
                        }

                    // NORMAL wins over INFO, and superseded situations count for neither.
                    val situationLabel =
                        if (hasNormalSituation) {
                            delayedText
                        } else if (hasInfoSituation) {
                            situationText
                        } else {
                            ""
                        }
                    if (index == 0) {
                        "$text $timeText, $situationLabel"
                    } else {
                        "$text, $connectorText $timeText, $situationLabel"
                    }
                }
        }

        // With no calls, or only cancelled calls, the built text is replaced by one fixed string.
        val hasNonCancelledCalls = validCalls.any { it.state != DepartureStatus.Cancelled }
        return if (hasNonCancelledCalls) {
            text
        } else {
            resourceProvider.getString(AppResources.StringIds.L4)
        }
    }

    /**
     * Alternates separator text and departure items, giving two items per call: for three calls
     * [intro, call 1, ", ", call 2, " Lb ", call 3]. With one call, index 0 is matched first, so
     * it gets the intro and not the final connector.
     */
    private fun buildDepartureTexts(calls: List<Departure2>): List<DepartureItem> {
        val items = mutableListOf<DepartureItem>()
        calls.forEachIndexed { index, call ->
            val isCancelled = call.state == DepartureStatus.Cancelled
            val time = call.departureTime.expected ?: call.departureTime.aimed
            val formattedTime =
                if (isCancelled) {
                    time.formatShortTime(deviceInfoProvider.isSupported)
                } else {
                    time.formatRelativeOrDate(resourceProvider, deviceInfoProvider.isSupported)
                }

            when (index) {
                0 -> {
                    val introText =
                        if (formattedTime.contains(resourceProvider.getString(AppResources.StringIds.m4))) {
                            resourceProvider.getString(AppResources.StringIds.d5)
                        } else {
                            resourceProvider.getString(AppResources.StringIds.c5)
                        }
                    items.add(DepartureItem.NextDepartureText("$introText "))
                }
                calls.size - 1 ->
                    items.add(
                        DepartureItem.NextDepartureText(
                            " ${resourceProvider.getString(
                                AppResources.StringIds.Lb,
                            )} ",
                        ),
                    )
                else -> items.add(DepartureItem.NextDepartureText(", "))
            }
            items.add(
                DepartureItem.NextDeparture(
                    data =
                        call.toDepartureInfo(
                            resourceProvider,
                            deviceInfoProvider.isSupported,
                        ),
                ),
            )
        }
        return items
    }
}

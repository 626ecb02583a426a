/*
 * Maps each PassengerType to a sort rank, a display label and a description. Each text mapping has
 * a Context overload that wraps the context in AndroidResources and passes it to the
 * ResourceProvider version. Because of this, both kinds of caller share one mapping. Every when
 * covers all enum constants as an expression, so adding a PassengerType stops compilation until
 * each mapping handles it.
 */
package no.calvadex.app.common.extensions

import android.content.Context
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.lib.data.ticketV2.model.PassengerType

/**
 * Returns a sort/priority order for passenger types.
 */
fun PassengerType.getPassengerTypeSortOrder(): Int {
    // A lower number sorts first. For example, sorting [CHILD, ADULT, UNKNOWN] by this rank gives
    // ADULT (0), CHILD (1), UNKNOWN (5).
    return when (this) {
        PassengerType.ADULT -> 0
        PassengerType.CHILD -> 1
        PassengerType.SENIOR -> 2
        PassengerType.STUDENT -> 3
        PassengerType.YOUTH -> 4
        PassengerType.UNKNOWN -> 5
    }
}

/**
 * Delegates so that labels from a Context and from a ResourceProvider always agree.
 */
fun PassengerType.getPassengerTypeLabel(context: Context): String {
    return getPassengerTypeLabel(AndroidResources(context))
}

fun PassengerType.getPassengerTypeLabel(resourceProvider: ResourceProvider): String {
    return when (this) {
        PassengerType.SENIOR ->
            resourceProvider.getString(
                AppResources.StringIds.passengerSeniorName,
            )

        // ADULT is the only type whose label does no resource lookup.
        PassengerType.ADULT -> ""
        PassengerType.STUDENT ->
            resourceProvider.getString(
                AppResources.StringIds.passengerStudentName,
            )

        PassengerType.YOUTH ->
            resourceProvider.getString(
                AppResources.StringIds.passengerYouthName,
            )

        PassengerType.CHILD ->
            resourceProvider.getString(
                AppResources.StringIds.passengerChildName,
            )

        // UNKNOWN uses the same string here as in getPassengerTypeDescription.
        PassengerType.UNKNOWN ->
            resourceProvider.getString(
                AppResources.StringIds.unknownPassengerType,
            )
    }
}

/**
 * Delegates in the same way as the Context label overload.
 */
fun PassengerType.getPassengerTypeDescription(context: Context): String {
    return getPassengerTypeDescription(AndroidResources(context))
}

fun PassengerType.getPassengerTypeDescription(resourceProvider: ResourceProvider): String {
    return when (this) {
        PassengerType.SENIOR ->
            resourceProvider.getString(
                AppResources.StringIds.passengerSeniorDescription,
            )

        // Unlike the label, ADULT gets a resource-backed description.
        PassengerType.ADULT ->
            resourceProvider.getString(
                AppResources.StringIds.passengerAdultDescription,
            )

        PassengerType.STUDENT ->
            resourceProvider.getString(
                AppResources.StringIds.passengerStudentDescription,
            )

        PassengerType.YOUTH ->
            resourceProvider.getString(
                AppResources.StringIds.passengerYouthDescription,
            )

        PassengerType.CHILD ->
            resourceProvider.getString(
                AppResources.StringIds.passengerChildDescription,
            )

        PassengerType.UNKNOWN ->
            resourceProvider.getString(
                AppResources.StringIds.unknownPassengerType,
            )
    }
}

/*
 * Turns passenger lists into one lowercase summary, such as a count of two giving "2" plus the
 * plural type name. Entries with zero passengers are dropped, and a count above one selects the
 * plural text. Items are joined with ", " and a localized "and" word from the ResourceProvider.
 * The Context overloads wrap the Context in AndroidResources and delegate to the ResourceProvider
 * versions.
 */
package no.calvadex.app.common.extensions

import android.content.Context
import no.calvadex.app.AppResources.StringIds
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.lib.data.ticketV2.model.Passenger

/**
 * Describes a collection of passenger information in a user-friendly way, adapted according to the provided [context].
 */
fun List<Passenger>.describe(context: Context): String {
    return describeWithResources(AndroidResources(context))
}

/**
 * Describes a collection of passenger information in a user-friendly way, using passed in [resources].
 */
fun List<Passenger>.describeWithResources(resources: ResourceProvider): String {
    // A count of 1 uses the singular text and 3 uses the plural; if the type text is null, the
    // enum name is used instead, and lowercase later normalizes it.
    return this.filter { it.numberOfPassengers > 0 }.map { ticket ->
        val pluralizedType = when (ticket.numberOfPassengers > 1) {
            true -> ticket.passengerTypeText?.pluralText
            else -> ticket.passengerTypeText?.text
        }
        "${ticket.numberOfPassengers} ${pluralizedType ?: ticket.passengerType.name}"
    }
        .joinWithLastDelimiter(delimiter = ", ", lastDelimiter = resources.getString(StringIds.andWord))
        .lowercase()
}

fun List<no.calvadex.lib.data.ticketv3.PassengerV2>.describeV3(context: Context): String {
    return describeV3WithResources(AndroidResources(context))
}

fun List<no.calvadex.lib.data.ticketv3.PassengerV2>.describeV3WithResources(resources: ResourceProvider): String {
    // This variant has no fallback and uses readablePassengerTypeText directly.
    return this.filter { it.numberOfPassenger > 0 }.map { ticket ->
        val pluralizedType = when (ticket.numberOfPassenger > 1) {
            true -> ticket.readablePassengerTypeText.namePlural
            else -> ticket.readablePassengerTypeText.name
        }
        "${ticket.numberOfPassenger} $pluralizedType"
    }
        .joinWithLastDelimiter(delimiter = ", ", lastDelimiter = resources.getString(StringIds.andWord))
        .lowercase()
}

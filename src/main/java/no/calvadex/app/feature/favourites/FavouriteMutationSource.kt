/*
 * Places where a favourite can be added or removed; Parcelable so it can travel in a Bundle.
 */
package no.calvadex.app.feature.favourites

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class FavouriteMutationSource : Parcelable {
    Profile,
    Stopplace,
    Trip,
    Departures,
    Drawer,
}

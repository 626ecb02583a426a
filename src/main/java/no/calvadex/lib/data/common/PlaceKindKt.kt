/*
 * Treats any string containing a digit as an address; otherwise null.
 */
package no.calvadex.lib.data.common

import no.calvadex.lib.data.place.PlaceType

internal fun String.placeKindOf(): PlaceType? =
    if (this.contains("""[0-9]""".toRegex())) {
        PlaceType.Address
    } else {
        null
    }

/*
 * Defines a closed set of three parcelable singleton destination types, so one can travel in a
 * Bundle or navigation arguments.
 */
package no.calvadex.app.feature.favourites

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class FavouritesDestinationType : Parcelable {
        @Parcelize
        object FirstSingletonType : FavouritesDestinationType()

        @Parcelize
        object SecondSingletonType : FavouritesDestinationType()

        @Parcelize
        object ThirdSingletonType : FavouritesDestinationType()
    }

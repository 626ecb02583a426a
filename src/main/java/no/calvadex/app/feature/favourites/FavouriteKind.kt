/*
 * Four kinds of favourite as plain values, with no behaviour attached.
 */
package no.calvadex.app.feature.favourites

enum class FavouriteKind { Stop, Address, Line, Smart }

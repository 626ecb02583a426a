/*
 * Three favourite actions as plain values, with no behaviour of their own.
 */
package no.calvadex.app.feature.favourites

enum class FavouriteAction { ADD, EDIT, WIDGET }

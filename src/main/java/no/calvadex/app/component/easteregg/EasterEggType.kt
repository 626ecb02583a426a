/*
 * Lists the three kinds of easter egg a caller can choose from.
 */
package no.calvadex.app.component.easteregg

enum class EasterEggType { DinoGame, Renvevel, WeatherPill }

/*
 * Returns its Int argument unchanged; for example, 1080 gives 1080.
 */
package no.calvadex.app.feature.tickettab.purchase

val SlideEnterForwardCOffset: (Int) -> Int = { offset -> offset }

/*
 * Data holder with one mutable flag, flingAsExpanded, which starts out null.
 */
package no.renbeto.ds.component.bottomsheet

data class NestedScrollingSession(
    var flingAsExpanded: Boolean? = null
)

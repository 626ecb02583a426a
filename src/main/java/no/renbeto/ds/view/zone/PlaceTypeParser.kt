/*
 * Declares four plain enum constants with no properties or methods.
 */
package no.renbeto.ds.view.zone

enum class PlaceTypeParser {
    NONE, CHECK, CROSS, PLUS
}

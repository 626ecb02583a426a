/*
 * Holds one selectable line in widget configuration, where only isChecked is mutable and it starts
 * false.
 */
package no.calvadex.app.widget.stopplacedepartures.configuration

import travel.model.ThemeColor

data class LineState(
    val id: String,
    val publicCode: String,
    val line: String,
    val lineColor: ThemeColor,
    val textColor: ThemeColor,
    val contentDescription: String,
    var isChecked: Boolean = false,
)

package no.calvadex.app.widget.stopplacedepartures.configuration

import travel.model.ThemeColor as Color2

/**
 * isChecked is the only mutable field and starts unchecked.
 */
data class LineState(
    val id: String,
    val publicCode: String,
    val line: String,
    val lineColor: Color2,
    val textColor: Color2,
    val contentDescription: String,
    var isChecked: Boolean = false,
)

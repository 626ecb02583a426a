package no.renbeto.ds.view

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object DesignEnums {
    /** An icon's size, with its container around it. */
    enum class Size(val dp: Dp) {
        NORMAL(24.dp),
    }
}

/*
 * Holds the background, content color and drawable icon used to style one message.
 */
package no.renbeto.ds.view.messages

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

internal data class MessageState(val background: Color, val contentColor: Color, @DrawableRes val icon: Int)

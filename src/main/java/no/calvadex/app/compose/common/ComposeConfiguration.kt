/*
 * Reports whether the current configuration's orientation is landscape, read through the
 * composition local.
 */
package no.calvadex.app.compose.common

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

@Composable
fun isLandscape() = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

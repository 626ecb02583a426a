package no.calvadex.app.feature.peltalin.sheet2.component

import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavController

/**
 * The sheet host's navigator. Reading this local without a provider above it throws
 * IllegalStateException, so every reader must sit inside a provider.
 */
val LocalSheetNavigator = compositionLocalOf<NavController> { throw IllegalStateException("No SheetNavigator available") }

/*
 * Gives composables top-only padding. API 29 and below read the insets published through
 * WindowInsetsHolder, while newer versions use the top app bar's default insets.
 */
package no.calvadex.app.common.android

import android.os.Build
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
fun ruterWindowTopInsets(): PaddingValues {
    val windowInsets = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
        WindowInsetsHolder.insets.value
    } else {
        TopAppBarDefaults.windowInsets
    }

    // Start, end and bottom are set to zero so that only the top inset applies.
    return windowInsets.asPaddingValues().let {
        PaddingValues(
            start = 0.dp,
            top = it.calculateTopPadding(),
            end = 0.dp,
            bottom = 0.dp,
        )
    }
}

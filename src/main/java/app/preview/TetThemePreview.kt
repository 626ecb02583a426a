package app.preview

import androidx.compose.ui.tooling.preview.Preview

/** A preview under the app's theme, on a background (written from its callers). */
@Preview(showBackground = true)
annotation class TetThemePreview

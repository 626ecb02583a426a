package annotations

import androidx.compose.ui.tooling.preview.Preview

/** A preview under the design system's theme, on a background. */
@Preview(showBackground = true)
annotation class PreviewTet

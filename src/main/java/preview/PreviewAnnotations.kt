package preview

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/** Marks a composable as a design preview, shown in the light theme. */
@Preview(showBackground = true)
annotation class PreviewMarker

/** A component preview on a background. */
@Preview(showBackground = true)
annotation class ComponentPreview

/** The preview in the light and in the dark theme. */
@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class ThemePreviews

/** A preview of content shown in a bottom sheet. */
@Preview(showBackground = true)
annotation class BottomSheet

/** A preview under the app's theme, on a background. */
@Preview(showBackground = true)
annotation class TetPreview

/** A preview of an app screen, on a background. */
@Preview(showBackground = true)
annotation class AppPreview

/** The screenshot previews of a screen, in the light and in the dark theme. */
@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class MultiScreenshotPreviews

package previews

import androidx.compose.ui.tooling.preview.Preview

/** A component preview on a background (written from its caller, the on-demand trip summary). */
@Preview(showBackground = true)
annotation class Preview

package preview

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/** The preview at the largest font scale. */
@Preview(showBackground = true, fontScale = 2f)
annotation class FontScalePreview

/** The preview on a phone and on a tablet. */
@Preview(name = "Phone", showBackground = true, device = Devices.PHONE)
@Preview(name = "Tablet", showBackground = true, device = Devices.TABLET)
annotation class DevicePreviews

/** The preview on a phone. */
@Preview(showBackground = true, device = Devices.PHONE)
annotation class DevicePreview

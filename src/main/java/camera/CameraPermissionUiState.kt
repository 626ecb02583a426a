/*
 * Maps two permission flags to the screen's title, message and button texts and to the button's
 * callback. Every member tests the same condition, permissionGranted || shouldShowRationale. When
 * it is true, the settings variant is chosen. Only when both flags are false is the allow variant
 * chosen.
 */
package camera

import no.calvadex.app.R

public data class CameraPermissionUiState(
    private val permissionGranted: Boolean,
    private val shouldShowRationale: Boolean,
    private val onAllowClick: () -> Unit,
    private val onGoToSettingsClick: () -> Unit,
) {
    public val primaryAction: () -> Unit
        get() = if (permissionGranted || shouldShowRationale) {
            onGoToSettingsClick
        } else {
            onAllowClick
        }

    public fun getTitleRes(): Int {
        return if (permissionGranted || shouldShowRationale) {
            R.string.camera_permission_settings_title
        } else {
            R.string.camera_permission_title
        }
    }

    public fun getMessageRes(): Int {
        return if (permissionGranted || shouldShowRationale) {
            R.string.camera_permission_settings_message
        } else {
            R.string.camera_permission_message
        }
    }

    public fun getButtonTextRes(): Int {
        return if (permissionGranted || shouldShowRationale) {
            R.string.camera_permission_open_settings
        } else {
            R.string.camera_permission_allow
        }
    }
}

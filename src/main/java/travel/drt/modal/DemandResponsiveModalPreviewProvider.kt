package travel.drt.modal

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * One preview per DemandResponsiveModalType entry, so new entries get previews automatically.
 */
class DemandResponsiveModalPreviewProvider : PreviewParameterProvider<DemandResponsiveModalParameters> {
    override val values =
        DemandResponsiveModalType.entries.map { type ->
            DemandResponsiveModalParameters.create(type)
        }.asSequence()
}

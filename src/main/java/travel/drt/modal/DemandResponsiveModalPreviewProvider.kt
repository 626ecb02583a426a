/*
 * Feeds Compose previews one parameter set per DemandResponsiveModalType entry, in declaration
 * order, each built by forType.
 */
package travel.drt.modal

import no.calvadex.app.feature.travel.drt.modal.DemandResponsiveModalType
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class DemandResponsiveModalPreviewProvider : PreviewParameterProvider<DemandResponsiveModalParameters> {
    override val values =
        DemandResponsiveModalType.entries.map { type ->
            DemandResponsiveModalParameters.forType(type)
        }.asSequence()
}

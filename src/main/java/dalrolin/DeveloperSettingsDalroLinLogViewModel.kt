/*
 * Passes the recruitment segment use case's debug summary to the log screen unchanged, holding no
 * state of its own.
 */
package dalrolin

import androidx.lifecycle.ViewModel
import no.calvadex.app.feature.recruitment.RecruitmentSegmentUseCase

class DeveloperSettingsDalroLinLogViewModel(
    private val recruitmentSegmentUseCase: RecruitmentSegmentUseCase,
) : ViewModel() {
    fun getSegmentationLog(): String {
        return recruitmentSegmentUseCase.debugSummary()
    }
}

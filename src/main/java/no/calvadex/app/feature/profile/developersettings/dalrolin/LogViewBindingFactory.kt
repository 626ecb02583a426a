/*
 * Builds the binding for the segmentation log layout by finding its single text view and wrapping
 * the root view with it. If the text view is missing, it throws a NullPointerException that names
 * the missing resource.
 */
package no.calvadex.app.feature.profile.developersettings.dalrolin

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import f.m_2
import no.calvadex.app.databinding.FragmentDeveloperSettingsRecruitmentSegmentationLogBinding
import no.calvadex.reise.R

object LogViewBindingFactory : (View) -> FragmentDeveloperSettingsRecruitmentSegmentationLogBinding {
    override fun invoke(`view`: View): FragmentDeveloperSettingsRecruitmentSegmentationLogBinding {
        val recruitmentSegmentationLogTextView =
            m_2.v(`view`, R.id.recruitment_segmentation_log_text_view) as TextView?
        if (recruitmentSegmentationLogTextView == null) {
            // The resource name makes the error readable, rather than showing the bare integer id.
            val missingView = `view`.resources.getResourceName(R.id.recruitment_segmentation_log_text_view)
            throw NullPointerException("Missing required view with ID: ".plus(missingView))
        }
        // The root must be a FrameLayout, or this cast throws a ClassCastException.
        return FragmentDeveloperSettingsRecruitmentSegmentationLogBinding(`view` as FrameLayout,
                recruitmentSegmentationLogTextView)
    }
}

/*
 * Shows a developer screen that reports on the user segmentation log as plain text: how many
 * entries it holds, when the first was logged, the ratio for every segment, and whether the user
 * is eligible for the Bærum and Asker pilot. The view model comes lazily from LogViewModelCreator,
 * which uses the store of this fragment through LogViewModelStoreOwnerFactory. The binding comes
 * from LogViewBindingFactory.
 */
package no.calvadex.app.feature.profile.developersettings.dalrolin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import datetime.toDateTime
import fragmentbinding.viewBinding
import no.calvadex.app.databinding.FragmentDeveloperSettingsRecruitmentSegmentationLogBinding
import no.calvadex.reise.R
import segment.Segment
import segmentation.SegmentationLogViewModel

class DeveloperSettingsDalroLinLogFragment :
    Fragment(R.layout.fragment_developer_settings_recruitment_segmentation_log) {
        /**
         * The NONE mode skips locking, which holds as long as the view model is first read on the
         * main thread, as in onViewCreated.
         */
        private val viewModel: SegmentationLogViewModel by lazy(
            LazyThreadSafetyMode.NONE,
            LogViewModelCreator(
                this,
                storeOwnerFactory = LogViewModelStoreOwnerFactory(this),
            ),
        )

        private val binding:
            FragmentDeveloperSettingsRecruitmentSegmentationLogBinding by viewBinding(
            LogViewBindingFactory,
        )

        override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?,
        ) {
            requireActivity().title = "User segmentation log"

            // Reads the binding delegate once into a local so the rest of the method uses one
            // instance.
            val binding = binding
            val log = viewModel.log
            val logs = log.store.logs()
            // Eligibility is asked for the two segments together, Asker and Bærum, in one call.
            val isEligible = log.isEligible(listOf(Segment.Asker, Segment.Bærum))
            val firstEntryDate = log.store.firstEntryTime().toDateTime()

            // The text is built once when the view is created, so entries logged later show only
            // after the view is recreated.
            binding.recruitmentSegmentationLogTextView.text =
                "Logged entries: ${logs.size}\n" +
                "First logged entry time: $firstEntryDate\n" +
                "Ratios for segments: ${
                    Segment.all.joinToString {
                        "${it.id}: ${log.ratio(it)}"
                    }
                }\n" +
                "Eligible for pilot in Bærum and Asker: ${if (isEligible) "Yes" else "No"}\n"
        }
    }

/*
 * Lists feature flags as toggle rows in a RecyclerView. Each list emitted by the view model's
 * flagItems is submitted to a FlagSwitchAdapter, and toggling a row calls onToggle. onToggle
 * writes the flipped value to one of two repositories, depending on whether the row is a local or
 * a remote flag. For local flags it also rebuilds the items and assigns them to flagItems, the
 * same source collected in onViewCreated. Remote flags only update their repository, and header
 * rows do nothing.
 */
package no.calvadex.app.feature.profile.developersettings.flag

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import binding.viewBinding
import databinding.FragmentDeveloperSettingsFeatureFlagBinding
import featureflags.FeatureFlag
import featurepreferences.FeatureFlagPreference
import flagpreferences.FlagPreference
import flagsettings.DeveloperSettingsFlagViewModel
import flagsettings.FlagSwitchAdapter
import flagsettings.FlagSwitchItem
import flows.collectFlow
import injection.resolveViewModel
import no.calvadex.reise.R
import registry.RegistryOwner
import scope.ViewModelStoreHolder
import views.ViewFinder

internal class DeveloperSettingsFlagFragment : Fragment(R.layout.fragment_developer_settings_feature_flag) {

    private val viewModel: DeveloperSettingsFlagViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(this, null, DeveloperSettingsFlagViewModel::class, {
            val storeOwner = this as ViewModelStoreOwner
            val registryOwner = this as? RegistryOwner
            ViewModelStoreHolder(storeOwner.viewModelStore, registryOwner)
        }, null)
    }

    private val binding by viewBinding(this) { view ->
        val flags = ViewFinder.findChild(view, R.id.list_item_developer_settings_flag) as RecyclerView?
        if (flags == null) {
            // The only view this screen needs. If it is absent, the error names its resource.
            val resourceName = view.resources.getResourceName(R.id.list_item_developer_settings_flag)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        FragmentDeveloperSettingsFeatureFlagBinding(view as FrameLayout, flags)
    }

    /**
     * One adapter per fragment instance, attached again to the RecyclerView in each onViewCreated.
     */
    private val adapter = FlagSwitchAdapter(::onToggle)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().title = "Flags"
        binding.flags.adapter = adapter

        collectFlow(this, viewModel.flagItems) { items ->
            adapter.submitList(items)
        }
    }

    // Flips the toggled flag and stores the updated preferences.
    private fun onToggle(item: FlagSwitchItem) {
        val model = viewModel
        when (item) {
            is FlagSwitchItem.LocalFlag -> {
                val key = item.key
                // The stored value is the opposite of what the row showed. A row shown checked is
                // written as disabled.
                val enabled = !item.isChecked
                // Every stored preference is kept except the one with the matching key. If no key
                // matches, the list stays as it was and no new flag is added.
                val preferences = model.flagRepository.getAll().map { preference ->
                    if (preference.key == key) FlagPreference(key, enabled) else preference
                }
                model.flagRepository.setFlags(preferences)
                // commit runs after setFlags, so the replaced list is what gets committed.
                model.flagRepository.commit()
                // Only this branch refreshes the rows directly, building them from the list just
                // written.
                model.flagItems.value = model.createItems(preferences)
            }
            is FlagSwitchItem.RemoteFlag -> {
                val key = item.key
                val enabled = !item.isChecked
                val preferences = model.featureFlagRepository.getAll().map { preference ->
                    if (preference.flag.key == key) {
                        // Finds the enum entry whose key matches. If none matches, it falls back
                        // to FeatureFlag.Unknown.
                        val flag = FeatureFlag.values().firstOrNull { it.key == key } ?: FeatureFlag.Unknown
                        FeatureFlagPreference(flag, enabled)
                    } else {
                        preference
                    }
                }
                // The mapped list is passed as a set. Unlike the local branch, flagItems is not
                // reassigned here.
                model.featureFlagRepository.setPreferences(preferences.toSet())
            }
            is FlagSwitchItem.Header -> Unit
        }
    }
}

package no.calvadex.app.common.experiment

import no.calvadex.lib.data.flags.FeatureFlagRepository

/** Experiments run as feature flags: an experiment's variant is on while its flag is on. */
class ExperimentRepository(private val featureFlagRepository: FeatureFlagRepository) {
    fun getVariant(experiment: String): Variant = Variant(featureFlagRepository.isEnabled(experiment))

    class Variant(private val enabled: Boolean) {
        fun isEnabled(): Boolean = enabled
    }
}

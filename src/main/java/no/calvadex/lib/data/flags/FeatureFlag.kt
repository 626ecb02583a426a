/*
 * Immutable pairing of a flag name with its on/off state, read through accessors.
 */
package no.calvadex.lib.data.flags

data class FeatureFlag(private val name: String, private val enabled : Boolean) {

    fun isEnabled(): Boolean {
        return enabled
    }

    fun getFlagName(): String {
        return name;
    }
}

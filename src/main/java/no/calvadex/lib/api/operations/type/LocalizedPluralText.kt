package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class LocalizedPluralText(customScalarAdapters: K_2) : C0_2<LocalizedPluralTextData>(customScalarAdapters) {
    init {
        g("LocalizedPluralText")
    }

    override fun b(): LocalizedPluralTextData = LocalizedPluralTextData(c())

    private val localizedSingular: MutableMap<String, Any?> = c()

    private val localizedPlural: MutableMap<String, Any?> = c()

    // Reading a field that was never set throws NoSuchElementException.
    var singular: LocalizedTextMap
        set(value) {
            // Assigning again replaces the stored value, so the getter returns the latest one.
            localizedSingular["singular"] = value
        }
        get() = localizedSingular.getValue("singular") as LocalizedTextMap

    /**
     * If the stored entry holds another type, the cast throws ClassCastException.
     */
    var plural: LocalizedTextMap
        set(value) {
            localizedPlural["plural"] = value
        }
        get() = localizedPlural.getValue("plural") as LocalizedTextMap
}

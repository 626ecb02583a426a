package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

/**
 * Builder for LocalizedText objects.
 *
 */
@N_2
class LocalizedTextType(customScalarAdapters: CustomScalarAdapters) : C0_2<LocalizedTextMap>(customScalarAdapters) {
    /**
     * This is declared first, so it runs before the three map fields below are initialized.
     */
    init {
        g("LocalizedText")
    }

    override fun b() = LocalizedTextMap(c())

    /**
     * The keys are the property names nb, nn and en. Reading one before it is set throws
     * NoSuchElementException.
     */
    private val nbValues: MutableMap<String, Any?> = c()
    var nb: String by nbValues
    private val nnValues: MutableMap<String, Any?> = c()
    var nn: String by nnValues
    private val enValues: MutableMap<String, Any?> = c()
    var en: String by enValues
}

/*
 * Fills a LegacySituation's fields and hands them to LegacySituationMap when built. The strings,
 * the link list and superseded sit in __fields under literal keys, while type, validTo,
 * legacySeverity and reportType go through BuilderProperty delegates with their adapters, reached
 * by index into the companion's properties array. Setters can be called in any order, but a
 * map-backed getter whose field was never set throws, since Map.getValue fails on a missing key; a
 * field set to null instead reads back as null.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.DirectionEnumAdapter
import app.api.adapters.SituationSeverityAdapter
import app.api.adapters.SituationType2Adapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import java.time.OffsetDateTime
import kotlin.reflect.KProperty
import com.apollographql.apollo.api.nullable

/**
 * Builder for a LegacySituation object.
 */
@DataBuilderDsl
class LegacySituation(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<LegacySituationMap>(customScalarAdapters) {
    init {
        // Runs once per instance, before any setter can be called.
        __typename = "LegacySituation"
    }

    override fun build(): LegacySituationMap = LegacySituationMap(
        __fields,
    )

    private val idCache: MutableMap<String, Any?> = __fields
    val id: String
        get() = idCache.getValue("id") as String
    fun setId(id: String) {
        idCache["id"] = id
    }

    private val typeCache: BuilderProperty<SituationType2> = BuilderProperty(SituationType2Adapter)
    val type: SituationType2
        get() = typeCache.getValue(this, properties[1])
    fun setType(type: SituationType2) {
        typeCache.setValue(this, properties[1], type)
    }

    /**
     * The DateTime adapter comes from the adapters passed to this builder and is wrapped with
     * nullable(), so setValidTo(null) is accepted.
     */
    private val validToCache: BuilderProperty<OffsetDateTime?> = BuilderProperty((customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type)).nullable())
    val validTo: OffsetDateTime?
        get() = validToCache.getValue(this, properties[2])
    fun setValidTo(validTo: OffsetDateTime?) {
        validToCache.setValue(this, properties[2], validTo)
    }

    private val severityCache: BuilderProperty<SituationSeverity> = BuilderProperty(SituationSeverityAdapter)
    /**
     * The cache name differs from the property name, but index 3 matches legacySeverity in
     * properties.
     */
    val legacySeverity: SituationSeverity
        get() = severityCache.getValue(this, properties[3])
    fun setLegacySeverity(legacySeverity: SituationSeverity) {
        severityCache.setValue(this, properties[3], legacySeverity)
    }

    private val legacyTitleCache: MutableMap<String, Any?> = __fields
    val legacyTitle: String?
        get() = legacyTitleCache.getValue("legacyTitle") as String?
    fun setLegacyTitle(legacyTitle: String?) {
        legacyTitleCache["legacyTitle"] = legacyTitle
    }

    private val legacyDescriptionCache: MutableMap<String, Any?> = __fields
    val legacyDescription: String?
        get() = legacyDescriptionCache.getValue("legacyDescription") as String?
    fun setLegacyDescription(legacyDescription: String?) {
        legacyDescriptionCache["legacyDescription"] = legacyDescription
    }

    private val legacyAdviceCache: MutableMap<String, Any?> = __fields
    val legacyAdvice: String?
        get() = legacyAdviceCache.getValue("legacyAdvice") as String?
    fun setLegacyAdvice(legacyAdvice: String?) {
        legacyAdviceCache["legacyAdvice"] = legacyAdvice
    }

    private val legacyInfoLinksCache: MutableMap<String, Any?> = __fields
    /**
     * The cast is unchecked: only the list itself is checked, so a list with other element types
     * passes here and fails later where an element is used.
     */
    val legacyInfoLinks: List<LegacyInfoLinkData>
        get() = legacyInfoLinksCache.getValue("legacyInfoLinks") as List<LegacyInfoLinkData>
    fun setLegacyInfoLinks(legacyInfoLinks: List<LegacyInfoLinkData>) {
        legacyInfoLinksCache["legacyInfoLinks"] = legacyInfoLinks
    }

    private val reportTypeCache: BuilderProperty<ReportType> = BuilderProperty(DirectionEnumAdapter)
    /**
     * Index 8 is reportType's position in properties; the ten entries there run from id at 0 to
     * superseded at 9, and any insertion must shift these indices.
     */
    val reportType: ReportType
        get() = reportTypeCache.getValue(this, properties[8])
    fun setReportType(reportType: ReportType) {
        reportTypeCache.setValue(this, properties[8], reportType)
    }

    private val supersededCache: MutableMap<String, Any?> = __fields
    val superseded: Boolean
        get() = supersededCache.getValue("superseded") as Boolean
    fun setSuperseded(superseded: Boolean) {
        supersededCache["superseded"] = superseded
    }

    companion object {
        /**
         * Only indices 1, 2, 3 and 8 are read; the map-backed fields are listed too, which keeps
         * positions aligned with declaration order.
         */
        private val properties: Array<KProperty<*>> = arrayOf(
            LegacySituation::id,
            LegacySituation::type,
            LegacySituation::validTo,
            LegacySituation::legacySeverity,
            LegacySituation::legacyTitle,
            LegacySituation::legacyDescription,
            LegacySituation::legacyAdvice,
            LegacySituation::legacyInfoLinks,
            LegacySituation::reportType,
            LegacySituation::superseded,
        )
    }
}

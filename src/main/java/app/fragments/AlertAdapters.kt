/*
 * Converts LegacySituationInterfaceFragment values, and the LegacyInfoLink items inside them, to
 * and from Apollo JSON. AlertAdapter reads and writes the alert fields and passes each element of
 * the legacyInfoLinks array to LinkAdapter, wrapped by obj() and list(). None of the fromJson or
 * toJson methods opens or closes its own object braces, so the caller must do that.
 */
package app.fragments

import app.api.adapters.DirectionEnumAdapter
import app.api.adapters.SituationSeverityAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import java.time.OffsetDateTime
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.operations.type.ReportType
import no.calvadex.lib.api.operations.type.SituationSeverity

object AlertAdapters {
    object AlertAdapter : Adapter<LegacySituationInterfaceFragment> {
        /**
         * selectName returns a position in this list, so the indexes in the when branches of
         * fromJson must follow this order, and inserting a name shifts every later branch.
         */
        val fieldNames = listOf(
            "validTo",
            "legacyTitle",
            "legacyDescription",
            "legacyAdvice",
            "reportType",
            "legacySeverity",
            "legacyInfoLinks"
        )

        /**
         * Every field starts as null and is filled only if it appears. Any index outside 0 to 6
         * ends the loop, and a name that appears twice keeps its last value.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LegacySituationInterfaceFragment = reader.run {
            var validTo: OffsetDateTime? = null
            var legacyTitle: String? = null
            var legacyDescription: String? = null
            var legacyAdvice: String? = null
            var reportType: ReportType? = null
            var legacySeverity: SituationSeverity? = null
            var legacyInfoLinks: List<LegacySituationInterfaceFragment.LegacyInfoLink>? = null

            while (true) {
                when (selectName(fieldNames)) {
                    // With nullable(), a JSON null gives a null validTo. The date adapter is
                    // whichever one customScalarAdapters holds for DateTimeScalar.type.
                    0 -> validTo = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().fromJson(this, customScalarAdapters)
                    1 -> legacyTitle = NullableStringAdapter.fromJson(this, customScalarAdapters)
                    2 -> legacyDescription = NullableStringAdapter.fromJson(this, customScalarAdapters)
                    3 -> legacyAdvice = NullableStringAdapter.fromJson(this, customScalarAdapters)
                    4 -> reportType = DirectionEnumAdapter.fromJson(this, customScalarAdapters)
                    5 -> legacySeverity = SituationSeverityAdapter.fromJson(this, customScalarAdapters)
                    // obj() opens and closes each element's braces around LinkAdapter.fromJson,
                    // and list() collects the array into a List.
                    6 -> legacyInfoLinks = LinkAdapter.obj().list().fromJson(this, customScalarAdapters)
                    else -> break
                }
            }
            // missingField throws, so a missing or null reportType, legacySeverity or
            // legacyInfoLinks fails the whole read, while the four other fields may stay null. An
            // empty links array still passes.
            if (reportType == null) missingField(this, "reportType")
            if (legacySeverity == null) missingField(this, "legacySeverity")
            if (legacyInfoLinks == null) missingField(this, "legacyInfoLinks")

            // These !! cannot fail, because each null case already threw above.
            LegacySituationInterfaceFragment(
                validTo = validTo,
                legacyTitle = legacyTitle,
                legacyDescription = legacyDescription,
                legacyAdvice = legacyAdvice,
                reportType = reportType!!,
                legacySeverity = legacySeverity!!,
                legacyInfoLinks = legacyInfoLinks!!
            )
        }

        /**
         * Writes the seven fields in fieldNames order, each with the same adapter that fromJson
         * reads it with.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LegacySituationInterfaceFragment) = writer.run {
            value.run {
                name("validTo")
                customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().toJson(writer, customScalarAdapters, validTo)
                name("legacyTitle")
                NullableStringAdapter.toJson(writer, customScalarAdapters, legacyTitle)
                name("legacyDescription")
                NullableStringAdapter.toJson(writer, customScalarAdapters, legacyDescription)
                name("legacyAdvice")
                NullableStringAdapter.toJson(writer, customScalarAdapters, legacyAdvice)
                name("reportType")
                DirectionEnumAdapter.toJson(writer, customScalarAdapters, reportType)
                name("legacySeverity")
                SituationSeverityAdapter.toJson(writer, customScalarAdapters, legacySeverity)
                name("legacyInfoLinks")
                LinkAdapter.obj().list().toJson(writer, customScalarAdapters, legacyInfoLinks)
            }
        }
    }

    object LinkAdapter : Adapter<LegacySituationInterfaceFragment.LegacyInfoLink> {
        val fieldNames = listOf("label", "uri")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LegacySituationInterfaceFragment.LegacyInfoLink = reader.run {
            var label: String? = null
            var uri: String? = null

            while (true) {
                when (selectName(fieldNames)) {
                    0 -> label = NullableStringAdapter.fromJson(this, customScalarAdapters)
                    1 -> uri = StringAdapter.fromJson(this, customScalarAdapters)
                    else -> break
                }
            }
            // For example, {"label":"Info"} leaves uri null and throws here, while {"uri":"x"}
            // gives a link with a null label.
            if (uri == null) missingField(this, "uri")

            LegacySituationInterfaceFragment.LegacyInfoLink(
                label = label,
                uri = uri!!
            )
        }

        /**
         * Writes label, even when it is null, and then uri. The braces come from obj() in
         * AlertAdapter.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LegacySituationInterfaceFragment.LegacyInfoLink) = writer.run {
            value.run {
                name("label")
                NullableStringAdapter.toJson(writer, customScalarAdapters, label)

                name("uri")
                StringAdapter.toJson(writer, customScalarAdapters, uri)
            }
        }
    }
}

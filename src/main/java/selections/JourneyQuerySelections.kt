/*
 * Builds the compiled selection tree for the journey_v2 query from the leaves up: colour, line
 * colours, line, stops, then the journey, with each private list passed into the selections of the
 * next. The root field takes id and operatingDate from the operation's variables and may be null,
 * as may encodedPolyline; the other fields below it are non-null. Each val reads the ones declared
 * above it during object initialisation, so the declaration order must be kept.
 */
package selections

import app.graphql.selections.QuayCallFields
import app.graphql.selections.ThemeVariantFields
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import no.calvadex.lib.api.operations.type.ColorType
import no.calvadex.lib.api.operations.type.IdScalarType
import no.calvadex.lib.api.operations.type.JourneyStopV2Type
import no.calvadex.lib.api.operations.type.JourneyV2Type
import no.calvadex.lib.api.operations.type.LineColorType
import no.calvadex.lib.api.operations.type.LineType
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.StringScalarType

object JourneyQuerySelections {
    /**
     * __typename is selected alongside the Color fragment so that a response can be matched to
     * that type condition before the shared theme fields are read.
     */
    private val color: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        CompiledFragment.Builder("Color", listOf("Color")).selections(ThemeVariantFields.INSTANCE.themeFields).build()
    )

    /**
     * color and textColor share one selection list.
     */
    private val lineColor: List<CompiledSelection> = listOf(
        CompiledField.Builder("color", CompiledNotNullType(ColorType.type)).selections(color).build(),
        CompiledField.Builder("textColor", CompiledNotNullType(ColorType.type)).selections(color).build()
    )

    private val line: List<CompiledSelection> = listOf(
        CompiledField.Builder("lineColor", CompiledNotNullType(LineColorType.schemaType)).selections(lineColor).build()
    )

    /**
     * Each stop reads the shared quay call fields through a fragment on JourneyStop_v2, with
     * __typename selected for the type check.
     */
    private val stops: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        CompiledFragment.Builder("JourneyStop_v2", listOf("JourneyStop_v2")).selections(QuayCallFields.INSTANCE.selections).build()
    )

    /**
     * stops is a non-null list of non-null stops, so neither the list nor any element may be null.
     * Of these four fields, only encodedPolyline may be missing.
     */
    private val journey_v2: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", CompiledNotNullType(IdScalarType.getType())).build(),
        CompiledField.Builder("encodedPolyline", StringScalarType.Companion.getType()).build(),
        CompiledField.Builder("stops", CompiledNotNullType(CompiledNotNullType(JourneyStopV2Type.getType()).list())).selections(stops).build(),
        CompiledField.Builder("line", CompiledNotNullType(LineType.lineType)).selections(line).build()
    )

    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("journey_v2", JourneyV2Type.type)
            .arguments(listOf(
                CompiledArgument.Builder(OperationVariables.id3).value(CompiledVariable("id")).build(),
                CompiledArgument.Builder(OperationVariables.operatingDate2).value(CompiledVariable("operatingDate")).build()
            ))
            .selections(journey_v2)
            .build()
    )
}

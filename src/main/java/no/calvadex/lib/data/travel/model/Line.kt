/*
 * Maps GraphQL line fragments into a Line model that Android components can pass as a Parcelable
 * and that kotlinx.serialization can encode. Both companion factories read the same fragment
 * fields. One takes the fragment directly and the other first unwraps it from a details node, so a
 * field change must be made in both.
 */
package no.calvadex.lib.data.travel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.app.fragments.LineDetailsFragment.LineNode
import app.fragments.LineFragment

/**
 * Colors follow one rule in both factories: the light variant of an API color becomes lineColor
 * and the dark variant becomes textColor, for the line and for its transport mode.
 */
@Serializable @Parcelize
data class Line(
    val id: String,
    val destination: String,
    val lineColor: Color,
    val textColor: Color,
    val publicCode: String,
    val direction: String,
    val defaultTransportModeDetails: TransportModeDetails = TransportModeDetails.create(),
) : Parcelable {
    companion object {
        /**
         * Builds a Line straight from a list-level fragment. It replaces the create() default of
         * defaultTransportModeDetails with the mode and colors read from defaultTransportModeRef.
         */
        fun fromApiModel(apiModel: LineFragment) =
            Line(
                id = apiModel.idRef,
                destination = apiModel.destinationDisplayRef,
                lineColor = Color.fromApiColor(apiModel.lineColorRef.light.value),
                textColor = Color.fromApiColor(apiModel.lineColorRef.dark.value),
                publicCode = apiModel.publicCodeRef,
                direction = apiModel.directionRef,
                defaultTransportModeDetails =
                    TransportModeDetails(
                        mode = apiModel.defaultTransportModeRef.transportMode.toTransportMode(),
                        lineColor =
                            Color.fromApiColor(apiModel.defaultTransportModeRef.color.light.value),
                        textColor =
                            Color.fromApiColor(apiModel.defaultTransportModeRef.color.dark.value),
                    ),
            )

        /**
         * Applies the same mapping as fromApiModel to lineFragmentValue of a details node. The
         * arguments are named, so their different order here does not change the result.
         */
        fun fromDetailsApiModel(apiModel: LineNode) =
            Line(
                id = apiModel.lineFragmentValue.idRef,
                destination = apiModel.lineFragmentValue.destinationDisplayRef,
                publicCode = apiModel.lineFragmentValue.publicCodeRef,
                direction = apiModel.lineFragmentValue.directionRef,
                defaultTransportModeDetails =
                    TransportModeDetails(
                        mode =
                            apiModel.lineFragmentValue.defaultTransportModeRef.transportMode
                                .toTransportMode(),
                        lineColor =
                            Color.fromApiColor(
                                apiModel.lineFragmentValue.defaultTransportModeRef.color.light.value,
                            ),
                        textColor =
                            Color.fromApiColor(
                                apiModel.lineFragmentValue.defaultTransportModeRef.color.dark.value,
                            ),
                    ),
                lineColor =
                    Color.fromApiColor(apiModel.lineFragmentValue.lineColorRef.light.value),
                textColor =
                    Color.fromApiColor(apiModel.lineFragmentValue.lineColorRef.dark.value),
            )
    }
}

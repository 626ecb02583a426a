/*
 * Maps a RentalVehicle to its tutorial resources: a label, an ordered list of step instructions
 * and one primary instruction. All three functions branch on the same two subtypes,
 * PelbeTecStation and EVehicle, as when expressions with no else branch, so adding another subtype
 * stops compilation until every function here handles it.
 */
package ui.message

import app.fentetix.RentalVehicle
import no.calvadex.app.AppResources.Dimens
import no.calvadex.app.AppResources.StringIds
import no.calvadex.app.feature.fentetix.common.tutorial.FenteTixTutorialInstruction

/**
 * PelbeTec stations get one fixed label; among EVehicles, those with isEScooter set get the
 * rentable label and all others the plain one.
 */
fun RentalVehicle.toLabelRes(): Int =
    when (this) {
        is RentalVehicle.PelbeTecStation -> Dimens.pelbeTecLabel
        is RentalVehicle.EVehicle -> {
            if (this.isEScooter) {
                Dimens.eVehicleRentableLabel
            } else {
                Dimens.eVehicleLabel
            }
        }
    }

/**
 * Builds a new list on each call, step 1 first: three steps for a PelbeTec station, four for an
 * EVehicle. Each instruction takes a Dimens resource, then a header string id, then a body string
 * id.
 */
fun RentalVehicle.toSteps(): List<FenteTixTutorialInstruction> =
    when (this) {
        is RentalVehicle.PelbeTecStation ->
            listOf(
                FenteTixTutorialInstruction(
                    Dimens.pelbeTecTutorialStep1,
                    StringIds.pelbeTecTutorialStep1Header,
                    StringIds.pelbeTecTutorialStep1Body,
                ),
                FenteTixTutorialInstruction(
                    Dimens.pelbeTecTutorialStep2,
                    StringIds.pelbeTecTutorialStep2Header,
                    StringIds.pelbeTecTutorialStep2Body,
                ),
                FenteTixTutorialInstruction(
                    Dimens.pelbeTecTutorialStep3,
                    StringIds.pelbeTecTutorialStep3Header,
                    StringIds.pelbeTecTutorialStep3Body,
                ),
            )

        is RentalVehicle.EVehicle ->
            listOf(
                FenteTixTutorialInstruction(
                    Dimens.eVehicleTutorialStep1,
                    StringIds.eVehicleTutorialStep1Header,
                    StringIds.eVehicleTutorialStep1Body,
                ),
                FenteTixTutorialInstruction(
                    Dimens.eVehicleTutorialStep2,
                    StringIds.eVehicleTutorialStep2Header,
                    StringIds.eVehicleTutorialStep2Body,
                ),
                FenteTixTutorialInstruction(
                    Dimens.eVehicleTutorialStep3,
                    StringIds.eVehicleTutorialStep3Header,
                    StringIds.eVehicleTutorialStep3Body,
                ),
                FenteTixTutorialInstruction(
                    Dimens.eVehicleTutorialStep4,
                    StringIds.eVehicleTutorialStep4Header,
                    StringIds.eVehicleTutorialStep4Body,
                ),
            )
    }

/**
 * Returns the one primary instruction, kept apart from the numbered steps and built with the same
 * Dimens, header, body argument order as toSteps.
 */
fun RentalVehicle.toPrimaryStep(): FenteTixTutorialInstruction =
    when (this) {
        is RentalVehicle.PelbeTecStation ->
            FenteTixTutorialInstruction(
                Dimens.pelbeTecTutorialPrimary,
                StringIds.pelbeTecTutorialPrimaryHeader,
                StringIds.pelbeTecTutorialPrimaryBody,
            )

        is RentalVehicle.EVehicle ->
            FenteTixTutorialInstruction(
                Dimens.eVehicleTutorialPrimary,
                StringIds.eVehicleTutorialPrimaryHeader,
                StringIds.eVehicleTutorialPrimaryBody,
            )
    }

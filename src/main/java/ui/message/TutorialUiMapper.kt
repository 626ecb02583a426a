package ui.message

import app.fentetix.RentalVehicle
import no.calvadex.app.AppResources.Dimens
import no.calvadex.app.AppResources.StringIds
import no.calvadex.app.feature.fentetix.common.tutorial.FenteTixTutorialInstruction

fun RentalVehicle.toLabelRes(): Int =
    when (this) {
        is RentalVehicle.PelbeTecRental -> Dimens.pelbeTecLabel
        is RentalVehicle.EVehicleRental -> {
            if (this.isRentable) {
                Dimens.eVehicleRentableLabel
            } else {
                Dimens.eVehicleLabel
            }
        }
    }

fun RentalVehicle.toSteps(): List<FenteTixTutorialInstruction> =
    when (this) {
        is RentalVehicle.PelbeTecRental ->
            listOf(
                FenteTixTutorialInstruction(
                    imageResId = Dimens.pelbeTecTutorialStep1,
                    headerResId = StringIds.pelbeTecTutorialStep1Header,
                    bodyResId = StringIds.pelbeTecTutorialStep1Body,
                ),
                FenteTixTutorialInstruction(
                    imageResId = Dimens.pelbeTecTutorialStep2,
                    headerResId = StringIds.pelbeTecTutorialStep2Header,
                    bodyResId = StringIds.pelbeTecTutorialStep2Body,
                ),
                FenteTixTutorialInstruction(
                    imageResId = Dimens.pelbeTecTutorialStep3,
                    headerResId = StringIds.pelbeTecTutorialStep3Header,
                    bodyResId = StringIds.pelbeTecTutorialStep3Body,
                ),
            )

        is RentalVehicle.EVehicleRental ->
            listOf(
                FenteTixTutorialInstruction(
                    imageResId = Dimens.eVehicleTutorialStep1,
                    headerResId = StringIds.eVehicleTutorialStep1Header,
                    bodyResId = StringIds.eVehicleTutorialStep1Body,
                ),
                FenteTixTutorialInstruction(
                    imageResId = Dimens.eVehicleTutorialStep2,
                    headerResId = StringIds.eVehicleTutorialStep2Header,
                    bodyResId = StringIds.eVehicleTutorialStep2Body,
                ),
                FenteTixTutorialInstruction(
                    imageResId = Dimens.eVehicleTutorialStep3,
                    headerResId = StringIds.eVehicleTutorialStep3Header,
                    bodyResId = StringIds.eVehicleTutorialStep3Body,
                ),
                FenteTixTutorialInstruction(
                    imageResId = Dimens.eVehicleTutorialStep4,
                    headerResId = StringIds.eVehicleTutorialStep4Header,
                    bodyResId = StringIds.eVehicleTutorialStep4Body,
                ),
            )
    }

fun RentalVehicle.toPrimaryStep(): FenteTixTutorialInstruction =
    when (this) {
        is RentalVehicle.PelbeTecRental ->
            FenteTixTutorialInstruction(
                imageResId = Dimens.pelbeTecTutorialPrimary,
                headerResId = StringIds.pelbeTecTutorialPrimaryHeader,
                bodyResId = StringIds.pelbeTecTutorialPrimaryBody,
            )

        is RentalVehicle.EVehicleRental ->
            FenteTixTutorialInstruction(
                imageResId = Dimens.eVehicleTutorialPrimary,
                headerResId = StringIds.eVehicleTutorialPrimaryHeader,
                bodyResId = StringIds.eVehicleTutorialPrimaryBody,
            )
    }

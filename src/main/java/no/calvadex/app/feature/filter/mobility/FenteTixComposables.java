/*
 * Holds two composable lambdas, created once when the class loads, that draw the pelbeTec and
 * eVehicle information content from FenteTixFilterVehicleInfoScreenKt. Each getter returns its own
 * field. Each lambda forwards the Composer and changed value to a private method that either draws
 * its content or calls f0.
 */
package no.calvadex.app.feature.filter.mobility;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import k9.l_2;

import kotlin.Unit;

import app.function.p_2;

public final class FenteTixComposables {

    @l_2
    public static final FenteTixComposables INSTANCE = new FenteTixComposables();

    @l_2
    private static p_2<Composer, Integer, Unit> pelbeTecInformationLambda = (p_2<Composer, Integer, Unit>) (p_2) ComposableLambdaKt.c(-1661817820, false,
            (p_2<Composer, Integer, Unit>) (composer, changed) -> pelbeTecInformation(composer, (int) changed));

    @l_2
    private static p_2<Composer, Integer, Unit> eVehicleInformationLambda = (p_2<Composer, Integer, Unit>) (p_2) ComposableLambdaKt.c(-1131714583, false,
            (p_2<Composer, Integer, Unit>) (composer, changed) -> eVehicleInformation(composer, (int) changed));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit eVehicleInformation(Composer composer, int changed) {
        // This gate is the same as in pelbeTecInformation. A changed value whose low two bits are
        // 2 takes the f0 branch instead of showing the content. For example, changed 6 gives 6 & 3
        // = 2.
        if (composer.E((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.h0()) {
                ComposerKt.u0(-1131714583, changed, -1, "no.calvadex.app.feature.filter.mobility.ComposableSingletons$FenteTixFilterVehicleInfoScreenKt.lambda$-1131714583.<anonymous> (FenteTixFilterVehicleInfoScreen.kt:113)");
            }
            // The content function receives 0 as its changed value, not the changed passed into
            // this method.
            FenteTixFilterVehicleInfoScreenKt.showEVehicleInformationContent(composer, 0);
            if (ComposerKt.h0()) {
                ComposerKt.t0();
            }
        } else {
            composer.f0();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit pelbeTecInformation(Composer composer, int changed) {
        if (composer.E((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.h0()) {
                ComposerKt.u0(-1661817820, changed, -1, "no.calvadex.app.feature.filter.mobility.ComposableSingletons$FenteTixFilterVehicleInfoScreenKt.lambda$-1661817820.<anonymous> (FenteTixFilterVehicleInfoScreen.kt:105)");
            }
            // This method has the same shape as eVehicleInformation, with only the key and the
            // content function differing, so any change to the gate or the trace calls belongs in
            // both.
            FenteTixFilterVehicleInfoScreenKt.showPelbeTecInformationContent(composer, 0);
            if (ComposerKt.h0()) {
                ComposerKt.t0();
            }
        } else {
            composer.f0();
        }
        return Unit.a;
    }

    @l_2
    public final p_2<Composer, Integer, Unit> getPelbeTecInformationLambda() {
        return pelbeTecInformationLambda;
    }

    @l_2
    public final p_2<Composer, Integer, Unit> getEVehicleInformationLambda() {
        return eVehicleInformationLambda;
    }
}

/*
 * Holds one composable lambda, built once when the class loads, that draws the stop place
 * favourite icon and is handed out by getStopPlaceFavouriteLambda. The lambda forwards the
 * Composer and changed value to stopPlaceFavouriteIcon, which either draws the icon or calls f0
 * instead.
 */
package no.calvadex.app.feature.favourites.stopplace;

import V.e_2;
import V.i_2;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import k9.l_2;

import kotlin.Unit;

import no.calvadex.app.AppResources;
import no.renbeto.ds.themes.TetTheme;

import app.function.p_2;

public final class StopPlaceFavouriteComposables {
    @l_2
    public static final StopPlaceFavouriteComposables INSTANCE = new StopPlaceFavouriteComposables();

    @l_2
    private static p_2<Composer, Integer, Unit> stopPlaceFavouriteLambda = (p_2<Composer, Integer, Unit>) (p_2) ComposableLambdaKt.c(645582158, false,
            (p_2<Composer, Integer, Unit>) (composer, changed) -> stopPlaceFavouriteIcon(composer, (int) changed));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit stopPlaceFavouriteIcon(Composer composer, int changed) {
        // With changed 2, (2 & 3) == 2 makes the first argument false and the icon is skipped;
        // values whose low two bits are not 2, such as 0, 1 or 3, make it true and the icon is
        // drawn.
        if (composer.E((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.h0()) {
                ComposerKt.u0(645582158, changed, -1, "no.calvadex.app.feature.favourites.stopplace.ComposableSingletons$StopPlaceFavouriteScreenKt.lambda$645582158.<anonymous> (StopPlaceFavouriteScreen.kt:72)");
            }
            // The icon takes its image from the stopPlaceFavouriteIcon dimension resource, its
            // description from a string resource and its colour from the current theme's icon
            // colour.
            IconKt.c(e_2.c(AppResources.Dimens.stopPlaceFavouriteIcon, composer, 0),
                    i_2.d(AppResources.StringIds.stopPlaceFavouriteIconDescription, composer, 0), null,
                    TetTheme.INSTANCE.getCurrent(composer, TetTheme.$stable).getColors().getIconColor(), composer, 0, 4);
            if (ComposerKt.h0()) {
                ComposerKt.t0();
            }
        } else {
            composer.f0();
        }
        return Unit.a;
    }

    @l_2
    public final p_2<Composer, Integer, Unit> getStopPlaceFavouriteLambda() {
        return stopPlaceFavouriteLambda;
    }
}

/*
 * Holds three composable lambdas, one per bottom navigation tab, each drawing a single text from a
 * string resource. The lambdas are created once when the class loads and handed out by getters.
 * Each lambda forwards to a private method that reads its title with i_2.d and passes it to
 * TextKt.c, or calls f0 when the gate is false. The three methods differ only in their key and
 * string id.
 */
package no.calvadex.app.feature.home;

import V.i_2;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import k9.l_2;

import kotlin.Unit;

import no.calvadex.app.AppResources;

import app.function.p_2;

public final class BottomNavigationBarComposables {
    @l_2
    public static final BottomNavigationBarComposables INSTANCE = new BottomNavigationBarComposables();

    @l_2
    private static p_2<Composer, Integer, Unit> firstTabLambda = (p_2<Composer, Integer, Unit>) (p_2) ComposableLambdaKt.c(1795006306, false,
            (p_2<Composer, Integer, Unit>) (composer, changed) -> firstTabContent(composer, (int) changed));

    @l_2
    private static p_2<Composer, Integer, Unit> secondTabLambda = (p_2<Composer, Integer, Unit>) (p_2) ComposableLambdaKt.c(-748381927, false,
            (p_2<Composer, Integer, Unit>) (composer, changed) -> secondTabContent(composer, (int) changed));

    @l_2
    private static p_2<Composer, Integer, Unit> thirdTabLambda = (p_2<Composer, Integer, Unit>) (p_2) ComposableLambdaKt.c(1541094490, false,
            (p_2<Composer, Integer, Unit>) (composer, changed) -> thirdTabContent(composer, (int) changed));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit thirdTabContent(Composer composer, int changed) {
        // Example: changed 2 or 6 has low bits 2, so the title is not read and f0 runs; changed 0,
        // 1 or 3 goes on to draw the title.
        if (composer.E((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.h0()) {
                ComposerKt.u0(1541094490, changed, -1, "no.calvadex.app.feature.home.ComposableSingletons$BottomNavigationBarKt.lambda$1541094490.<anonymous> (BottomNavigationBar.kt:114)");
            }
            // The title is read each time this branch runs rather than stored in a field.
            String title = i_2.d(AppResources.StringIds.thirdTabTitle, composer, 0);
            // Among the three tabs only the title argument varies; the composer sits in the same
            // position and all other arguments are identical.
            TextKt.c(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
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
    private static final Unit firstTabContent(Composer composer, int changed) {
        // The same gate as thirdTabContent decides whether the first tab's title is read and drawn
        // or f0 runs.
        if (composer.E((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.h0()) {
                ComposerKt.u0(1795006306, changed, -1, "no.calvadex.app.feature.home.ComposableSingletons$BottomNavigationBarKt.lambda$1795006306.<anonymous> (BottomNavigationBar.kt:64)");
            }
            // The string id firstTabTitle is the only difference from the other two tabs apart
            // from the key.
            String title = i_2.d(AppResources.StringIds.firstTabTitle, composer, 0);
            TextKt.c(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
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
    private static final Unit secondTabContent(Composer composer, int changed) {
        // The same gate again; the second tab's key -748381927 is the one secondTabLambda was
        // created with.
        if (composer.E((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.h0()) {
                ComposerKt.u0(-748381927, changed, -1, "no.calvadex.app.feature.home.ComposableSingletons$BottomNavigationBarKt.lambda$-748381927.<anonymous> (BottomNavigationBar.kt:89)");
            }
            String title = i_2.d(AppResources.StringIds.secondTabTitle, composer, 0);
            TextKt.c(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerKt.h0()) {
                ComposerKt.t0();
            }
        } else {
            composer.f0();
        }
        return Unit.a;
    }

    @l_2
    public final p_2<Composer, Integer, Unit> getSecondTabLambda() {
        return secondTabLambda;
    }

    @l_2
    public final p_2<Composer, Integer, Unit> getThirdTabLambda() {
        return thirdTabLambda;
    }

    @l_2
    public final p_2<Composer, Integer, Unit> getFirstTabLambda() {
        return firstTabLambda;
    }
}

/*
 * Holds three composable lambdas that each show a Puck, as static fields built once at class load
 * by composableLambdaInstance with a fixed key and tracking off. The getters on the INSTANCE
 * singleton return those stored objects unchanged, so every caller and every recomposition gets
 * the same lambda. Each wrapped body comes from one of the PuckComposablesLambda singletons.
 */
package no.renbeto.ds.view.trip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PuckComposables {
    @NotNull
    public static final PuckComposables INSTANCE = new PuckComposables();

    @NotNull
    private static Function2<Composer, Integer, Unit> puckLambda46 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1993791896, false, PuckComposablesLambda46.INSTANCE);

    @NotNull
    private static Function2<Composer, Integer, Unit> puckLambda54 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(454602474, false, PuckComposablesLambda54.INSTANCE);

    @NotNull
    private static Function2<Composer, Integer, Unit> puckLambda62 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-721412625, false, PuckComposablesLambda62.INSTANCE);

    @NotNull
    public final Function2<Composer, Integer, Unit> getPuckLambda46() {
        return puckLambda46;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getPuckLambda62() {
        return puckLambda62;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getPuckLambda54() {
        return puckLambda54;
    }
}

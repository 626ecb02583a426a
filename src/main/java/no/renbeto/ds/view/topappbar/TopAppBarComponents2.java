/*
 * Keeps three composable lambdas for the top app bar as shared class-level values: each static
 * field wraps a stateless lambda singleton in composableLambdaInstance, with a fixed key and
 * tracking turned off, once at class initialization. Callers reach them through INSTANCE and the
 * getters, which return the same objects on every call, so composition sees an unchanged lambda
 * instead of a fresh one each time.
 */
package no.renbeto.ds.view.topappbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopAppBarComponents2 {
    @NotNull
    public static final TopAppBarComponents2 INSTANCE = new TopAppBarComponents2();

    @NotNull
    private static Function2<Composer, Integer, Unit> topAppBarLambda37 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-2034517640, false, TopAppBarComponentsLambda37.INSTANCE);

    @NotNull
    private static Function2<Composer, Integer, Unit> topAppBarLambda47 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1468899388, false, TopAppBarComponentsLambda47.INSTANCE);

    @NotNull
    private static Function2<Composer, Integer, Unit> topAppBarLambda79 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-11397343, false, TopAppBarComponentsLambda79.INSTANCE);

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda79() {
        return topAppBarLambda79;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda37() {
        return topAppBarLambda37;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda47() {
        return topAppBarLambda47;
    }
}

package no.renbeto.ds.view.containers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Composable slot storage for TetScaffold; each slot is an empty composable.
 */
public final class ScaffoldComposables {

    @NotNull
    public static final ScaffoldComposables INSTANCE = new ScaffoldComposables();

    /**
     * Each slot is created once when the class loads and is shared by every caller; its key must
     * match the one its slot class traces.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> slot1 =
        (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-126120864, false, ScaffoldComposablesSnackbarHostSlot.INSTANCE);

    /**
     * The cast through the raw Function2 leaves the type arguments unchecked; only the cast to Function2
     * itself is checked.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> slot2 =
        (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(2089395552, false, ScaffoldComposablesTopBarSlot.INSTANCE);

    @NotNull
    private static Function2<Composer, Integer, Unit> slot3 =
        (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(426838335, false, ScaffoldComposablesBottomBarSlot.INSTANCE);

    @NotNull
    public final Function2<Composer, Integer, Unit> getSlot1() {
        return slot1;
    }


    @NotNull
    public final Function2<Composer, Integer, Unit> getSlot2() {
        return slot2;
    }


    @NotNull
    public final Function2<Composer, Integer, Unit> getSlot3() {
        return slot3;
    }

}

package no.renbeto.ds.view.containers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import k9.l_2;

import kotlin.Unit;

import app.function.p_2;

/**
 * Composable slot storage for TetScaffold; each slot is an empty composable.
 */
public final class ScaffoldComposables {

    @l_2
    public static final ScaffoldComposables INSTANCE = new ScaffoldComposables();

    /**
     * Each slot is created once when the class loads and is shared by every caller; its key must
     * match the one its slot class traces.
     */
    @l_2
    private static p_2<Composer, Integer, Unit> slot1 =
        (p_2<Composer, Integer, Unit>) (p_2) ComposableLambdaKt.composableLambdaInstance(-126120864, false, ScaffoldComposablesSlot1.INSTANCE);

    /**
     * The cast through the raw p_2 leaves the type arguments unchecked; only the cast to p_2
     * itself is checked.
     */
    @l_2
    private static p_2<Composer, Integer, Unit> slot2 =
        (p_2<Composer, Integer, Unit>) (p_2) ComposableLambdaKt.composableLambdaInstance(2089395552, false, ScaffoldComposablesSlot2.INSTANCE);

    @l_2
    private static p_2<Composer, Integer, Unit> slot3 =
        (p_2<Composer, Integer, Unit>) (p_2) ComposableLambdaKt.composableLambdaInstance(426838335, false, ScaffoldComposablesSlot3.INSTANCE);

    @l_2
    public final p_2<Composer, Integer, Unit> getSlot1() {
        return slot1;
    }


    @l_2
    public final p_2<Composer, Integer, Unit> getSlot2() {
        return slot2;
    }


    @l_2
    public final p_2<Composer, Integer, Unit> getSlot3() {
        return slot3;
    }

}

package app.glance.action;

import androidx.annotation.DrawableRes;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.glance.GlanceModifier;
import androidx.glance.u_2;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

/**
 * Provides helpers to make composition clickable.
 */
public final class ClickableActions {

    /**
     * Default ripple resource; 0 when none is given.
     */
    @DrawableRes
    public static final int defaultResId = 0;

    /**
     * Make a composition clickable.
     *
     * @param modifier The modifier to be applied to the composition.
     * @param rippleOverride A drawable resource id; defaults to 0.
     * @param onClick The callback run when the composition is clicked.
     */
    @Composable
    @NotNull
    public static GlanceModifier clickable(
            @NotNull GlanceModifier modifier,
            @DrawableRes int rippleOverride,
            @NotNull Function0<Unit> onClick,
            @Nullable Composer composer,
            int $changed,
            int $default
    ) {
        // The same constant appears in the conditional call below; keep both equal.
        composer.S(64479992);
        // Bit 0 of $default means no ripple was given, so 0 is used.
        if ((($default & 1) != 0)) {
            rippleOverride = 0;
        }
        // The closing call after the modifier is built runs under this same check.
        if (ComposerKt.h0()) {
            ComposerKt.u0(64479992, $changed, -1, "androidx.glance.action.clickable (Action.kt:63)");
        }
        // Moves bits 7 to 9 of $changed (counting from bit 0) into bits 4 to 6, so 896 becomes
        // 112. The trailing 1 makes action() ignore the null label and derive one.
        GlanceModifier glanceModifier$iv = modifier.a(new ActionModifier(LambdaActionKt.action(null, onClick, composer, ($changed >> 3) & 112, 1), rippleOverride));
        if (ComposerKt.h0()) {
            ComposerKt.t0();
        }
        // Pairs with the opening call at the top and must run before the only return.
        composer.q0();
        return glanceModifier$iv;
    }

    /**
     * Make a composition clickable.
     *
     * @param modifier The modifier to be applied to the composition.
     * @param action The action triggered when the composition is clicked.
     */
    @NotNull
    public static GlanceModifier clickable(
            @NotNull GlanceModifier modifier,
            @NotNull Action action
    ) {
        return modifier.a(new ActionModifier(action, 0, 2, null));
    }

    /**
     * Make a composition clickable.
     *
     * @param modifier The modifier to be applied to the composition.
     * @param action The action triggered when the composition is clicked.
     * @param rippleOverride A drawable resource id.
     */
    @NotNull
    public static GlanceModifier clickable(
            @NotNull GlanceModifier modifier,
            @NotNull Action action,
            @DrawableRes int rippleOverride
    ) {
        return modifier.a(new ActionModifier(action, rippleOverride));
    }

    /**
     * Make a composition clickable.
     *
     * @param modifier The modifier to be applied to the composition.
     * @param label The label of the created action; derived from the composition when null or empty.
     * @param rippleOverride A drawable resource id; defaults to 0.
     * @param onClick The callback run when the composition is clicked.
     */
    @Composable
    @u_2
    @NotNull
    public static GlanceModifier clickable(
            @NotNull GlanceModifier modifier,
            @Nullable String label,
            @DrawableRes int rippleOverride,
            @NotNull Function0<Unit> onClick,
            @Nullable Composer composer,
            int $changed,
            int $default
    ) {
        composer.S(-1255556739);
        // Bit 0 of $default resets label and bit 1 resets the ripple, so 3 resets both.
        if ((($default & 1) != 0)) {
            label = null;
        }
        if ((($default & 2) != 0)) {
            rippleOverride = 0;
        }
        if (ComposerKt.h0()) {
            ComposerKt.u0(-1255556739, $changed, -1, "androidx.glance.action.clickable (Action.kt:96)");
        }
        // Moves bits 10 to 12 of $changed to bits 4 to 6 and bits 4 to 6 to bits 1 to 3, so 112
        // gives 14. The trailing 0 lets a non-empty label through.
        GlanceModifier glanceModifier$iv = modifier.a(new ActionModifier(LambdaActionKt.action(label, onClick, composer, (($changed >> 6) & 112) | (($changed >> 3) & 14), 0), rippleOverride));
        if (ComposerKt.h0()) {
            ComposerKt.t0();
        }
        composer.q0();
        return glanceModifier$iv;
    }

    /**
     * Make a composition clickable.
     *
     * @param modifier The modifier to be applied to the composition.
     * @param onClick The callback run when the composition is clicked.
     */
    @Composable
    @NotNull
    public static GlanceModifier clickable(
            @NotNull GlanceModifier modifier,
            @NotNull Function0<Unit> onClick,
            @Nullable Composer composer,
            int $changed
    ) {
        composer.S(-752811653);
        if (ComposerKt.h0()) {
            ComposerKt.u0(-752811653, $changed, -1, "androidx.glance.action.clickable (Action.kt:49)");
        }
        // Bits 4 to 6 of $changed pass through unshifted, so 112 stays 112, and the label is
        // always derived.
        GlanceModifier glanceModifier$iv = modifier.a(new ActionModifier(LambdaActionKt.action(null, onClick, composer, $changed & 112, 1), 0, 2, null));
        if (ComposerKt.h0()) {
            ComposerKt.t0();
        }
        composer.q0();
        return glanceModifier$iv;
    }

    public static GlanceModifier clickableDefault(GlanceModifier modifier, Action action, int param, int param2, Object paramObj)
    {
        // Only the bit with value 2 in param2 selects defaultResId; other bits and paramObj have
        // no effect.
        if ((param2 & 2) != 0)
        {
            param = defaultResId;
        }
        return clickable(modifier, action, param);
    }
}

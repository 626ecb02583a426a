/*
 * Contract for early-access features. getFeature and getCachedFeatures return without suspending,
 * and getFeature may return null. getFeatures, hasAccess and isEnrolled are suspending calls whose
 * Outcome carries the feature list or a Boolean.
 */
package no.calvadex.lib.data.earlyaccess;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;

import earlyaccess.model.EarlyAccessFeature;

import org.jetbrains.annotations.NotNull;

public interface EarlyAccessRepository {
    @Nullable
    EarlyAccessFeature getFeature(@NotNull String str);

    /**
     * Returns a list directly, with no Outcome and no Continuation.
     */
    @NotNull
    List<EarlyAccessFeature> getCachedFeatures();

    @Nullable
    Object getFeatures(@NotNull Continuation<? super Outcome<? extends List<EarlyAccessFeature>>> continuation);

    @Nullable
    Object hasAccess(@NotNull String str, @NotNull Continuation<? super Outcome<Boolean>> continuation);

    @Nullable
    Object isEnrolled(@NotNull String str, @NotNull Continuation<? super Outcome<Boolean>> continuation);
}

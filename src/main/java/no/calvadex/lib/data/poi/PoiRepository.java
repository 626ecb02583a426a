/*
 * Declares one suspending call that loads the full list of PointOfInterest values wrapped in an
 * Outcome.
 */
package no.calvadex.lib.data.poi;

import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;

public interface PoiRepository {

    @Nullable
    Object getPois(@NotNull Continuation<? super Outcome<? extends List<PointOfInterest>>> $completion);
}

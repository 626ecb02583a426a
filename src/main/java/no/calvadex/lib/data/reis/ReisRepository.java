/*
 * Declares one suspending fetch with no arguments that resumes its Continuation with an Outcome
 * holding one ReisItem.
 */
package no.calvadex.lib.data.reis;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import reismodel.ReisItem;

public interface ReisRepository {
    @Nullable
    public Object fetchReis(@NotNull Continuation<? super Outcome<ReisItem>> continuation);
}

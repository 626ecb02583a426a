/*
 * Declares one suspending call, with no filter or paging arguments, that resumes with an Outcome
 * holding the list of Situation items.
 */
package no.calvadex.lib.data.situation;

import java.util.List;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SituationRepository {
    @Nullable
    public Object getSituations(@NotNull Continuation<? super Outcome<? extends List<Situation>>> continuation);
}

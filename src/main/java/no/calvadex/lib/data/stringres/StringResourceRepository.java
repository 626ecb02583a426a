/*
 * Declares one suspending lookup that takes an int resource id and resumes with an Outcome holding
 * BFFStrings.
 */
package no.calvadex.lib.data.stringres;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;
import no.calvadex.lib.data.stringres.model.BFFStrings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StringResourceRepository {
    @Nullable
    public Object getStringResource(int resourceId, @NotNull Continuation<? super Outcome<BFFStrings>> continuation);
}

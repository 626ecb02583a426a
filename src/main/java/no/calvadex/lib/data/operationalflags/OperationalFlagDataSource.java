/*
 * Holds OperationalFlag values: loadAll fetches the set as a suspend Outcome, while saveAll,
 * getAll and isEnabled are plain synchronous calls that need no coroutine.
 */
package no.calvadex.lib.data.operationalflags;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;

import app.api.models.OperationalFlagEnum;

public interface OperationalFlagDataSource {
   @Nullable
   Object loadAll(@NotNull Continuation<? super Outcome<? extends Set<OperationalFlag>>> continuation);

   void saveAll(@NotNull Set<OperationalFlag> flags);

   boolean isEnabled(@NotNull OperationalFlagEnum flag);

   @NotNull
   Set<OperationalFlag> getAll();
}

/*
 * Suspend source of mobility services for a zone, which may be null; the list comes back wrapped
 * in an Outcome through the Continuation.
 */
package no.calvadex.lib.data.fentetix.services;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;

import mobility.MobilityService;
import mobility.Zone;

public interface FenteTixServicesDataSource {
   @Nullable
   Object getMobilityServices(@Nullable Zone zone, @NotNull Continuation<? super Outcome<? extends List<MobilityService>>> continuation);
}

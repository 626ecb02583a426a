/*
 * Declares a store of EarlyAccessFeature candidates. Callers read the current list through a
 * StateFlow and change it with suspending calls that add entries, drop entries or reload the list.
 */
package no.calvadex.lib.data.recruitment.cache;

import java.util.List;

import earlyaccess.model.EarlyAccessFeature;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RecruitmentCache {
    
        /**
         * Because this is a StateFlow, it always holds a current value, so a new collector gets
         * the latest list at once instead of waiting for the next change.
         */
        @NotNull
        StateFlow<List<EarlyAccessFeature>> observeCandidates();
    
        @Nullable
        Object addCandidate(@NotNull EarlyAccessFeature feature, @NotNull Continuation<? super Unit> continuation);
    
        @Nullable
        Object addCandidates(@NotNull List<EarlyAccessFeature> features, @NotNull Continuation<? super Unit> continuation);
    
        @Nullable
        Object clear(@NotNull Continuation<? super Unit> continuation);
    
        @Nullable
        Object refresh(@NotNull Continuation<? super Unit> continuation);
    
        /**
         * The predicate takes each EarlyAccessFeature and yields a Boolean; it is a plain Kotlin
         * Function1, so Java callers must return a boxed Boolean.
         */
        @Nullable
        Object removeCandidates(@NotNull Function1<? super EarlyAccessFeature, Boolean> predicate,
                @NotNull Continuation<? super Unit> continuation);
    }

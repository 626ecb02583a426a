/*
 * Declares one suspending call that fetches the deviation feedback configuration, wrapped in
 * Outcome.
 */
package no.calvadex.lib.data.feedback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;

import app.feedback.model.DeviationFeedbackConfiguration;

public interface FeedbackRepository {
   @Nullable
   Object getFeedbackOptions(@NotNull Continuation<? super Outcome<DeviationFeedbackConfiguration>> continuation);
}

/*
 * Declares two suspending calls: getVerificationToken resolves to an Outcome holding a string, and
 * verifyAge takes two strings and resolves to an AgeVerificationResult.
 */
package no.calvadex.lib.data.ageverification;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;

public interface AgeVerificationService {
    @Nullable
    Object getVerificationToken(@NotNull Continuation<? super Outcome<String>> continuation);

    @Nullable
    Object verifyAge(@NotNull String str, @NotNull String str2, @NotNull Continuation<? super AgeVerificationResult> continuation);
}

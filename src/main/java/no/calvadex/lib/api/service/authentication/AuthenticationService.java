/*
 * Declares phone-based sign-in calls as Kotlin suspend functions. Each takes a Continuation last
 * and returns Object, which is either the finished value or the coroutine-suspended marker; the
 * real result arrives through the continuation. Every call except validate resolves to an
 * ApiResponse wrapping one GraphQL mutation's Data type.
 */
package no.calvadex.lib.api.service.authentication;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import app.api.models.ApiResponse;

import app.graphql.InitAuthPhoneMergeMutation;
import app.graphql.InitAuthPhoneMutation;
import app.graphql.VerifyOtpPhoneMutation;
import s7.VerifyPasswordMutation;
import app.graphql.RevertToAnonymousMutation;
import app.graphql.SetupPasswordMutation;
import app.graphql.SkipMfaMutation;

public interface AuthenticationService {
    /**
     * Resolves to a bare Boolean instead of an ApiResponse, so callers get only yes or no from it.
     */
    @Nullable
    Object validate(@NotNull String refreshToken, @NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object initAuthPhone(@NotNull String phoneNumber, @NotNull Continuation<? super ApiResponse<InitAuthPhoneMutation.Data>> continuation);

    @Nullable
    Object initAuthPhoneMerge(@NotNull String phoneNumber, @NotNull Continuation<? super ApiResponse<InitAuthPhoneMergeMutation.Data>> continuation);

    /**
     * verifyOtpPhone, setupPassword, verifyPassword and skipMfa take a sessionId with the phone
     * number, while initAuthPhone and initAuthPhoneMerge take only the number.
     */
    @Nullable
    Object verifyOtpPhone(@NotNull String phoneNumber, @NotNull String code, @NotNull String sessionId, @NotNull Continuation<? super ApiResponse<VerifyOtpPhoneMutation.Data>> continuation);

    @Nullable
    Object setupPassword(@NotNull String phoneNumber, @NotNull String password, @NotNull String sessionId, @NotNull Continuation<? super ApiResponse<SetupPasswordMutation.Data>> continuation);

    @Nullable
    Object verifyPassword(@NotNull String phoneNumber, @NotNull String password, @NotNull String sessionId, @NotNull Continuation<? super ApiResponse<VerifyPasswordMutation.Data>> continuation);

    @Nullable
    Object skipMfa(@NotNull String phoneNumber, @NotNull String sessionId, @NotNull Continuation<? super ApiResponse<SkipMfaMutation.Data>> continuation);

    /**
     * Takes no argument but the continuation.
     */
    @Nullable
    Object revertToAnonymous(@NotNull Continuation<? super ApiResponse<RevertToAnonymousMutation.Data>> continuation);
}

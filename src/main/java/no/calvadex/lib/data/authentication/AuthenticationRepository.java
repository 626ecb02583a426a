/*
 * Declares a phone-number sign-in flow as suspending calls that take a Continuation last and
 * return Object as the value or the suspended marker. Results come in several types:
 * PhoneLoginResult, LoginResult2, LoginResult, VerificationResult and an Outcome of Unit.
 * isLoggedIn and clearSession are the only calls that run without suspending.
 */
package no.calvadex.lib.data.authentication;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;

public interface AuthenticationRepository {
    @Nullable
    Object getUserStatus(@NotNull String phoneNumber, @NotNull Continuation<? super PhoneLoginResult> continuation);

    @Nullable
    Object loginWithPin(@NotNull String phoneNumber, @NotNull Continuation<? super PhoneLoginResult> continuation);

    /**
     * sendVerificationCode, registerUser, changePassword and updateProfile each take a sessionId
     * with the phone number; getUserStatus and loginWithPin do not.
     */
    @Nullable
    Object sendVerificationCode(@NotNull String phoneNumber, @NotNull String sessionId, @NotNull Continuation<? super LoginResult2> continuation);

    @Nullable
    Object registerUser(@NotNull String phoneNumber, @NotNull String password, @NotNull String sessionId, @NotNull Continuation<? super LoginResult> continuation);

    @Nullable
    Object changePassword(@NotNull String phoneNumber, @NotNull String otp, @NotNull String sessionId, @NotNull Continuation<? super VerificationResult> continuation);

    @Nullable
    Object updateProfile(@NotNull String phoneNumber, @NotNull String password, @NotNull String sessionId, @NotNull Continuation<? super LoginResult> continuation);

    /**
     * refreshSession and logout carry no value on success, only an Outcome of Unit.
     */
    @Nullable
    Object refreshSession(@NotNull Continuation<? super Outcome<Unit>> continuation);

    @Nullable
    Object logout(@NotNull Continuation<? super Outcome<Unit>> continuation);

    boolean isLoggedIn();

    void clearSession();
}

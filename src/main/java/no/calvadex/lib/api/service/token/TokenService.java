/*
 * Declares two suspending token calls: getAnonymousAccessToken resolves to a Boolean and
 * refreshAccessToken to a RefreshAccessTokenResponse, each through its Continuation.
 */
package no.calvadex.lib.api.service.token;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface TokenService {
    @Nullable
    Object getAnonymousAccessToken(@NotNull Continuation<? super Boolean> continuation);

    @NotNull
    Object refreshAccessToken(@NotNull Continuation<? super RefreshAccessTokenResponse> continuation);
}

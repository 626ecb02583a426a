package no.calvadex.lib.api.service.token;

import annotations.NotNull;
import annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface TokenService {
    @Nullable
    Object validateToken(@NotNull Continuation<? super Boolean> continuation);

    /**
     * Resolves to RefreshAccessTokenResponse rather than an ApiResponse, so its errors are handled
     * differently.
     */
    @Nullable
    Object refreshAccessToken(@NotNull Continuation<? super RefreshAccessTokenResponse> continuation);
}

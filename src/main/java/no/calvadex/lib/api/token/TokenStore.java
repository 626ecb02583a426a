/*
 * Declares holding tokens and their expiry. It has getters for access, id, refresh and session
 * tokens, setters for the access token, id token and expiry, expiry checks, and a Flow of token
 * strings observed on a chosen CoroutineContext. updateToken and saveToken write a token together
 * with expiry times. DefaultImpls lets Java callers invoke observeToken and isExpiredAt with
 * arguments left out.
 */
package no.calvadex.lib.api.token;

import java.time.OffsetDateTime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.Flow;

public interface TokenStore {
    void clear();

    @Nullable
    String getAccessToken();

    /**
     * Unlike the token getters, the expiry is declared non-null.
     */
    @NotNull
    OffsetDateTime getExpiresAt();

    @Nullable
    String getIdToken();

    @Nullable
    String getRefreshToken();

    boolean hasToken();

    boolean isAuthenticated();

    boolean isExpired();

    boolean isExpiredAt(@NotNull OffsetDateTime offsetDateTime);

    @NotNull
    Flow<String> observeToken(@NotNull CoroutineContext coroutineContext);

    void setAccessToken(@NotNull String str);

    void setExpiresAt(@NotNull OffsetDateTime offsetDateTime);

    void setIdToken(@NotNull String str);

    /**
     * The expiry here may be null, while setExpiresAt requires one.
     */
    void updateToken(@NotNull String str, @Nullable OffsetDateTime offsetDateTime);

    @Nullable
    String getSessionToken();

    /**
     * Only the second OffsetDateTime may be null.
     */
    void saveToken(@NotNull String str, @NotNull String str2, @NotNull OffsetDateTime offsetDateTime, @Nullable OffsetDateTime offsetDateTime2);

    // Entry points for calls that leave out default arguments
    final class DefaultImpls {
        /**
         * By Kotlin's default-argument convention, bit 0 of mask marks the first argument as left
         * out, so mask 1 means no context or time was given. Both methods pass every argument on
         * to TokenStoreDefaults unchanged.
         */
        public static Flow observeToken$default(TokenStore tokenStore, CoroutineContext coroutineContext, int mask, Object handler) {
            return TokenStoreDefaults.observeToken(tokenStore, coroutineContext, mask, handler);
        }

        public static boolean isExpiredAt$default(TokenStore tokenStore, OffsetDateTime offsetDateTime, int mask, Object handler) {
            return TokenStoreDefaults.isExpiredAt(tokenStore, offsetDateTime, mask, handler);
        }
    }
}

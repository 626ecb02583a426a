package no.calvadex.lib.api.token;

import java.time.OffsetDateTime;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;

/** Fills in the arguments that a caller of TokenStore.DefaultImpls left out (bit 1 of the mask). */
public final class TokenStoreDefaults {

    private TokenStoreDefaults() {
    }

    public static Flow observeToken(TokenStore tokenStore, CoroutineContext coroutineContext, int mask, Object handler) {
        return tokenStore.observeToken((mask & 1) != 0 ? Dispatchers.getIO() : coroutineContext);
    }

    public static boolean isExpiredAt(TokenStore tokenStore, OffsetDateTime offsetDateTime, int mask, Object handler) {
        return tokenStore.isExpiredAt((mask & 1) != 0 ? OffsetDateTime.now() : offsetDateTime);
    }
}

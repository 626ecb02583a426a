package no.calvadex.lib.api.token;

import j$.time.OffsetDateTime;

import annotations.NotNull;
import annotations.Nullable;

public interface TokenExpiryProvider {
    /**
     * May return null, so callers need a fallback expiry.
     */
    @Nullable
    OffsetDateTime getExpiry(@NotNull String str);
}

/*
 * Looks up an expiry OffsetDateTime for a given string; the result may be null.
 */
package no.calvadex.lib.api.token;

import java.time.OffsetDateTime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TokenExpiryProvider {
    @Nullable
    OffsetDateTime getExpiry(@NotNull String str);
}

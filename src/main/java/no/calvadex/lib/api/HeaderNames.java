/*
 * Defines lowercase HTTP header names as shared string constants: authorization, device id,
 * accept-language, client platform, client version and owner id.
 */
package no.calvadex.lib.api;

import org.jetbrains.annotations.NotNull;

public final class HeaderNames {
    public static final @NotNull String AUTHORIZATION = "authorization";
    public static final @NotNull String DEVICE_ID = "device-id";
    public static final @NotNull String ACCEPT_LANGUAGE = "accept-language";
    public static final @NotNull String CLIENT_PLATFORM = "client-platform";
    public static final @NotNull String CLIENT_VERSION = "client-version";
    public static final @NotNull String OWNER_ID = "owner-id";
}

/*
 * Collects string keys for error objects (extensions, code, title, description) and an integer
 * constant set to ten.
 */
package no.calvadex.lib.api;

import org.jetbrains.annotations.NotNull;

public final class ErrorFields {
    public static final @NotNull String EXTENSIONS = "extensions";
    public static final @NotNull String CODE = "code";
    public static final @NotNull String TITLE = "title";
    public static final @NotNull String DESCRIPTION = "description";

    public static final int DEFAULT_LIMIT = 10;
}

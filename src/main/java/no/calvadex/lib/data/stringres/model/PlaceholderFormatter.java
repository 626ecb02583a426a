/*
 * Rewrites printf-style placeholders in a string so that integer markers use %d. The single public
 * entry point delegates to a private helper, which applies three precompiled static patterns in
 * sequence. The patterns are immutable and shared, so concurrent calls need no coordination.
 */
package no.calvadex.lib.data.stringres.model;

import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;

public final class PlaceholderFormatter {
    @NotNull
    private static final Regex numberedPlaceholderPattern = new Regex("(%\\d+\\$)i");
    @NotNull
    private static final Regex plainPlaceholderPattern = new Regex("(?<!\\\\)%i");
    @NotNull
    private static final Regex bracketPattern = new Regex("\\[([^]]*[%$][^]]*)]");

    public static final String formatPlaceholders(String text) {
        return convertPlaceholders(text);
    }

    // Turns %i placeholders into %d and unwraps bracketed groups that contain placeholders.
    private static final String convertPlaceholders(String text) {
        String numbered = numberedPlaceholderPattern.replace(text, "$1d");
        String plain = plainPlaceholderPattern.replace(numbered, "%d");
        // Example: "[%1$i of %i]" becomes "[%1$d of %d]" after the first two steps, and then "%1$d
        // of %d" here; a group such as "[note]" has no % or $ and keeps its brackets.
        return bracketPattern.replace(plain, "$1");
    }
}

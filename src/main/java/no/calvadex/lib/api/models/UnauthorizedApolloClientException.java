/*
 * Exposes one shared instance of this checked exception; the private constructor keeps other code
 * from creating more.
 */
package no.calvadex.lib.api.models;

import org.jetbrains.annotations.NotNull;

public final class UnauthorizedApolloClientException extends Exception {
    public static final @NotNull UnauthorizedApolloClientException INSTANCE = new UnauthorizedApolloClientException();

    private UnauthorizedApolloClientException() {
    }
}

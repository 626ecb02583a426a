/*
 * Package-private checked exception with only a no-argument constructor, so it carries no message.
 */
package no.calvadex.lib.api.interceptors;

final class ChainAbortException extends Exception {
    public ChainAbortException() {
    }
}

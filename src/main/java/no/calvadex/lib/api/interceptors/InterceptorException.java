/*
 * Package-private checked exception; its sole constructor takes no arguments and sets no message.
 */
package no.calvadex.lib.api.interceptors;

final class InterceptorException extends Exception {
    public InterceptorException() {
    }
}

/*
 * Checked exception carrying the status code only in its message, for example "Unleash responded
 * with 503".
 */
package io.getunleash.android.errors;

public final class ServerException extends Exception {
    public ServerException(int statusCode) {
        super("Unleash responded with " + statusCode);
    }
}

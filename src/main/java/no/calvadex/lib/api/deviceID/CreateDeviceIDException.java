/*
 * Declares a checked exception with no message, cause or extra fields.
 */
package no.calvadex.lib.api.deviceID;

public final class CreateDeviceIDException extends Exception {
}

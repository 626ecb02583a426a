/*
 * Holds two private string markers, one naming cleartext data and one naming encrypted data.
 */
package no.calvadex.app.notifications;

import org.jetbrains.annotations.NotNull;

public final class DataFormatConstants {
    @NotNull
    private static final String cleartextDataMarker = "CLEARTEXT_DATA";
    @NotNull
    private static final String encryptedDataMarker = "ENCRYPTED_DATA";
}

/*
 * Fixed string identifiers for card and payment outcomes, plus a host and a path, all compile-time
 * constants. Each outcome id is its constant name with ID_ in front.
 */
package no.calvadex.app.feature.payment.aera;

import org.jetbrains.annotations.NotNull;

public final class AeraConstants {
    public final static @NotNull String OUT_CARD_DONE = "ID_OUT_CARD_DONE";
    public final static @NotNull String OUT_CARD_CANCEL = "ID_OUT_CARD_CANCEL";
    public final static @NotNull String OUT_CARD_ERROR = "ID_OUT_CARD_ERROR";
    public final static @NotNull String OUT_PROCEED_PAYMENT = "ID_OUT_PROCEED_PAYMENT";
    public final static @NotNull String OUT_CANCEL_PAYMENT = "ID_OUT_CANCEL_PAYMENT";
    public final static @NotNull String OUT_ERROR_PAYMENT = "ID_OUT_ERROR_PAYMENT";

    /**
     * The host and the path are held separately, and the path starts with a slash.
     */
    public final static @NotNull String LOCALHOST = "localhost";
    public final static @NotNull String AERA_PATH = "/aera";
}

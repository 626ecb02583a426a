/*
 * Holds two private string constants, the keys "from" and "to", visible only inside this class.
 */
package no.calvadex.app.feature.ticket.addzones.pickzone;

import org.jetbrains.annotations.NotNull;

public final class PickZoneKeys {

    @NotNull
    private static final String FROM_KEY = "from";

    @NotNull
    private static final String TO_KEY = "to";
}

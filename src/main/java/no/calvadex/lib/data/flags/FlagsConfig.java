/*
 * Keeps the flag service endpoint and the app name as private constants of this class.
 */
package no.calvadex.lib.data.flags;

import org.jetbrains.annotations.NotNull;

public final class FlagsConfig {
   @NotNull
   private static final String unleashUrl = "https://unleash.example/api/frontend";
   @NotNull
   private static final String appName = "YOUR_APP_NAME";
}

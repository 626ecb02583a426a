/*
 * Holds a private constant tag string for the experiment code.
 */
package experiment;

import org.jetbrains.annotations.NotNull;

public final class AmplitudeConstants {
    
    @NotNull
    private static final String TAG = "amplitude-experiment";
}

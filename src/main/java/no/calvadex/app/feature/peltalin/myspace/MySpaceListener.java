/*
 * Callback contract that receives a situation reference string when an update is signalled.
 */
package no.calvadex.app.feature.peltalin.myspace;

import org.jetbrains.annotations.NotNull;

public interface MySpaceListener {
    void onUpdate(@NotNull String situationRef);
}

/*
 * Lists the features that can be marked as new, each with a fixed release date at midnight.
 * NewFeatureRepository stores and looks up rows by these constant names.
 */
package no.calvadex.lib.data.newfeature

import java.time.LocalDateTime
import java.time.Month

enum class NewFeatureType {
    SettingsPreference,
    NewConcepts,
    PelbeTecFullIntegrated,
    DeepLinkIntegratedScooters,
    PelbeTecPilot,
    BoltLaunchInMySpace,
    BoltFullIntegrated,
    ;

    val releaseDate: LocalDateTime
        get() = when (this) {
            NewFeatureType.SettingsPreference -> LocalDateTime.of(2022, Month.APRIL, 22, 0, 0, 0)
            NewFeatureType.NewConcepts -> LocalDateTime.of(2022, Month.MAY, 22, 0, 0, 0)
            NewFeatureType.DeepLinkIntegratedScooters -> LocalDateTime.of(2022, Month.SEPTEMBER, 20, 0, 0)
            NewFeatureType.PelbeTecFullIntegrated -> LocalDateTime.of(2024, Month.JULY, 21, 0, 0)
            NewFeatureType.PelbeTecPilot -> LocalDateTime.of(2023, Month.DECEMBER, 29, 0, 0)
            NewFeatureType.BoltFullIntegrated -> LocalDateTime.of(2024, Month.OCTOBER, 20, 0, 0)
            NewFeatureType.BoltLaunchInMySpace -> LocalDateTime.of(2024, Month.OCTOBER, 20, 0, 0)
        }
}

/*
 * Enumerates the origins of an Mfa flow and exposes them as an EnumEntries list built once; @Keep
 * stops code shrinking from removing the type.
 */
package no.calvadex.app.feature.profile.main;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@Keep
public enum MfaFlowOrigin {
    AUTHENTICATION,
    HISTORY_GRAPH,
    MICRO_MOBILITY_RENTAL_SUMMARY,
    USER_REGISTRATION_SCREEN,
    USER_DETAILS_CHANGE_EMAIL,
    USER_DETAILS_CHANGE_PHONE_NR,
    USER_DETAILS_DISABLE_MFA,
    USER_DETAILS_ENABLE_MFA,
    USER_PROFILE_MFA_NUDGE;

    private static final EnumEntries<MfaFlowOrigin> $ENTRIES;

    @NotNull
    public static EnumEntries<MfaFlowOrigin> getEntries() {
        return $ENTRIES;
    }

    static {
        // values() is read in the static block after all constants exist, so the list holds them
        // in declaration order.
        MfaFlowOrigin[] constants = values();
        $ENTRIES = EnumEntriesKt.enumEntries(constants);
    }
}

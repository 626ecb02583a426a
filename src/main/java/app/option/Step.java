/*
 * Four step options, each pairing a numeric value (0, 2, 5 or 10) with an icon and a description
 * resource id, and all four share the same icon id. The enum implements Option, so callers can
 * read any constant through the same three getters. getEntries exposes the constants as Kotlin
 * EnumEntries. StepMapper.fromValue turns a stored number back into one of these constants.
 */
package app.option;

import androidx.annotation.StringRes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import no.calvadex.app.AppResources;

import org.jetbrains.annotations.NotNull;

public enum Step implements Option {
    ZERO(
        0,
        AppResources.StringIds.stringId2131822576,
        AppResources.StringIds.stringId2131822584
    ),
    TWO(
        2,
        AppResources.StringIds.stringId2131822576,
        AppResources.StringIds.stringId2131822583
    ),
    FIVE(
        5,
        AppResources.StringIds.stringId2131822576,
        AppResources.StringIds.stringId2131822577
    ),
    TEN(
        10,
        AppResources.StringIds.stringId2131822576,
        AppResources.StringIds.stringId2131822581
    );

    /**
     * Arguments come in the order value, icon, description, so each constant passes the shared
     * icon id second and its own description id third.
     */
    Step(
        @StringRes int value,
        @StringRes int icon,
        @StringRes int description
    ) {
        this.value = value;
        this.icon = icon;
        this.description = description;
    }

    private final int value;
    private final int icon;
    private final int description;

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public int getIcon() {
        return icon;
    }

    @Override
    public int getDescription() {
        return description;
    }

    @NotNull
    public static EnumEntries<Step> getEntries() {
        return entries;
    }

    /**
     * Built once at class initialisation from values(), so the entries keep declaration order:
     * ZERO, TWO, FIVE, TEN.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}

/*
 * Wraps the three-value MessageVariant enum in a holder whose private constructor leaves INSTANCE
 * as the only instance.
 */
package no.renbeto.ds.view.messages;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Holds the message variant enum.
 */
@StabilityInferred(parameters = 1)
public final class MessageStyles {

    public static final int stability = 0;

    @NotNull
    public static final MessageStyles INSTANCE = new MessageStyles();

    private MessageStyles() {
    }

    public enum MessageVariant {
        Default,
        Success,
        Warning;

        /**
         * Built once from values() when MessageVariant initializes, so getEntries returns Default,
         * Success and Warning in that order each time.
         */
        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries<MessageVariant> getEntries() {
            return ENTRIES;
        }
    }
}

/*
 * Lists nine message kinds, where DANGER, WARNING and INFO each also have a separate _CRITICAL
 * constant. getEntries returns them in declaration order.
 */
package no.renbeto.ds.view.messages;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MessageType {
    WARNING, DANGER, INFO, SUCCESS, FRIENDLY, DANGER_CRITICAL, WARNING_CRITICAL, INFO_CRITICAL, SAD;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MessageType> getEntries() {
        return ENTRIES;
    }
}

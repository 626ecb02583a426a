/*
 * Three scan states with no data per constant. getEntries returns one list, built once when the
 * class loads, in declaration order.
 */
package no.calvadex.app.feature.fentetix.evehicle.qrcode.ui;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * State of the QR code scanning UI.
 */
public enum QrCodeScanState {
    Normal,
    Success,
    FetchingData;

    private static final EnumEntries<QrCodeScanState> entries = EnumEntriesKt.enumEntries(values());

    public static @NotNull EnumEntries<QrCodeScanState> getEntries() {
        return entries;
    }
}

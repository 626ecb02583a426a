package compiler.lookup;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SymbolKind {
    PACKAGE,

    CLASSIFIER;

    /**
     * Built once from values(), in declaration order: PACKAGE, then CLASSIFIER.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}

/*
 * Enumerates three check modes; ENTRIES caches them once as an EnumEntries list built from
 * values().
 */
package kotlin.types.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TypeCheckMode {
    FOR_SUBTYPING,
    FOR_INCORPORATION,
    FROM_EXPRESSION;

    private static final EnumEntries<TypeCheckMode> ENTRIES = EnumEntriesKt.enumEntries(values());

}

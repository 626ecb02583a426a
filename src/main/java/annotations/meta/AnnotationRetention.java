/*
 * Retention levels passed to the KotlinRetention meta-annotation. getEntries returns a single
 * list, built once from values(), in declaration order.
 */
package annotations.meta;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Annotation retention.
 */
public enum AnnotationRetention {
    SOURCE,
    BINARY,
    RUNTIME;

    private static final EnumEntries<AnnotationRetention> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AnnotationRetention> getEntries() {
        return entries;
    }
}

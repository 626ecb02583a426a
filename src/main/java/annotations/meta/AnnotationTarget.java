/*
 * Element kinds for the allowedTargets of the KotlinTarget meta-annotation. getEntries returns a
 * single list, built once from values(), in declaration order.
 */
package annotations.meta;

import kotlin.SinceKotlin;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Annotation target.
 */
public enum AnnotationTarget {
    CLASS,
    ANNOTATION_CLASS,
    TYPE_PARAMETER,
    PROPERTY,
    FIELD,
    LOCAL_VARIABLE,
    VALUE_PARAMETER,
    CONSTRUCTOR,
    FUNCTION,
    PROPERTY_GETTER,
    PROPERTY_SETTER,
    TYPE,
    EXPRESSION,
    FILE,
    /**
     * This entry carries a SinceKotlin marker, so Kotlin callers see it only when their API
     * version is at least the one given.
     */
    @SinceKotlin(version = "1.1") TYPEALIAS;

    private static final EnumEntries<AnnotationTarget> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AnnotationTarget> getEntries() {
        return entries;
    }
}

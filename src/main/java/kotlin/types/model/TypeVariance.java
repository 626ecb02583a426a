/*
 * Three variances, each storing a text. toString returns that text rather than the constant name,
 * so IN prints as in.
 */
package kotlin.types.model;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TypeVariance {
    IN("in"),
    OUT("out"),
    INV("");

    @NotNull
    private final String text;

    TypeVariance(String text) {
        this.text = text;
    }

    @Override
    @NotNull
    public String toString() {
        return this.text;
    }

    private static final EnumEntries<TypeVariance> ENTRIES = EnumEntriesKt.enumEntries(values());

}

/*
 * Single-method contract that decides whether two SimpleTypeMarker values count as equal types.
 */
package kotlin.types.model;

import org.jetbrains.annotations.NotNull;

public interface TypeEqualityChecker {
    public abstract boolean areEqualTypes(@NotNull SimpleTypeMarker a, @NotNull SimpleTypeMarker b);
}

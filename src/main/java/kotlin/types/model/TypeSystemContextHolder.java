/*
 * Adds nothing to TypeSystemOperations; implementing it means implementing every operation
 * declared there.
 */
package kotlin.types.model;

public interface TypeSystemContextHolder extends TypeSystemOperations { }

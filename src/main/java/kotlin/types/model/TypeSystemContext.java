/*
 * Joins TypeFactory and TypeSystemContextHolder into one interface and adds no members of its own.
 */
package kotlin.types.model;

public interface TypeSystemContext extends TypeFactory, TypeSystemContextHolder { }

/*
 * Marker interface with no methods over TypeConstructorBase; getTypeArgumentFor accepts it.
 */
package kotlin.types.model;

public interface TypeVariableMarker extends TypeConstructorBase { }

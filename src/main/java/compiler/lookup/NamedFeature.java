package compiler.lookup;

import org.jetbrains.annotations.NotNull;

/**
 * Every implementation must supply a non-null name and position.
 */
public interface NamedFeature {

    @NotNull
    String getName();

    @NotNull
    Position getPosition();
}

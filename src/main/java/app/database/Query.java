/*
 * A SQL text with its argument count, able to bind those arguments into a Program.
 */
package app.database;

import org.jetbrains.annotations.NotNull;

public interface Query {
    void bindTo(@NotNull Program program);

    int getArgCount();

    @NotNull String getSql();
}

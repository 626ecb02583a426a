package app.database;

import k9.l_2;

/**
 * Pairs SQL text with arguments that bindTo pushes into a Program.
 */
public interface Query {
    void bindTo(@l_2 Program program);

    int getArgCount();

    @l_2 String getSql();
}

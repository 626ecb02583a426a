package app.database;

import k9.m_2;

/**
 * Adds execution to Program's binding calls: bind first, then execute.
 */
public interface Statement extends app.database.Program {
    void execute();

    int executeUpdateDelete();

    @m_2
    String simpleQueryForString();

    long executeInsert();

    long simpleQueryForLong();
}

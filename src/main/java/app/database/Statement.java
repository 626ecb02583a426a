/*
 * Extends Program with ways to run the bound SQL: plain execution, update/delete, insert, or a
 * single string or long result.
 */
package app.database;

import org.jetbrains.annotations.Nullable;

public interface Statement extends app.database.Program {
    void execute();

    int executeUpdateDelete();

    @Nullable
    String simpleQueryForString();

    long executeInsert();

    long simpleQueryForLong();
}

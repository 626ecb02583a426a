/*
 * Declares a closeable SQLite database handle covering transactions with optional listeners, size,
 * version and lock queries, and reads and writes by table, by raw SQL or by Query. A Query
 * supplies its SQL and binds its own arguments into a Program, and compileStatement hands back a
 * Statement, which is itself a Program.
 */
package app.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Database extends Closeable {
    void addTransactionListener(@NotNull SQLiteTransactionListener listener);

    void beginTransaction();

    void beginTransactionNonExclusive();

    void beginTransactionReadOnly();

    void beginTransactionWithListener(@NotNull SQLiteTransactionListener listener);

    void endTransaction();

    long getMaximumSize();

    long getMaximumSizeFor(long pageSize);

    long getPageSize();

    @Nullable
    String getPath();

    int getVersion();

    boolean hasSpaceFor(long sizeIncrease);

    boolean inTransaction();

    boolean isDbLockedByCurrentThread();

    boolean isDatabaseLocked();

    boolean isOpen();

    boolean isOpenReadable();

    boolean isReadOnly();

    boolean isVersionAtLeast(int version);

    boolean needUpgrade();

    void removeTransactionListener(@NotNull SQLiteTransactionListener listener);

    void setLocale(@NotNull Locale locale);

    void setMaxSqlCacheSize(int size);

    void setMaximumSize(long size);

    void setTransactionSuccessful();

    void setVersion(int version);

    boolean yieldIfContendedSafely();

    void yieldIfContended();

    int delete(@NotNull String table, @Nullable String whereClause, @Nullable Object[] whereArgs);

    /**
     * The Query carries both the SQL and its arguments; the signal variant also accepts a nullable
     * CancellationSignal.
     */
    @NotNull
    Cursor query(@NotNull Query query);

    @NotNull
    Cursor queryWithSignal(@NotNull Query query, @Nullable CancellationSignal cancellationSignal);

    /**
     * Takes the same nullable where clause and arguments as delete, plus a flags int and the new
     * ContentValues.
     */
    int update(@NotNull String table, int flags, @NotNull ContentValues values, @Nullable String whereClause, @Nullable Object[] whereArgs);

    @Nullable List<Pair<String, String>> getAttachedDbs();

    @NotNull
    Cursor rawQuery(@NotNull String query);

    @NotNull
    Cursor rawQueryWithArgs(@NotNull String query, @NotNull Object[] args);

    /**
     * Of the three exec forms, only this one accepts a null argument array; the checked and
     * no-argument forms declare SQLException.
     */
    void execSQL(@NotNull String sql, @SuppressLint("ArrayReturn") @Nullable Object[] objs);

    void execSQLChecked(@NotNull String sql, @NotNull Object[] objs) throws SQLException;

    void execSQLNoArgs(@NotNull String sql) throws SQLException;

    long insert(@NotNull String table, int flags, @NotNull ContentValues values) throws SQLException;

    boolean isWriteAheadLoggingEnabled();

    void setWriteAheadLoggingEnabled(boolean enabled);

    /**
     * The returned Statement is a Program, so arguments are bound by index before running it.
     */
    @NotNull
    Statement compileStatement(@NotNull String sql);
}

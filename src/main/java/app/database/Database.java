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

import k9.l_2;
import k9.m_2;

/**
 * Closeable, so an open handle can be released with try-with-resources.
 */
public interface Database extends Closeable {
    void addTransactionListener(@l_2 SQLiteTransactionListener listener);

    void beginTransaction();

    void beginTransactionNonExclusive();

    void beginTransactionReadOnly();

    void beginTransactionWithListener(@l_2 SQLiteTransactionListener listener);

    void endTransaction();

    long getMaximumSize();

    long getMaximumSizeFor(long pageSize);

    long getPageSize();

    @m_2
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

    void removeTransactionListener(@l_2 SQLiteTransactionListener listener);

    void setLocale(@l_2 Locale locale);

    void setMaxSqlCacheSize(int size);

    void setMaximumSize(long size);

    void setTransactionSuccessful();

    void setVersion(int version);

    boolean yieldIfContendedSafely();

    /**
     * Returns nothing, unlike yieldIfContendedSafely, so a caller cannot tell whether a yield took
     * place.
     */
    void yieldIfContended();

    int delete(@l_2 String table, @m_2 String whereClause, @m_2 Object[] whereArgs);

    @l_2
    Cursor query(@l_2 Query query);

    /**
     * Passing a CancellationSignal lets another thread ask for this query to stop through
     * signal.cancel().
     */
    @l_2
    Cursor queryWithSignal(@l_2 Query query, @m_2 CancellationSignal cancellationSignal);

    int update(@l_2 String table, int flags, @l_2 ContentValues values, @m_2 String whereClause, @m_2 Object[] whereArgs);

    @m_2 List<Pair<String, String>> getAttachedDbs();

    @l_2
    Cursor rawQuery(@l_2 String query);

    @l_2
    Cursor rawQueryWithArgs(@l_2 String query, @l_2 Object[] args);

    void execSQL(@l_2 String sql, @SuppressLint("ArrayReturn") @m_2 Object[] objs);

    /**
     * android.database.SQLException is unchecked, so these throws clauses document the failure but
     * never force callers to catch it.
     */
    void execSQLChecked(@l_2 String sql, @l_2 Object[] objs) throws SQLException;

    void execSQLNoArgs(@l_2 String sql) throws SQLException;

    long insert(@l_2 String table, int flags, @l_2 ContentValues values) throws SQLException;

    boolean isWriteAheadLoggingEnabled();

    void setWriteAheadLoggingEnabled(boolean enabled);

    /**
     * The returned Statement is Closeable through Program; close it when done.
     */
    @l_2
    Statement compileStatement(@l_2 String sql);
}

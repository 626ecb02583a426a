package app.database;

import java.io.Closeable;

import k9.l_2;

/**
 * Closeable, so bound statements can be released with try-with-resources.
 */
public interface Program extends Closeable {
    void bindBlob(int index, @l_2 byte[] bytes);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindString(int index, @l_2 String string);

    void clearBindings();
}

/*
 * Declares a closeable target that receives SQL arguments by index as blob, double, long, null or
 * string, and can clear them all.
 */
package app.database;

import java.io.Closeable;

import org.jetbrains.annotations.NotNull;

public interface Program extends Closeable {
    void bindBlob(int index, @NotNull byte[] bytes);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindString(int index, @NotNull String string);

    void clearBindings();
}

/*
 * A greenDAO data access object for LineRow that creates and drops the LINE_ROW table and moves
 * each entity between SQLite statements and cursors. One column order runs through all of it:
 * Properties ordinals, createTable columns, cursor offsets, and bind slots one higher must agree.
 * A new column therefore has to go in the same place in each.
 */
package no.calvadex.reise.persistence.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** Maps LineRow entities to the LINE_ROW table, keyed by the Long id in the "_id" column. */
public class LineRowDao extends AbstractDao<LineRow, Long> {

    public static final String TABLENAME = "LINE_ROW";

    /** Properties of entity LineRow, for QueryBuilder and column names. */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag tell greenDAO that this column holds the entity key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property TransportationType = new Property(2, Integer.class, "transportationType", false, "TRANSPORTATION_TYPE");
        public final static Property LineColour = new Property(3, Integer.class, "lineColour", false, "LINE_COLOUR");
    };

    public LineRowDao(DaoConfig config) {
        super(config);
    }

    public LineRowDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LINE_ROW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TRANSPORTATION_TYPE\" INTEGER," + // 2: transportationType
                "\"LINE_COLOUR\" INTEGER);"); // 3: lineColour
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LINE_ROW\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LineRow entity) {
        // Null fields are skipped below. A skipped slot binds as NULL only because the bindings of
        // a reused statement were cleared here; otherwise a value from the previous entity would
        // remain.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Slot 1 is _id. If it is left unbound for a new entity, SQLite picks the rowid itself
            // for the INTEGER PRIMARY KEY column.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Integer transportationType = entity.getTransportationType();
        if (transportationType != null) {
            stmt.bindLong(3, transportationType);
        }

        Integer lineColour = entity.getLineColour();
        if (lineColour != null) {
            stmt.bindLong(4, lineColour);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so offset + 0 is always _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LineRow readEntity(Cursor cursor, int offset) {
        // Example: with offset 2, name is read from column 3 and lineColour from column 5. A NULL
        // column gives a null field, never 0.
        LineRow entity = new LineRow( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LineRow entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTransportationType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setLineColour(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(LineRow entity, long rowId) {
        // The rowid from the insert becomes the id, which for an INTEGER PRIMARY KEY column equals
        // _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LineRow entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}

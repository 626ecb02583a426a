/*
 * Stores PlaceRow entities through greenDAO's AbstractDao in a ten-column SQLite table keyed by
 * "_id", an INTEGER PRIMARY KEY. Four places share one column order and must change together: the
 * Properties ordinals, the CREATE TABLE list, the 1-based bind indices and the 0-based cursor
 * offsets. bindValues carries entity fields into a prepared statement, and readKey and the two
 * readEntity methods carry cursor columns back into entities. updateKeyAfterInsert writes the
 * generated row id onto the entity, and a null field is stored and read back as SQL NULL.
 */
package no.calvadex.reise.persistence.dao.v5;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** Maps PlaceRow entities to the PLACE_ROW table, keyed by the Long id in the "_id" column. */
public class PlaceRowDao extends AbstractDao<PlaceRow, Long> {

    /**
     * Must match the quoted name in the schema statements below.
     */
    public static final String TABLENAME = "PLACE_ROW";

    /** Properties of entity PlaceRow, for QueryBuilder and column names. */
    public static class Properties {
        /**
         * The ordinal is the cursor column index, and the bind index is one more. Only Id is
         * marked as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ApiId = new Property(1, Long.class, "apiId", false, "API_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
        public final static Property StopType = new Property(4, Integer.class, "stopType", false, "STOP_TYPE");
        public final static Property SecondaryType = new Property(5, Integer.class, "secondaryType", false, "SECONDARY_TYPE");
        public final static Property HouseNumber = new Property(6, String.class, "houseNumber", false, "HOUSE_NUMBER");
        public final static Property X = new Property(7, Double.class, "x", false, "X");
        public final static Property Y = new Property(8, Double.class, "y", false, "Y");
        public final static Property District = new Property(9, String.class, "district", false, "DISTRICT");
    };

    public PlaceRowDao(DaoConfig config) {
        super(config);
    }

    /**
     * Hands the session to the base class; the one-argument form does not pass one.
     */
    public PlaceRowDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS is added only when ifNotExists is true; without it, creating an existing
        // table fails. No column is declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PLACE_ROW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"API_ID\" INTEGER," + // 1: apiId
                "\"NAME\" TEXT," + // 2: name
                "\"TYPE\" INTEGER," + // 3: type
                "\"STOP_TYPE\" INTEGER," + // 4: stopType
                "\"SECONDARY_TYPE\" INTEGER," + // 5: secondaryType
                "\"HOUSE_NUMBER\" TEXT," + // 6: houseNumber
                "\"X\" REAL," + // 7: x
                "\"Y\" REAL," + // 8: y
                "\"DISTRICT\" TEXT);"); // 9: district
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLACE_ROW\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings resets every parameter to NULL, so fields that are null on this entity do not
     * reuse values from an earlier bind on the same statement. Each bind index is the ordinal plus
     * one; for example, x at ordinal 7 binds to parameter 8.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, PlaceRow entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves "_id" NULL, so SQLite assigns the next rowid on insert.
            stmt.bindLong(1, id);
        }

        Long apiId = entity.getApiId();
        if (apiId != null) {
            stmt.bindLong(2, apiId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        Integer type = entity.getType();
        if (type != null) {
            // Integer values are widened to long for binding.
            stmt.bindLong(4, type);
        }

        Integer stopType = entity.getStopType();
        if (stopType != null) {
            stmt.bindLong(5, stopType);
        }

        Integer secondaryType = entity.getSecondaryType();
        if (secondaryType != null) {
            stmt.bindLong(6, secondaryType);
        }

        String houseNumber = entity.getHouseNumber();
        if (houseNumber != null) {
            stmt.bindString(7, houseNumber);
        }

        Double x = entity.getX();
        if (x != null) {
            stmt.bindDouble(8, x);
        }

        Double y = entity.getY();
        if (y != null) {
            stmt.bindDouble(9, y);
        }

        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(10, district);
        }
    }

    /**
     * Reads the key from column offset + 0. A NULL column gives null, not 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reads ten consecutive columns from offset. Each is tested with isNull first because the
     * typed getters return 0 for NULL. Any other column order would put values into the wrong
     * fields.
     */
    @Override
    public PlaceRow readEntity(Cursor cursor, int offset) {
        PlaceRow entity = new PlaceRow( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9)
        );
        return entity;
    }

    /**
     * Refills every field of an existing instance from the same ten columns, including setting
     * fields to null where their column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, PlaceRow entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setApiId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setStopType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSecondaryType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setHouseNumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setX(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setY(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setDistrict(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /**
     * Stores the row id SQLite returned for the insert on the entity, so later key-based
     * operations find its row.
     */
    @Override
    protected Long updateKeyAfterInsert(PlaceRow entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity and for one whose id is not yet set.
     */
    @Override
    public Long getKey(PlaceRow entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Marks instances as modifiable by the base class, as updateKeyAfterInsert and the in-place
     * readEntity need.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}

/*
 * Maps FavoriteDepartureRow objects to and from the FAVORITE_DEPARTURE_ROW SQLite table through
 * greenDAO's AbstractDao. Four places describe the same nineteen columns in the same order: the
 * Properties ordinals, the column list in createTable, the 1-based bind indexes in bindValues and
 * the 0-based cursor offsets in both readEntity methods. A column added or moved must therefore
 * change all four together. Writes go from entity through bindValues to a statement, reads go from
 * a cursor through readEntity, and after an insert updateKeyAfterInsert copies the new row id back
 * into the entity. Booleans are stored as INTEGER 1 or 0, and any field may be null, which is
 * written as SQL NULL.
 */
package no.calvadex.reise.persistence.dao.v3;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FAVORITE_DEPARTURE_ROW".
 */
public class FavoriteDepartureRowDao extends AbstractDao<FavoriteDepartureRow, Long> {

    /**
     * The createTable and dropTable SQL spell this name inline instead of using this constant, so
     * a rename must change those strings too.
     */
    public static final String TABLENAME = "FAVORITE_DEPARTURE_ROW";

    /**
     * Properties of entity FavoriteDepartureRow.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal equals the cursor offset in readEntity and is one less than the bind index
         * in bindValues. Only Id is flagged as primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FromStopApiId = new Property(1, Long.class, "fromStopApiId", false, "FROM_STOP_API_ID");
        public final static Property FromStopName = new Property(2, String.class, "fromStopName", false, "FROM_STOP_NAME");
        public final static Property LineName = new Property(3, String.class, "lineName", false, "LINE_NAME");
        public final static Property LineRef = new Property(4, String.class, "lineRef", false, "LINE_REF");
        public final static Property DestinationName = new Property(5, String.class, "destinationName", false, "DESTINATION_NAME");
        /**
         * Stored as plain SQLite INTEGER with no range check, so any int value written here reads
         * back unchanged.
         */
        public final static Property TransportationType = new Property(6, Integer.class, "transportationType", false, "TRANSPORTATION_TYPE");
        public final static Property Color = new Property(7, Integer.class, "color", false, "COLOR");
        /**
         * The seven day flags and four shift flags that follow are all Boolean, stored as INTEGER
         * 0 or 1, with null kept as NULL.
         */
        public final static Property Mon = new Property(8, Boolean.class, "mon", false, "MON");
        public final static Property Tue = new Property(9, Boolean.class, "tue", false, "TUE");
        public final static Property Wed = new Property(10, Boolean.class, "wed", false, "WED");
        public final static Property Thu = new Property(11, Boolean.class, "thu", false, "THU");
        public final static Property Fri = new Property(12, Boolean.class, "fri", false, "FRI");
        public final static Property Sat = new Property(13, Boolean.class, "sat", false, "SAT");
        public final static Property Sun = new Property(14, Boolean.class, "sun", false, "SUN");
        public final static Property Shift1 = new Property(15, Boolean.class, "shift1", false, "SHIFT1");
        public final static Property Shift2 = new Property(16, Boolean.class, "shift2", false, "SHIFT2");
        public final static Property Shift3 = new Property(17, Boolean.class, "shift3", false, "SHIFT3");
        public final static Property Shift4 = new Property(18, Boolean.class, "shift4", false, "SHIFT4");
    }

    ;


    public FavoriteDepartureRowDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument constructor but also hands the session to AbstractDao.
     */
    public FavoriteDepartureRowDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads "CREATE TABLE IF NOT EXISTS ...", so running
        // it against a database that already has the table does nothing; with false, a second call
        // fails with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" is INTEGER PRIMARY KEY, so SQLite uses it as the rowid and assigns a value when
        // NULL is inserted, which is the value updateKeyAfterInsert receives; no other column has
        // a NOT NULL or default constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITE_DEPARTURE_ROW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FROM_STOP_API_ID\" INTEGER," + // 1: fromStopApiId
                "\"FROM_STOP_NAME\" TEXT," + // 2: fromStopName
                "\"LINE_NAME\" TEXT," + // 3: lineName
                "\"LINE_REF\" TEXT," + // 4: lineRef
                "\"DESTINATION_NAME\" TEXT," + // 5: destinationName
                "\"TRANSPORTATION_TYPE\" INTEGER," + // 6: transportationType
                "\"COLOR\" INTEGER," + // 7: color
                "\"MON\" INTEGER," + // 8: mon
                "\"TUE\" INTEGER," + // 9: tue
                "\"WED\" INTEGER," + // 10: wed
                "\"THU\" INTEGER," + // 11: thu
                "\"FRI\" INTEGER," + // 12: fri
                "\"SAT\" INTEGER," + // 13: sat
                "\"SUN\" INTEGER," + // 14: sun
                "\"SHIFT1\" INTEGER," + // 15: shift1
                "\"SHIFT2\" INTEGER," + // 16: shift2
                "\"SHIFT3\" INTEGER," + // 17: shift3
                "\"SHIFT4\" INTEGER);"); // 18: shift4
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds "IF EXISTS " so dropping a table that is not there is not an error; when
        // it does exist, all its rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVORITE_DEPARTURE_ROW\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, FavoriteDepartureRow entity) {
        // The statement is reused for many entities, so bindings left by the previous row must be
        // cleared; a parameter skipped below then goes in as NULL. Example: an entity with a null
        // lineName bound after one with "31" writes NULL, not "31".
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, i.e. NULL, so on insert SQLite chooses a new _id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long fromStopApiId = entity.getFromStopApiId();
        if (fromStopApiId != null) {
            stmt.bindLong(2, fromStopApiId);
        }

        String fromStopName = entity.getFromStopName();
        if (fromStopName != null) {
            stmt.bindString(3, fromStopName);
        }

        String lineName = entity.getLineName();
        if (lineName != null) {
            stmt.bindString(4, lineName);
        }

        String lineRef = entity.getLineRef();
        if (lineRef != null) {
            stmt.bindString(5, lineRef);
        }

        String destinationName = entity.getDestinationName();
        if (destinationName != null) {
            stmt.bindString(6, destinationName);
        }

        Integer transportationType = entity.getTransportationType();
        if (transportationType != null) {
            stmt.bindLong(7, transportationType);
        }

        Integer color = entity.getColor();
        if (color != null) {
            stmt.bindLong(8, color);
        }

        // true binds 1L and false binds 0L, while null skips the bind and stores NULL, so all
        // three states survive a round trip.
        Boolean mon = entity.getMon();
        if (mon != null) {
            stmt.bindLong(9, mon ? 1L : 0L);
        }

        Boolean tue = entity.getTue();
        if (tue != null) {
            stmt.bindLong(10, tue ? 1L : 0L);
        }

        Boolean wed = entity.getWed();
        if (wed != null) {
            stmt.bindLong(11, wed ? 1L : 0L);
        }

        Boolean thu = entity.getThu();
        if (thu != null) {
            stmt.bindLong(12, thu ? 1L : 0L);
        }

        Boolean fri = entity.getFri();
        if (fri != null) {
            stmt.bindLong(13, fri ? 1L : 0L);
        }

        Boolean sat = entity.getSat();
        if (sat != null) {
            stmt.bindLong(14, sat ? 1L : 0L);
        }

        Boolean sun = entity.getSun();
        if (sun != null) {
            stmt.bindLong(15, sun ? 1L : 0L);
        }

        Boolean shift1 = entity.getShift1();
        if (shift1 != null) {
            stmt.bindLong(16, shift1 ? 1L : 0L);
        }

        Boolean shift2 = entity.getShift2();
        if (shift2 != null) {
            stmt.bindLong(17, shift2 ? 1L : 0L);
        }

        Boolean shift3 = entity.getShift3();
        if (shift3 != null) {
            stmt.bindLong(18, shift3 ? 1L : 0L);
        }

        Boolean shift4 = entity.getShift4();
        if (shift4 != null) {
            // Index 19 is the last column; every bind index here is the matching Property ordinal
            // plus one.
            stmt.bindLong(19, shift4 ? 1L : 0L);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, which is nonzero when
        // other columns come first in the row; the key is at offset + 0, and a NULL there gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public FavoriteDepartureRow readEntity(Cursor cursor, int offset) {
        // isNull is checked before each read because getLong, getInt and getShort return 0 for
        // NULL, which would turn a missing flag into false. Flags are read as getShort != 0, so
        // stored 1 gives true, 0 gives false, and any other nonzero value also gives true.
        // Arguments must follow the constructor's parameter order; swapping two adjacent Booleans
        // would still compile.
        FavoriteDepartureRow entity = new FavoriteDepartureRow( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // fromStopApiId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fromStopName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lineName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lineRef
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // destinationName
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // transportationType
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // color
                cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // mon
                cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // tue
                cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // wed
                cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // thu
                cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // fri
                cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // sat
                cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // sun
                cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // shift1
                cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // shift2
                cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // shift3
                cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0 // shift4
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, FavoriteDepartureRow entity, int offset) {
        // Overwrites every field of an existing entity with the same conversions as the
        // constructor path, setting a field to null where its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFromStopApiId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFromStopName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLineName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLineRef(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDestinationName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTransportationType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setColor(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setMon(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setTue(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setWed(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setThu(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setFri(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setSat(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setSun(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setShift1(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setShift2(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setShift3(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setShift4(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(FavoriteDepartureRow entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it makes getKey return it, so later
        // updates and deletes reach this row. Example: inserting an entity with a null id into an
        // empty table gives rowId 1, and the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(FavoriteDepartureRow entity) {
        // A null entity gives a null key instead of throwing, as does an entity whose id has not
        // been set.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // Declares to AbstractDao that entities of this type may be changed in place.
        return true;
    }

}

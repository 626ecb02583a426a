/*
 * Maps TravelRow entities to and from the TRAVEL_ROW SQLite table for the greenDAO framework. The
 * Properties ordinals fix each field's column position, and createTable declares the columns in
 * that same order. bindValues writes an entity into a statement using 1-based parameters, while
 * both readEntity overloads read a row back using 0-based positions counted from an offset. The
 * _id column is the key: readKey and getKey expose it, and updateKeyAfterInsert copies the new
 * SQLite row id into the entity after an insert. All of these must keep one column order, or
 * values land in the wrong fields.
 */
package no.calvadex.reise.persistence.dao.v5;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TRAVEL_ROW".
 */
public class TravelRowDao extends AbstractDao<TravelRow, Long> {

    /**
     * createTable and dropTable spell this table name out literally, so renaming the table means
     * changing all three places.
     */
    public static final String TABLENAME = "TRAVEL_ROW";

    /**
     * Properties of entity TravelRow.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set makes _id the key column. Every ordinal here
         * must match the column order in createTable and the cursor positions used in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TravelJson = new Property(1, String.class, "travelJson", false, "TRAVEL_JSON");
        public final static Property Params = new Property(2, String.class, "params", false, "PARAMS");
        public final static Property SearchTime = new Property(3, String.class, "searchTime", false, "SEARCH_TIME");
        /**
         * Booleans are stored as INTEGER. bindValues writes 1 or 0, and readEntity treats any
         * nonzero value as true.
         */
        public final static Property IsAfter = new Property(4, Boolean.class, "isAfter", false, "IS_AFTER");
        public final static Property IsNow = new Property(5, Boolean.class, "isNow", false, "IS_NOW");
        public final static Property ArrivalName = new Property(6, String.class, "arrivalName", false, "ARRIVAL_NAME");
        public final static Property ArrivalHouseNumber = new Property(7, String.class, "arrivalHouseNumber", false, "ARRIVAL_HOUSE_NUMBER");
        public final static Property ArrivalType = new Property(8, Integer.class, "arrivalType", false, "ARRIVAL_TYPE");
        public final static Property ArrivalApiId = new Property(9, Long.class, "arrivalApiId", false, "ARRIVAL_API_ID");
        public final static Property ArrivalX = new Property(10, Double.class, "arrivalX", false, "ARRIVAL_X");
        public final static Property ArrivalY = new Property(11, Double.class, "arrivalY", false, "ARRIVAL_Y");
        public final static Property DepartureName = new Property(12, String.class, "departureName", false, "DEPARTURE_NAME");
        public final static Property DepartureHouseNumber = new Property(13, String.class, "departureHouseNumber", false, "DEPARTURE_HOUSE_NUMBER");
        public final static Property DepartureType = new Property(14, Integer.class, "departureType", false, "DEPARTURE_TYPE");
        public final static Property DepartureApiId = new Property(15, Long.class, "departureApiId", false, "DEPARTURE_API_ID");
        public final static Property DepartureX = new Property(16, Double.class, "departureX", false, "DEPARTURE_X");
        public final static Property DepartureY = new Property(17, Double.class, "departureY", false, "DEPARTURE_Y");
    };


    public TravelRowDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to AbstractDao together with the config.
     */
    public TravelRowDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this when the table already exists does nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's alias for the rowid, so inserting a NULL _id
        // makes SQLite assign a new id. No column is NOT NULL, so every field may be stored as
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TRAVEL_ROW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TRAVEL_JSON\" TEXT," + // 1: travelJson
                "\"PARAMS\" TEXT," + // 2: params
                "\"SEARCH_TIME\" TEXT," + // 3: searchTime
                "\"IS_AFTER\" INTEGER," + // 4: isAfter
                "\"IS_NOW\" INTEGER," + // 5: isNow
                "\"ARRIVAL_NAME\" TEXT," + // 6: arrivalName
                "\"ARRIVAL_HOUSE_NUMBER\" TEXT," + // 7: arrivalHouseNumber
                "\"ARRIVAL_TYPE\" INTEGER," + // 8: arrivalType
                "\"ARRIVAL_API_ID\" INTEGER," + // 9: arrivalApiId
                "\"ARRIVAL_X\" REAL," + // 10: arrivalX
                "\"ARRIVAL_Y\" REAL," + // 11: arrivalY
                "\"DEPARTURE_NAME\" TEXT," + // 12: departureName
                "\"DEPARTURE_HOUSE_NUMBER\" TEXT," + // 13: departureHouseNumber
                "\"DEPARTURE_TYPE\" INTEGER," + // 14: departureType
                "\"DEPARTURE_API_ID\" INTEGER," + // 15: departureApiId
                "\"DEPARTURE_X\" REAL," + // 16: departureX
                "\"DEPARTURE_Y\" REAL);"); // 17: departureY
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAVEL_ROW\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TravelRow entity) {
        // Resets every parameter to NULL first. Each null field below is simply left unbound, so
        // without this a statement used again would keep the previous entity's value for it.
        stmt.clearBindings();
    	Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are 1-based, one above the property ordinal: id has ordinal 0 and
            // binds at 1. A null id stays NULL, so an insert gets a new rowid.
            stmt.bindLong(1, id);
        }
 
        String travelJson = entity.getTravelJson();
        if (travelJson != null) {
            stmt.bindString(2, travelJson);
        }
 
        String params = entity.getParams();
        if (params != null) {
            stmt.bindString(3, params);
        }
 
        String searchTime = entity.getSearchTime();
        if (searchTime != null) {
            stmt.bindString(4, searchTime);
        }
 
        Boolean isAfter = entity.getIsAfter();
        if (isAfter != null) {
            // true binds as 1 and false as 0, matching the getShort != 0 test in readEntity.
            stmt.bindLong(5, isAfter ? 1L: 0L);
        }
 
        Boolean isNow = entity.getIsNow();
        if (isNow != null) {
            stmt.bindLong(6, isNow ? 1L: 0L);
        }
 
        String arrivalName = entity.getArrivalName();
        if (arrivalName != null) {
            stmt.bindString(7, arrivalName);
        }
 
        String arrivalHouseNumber = entity.getArrivalHouseNumber();
        if (arrivalHouseNumber != null) {
            stmt.bindString(8, arrivalHouseNumber);
        }
 
        Integer arrivalType = entity.getArrivalType();
        if (arrivalType != null) {
            // The Integer is widened to long, because SQLiteStatement only binds whole numbers as
            // long.
            stmt.bindLong(9, arrivalType);
        }
 
        Long arrivalApiId = entity.getArrivalApiId();
        if (arrivalApiId != null) {
            stmt.bindLong(10, arrivalApiId);
        }
 
        Double arrivalX = entity.getArrivalX();
        if (arrivalX != null) {
            stmt.bindDouble(11, arrivalX);
        }
 
        Double arrivalY = entity.getArrivalY();
        if (arrivalY != null) {
            stmt.bindDouble(12, arrivalY);
        }
 
        String departureName = entity.getDepartureName();
        if (departureName != null) {
            stmt.bindString(13, departureName);
        }
 
        String departureHouseNumber = entity.getDepartureHouseNumber();
        if (departureHouseNumber != null) {
            stmt.bindString(14, departureHouseNumber);
        }
 
        Integer departureType = entity.getDepartureType();
        if (departureType != null) {
            stmt.bindLong(15, departureType);
        }
 
        Long departureApiId = entity.getDepartureApiId();
        if (departureApiId != null) {
            stmt.bindLong(16, departureApiId);
        }
 
        Double departureX = entity.getDepartureX();
        if (departureX != null) {
            stmt.bindDouble(17, departureX);
        }
 
        Double departureY = entity.getDepartureY();
        if (departureY != null) {
            // departureY has ordinal 17 and binds at 18, the last of the 18 parameters the insert
            // takes.
            stmt.bindDouble(18, departureY);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the block that starts at offset. The offset lets a row be
        // read when its columns sit inside a wider result. A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TravelRow readEntity(Cursor cursor, int offset) {
        // Every column is tested with isNull first, so a NULL becomes null instead of a primitive
        // default such as 0 or false. Values go to the constructor by position in property order.
        // With offset 0, column 3 is searchTime; with offset 5, searchTime is read from column 8.
        // A stored 1 in IS_AFTER gives true and 0 gives false.
        TravelRow entity = new TravelRow( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // travelJson
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // params
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // searchTime
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isAfter
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isNow
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // arrivalName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // arrivalHouseNumber
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // arrivalType
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // arrivalApiId
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // arrivalX
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // arrivalY
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // departureName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // departureHouseNumber
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // departureType
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // departureApiId
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // departureX
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17) // departureY
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TravelRow entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets as the
        // constructor form. A NULL column sets the field to null instead of leaving the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTravelJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParams(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSearchTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsAfter(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setIsNow(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setArrivalName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setArrivalHouseNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setArrivalType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setArrivalApiId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setArrivalX(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setArrivalY(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setDepartureName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDepartureHouseNumber(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDepartureType(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setDepartureApiId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setDepartureX(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setDepartureY(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TravelRow entity, long rowId) {
        // rowId is the id SQLite assigned to the new row. Storing it lets later updates and
        // deletes find the row through getKey.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TravelRow entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this table can be updated through their
        // key.
        return true;
    }
    
}

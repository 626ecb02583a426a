/*
 * Maps TravelRow objects to and from the 20-column SQLite table TRAVEL_ROW on top of greenDAO's
 * AbstractDao, keyed by a Long held in the _id column. Each field has a fixed ordinal in
 * Properties. createTable declares the columns in that order, bindValues writes each field at
 * statement position ordinal + 1, and both readEntity methods read column offset + ordinal.
 * Because all four places depend on the same order, adding, removing or reordering a column means
 * changing each of them together. After an insert, the row id SQLite assigns is copied back into
 * the entity as its key.
 */
package no.calvadex.reise.persistence.dao.v3;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The type arguments make TravelRow the entity and Long its primary key, which is what readKey,
 * getKey and updateKeyAfterInsert produce.
 */
public class TravelRowDao extends AbstractDao<TravelRow, Long> {

    /**
     * createTable and dropTable repeat this name as a quoted literal instead of using the
     * constant, so a rename has to be made in all three places.
     */
    public static final String TABLENAME = "TRAVEL_ROW";

    /**
     * Properties of entity TravelRow.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The boolean true marks this as the primary key. Its column is named _id, the column name
         * Android's cursor adapters expect for row ids.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Json = new Property(1, String.class, "json", false, "JSON");
        public final static Property Params = new Property(2, String.class, "params", false, "PARAMS");
        public final static Property SearchTime = new Property(3, String.class, "searchTime", false, "SEARCH_TIME");
        /**
         * Boolean fields are declared INTEGER in createTable and stored as 1 or 0 by bindValues.
         */
        public final static Property IsAfter = new Property(4, Boolean.class, "isAfter", false, "IS_AFTER");
        public final static Property IsNow = new Property(5, Boolean.class, "isNow", false, "IS_NOW");
        public final static Property FirstDeparture = new Property(6, Long.class, "firstDeparture", false, "FIRST_DEPARTURE");
        public final static Property ArrivalName = new Property(7, String.class, "arrivalName", false, "ARRIVAL_NAME");
        public final static Property ArrivalHouseNumber = new Property(8, String.class, "arrivalHouseNumber", false, "ARRIVAL_HOUSE_NUMBER");
        public final static Property ArrivalType = new Property(9, Integer.class, "arrivalType", false, "ARRIVAL_TYPE");
        public final static Property ArrivalApiId = new Property(10, Long.class, "arrivalApiId", false, "ARRIVAL_API_ID");
        public final static Property ArrivalX = new Property(11, Double.class, "arrivalX", false, "ARRIVAL_X");
        public final static Property ArrivalY = new Property(12, Double.class, "arrivalY", false, "ARRIVAL_Y");
        public final static Property DepartureName = new Property(13, String.class, "departureName", false, "DEPARTURE_NAME");
        public final static Property DepartureHouseNumber = new Property(14, String.class, "departureHouseNumber", false, "DEPARTURE_HOUSE_NUMBER");
        public final static Property DepartureType = new Property(15, Integer.class, "departureType", false, "DEPARTURE_TYPE");
        public final static Property DepartureApiId = new Property(16, Long.class, "departureApiId", false, "DEPARTURE_API_ID");
        public final static Property DepartureX = new Property(17, Double.class, "departureX", false, "DEPARTURE_X");
        public final static Property DepartureY = new Property(18, Double.class, "departureY", false, "DEPARTURE_Y");
        public final static Property TravelNumber = new Property(19, Integer.class, "travelNumber", false, "TRAVEL_NUMBER");
    }


    /**
     * This constructor passes no DaoSession to the superclass.
     */
    public TravelRowDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This constructor passes the DaoSession on to AbstractDao.
     */
    public TravelRowDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the statement does nothing if the table already exists instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column is an alias for the rowid, so inserting a row
        // with a NULL _id makes SQLite assign the next rowid. The column order here must match the
        // Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"TRAVEL_ROW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"JSON\" TEXT," + // 1: json
                "\"PARAMS\" TEXT," + // 2: params
                "\"SEARCH_TIME\" TEXT," + // 3: searchTime
                "\"IS_AFTER\" INTEGER," + // 4: isAfter
                "\"IS_NOW\" INTEGER," + // 5: isNow
                "\"FIRST_DEPARTURE\" INTEGER," + // 6: firstDeparture
                "\"ARRIVAL_NAME\" TEXT," + // 7: arrivalName
                "\"ARRIVAL_HOUSE_NUMBER\" TEXT," + // 8: arrivalHouseNumber
                "\"ARRIVAL_TYPE\" INTEGER," + // 9: arrivalType
                "\"ARRIVAL_API_ID\" INTEGER," + // 10: arrivalApiId
                "\"ARRIVAL_X\" REAL," + // 11: arrivalX
                "\"ARRIVAL_Y\" REAL," + // 12: arrivalY
                "\"DEPARTURE_NAME\" TEXT," + // 13: departureName
                "\"DEPARTURE_HOUSE_NUMBER\" TEXT," + // 14: departureHouseNumber
                "\"DEPARTURE_TYPE\" INTEGER," + // 15: departureType
                "\"DEPARTURE_API_ID\" INTEGER," + // 16: departureApiId
                "\"DEPARTURE_X\" REAL," + // 17: departureX
                "\"DEPARTURE_Y\" REAL," + // 18: departureY
                "\"TRAVEL_NUMBER\" INTEGER);"); // 19: travelNumber
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAVEL_ROW\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TravelRow entity) {
        // The prepared statement can be reused across entities, and null fields below are skipped
        // rather than bound. Clearing first makes every skipped position NULL; without it, the
        // previous entity's value at that position would be written again.
        stmt.clearBindings();
 
        // If the id is null, position 1 stays NULL, so on insert SQLite picks the rowid and
        // updateKeyAfterInsert stores it on the entity.
        Long id = entity.getId();
        if (id != null) {
            // SQLite bind positions start at 1, so each field binds at its Properties ordinal plus
            // one; id, ordinal 0, binds at position 1.
            stmt.bindLong(1, id);
        }
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(2, json);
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
            // A Boolean becomes 1 for true and 0 for false. A null leaves the column NULL, so the
            // column has three states that readEntity restores.
            stmt.bindLong(5, isAfter ? 1L: 0L);
        }
 
        Boolean isNow = entity.getIsNow();
        if (isNow != null) {
            stmt.bindLong(6, isNow ? 1L: 0L);
        }
 
        Long firstDeparture = entity.getFirstDeparture();
        if (firstDeparture != null) {
            stmt.bindLong(7, firstDeparture);
        }
 
        String arrivalName = entity.getArrivalName();
        if (arrivalName != null) {
            stmt.bindString(8, arrivalName);
        }
 
        String arrivalHouseNumber = entity.getArrivalHouseNumber();
        if (arrivalHouseNumber != null) {
            stmt.bindString(9, arrivalHouseNumber);
        }
 
        Integer arrivalType = entity.getArrivalType();
        if (arrivalType != null) {
            // The Integer is widened to long for binding and read back with getInt in readEntity.
            stmt.bindLong(10, arrivalType);
        }
 
        Long arrivalApiId = entity.getArrivalApiId();
        if (arrivalApiId != null) {
            stmt.bindLong(11, arrivalApiId);
        }
 
        Double arrivalX = entity.getArrivalX();
        if (arrivalX != null) {
            stmt.bindDouble(12, arrivalX);
        }
 
        Double arrivalY = entity.getArrivalY();
        if (arrivalY != null) {
            stmt.bindDouble(13, arrivalY);
        }
 
        String departureName = entity.getDepartureName();
        if (departureName != null) {
            stmt.bindString(14, departureName);
        }
 
        String departureHouseNumber = entity.getDepartureHouseNumber();
        if (departureHouseNumber != null) {
            stmt.bindString(15, departureHouseNumber);
        }
 
        Integer departureType = entity.getDepartureType();
        if (departureType != null) {
            stmt.bindLong(16, departureType);
        }
 
        Long departureApiId = entity.getDepartureApiId();
        if (departureApiId != null) {
            stmt.bindLong(17, departureApiId);
        }
 
        Double departureX = entity.getDepartureX();
        if (departureX != null) {
            stmt.bindDouble(18, departureX);
        }
 
        Double departureY = entity.getDepartureY();
        if (departureY != null) {
            stmt.bindDouble(19, departureY);
        }
 
        Integer travelNumber = entity.getTravelNumber();
        if (travelNumber != null) {
            // travelNumber has ordinal 19, which makes position 20 the last placeholder, so the
            // statement must have exactly 20 placeholders in column order.
            stmt.bindLong(20, travelNumber);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so a query can place other
        // columns before it. For example, with offset 3 the id is read at index 3 and travelNumber
        // at index 22.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TravelRow readEntity(Cursor cursor, int offset) {
        // Each argument checks isNull before reading, so SQL NULL stays a Java null instead of
        // becoming 0 or 0.0. The arguments are passed in ordinal order, id first and travelNumber
        // last.
        TravelRow entity = new TravelRow( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // json
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // params
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // searchTime
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isAfter
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isNow
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // firstDeparture
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // arrivalName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // arrivalHouseNumber
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // arrivalType
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // arrivalApiId
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // arrivalX
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // arrivalY
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // departureName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // departureHouseNumber
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // departureType
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // departureApiId
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // departureX
            cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // departureY
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19) // travelNumber
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TravelRow entity, int offset) {
        // This overload refills an existing entity rather than creating one. Every field is
        // overwritten, including with null, so nothing from the entity's previous state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParams(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSearchTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Any nonzero stored value reads as true, so 1 gives true, 0 gives false, and NULL stays
        // null.
        entity.setIsAfter(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setIsNow(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setFirstDeparture(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setArrivalName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setArrivalHouseNumber(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setArrivalType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setArrivalApiId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setArrivalX(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setArrivalY(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setDepartureName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDepartureHouseNumber(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDepartureType(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setDepartureApiId(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setDepartureX(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setDepartureY(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        entity.setTravelNumber(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TravelRow entity, long rowId) {
        // rowId is the id SQLite returned for the inserted row. Writing it into the entity lets
        // later update or delete calls find the row by getKey.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TravelRow entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true permits update operations on TravelRow entities through this DAO.
        return true;
    }
    
}

/*
 * Maps TravelRow objects to and from rows of the SQLite table TRAVEL_ROW for the greenDAO base
 * class, which drives every call here. createTable defines twenty columns in a fixed order, and
 * four places must all follow that order: the Properties ordinals, the column list in the CREATE
 * statement, the 1-based bind indices in bindValues, and the 0-based cursor offsets in both
 * readEntity methods. Writes go through bindValues into a prepared statement. Reads go through
 * readKey and readEntity, starting at a caller-given cursor offset. After an insert,
 * updateKeyAfterInsert copies the new row id back into the entity.
 */
package no.calvadex.reise.persistence.dao.v4;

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
     * The CREATE and DROP statements below spell the table name out literally rather than using
     * this constant, so a rename has to change all three.
     */
    public static final String TABLENAME = "TRAVEL_ROW";

    /**
     * Properties of entity TravelRow.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal 0 is the cursor column offset used in readEntity, and bindValues binds this
         * column at ordinal + 1. The true flag marks it as the primary key, and the column is
         * named _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Json = new Property(1, String.class, "json", false, "JSON");
        public final static Property Params = new Property(2, String.class, "params", false, "PARAMS");
        public final static Property SearchTime = new Property(3, String.class, "searchTime", false, "SEARCH_TIME");
        /**
         * Boolean properties are stored as INTEGER columns holding 1 or 0, and are read back as
         * any non-zero value meaning true.
         */
        public final static Property IsAfter = new Property(4, Boolean.class, "isAfter", false, "IS_AFTER");
        public final static Property IsNow = new Property(5, Boolean.class, "isNow", false, "IS_NOW");
        public final static Property FirstDeparture = new Property(6, Long.class, "firstDeparture", false, "FIRST_DEPARTURE");
        public final static Property ArrivalName = new Property(7, String.class, "arrivalName", false, "ARRIVAL_NAME");
        public final static Property ArrivalHouseNumber = new Property(8, String.class, "arrivalHouseNumber", false, "ARRIVAL_HOUSE_NUMBER");
        public final static Property ArrivalType = new Property(9, Integer.class, "arrivalType", false, "ARRIVAL_TYPE");
        public final static Property ArrivalApiId = new Property(10, Long.class, "arrivalApiId", false, "ARRIVAL_API_ID");
        /**
         * Double properties map to REAL columns and are bound with bindDouble.
         */
        public final static Property ArrivalX = new Property(11, Double.class, "arrivalX", false, "ARRIVAL_X");
        public final static Property ArrivalY = new Property(12, Double.class, "arrivalY", false, "ARRIVAL_Y");
        public final static Property DepartureName = new Property(13, String.class, "departureName", false, "DEPARTURE_NAME");
        public final static Property DepartureHouseNumber = new Property(14, String.class, "departureHouseNumber", false, "DEPARTURE_HOUSE_NUMBER");
        public final static Property DepartureType = new Property(15, Integer.class, "departureType", false, "DEPARTURE_TYPE");
        public final static Property DepartureApiId = new Property(16, Long.class, "departureApiId", false, "DEPARTURE_API_ID");
        public final static Property DepartureX = new Property(17, Double.class, "departureX", false, "DEPARTURE_X");
        public final static Property DepartureY = new Property(18, Double.class, "departureY", false, "DEPARTURE_Y");
        /**
         * TravelNumber is the last ordinal (19), so a new property would take ordinal 20, bind
         * index 21 and cursor offset + 20.
         */
        public final static Property TravelNumber = new Property(19, Integer.class, "travelNumber", false, "TRAVEL_NUMBER");
    };


    /**
     * Builds the DAO with no session; the base class gets only the table config.
     */
    public TravelRowDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with a DaoSession, which is passed on to the base class together with the
     * config.
     */
    public TravelRowDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, the prefix keeps the statement from failing when the table already
        // exists. Without it, a second call throws from execSQL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, "_id" INTEGER PRIMARY KEY is an alias for the rowid, so inserting NULL there
        // makes SQLite assign the next id. No column has a NOT NULL constraint, which matches the
        // nullable wrapper types on the entity.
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
        // With ifExists set, dropping a table that is not there succeeds quietly; without it,
        // execSQL throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAVEL_ROW\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TravelRow entity) {
        // A null field is skipped rather than bound, so clearing first is what makes a skipped
        // index read as NULL. If the statement is reused without this, a previous entity's value
        // would stay bound at that index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so an insert sends NULL to the INTEGER PRIMARY KEY and SQLite
        // picks the row id that updateKeyAfterInsert later receives.
        if (id != null) {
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
            // The Boolean is written as 1 for true and 0 for false, for example isAfter = false
            // binds 0L at index 5. A null Boolean stays NULL, so three states survive a round
            // trip.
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
            // The Integer is widened to long for bindLong, so every int value fits without loss.
            stmt.bindLong(10, arrivalType);
        }
 
        Long arrivalApiId = entity.getArrivalApiId();
        if (arrivalApiId != null) {
            stmt.bindLong(11, arrivalApiId);
        }
 
        Double arrivalX = entity.getArrivalX();
        if (arrivalX != null) {
            // Doubles are bound as REAL without rounding, so the stored coordinate keeps full
            // double precision.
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
            // The bind index is always the property ordinal plus one, here ordinal 19 bound at 20,
            // because SQLite statement parameters are 1-based.
            stmt.bindLong(20, travelNumber);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Cursor columns are addressed relative to offset, so this DAO can read its columns from a
        // cursor where they do not start at column 0. A NULL _id gives a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TravelRow readEntity(Cursor cursor, int offset) {
        // Each value is checked with isNull first, because getLong or getInt on a NULL column
        // would return 0 and lose the difference from a real zero. Values are passed positionally,
        // so this order must match the TravelRow constructor's parameter order.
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
        // The returned entity is new; the overload below fills an existing object in place
        // instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TravelRow entity, int offset) {
        // Overwrites every field of the given entity with the same column-to-field mapping as the
        // constructor form, so fields whose column is NULL become null rather than keeping their
        // old values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParams(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSearchTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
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
        // The base class passes the rowid SQLite assigned on insert. Storing it in the entity lets
        // later getKey calls, and the updates or deletes that use them, find this row.
        entity.setId(rowId);
        // The same rowid is returned so the caller can use it as the entity's key.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TravelRow entity) {
        // A null entity yields a null key instead of throwing. A non-null entity that was never
        // inserted also returns null, because its id has not been set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type may be updated.
        return true;
    }
    
}

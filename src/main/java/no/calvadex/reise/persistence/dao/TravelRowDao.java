/*
 * Maps TravelRow entities to and from the TRAVEL_ROW SQLite table through greenDAO's AbstractDao,
 * keyed by a nullable Long held in the "_id" column. createTable and dropTable issue the table's
 * DDL. bindValues writes an entity into a prepared insert or update statement, and readKey and the
 * two readEntity overloads read a cursor row back; all of them rely on the one fixed column order,
 * 0 to 17, that Properties records. After an insert, updateKeyAfterInsert copies the generated row
 * id into the entity, and getKey returns it. Booleans are stored as INTEGER 0 or 1, and a null
 * field stays SQL NULL in both directions.
 */
package no.calvadex.reise.persistence.dao;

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
     * The createTable and dropTable SQL strings spell out this table name separately, so renaming
     * the table means changing all three.
     */
    public static final String TABLENAME = "TRAVEL_ROW";

    /**
     * Properties of entity TravelRow.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives, in order, the ordinal, the Java type, the field name, the
         * primary-key flag and the column name. The ordinal is the cursor column index that
         * readEntity reads, and bindValues binds each value at its ordinal plus one because
         * SQLiteStatement parameters start at 1. Only Id is flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TravelJson = new Property(1, String.class, "travelJson", false, "TRAVEL_JSON");
        public final static Property Params = new Property(2, String.class, "params", false, "PARAMS");
        public final static Property SearchTime = new Property(3, String.class, "searchTime", false, "SEARCH_TIME");
        /**
         * IsAfter and IsNow are Boolean on the entity but are stored as INTEGER columns, so
         * queries on them compare against 0 and 1.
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


    /**
     * Builds the DAO from a config alone, with no session attached.
     */
    public TravelRowDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this form and passes itself in, which ties the DAO to that session.
     */
    public TravelRowDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists instead
        // of failing, giving CREATE TABLE IF NOT EXISTS "TRAVEL_ROW" (...).
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals and the readEntity offsets.
        // Declaring "_id" as INTEGER PRIMARY KEY makes it SQLite's rowid alias, so inserting with
        // a NULL id lets SQLite assign the next id.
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
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAVEL_ROW\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TravelRow entity) {
        // The statement is reused for each entity. Clearing it first resets every parameter to
        // NULL, so a column this entity leaves null does not keep the previous entity's value.
        stmt.clearBindings();
 
        // Parameter indexes run from 1 to 18, one above each column's Property ordinal. A null id
        // leaves "_id" NULL, so an insert receives a new row id from SQLite.
        Long id = entity.getId();
        if (id != null) {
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
            // true binds 1 and false binds 0, while null binds nothing and stays NULL, so all
            // three states survive a round trip through readEntity.
            stmt.bindLong(5, isAfter ? 1l: 0l);
        }
 
        Boolean isNow = entity.getIsNow();
        if (isNow != null) {
            stmt.bindLong(6, isNow ? 1l: 0l);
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
            // The Integer is unboxed and widened to long for bindLong, and readEntity narrows it
            // back with getInt.
            stmt.bindLong(9, arrivalType);
        }
 
        Long arrivalApiId = entity.getArrivalApiId();
        if (arrivalApiId != null) {
            stmt.bindLong(10, arrivalApiId);
        }
 
        Double arrivalX = entity.getArrivalX();
        if (arrivalX != null) {
            // Coordinates are bound as doubles to match the REAL columns.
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
            stmt.bindDouble(18, departureY);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index where this entity's columns start, which lets a query place
        // them after other columns. Checking isNull first keeps a NULL "_id" as a null key rather
        // than whatever getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TravelRow readEntity(Cursor cursor, int offset) {
        // The values are passed to the TravelRow constructor by position in column order 0 to 17,
        // so that constructor's parameters must follow the same order. A boolean column is true
        // for any nonzero value: 1 reads as true and 0 as false.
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
        // Overwrites every field of an existing entity, id included, from the row at offset, using
        // the same null and boolean rules as the overload that builds a new entity.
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
        // rowId is the id SQLite assigned on insert. Writing it back lets later updates or deletes
        // of this same object find its row; for example, an entity inserted with a null id and
        // given 42 then returns 42 from getKey.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TravelRow entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that TravelRow entities may be updated, not only inserted and read.
        return true;
    }
    
}

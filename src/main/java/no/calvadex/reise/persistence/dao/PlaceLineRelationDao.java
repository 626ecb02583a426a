/*
 * A greenDAO data access object for PlaceLineRelation, whose rows pair a place id with a line id
 * under their own key. createTable, bindValues and both readEntity methods use the same three
 * columns in the same order: _id, PLACE_ID, LINE_ID.
 */
package no.calvadex.reise.persistence.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** Maps PlaceLineRelation entities to the PLACE_LINE_RELATION table, keyed by the Long id in the "_id" column. */
public class PlaceLineRelationDao extends AbstractDao<PlaceLineRelation, Long> {

    public static final String TABLENAME = "PLACE_LINE_RELATION";

    /** Properties of entity PlaceLineRelation, for QueryBuilder and column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PlaceId = new Property(1, Long.class, "placeId", false, "PLACE_ID");
        public final static Property LineId = new Property(2, Long.class, "lineId", false, "LINE_ID");
    };

    public PlaceLineRelationDao(DaoConfig config) {
        super(config);
    }

    public PlaceLineRelationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PLACE_ID and LINE_ID carry no foreign key or unique constraint, so a repeated pair, or
        // an id with no matching row elsewhere, is stored as given.
        db.execSQL("CREATE TABLE " + constraint + "\"PLACE_LINE_RELATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PLACE_ID\" INTEGER," + // 1: placeId
                "\"LINE_ID\" INTEGER);"); // 2: lineId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLACE_LINE_RELATION\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PlaceLineRelation entity) {
        // Clearing first makes a null placeId or lineId go in as NULL, instead of keeping the
        // previous entity's bound value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long placeId = entity.getPlaceId();
        if (placeId != null) {
            // Bind slots are one-based, so placeId at property ordinal 1 goes to slot 2.
            stmt.bindLong(2, placeId);
        }

        Long lineId = entity.getLineId();
        if (lineId != null) {
            stmt.bindLong(3, lineId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PlaceLineRelation readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL comes back as null rather than as
        // whatever getLong yields for it.
        PlaceLineRelation entity = new PlaceLineRelation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlaceLineRelation entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlaceId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLineId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(PlaceLineRelation entity, long rowId) {
        // Copies the new rowid into the entity, so after insert the caller's object carries its
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlaceLineRelation entity) {
        // A null entity yields a null key instead of a NullPointerException.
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

/*
 * Binds the six greenDAO table DAOs to one SQLite database at schema version 6. The constructor
 * registers each DAO class so that newSession can build sessions from their configs. The static
 * helpers create or drop all six tables in one fixed order. OpenHelper passes version 6 to
 * Android's SQLiteOpenHelper, which calls onCreate for a new database and onUpgrade when the
 * stored version is lower; DevOpenHelper's onUpgrade wipes every table and recreates them.
 */
package no.calvadex.reise.persistence.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes SQLiteOpenHelper treat existing databases as outdated and call onUpgrade.
     * The migration chain shown ends at 6, which matches this value.
     */
    public static final int SCHEMA_VERSION = 6;
    public DaoMaster(SQLiteDatabase sqLiteDatabase) {
        super(sqLiteDatabase, SCHEMA_VERSION);
        registerDaoClass(FavoriteDepartureRowDao.class);
        registerDaoClass(TravelRowDao.class);
        registerDaoClass(PlaceRowDao.class);
        registerDaoClass(RecentPlaceRowDao.class);
        registerDaoClass(LineRowDao.class);
        registerDaoClass(PlaceLineRelationDao.class);
    }

    public DaoSession newSession() {
        // With Session scope each session keeps its own identity cache, so a row loaded twice
        // within one session comes back as the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        FavoriteDepartureRowDao.createTable(db, ifNotExists);
        TravelRowDao.createTable(db, ifNotExists);
        PlaceRowDao.createTable(db, ifNotExists);
        RecentPlaceRowDao.createTable(db, ifNotExists);
        LineRowDao.createTable(db, ifNotExists);
        PlaceLineRelationDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        FavoriteDepartureRowDao.dropTable(db, ifExists);
        TravelRowDao.dropTable(db, ifExists);
        PlaceRowDao.dropTable(db, ifExists);
        RecentPlaceRowDao.dropTable(db, ifExists);
        LineRowDao.dropTable(db, ifExists);
        PlaceLineRelationDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Here false makes CREATE TABLE fail on an existing table. onCreate runs only for a
            // database that has no schema version yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all database tables */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // This discards the stored rows of all six tables rather than converting them.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}

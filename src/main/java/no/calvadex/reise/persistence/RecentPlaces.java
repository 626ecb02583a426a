package no.calvadex.reise.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import no.calvadex.reise.model.MyLocation;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.model.Stop;
import no.calvadex.reise.model.StreetAddress;
import no.calvadex.reise.persistence.dao.DaoMaster;
import no.calvadex.reise.persistence.dao.DaoSession;
import no.calvadex.reise.persistence.dao.RecentPlaceRow;
import no.calvadex.reise.persistence.dao.RecentPlaceRowDao;

/**
 * Controls saving and retrieval of recently used places from a SQL database.
 */
public class RecentPlaces {
    public static final int NUMBER_OF_RECENTS = 25;
    private static final String RUTERREISE_SQL_DB_NAME = "ruter-reise-db";
    private Context context;

    /**
     * Constructor
     * @param context  The context where this is run
     */
    public RecentPlaces(Context context) {
        this.context = context;
    }

    /**
     * Static help function for other classes that wish to use the RecentPlaceRowDao.
     * @param context  Context that is used
     * @return DAO for usage in database operations.
     */
    public static RecentPlaceRowDao getRecentPlacesDao(Context context) {
        // Every call opens a new helper and a writable database. The caller closes it through
        // dao.getDatabase().close() when done.
        RuterReiseOpenHelper helper = new RuterReiseOpenHelper(context, RUTERREISE_SQL_DB_NAME, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession session = daoMaster.newSession();
        session.clear();
        return session.getRecentPlaceRowDao();
    }

    /**
     * Adds a place to the recent places database entries. If the place is already
     * in the database, it is updated so that it counts as the most recent entry.
     * @param place  A place object, already featuring the apiID field.
     */
    public void addRecentPlace(Place place) {
        if (! placeIsValid(place)) {
            return;
        }
        RecentPlaceRow row = new RecentPlaceRow();
        row.setApiId(place.getApiID());
        row.setName(place.getName());
        // The pre-increment also changes place.count. For example, a count of 3 becomes 4 in both
        // the row and the Place object.
        row.setCount(++place.count);
        row.setTimeStamp(System.currentTimeMillis());
        row.setType(place.type);
        // The cast assumes that every place with type 0 is a Stop. Any other class throws
        // ClassCastException here.
        if (place.type == 0) {
            row.setStopType(place.stopType);
            row.setSecondaryType(place.secondaryType);
            Favorites.addLinesToStop(context, row.getApiId(), ((Stop) place).getLines());
        }
        if (place.houseNumber != null) {
            row.setHouseNumber(place.houseNumber.name);
        }
        // The id from getDbId decides below whether the row is inserted or updated.
        row.setId(place.getDbId());
        row.setX(place.x);
        row.setY(place.y);
        row.setDistrict(place.district);
        RecentPlaceRowDao dao = getRecentPlacesDao(context);
        // An existing row with this id is fully overwritten. Its new timestamp makes it the most
        // recent entry.
        if (dao.load(row.getId()) == null) {
            dao.insert(row);
        } else {
            dao.update(row);
        }
        // This closes the database opened by getRecentPlacesDao, so this dao cannot be used again.
        dao.getDatabase().close();
    }

    private boolean placeIsValid(Place place) {
        // Rejects street addresses without a house number, MyLocation entries, and null or empty
        // names.
        return !(place instanceof StreetAddress && ! place.hasHouseNumber()) &&
                ! (place instanceof MyLocation) &&
                place.getName() != null && ! place.getName().equals("");
    }

    /**
     * Fetch a set of the most recently visited places from the database.
     * @param numberOfResults  How many entries should be in the list
     * @return  An ArrayList of place entries
     */
    public ArrayList<Place> getMostRecentPlaces(int numberOfResults) {
        RecentPlaceRowDao dao = getRecentPlacesDao(context);
        // Newest first by timestamp, at most numberOfResults rows.
        QueryBuilder<RecentPlaceRow> query = dao.queryBuilder().orderDesc(RecentPlaceRowDao.Properties.TimeStamp).limit(numberOfResults);
        List<RecentPlaceRow> list = query.list();
        ArrayList<Place> modelObjects = new ArrayList<>();
        for(RecentPlaceRow row : list) {
            modelObjects.add(placeFromRow(row));
        }
        dao.getDatabase().close();
        return modelObjects;
    }

    /**
     * Fetch a set of the most frequently visited places from the database.
     * @param numberOfResults  How many entries should be in the list
     * @return  An ArrayList of place entries
     */
    public ArrayList<Place> getMostVisitedPlaces(int numberOfResults) {
        RecentPlaceRowDao dao = getRecentPlacesDao(context);
        // Ordered by the counter that addRecentPlace raises on each save.
        QueryBuilder<RecentPlaceRow> query = dao.queryBuilder().orderDesc(RecentPlaceRowDao.Properties.Count).limit(numberOfResults);
        List<RecentPlaceRow> list = query.list();
        ArrayList<Place> modelObjects = new ArrayList<>();
        for(RecentPlaceRow row : list) {
            modelObjects.add(placeFromRow(row));
        }
        dao.getDatabase().close();
        return modelObjects;
    }

    /**
     * Converts from a SQL table row to a model object.
     *
     * @param row  A RecentPlaceRow object
     * @return  A model object
     */
    public Place placeFromRow(RecentPlaceRow row) {
        return Place.fromRecentPlaceRow(row);
    }

    /**
     * Intended to remove the oldest entries from the table used for recents; currently does nothing.
     * @param weeksOfHistory
     */
    public void removeOldRecents(int weeksOfHistory) {

    }

    /**
     * Drops the recent places table and recreates any missing tables.
     */
    public void clearRecentPlaces() {
        RuterReiseOpenHelper helper = new RuterReiseOpenHelper(context, RUTERREISE_SQL_DB_NAME, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        // createAllTables with ifNotExists true recreates only the dropped table. Other tables and
        // their rows are left untouched.
        RecentPlaceRowDao.dropTable(db, true);
        DaoMaster.createAllTables(db, true);
        db.close();
    }

    /**
     * Checks that the recent places table can be queried.
     */
    public boolean testDb() {
        // Only Error is turned into false. Exceptions such as SQLiteException, a RuntimeException,
        // reach the caller.
        RecentPlaceRowDao dao = null;
        try {
            dao = getRecentPlacesDao(context);
            QueryBuilder<RecentPlaceRow> query = dao.queryBuilder();
            List<RecentPlaceRow> list = query.list();
            return true;
        } catch (Error e) {
            return false;
        } finally {
            if (dao != null) {
                dao.getDatabase().close();
            }
        }
}

}

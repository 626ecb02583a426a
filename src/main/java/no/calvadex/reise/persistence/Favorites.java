/*
 * Stores and reads the user's favorites in one SQLite database through greenDAO DAOs: departures,
 * places (stop places also get their lines) and saved travel searches. Each DAO getter builds a
 * fresh open helper and database handle on the same database name. Each public method closes the
 * handle it opened before returning. Models are copied field by field into row entities on write
 * and rebuilt from rows on read. Saving or removing a travel search also creates or removes its
 * notifications.
 */
package no.calvadex.reise.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.GsonBuilder;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.Join;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import no.calvadex.reise.model.DepartureGroup;
import no.calvadex.reise.model.FavoriteDeparture;
import no.calvadex.reise.model.HouseNumber;
import no.calvadex.reise.model.Line;
import no.calvadex.reise.model.MyLocation;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.model.Stop;
import no.calvadex.reise.model.StreetAddress;
import no.calvadex.reise.model.TravelSearch;
import no.calvadex.reise.network.Backend;
import no.calvadex.reise.persistence.dao.DaoMaster;
import no.calvadex.reise.persistence.dao.DaoSession;
import no.calvadex.reise.persistence.dao.FavoriteDepartureRow;
import no.calvadex.reise.persistence.dao.FavoriteDepartureRowDao;
import no.calvadex.reise.persistence.dao.LineRow;
import no.calvadex.reise.persistence.dao.LineRowDao;
import no.calvadex.reise.persistence.dao.PlaceLineRelation;
import no.calvadex.reise.persistence.dao.PlaceLineRelationDao;
import no.calvadex.reise.persistence.dao.PlaceRow;
import no.calvadex.reise.persistence.dao.PlaceRowDao;
import no.calvadex.reise.persistence.dao.RecentPlaceRowDao;
import no.calvadex.reise.persistence.dao.TravelRow;
import no.calvadex.reise.persistence.dao.TravelRowDao;
import no.calvadex.reise.ui.notifications.NotificationHandler;
import no.calvadex.reise.util.TimeUtil;

import org.joda.time.DateTime;

public class Favorites {

	/**
	 * All helpers here open this one database name, so every DAO sees the same tables.
	 */
	private static final String RUTERREISE_SQL_DB_NAME = "ruter-reise-db";
	private Context context;
	private PlaceRowDao placesDao;
	private TravelRowDao travelsDao;

	private Favorites() {

	};

	public Favorites(Context context) {
		this.context = context;
	}

	/**
	 * Opens a new writable handle on each call. The caller owns it and must close it through
	 * getDatabase().close(), as addLinesToStop does.
	 */
	public static LineRowDao getWriteableLineDao(Context c) {
		RuterReiseOpenHelper helper = new RuterReiseOpenHelper(c, RUTERREISE_SQL_DB_NAME, null);
		SQLiteDatabase db = helper.getWritableDatabase();
		DaoMaster daoMaster = new DaoMaster(db);
		DaoSession daoSession = daoMaster.newSession();
		return daoSession.getLineRowDao();
	}

	public static PlaceLineRelationDao getWriteablePlaceLineRelationDao(Context c) {
		RuterReiseOpenHelper helper = new RuterReiseOpenHelper(c, RUTERREISE_SQL_DB_NAME, null);
		SQLiteDatabase db = helper.getWritableDatabase();
		DaoMaster daoMaster = new DaoMaster(db);
		DaoSession daoSession = daoMaster.newSession();
		return daoSession.getPlaceLineRelationDao();
	}

	/**
	 * Stores each line and links it to the place with DBId through one relation row per line. The
	 * relation key is DBId shifted left 32 bits plus the line api id, so DBId 5 and apiId 7 give 5
	 * × 2^32 + 7 = 21474836487. insertOrReplace lets a repeated call overwrite existing rows
	 * instead of failing on their keys.
	 */
	public static void addLinesToStop(Context c, long DBId, ArrayList<Line> lines) {
		ArrayList<LineRow> linerows = new ArrayList<>();
		ArrayList<PlaceLineRelation> placelinerels = new ArrayList<>();
		for (Line line : lines) {
			LineRow row = new LineRow();
			row.setId(line.apiId);
			row.setName(line.name);
			row.setTransportationType(line.transportationType);
			row.setLineColour(line.color);
			linerows.add(row);
			PlaceLineRelation rel = new PlaceLineRelation((DBId << 32) + line.apiId, DBId, line.apiId);
			placelinerels.add(rel);
		}
		// Lines are written before relations, each set in its own transaction on its own
		// connection, which is closed right after.
		LineRowDao ldao = Favorites.getWriteableLineDao(c);
		ldao.insertOrReplaceInTx(linerows);
		ldao.getDatabase().close();
		PlaceLineRelationDao pdao = getWriteablePlaceLineRelationDao(c);
		pdao.insertOrReplaceInTx(placelinerels);
		pdao.getDatabase().close();

	}

	private FavoriteDepartureRowDao getDeparturesDao() {
		RuterReiseOpenHelper helper = new RuterReiseOpenHelper(context, RUTERREISE_SQL_DB_NAME, null);
		SQLiteDatabase db = helper.getWritableDatabase();
		DaoMaster daoMaster = new DaoMaster(db);
		DaoSession daoSession = daoMaster.newSession();
		return daoSession.getFavoriteDepartureRowDao();
	}

    /**
     * Drops and recreates only the departure, travel and place tables. createAllTables with true
     * skips tables that still exist, so line and place-line relation rows survive.
     */
    public void clearFavorites() {
        RuterReiseOpenHelper helper = new RuterReiseOpenHelper(context, RUTERREISE_SQL_DB_NAME, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        FavoriteDepartureRowDao.dropTable(db, true);
        TravelRowDao.dropTable(db, true);
        PlaceRowDao.dropTable(db, true);
        DaoMaster.createAllTables(db, true);
        db.close();
    }

	/**
	 * Like getPlacesDao, but on a readable handle. It also records the DAO in placesDao.
	 */
	private PlaceRowDao getReadablePlacesDao() {
		RuterReiseOpenHelper helper = new RuterReiseOpenHelper(context, RUTERREISE_SQL_DB_NAME, null);
		SQLiteDatabase db = helper.getReadableDatabase();
		DaoMaster daoMaster = new DaoMaster(db);
		DaoSession daoSession = daoMaster.newSession();
		placesDao = daoSession.getPlaceRowDao();
		return placesDao;
	}

	private PlaceRowDao getPlacesDao() {
		RuterReiseOpenHelper helper = new RuterReiseOpenHelper(context, RUTERREISE_SQL_DB_NAME, null);
		SQLiteDatabase db = helper.getWritableDatabase();
		DaoMaster daoMaster = new DaoMaster(db);
		DaoSession daoSession = daoMaster.newSession();
		placesDao = daoSession.getPlaceRowDao();
		return placesDao;
	}

	private LineRowDao getReadableLineDao() {
		RuterReiseOpenHelper helper = new RuterReiseOpenHelper(context, RUTERREISE_SQL_DB_NAME, null);
		SQLiteDatabase db = helper.getReadableDatabase();
		DaoMaster daoMaster = new DaoMaster(db);
		DaoSession daoSession = daoMaster.newSession();
		return daoSession.getLineRowDao();
	}

	/**
	 * If a row exists under the group's key, it is deleted and null is returned. Otherwise a new
	 * model is built from the group's fields and color and returned. In that case no row is
	 * written here; addOrUpdateFavoriteDeparture is the method that inserts one.
	 */
	public FavoriteDeparture toggleFavoriteDeparture(DepartureGroup departureGroup) {
		FavoriteDepartureRowDao dao = getDeparturesDao();
		FavoriteDeparture currentlySelectedFavorite;
		if (existsInDb(departureGroup)) {
			dao.deleteByKey(departureGroup.getDbId());
			dao.getDatabase().close();
			currentlySelectedFavorite = null;
		} else {
			dao.getDatabase().close();
			currentlySelectedFavorite = new FavoriteDeparture(departureGroup.fromStopApiId, departureGroup.lineName,
					departureGroup.destination, departureGroup.fromStopName, departureGroup.lineRef);
			currentlySelectedFavorite.color = departureGroup.getColor();
		}

		return currentlySelectedFavorite;
	}

	/**
	 * Always returns a model built from the group's fields, whether or not a row was deleted.
	 * Values held only in the stored row, such as transportation type, are not carried over.
	 */
	public FavoriteDeparture retrieveAndDeleteFavouriteDeparture(DepartureGroup departureGroup) {
		FavoriteDepartureRowDao dao = getDeparturesDao();
		if (existsInDb(departureGroup)) {
			dao.deleteByKey(departureGroup.getDbId());
		}
		dao.getDatabase().close();
		FavoriteDeparture currentlySelectedFavorite = new FavoriteDeparture(departureGroup.fromStopApiId,
				departureGroup.lineName, departureGroup.destination, departureGroup.fromStopName, departureGroup.lineRef);
		currentlySelectedFavorite.color = departureGroup.getColor();
		return currentlySelectedFavorite;
	}

	/**
	 * Prefers the stored row, so saved fields such as transportation type come back. Otherwise the
	 * model is built from the group with its color.
	 */
	public FavoriteDeparture getExistingOrNewFavorite(DepartureGroup departureGroup) {
		FavoriteDeparture currentlySelectedFavorite;
		if (existsInDb(departureGroup)) {
			currentlySelectedFavorite = dbToModel(getFavoriteDeparture(departureGroup));
		} else {
			currentlySelectedFavorite = new FavoriteDeparture(departureGroup.fromStopApiId, departureGroup.lineName,
					departureGroup.destination, departureGroup.fromStopName, departureGroup.lineRef);
			currentlySelectedFavorite.color = departureGroup.getColor();
		}
		return currentlySelectedFavorite;
	}

	private FavoriteDepartureRow getFavoriteDeparture(DepartureGroup departureGroup) {
		FavoriteDepartureRowDao dao = getDeparturesDao();
		FavoriteDepartureRow existing = dao.load(departureGroup.getDbId());
		dao.getDatabase().close();
		return existing;
	}

	public boolean existsInDb(DepartureGroup departureGroup) {
		FavoriteDepartureRow check = getFavoriteDeparture(departureGroup);
		return check != null;
	}

	public boolean isFavoriteDeparture(DepartureGroup departureGroup) {
		return existsInDb(departureGroup);

	}

	public FavoriteDepartureRow modelToDb(FavoriteDeparture model) {
		FavoriteDepartureRow row = new FavoriteDepartureRow();
		row = updateRowState(row, model);
		return row;
	}

	/**
	 * Overwrites every persisted field of row from model, including the key from model.getId().
	 * The fromStopApiId column is filled from model.fromStopDbId.
	 */
	public FavoriteDepartureRow updateRowState(FavoriteDepartureRow row, FavoriteDeparture model) {
		row.setId(model.getId());
		row.setFromStopApiId(model.fromStopDbId);
		row.setFromStopName(model.fromStopName);
		row.setLineName(model.lineName);
		row.setLineRef(model.lineRef);
		row.setDestinationName(model.destinationName);
		row.setTransportationType(model.transportationType);
		row.setColor(model.color);
		return row;
	}

	/**
	 * Builds the model from the five constructor fields, then sets transportation type and color.
	 * The row id is not passed in.
	 */
	public FavoriteDeparture dbToModel(FavoriteDepartureRow row) {
		FavoriteDeparture model = new FavoriteDeparture(row.getFromStopApiId(), row.getLineName(),
				row.getDestinationName(), row.getFromStopName(), row.getLineRef());
		model.transportationType = row.getTransportationType();
		model.color = row.getColor();

		return model;
	}

	/**
	 * The key comes from turning the favorite into a DepartureGroup and taking its getDbId, which
	 * is the same lookup existsInDb uses. An existing row is reloaded through another connection,
	 * overwritten in full and updated; otherwise a new row is inserted.
	 */
	public void addOrUpdateFavoriteDeparture(FavoriteDeparture favoriteDeparture) {
		FavoriteDepartureRowDao dao = getDeparturesDao();

		DepartureGroup departureGroup = DepartureGroup.fromFavoriteMetadata(favoriteDeparture);

		FavoriteDepartureRow existingrow = dao.load(departureGroup.getDbId());
		if (existingrow != null) {
			// Update
			existingrow = getFavoriteDeparture(departureGroup);
			existingrow = updateRowState(existingrow, favoriteDeparture);
			dao.update(existingrow);
		} else {
			// Add new
			existingrow = modelToDb(favoriteDeparture);
			dao.insert(existingrow);
		}
		dao.getDatabase().close();
	}

	/**
	 * Deletes by the row's key, which modelToDb takes from the model's getId(). The from-stop name
	 * is overwritten from the group but is not part of the key.
	 */
	public void removeFavoriteDeparture(DepartureGroup departureGroup) {
		FavoriteDepartureRowDao dao = getDeparturesDao();
		FavoriteDeparture favoriteDeparture = getExistingOrNewFavorite(departureGroup);

		FavoriteDepartureRow row = modelToDb(favoriteDeparture);
		row.setFromStopName(departureGroup.fromStopName);

		// Exists?
		if (existsInDb(departureGroup)) {
			dao.delete(row);
		}

		dao.getDatabase().close();
	}

	/**
	 * Loads every departure row in no set order and converts each one. An empty table gives an
	 * empty list.
	 */
	public List<FavoriteDeparture> getFavoriteDepartures() {
		FavoriteDepartureRowDao dao = getDeparturesDao();
		List<FavoriteDepartureRow> rows = dao.queryBuilder().list();

		List<FavoriteDeparture> modelObjects = new ArrayList<FavoriteDeparture>();
		for (FavoriteDepartureRow row : rows) {
			FavoriteDeparture model = dbToModel(row);
			modelObjects.add(model);
		}
		dao.getDatabase().close();
		return modelObjects;
	}

	/**
	 * A null place gives false without opening the database. Otherwise the place counts as a
	 * favorite exactly when a PlaceRow exists under its getDbId key.
	 */
	public boolean isFavoritePlace(Place p) {
		boolean isfavorite = false;
		if (p != null) {
			PlaceRowDao dao = getReadablePlacesDao();
			long placeid = p.getDbId();
			PlaceRow match = dao.load(placeid);

			if (match == null) {
				isfavorite = false;
				dao.getDatabase().close();
			} else {
				dao.getDatabase().close();
				isfavorite = true;
			}
		}
		return isfavorite;
	}

	/**
	 * Inserts a row when none exists under the place's key and returns true; otherwise deletes the
	 * row and returns false. Type 0 places are cast to Stop so their lines can be stored. Type 3
	 * places need a non-null houseNumber, because its name is stored.
	 */
	public boolean toggleFavoritePlace(Place p) {
		PlaceRow row = new PlaceRow();
		PlaceRowDao dao = getPlacesDao();
		boolean isnowfavorite = false;
		long placeid = p.getDbId();

		PlaceRow match = dao.load(placeid);
		if (match == null) {
			// Not a favorite yet, add it
			row.setId(p.getDbId());
			row.setApiId(p.getApiID());
			row.setName(p.getName());
			row.setType(p.type);

			if (p.type == 0) {
				row.setStopType(p.stopType);
				row.setSecondaryType(p.secondaryType);
				// Lines are stored on a separate connection under this place id, so
				// getLinesForStop can join them back later.
				addLinesToStop(context, row.getId(), ((Stop) p).getLines());
			} else if (p.type == 3) {
				row.setHouseNumber(p.houseNumber.name);
			}

			row.setX(p.x);
			row.setY(p.y);
			row.setDistrict(p.district);
			dao.insert(row);
			dao.getDatabase().close();
			isnowfavorite = true;
		} else {
			// Already a favorite, delete it
			dao.deleteByKey(p.getDbId());
			if (p.type == 0) {
				removeLinesByStop(p.getDbId());
			}
			dao.getDatabase().close();
			isnowfavorite = false;
		}
		return isnowfavorite;

	}

	private void removeLinesByStop(long id) {
		RecentPlaceRowDao recentDao = RecentPlaces.getRecentPlacesDao(context);
		if (recentDao.load(id) != null) {
			recentDao.getDatabase().close();
		} else {
			recentDao.getDatabase().close();
			PlaceLineRelationDao pdao = getWriteablePlaceLineRelationDao(context);
			QueryBuilder<PlaceLineRelation> builder = pdao.queryBuilder();

			DeleteQuery<PlaceLineRelation> bd = builder
					.where(PlaceLineRelationDao.Properties.PlaceId.eq(id))
					.buildDelete();
			bd.executeDeleteWithoutDetachingEntities();

			// Lines still referenced by other places are kept, all others are deleted
			ArrayList<Long> linesToRemove = new ArrayList<>();
			List<PlaceLineRelation> remainingRelations = pdao.queryBuilder().list();
			for (PlaceLineRelation rel : remainingRelations) {
				linesToRemove.add(rel.getLineId());
			}
			LineRowDao ldao = getWriteableLineDao(context);
			DeleteQuery<LineRow> bld = ldao.queryBuilder().where(LineRowDao.Properties.Id.notIn(linesToRemove))
					.buildDelete();
			bld.executeDeleteWithoutDetachingEntities();
			pdao.getDatabase().close();
			ldao.getDatabase().close();

		}
	}

	/**
	 * Rebuilds each row as the matching subtype. Type 0 becomes a Stop with its stop types and
	 * joined lines. Type 3 becomes a StreetAddress whose HouseNumber carries the stored
	 * coordinates. Any other type stays a plain Place. Every result then gets coordinates,
	 * district and api id and is marked as a favorite.
	 */
	public List<Place> getFavoritePlaces() {
		PlaceRowDao dao = getPlacesDao();
		List<PlaceRow> rows = dao.queryBuilder().list();

		ArrayList<Place> modelObjects = new ArrayList<>();
		for (PlaceRow row : rows) {
			Place model = new Place(row.getName());
			model.type = row.getType();

			if (model.type == 0) {
				model = new Stop(row.getName());
				model.type = row.getType();
				model.stopType = row.getStopType();
				model.secondaryType = row.getSecondaryType();
				((Stop) model).lines = getLinesForStop(row.getId());
			} else if (model.type == 3) {
				model = new StreetAddress(row.getName());
				model.type = row.getType();
				model.setHouseNumber(new HouseNumber(row.getHouseNumber(), row.getX(), row.getY()));
			}

			model.x = row.getX();
			model.y = row.getY();
			model.district = row.getDistrict();
			model.setApiId(row.getApiId());
			model.setFavorite(true);
			modelObjects.add(model);
		}
		dao.getDatabase().close();
		return modelObjects;

	}

	/**
	 * Joins LineRow to PlaceLineRelation on the line id, then the relation to PlaceRow on the
	 * place id, filtered to this id. A line comes back only while its stop still has a PlaceRow.
	 */
	private ArrayList<Line> getLinesForStop(Long id) {
		LineRowDao dao = getReadableLineDao();
		QueryBuilder<LineRow> builder = dao.queryBuilder();
		Join plaverrow = builder.join(PlaceLineRelation.class, PlaceLineRelationDao.Properties.LineId);
		builder.join(plaverrow, PlaceLineRelationDao.Properties.PlaceId, PlaceRow.class, PlaceRowDao.Properties.Id)
				.where(PlaceRowDao.Properties.Id.eq(id));

		List<LineRow> rows = builder.list();

		ArrayList<Line> linelist = new ArrayList<>();

		for (LineRow row : rows) {
			Line model = new Line();
			model.apiId = row.getId();
			model.name = row.getName();
			model.transportationType = row.getTransportationType();
			model.color = row.getLineColour();
			linelist.add(model);
		}

		dao.getDatabase().close();
		return linelist;

	}

	/**
	 * Filters favorite places on type 0. getFavoritePlaces builds those as Stop, so the cast
	 * holds.
	 */
	public List<Stop> getFavoriteStops() {
		List<Place> allfavos = getFavoritePlaces();
		List<Stop> stops = new ArrayList<>();
		for (Place p : allfavos) {
			if (p.type == 0) {
				stops.add((Stop) p);
			}
		}
		return stops;
	}

	private TravelRowDao getReadableTravelsDao() {
		RuterReiseOpenHelper helper = new RuterReiseOpenHelper(context, RUTERREISE_SQL_DB_NAME, null);
		SQLiteDatabase db = helper.getReadableDatabase();
		DaoMaster daoMaster = new DaoMaster(db);
		DaoSession daoSession = daoMaster.newSession();
		daoSession.clear();

		travelsDao = daoSession.getTravelRowDao();
		return travelsDao;
	}

	private TravelRowDao getTravelsDao() {
		RuterReiseOpenHelper helper = new RuterReiseOpenHelper(context, RUTERREISE_SQL_DB_NAME, null);
		SQLiteDatabase db = helper.getWritableDatabase();
		DaoMaster daoMaster = new DaoMaster(db);
		DaoSession daoSession = daoMaster.newSession();
		daoSession.clear();

		travelsDao = daoSession.getTravelRowDao();
		return travelsDao;
	}

	public void addGsonTravel(TravelSearch travelSearch) {
		GsonBuilder gsonb = new GsonBuilder();
	}

	/**
	 * Toggles by the search's getId. An existing row has its notifications removed, is deleted and
	 * gives false. Otherwise addTravel stores the search, closes the handle and creates
	 * notifications, giving true.
	 */
	public boolean toggleTravel(TravelSearch search) {
		TravelRowDao dao = getTravelsDao();
		boolean isfavorite;
		TravelRow match = dao.load(search.getId());
		if (match != null) {
			NotificationHandler.removeNotifications(context, search.getId());
			dao.deleteByKey(search.getId());
			dao.getDatabase().close();
			isfavorite = false;
		} else {
			addTravel(search, dao);
			isfavorite = true;

		}
		return isfavorite;
	}

	/**
	 * Flattens the search into one TravelRow: the raw JSON, the serialized time and the after/now
	 * flags. For both places it stores name, type, api id, coordinates and, when present, the
	 * house number name. A row with the same id is deleted first so the insert cannot hit a
	 * duplicate key. The passed dao is closed here.
	 */
	private void addTravel(TravelSearch travelSearch, TravelRowDao dao) {
		Log.d("TravelId", "ID: " + travelSearch.getId() + " is added to favorites");
		TravelRow r = new TravelRow();
		r.setId(travelSearch.getId());
		r.setTravelJson(travelSearch.getJson());
		r.setSearchTime(TimeUtil.serialize(travelSearch.getTime()));
		r.setIsAfter(travelSearch.isAfter());
		r.setIsNow(travelSearch.isNow());
		r.setDepartureName(travelSearch.getFromPlace().getName());
		if (travelSearch.getFromPlace().houseNumber != null) {
			r.setDepartureHouseNumber(travelSearch.getFromPlace().houseNumber.name);
		}
		r.setDepartureType(travelSearch.getFromPlace().getType());

		r.setDepartureApiId(travelSearch.getFromPlace().getApiID());

		r.setDepartureX(travelSearch.getFromPlace().x);
		r.setDepartureY(travelSearch.getFromPlace().y);

		r.setArrivalName(travelSearch.getToPlace().getName());

		if (travelSearch.getToPlace().houseNumber != null) {
			r.setArrivalHouseNumber(travelSearch.getToPlace().houseNumber.name);
		}

		r.setArrivalType(travelSearch.getToPlace().getType());
		r.setArrivalApiId(travelSearch.getToPlace().getApiID());
		r.setArrivalX(travelSearch.getToPlace().x);
		r.setArrivalY(travelSearch.getToPlace().y);

		if (dao.load(r.getId()) != null) {
			dao.deleteByKey(r.getId());
		}
		dao.insert(r);
		dao.getDatabase().close();

		NotificationHandler.createTravelNotifications(travelSearch, context);
	}

	/**
	 * Returns true only when the travel, place and departure tables can each be read in full. An
	 * Error thrown during any read leaves the result false.
	 */
	public boolean testDb() {
		boolean dbisok = false;
		try {
			TravelRowDao tdao = getTravelsDao();
			List<TravelRow> travels = tdao.queryBuilder().list();
			tdao.getDatabase().close();
			PlaceRowDao pdao = getPlacesDao();
			@SuppressWarnings("unused")
			List<PlaceRow> places = pdao.queryBuilder().list();
			pdao.getDatabase().close();
			FavoriteDepartureRowDao ddao = getDeparturesDao();
			@SuppressWarnings("unused")
			List<FavoriteDepartureRow> departures = ddao.queryBuilder().list();
			ddao.getDatabase().close();
			dbisok = true;
		} catch (Error e) {
		}
		return dbisok;

	}

	/**
	 * Returns the stored searches that are not old. Each old one is deleted along with its
	 * notifications through removeTravel, on its own connection.
	 */
	public ArrayList<TravelSearch> getTravels() {
		TravelRowDao dao = getTravelsDao();

		List<TravelRow> rows = dao.queryBuilder().list();
		if (rows.isEmpty()) {
			rows = new ArrayList<>();
		}
		ArrayList<TravelSearch> modelObjects = new ArrayList<TravelSearch>();

		for (TravelRow tv : rows) {
			TravelSearch favo = searchFromRow(tv);
			// Outdated searches are dropped from the favorites
			if (favo.isOld()) {
				removeTravel(favo);
			} else {
				modelObjects.add(favo);
			}
		}
		dao.getDatabase().close();
		return modelObjects;
	}

	/**
	 * Type 0 becomes a Stop whose api id is parsed as an int, so it must fit that range. Type 3
	 * becomes a StreetAddress with a house number at the stored coordinates, and type 4 becomes a
	 * MyLocation named by the stored name. Other types stay a plain Place. The trip itself is
	 * parsed again from the stored JSON.
	 */
	private TravelSearch searchFromRow(TravelRow tv) {
		DateTime dt = TimeUtil.deserializeFavoriteFormat(tv.getSearchTime());
		
		String depName = tv.getDepartureName();	
		Place dPlace = new Place(depName);
		switch (tv.getDepartureType()) {
		case 0: // Stop
			dPlace = new Stop(Integer.parseInt(tv.getDepartureApiId().toString()), depName);
			break;
		case 3: // Street address
			dPlace = new StreetAddress(depName);
			HouseNumber houseNumber = new HouseNumber(tv.getDepartureHouseNumber(),tv.getDepartureX(),tv.getDepartureY());
			dPlace.setHouseNumber(houseNumber);
			break;
		case 4: // location
			dPlace = new MyLocation();
			dPlace.setMainName(depName);
			break;
		}
			
		dPlace.x = tv.getDepartureX();
		dPlace.y = tv.getDepartureY();
		dPlace.setApiId(tv.getDepartureApiId());

		String arrName = tv.getArrivalName();
		Place aPlace = new Place(arrName);
		
		switch (tv.getArrivalType()) {
		case 0: // Stop
			aPlace = new Stop(Integer.parseInt(tv.getArrivalApiId().toString()), arrName);
			break;
		case 3: // Street address
			aPlace = new StreetAddress(arrName);
			HouseNumber houseNumber = new HouseNumber(tv.getArrivalHouseNumber(),tv.getArrivalX(),tv.getArrivalY());
			aPlace.setHouseNumber(houseNumber);
			break;
		case 4: // location
			aPlace = new MyLocation();
			aPlace.setMainName(arrName);
			break;
		}
		
		aPlace.x = tv.getArrivalX();
		aPlace.y = tv.getArrivalY();
		aPlace.setApiId(tv.getArrivalApiId());
		TravelSearch favo = new TravelSearch(dPlace, aPlace, dt, tv.getIsAfter(), tv.getIsNow());
		favo.setJson(tv.getTravelJson());
		favo.setTravel(Backend.travelFromJson(favo.getJson()));
		favo.setId(tv.getId());
		return favo;
	}

	/**
	 * Returns null when no row has this id; otherwise returns the rebuilt search, even if it is
	 * old.
	 */
	public TravelSearch getTravel(long id) {
		TravelRowDao dao = getReadableTravelsDao();
		TravelRow row = dao.load(id);

		if (row == null) {
			dao.getDatabase().close();
			return null;
		} else {
			TravelSearch favo = searchFromRow(row);
			dao.getDatabase().close();
			return favo;
		}
	}

	/**
	 * Returns false for null or an unknown id. Otherwise it removes the search's notifications,
	 * deletes its row and returns true.
	 */
	public boolean removeTravel(TravelSearch travelSearch) {
		if (travelSearch == null) {
			return false;
		}
		TravelRowDao dao = getTravelsDao();
		TravelRow entry = dao.load(travelSearch.getId());
		if (entry == null) {
			dao.getDatabase().close();
			return false;
		} else {
			NotificationHandler.removeNotifications(context, travelSearch.getId());
			dao.deleteByKey(travelSearch.getId());
			dao.getDatabase().close();

			return true;
		}

	}

	public boolean containsFavorite(TravelSearch stc) {
		if (stc == null) {
			return false;
		}
		TravelRowDao dao = getReadableTravelsDao();
		boolean exists = (dao.load(stc.getId()) != null);
		dao.getDatabase().close();
		return exists;
	}

	/**
	 * Nothing is written, and true is returned, when the id is unchanged and already stored.
	 * Otherwise the row under tsearchId is removed with its notifications and stc is stored under
	 * its own id. For example, tsearchId 10 and stc id 12 delete row 10 and insert row 12. If
	 * tsearchId is not stored, false is returned and nothing is added.
	 */
	public boolean updateFavorite(long tsearchId, TravelSearch stc) {
		if (tsearchId != stc.getId() || !containsFavorite(stc)) {
			if (removeFavoriteById(tsearchId)) {
				addTravel(stc, getTravelsDao());
			} else {
				return false;
			}
		}
		return true;
	}

	private boolean removeFavoriteById(long tsearchId) {
		TravelRowDao dao = getTravelsDao();
		TravelRow entry = dao.load(tsearchId);
		if (entry == null) {
			dao.getDatabase().close();
			return false;
		} else {
			NotificationHandler.removeNotifications(context, tsearchId);
			dao.deleteByKey(tsearchId);
			dao.getDatabase().close();

			return true;
		}
	}
}

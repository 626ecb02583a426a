/*
 * Holds one DAO for each of the six tables, all bound to the same database and to this session.
 * The constructor copies each config from the map that DaoMaster built, gives the copy an identity
 * cache of the requested scope, and builds the DAO from that copy, so separate sessions do not
 * share caches. It then registers each entity class against its DAO for the generic session
 * operations, and clear empties every cache at once.
 */
package no.calvadex.reise.persistence.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig favoriteDepartureRowDaoConfig;
    private final DaoConfig travelRowDaoConfig;
    private final DaoConfig placeRowDaoConfig;
    private final DaoConfig recentPlaceRowDaoConfig;
    private final DaoConfig lineRowDaoConfig;
    private final DaoConfig placeLineRelationDaoConfig;

    private final FavoriteDepartureRowDao favoriteDepartureRowDao;
    private final TravelRowDao travelRowDao;
    private final PlaceRowDao placeRowDao;
    private final RecentPlaceRowDao recentPlaceRowDao;
    private final LineRowDao lineRowDao;
    private final PlaceLineRelationDao placeLineRelationDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up on the next line private to this session,
        // instead of attaching it to the map entry that every session reads. If a class is missing
        // from the map, get returns null and clone throws NullPointerException. So every DAO class
        // listed here must also be registered in DaoMaster's constructor.
        favoriteDepartureRowDaoConfig = daoConfigMap.get(FavoriteDepartureRowDao.class).clone();
        favoriteDepartureRowDaoConfig.initIdentityScope(type);

        travelRowDaoConfig = daoConfigMap.get(TravelRowDao.class).clone();
        travelRowDaoConfig.initIdentityScope(type);

        placeRowDaoConfig = daoConfigMap.get(PlaceRowDao.class).clone();
        placeRowDaoConfig.initIdentityScope(type);

        recentPlaceRowDaoConfig = daoConfigMap.get(RecentPlaceRowDao.class).clone();
        recentPlaceRowDaoConfig.initIdentityScope(type);

        lineRowDaoConfig = daoConfigMap.get(LineRowDao.class).clone();
        lineRowDaoConfig.initIdentityScope(type);

        placeLineRelationDaoConfig = daoConfigMap.get(PlaceLineRelationDao.class).clone();
        placeLineRelationDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all six configs have their scopes. Each DAO takes its own
        // cloned config and this session.
        favoriteDepartureRowDao = new FavoriteDepartureRowDao(favoriteDepartureRowDaoConfig, this);
        travelRowDao = new TravelRowDao(travelRowDaoConfig, this);
        placeRowDao = new PlaceRowDao(placeRowDaoConfig, this);
        recentPlaceRowDao = new RecentPlaceRowDao(recentPlaceRowDaoConfig, this);
        lineRowDao = new LineRowDao(lineRowDaoConfig, this);
        placeLineRelationDao = new PlaceLineRelationDao(placeLineRelationDaoConfig, this);

        // Registering by entity class lets inherited session methods, such as insert or load on an
        // entity, find the DAO from the object's class.
        registerDao(FavoriteDepartureRow.class, favoriteDepartureRowDao);
        registerDao(TravelRow.class, travelRowDao);
        registerDao(PlaceRow.class, placeRowDao);
        registerDao(RecentPlaceRow.class, recentPlaceRowDao);
        registerDao(LineRow.class, lineRowDao);
        registerDao(PlaceLineRelation.class, placeLineRelationDao);
    }
    
    public void clear() {
        // Clearing removes only cached entities; database rows are untouched, so later loads read
        // fresh data from the tables. RecentPlaces calls this right after it creates a session.
        favoriteDepartureRowDaoConfig.getIdentityScope().clear();
        travelRowDaoConfig.getIdentityScope().clear();
        placeRowDaoConfig.getIdentityScope().clear();
        recentPlaceRowDaoConfig.getIdentityScope().clear();
        lineRowDaoConfig.getIdentityScope().clear();
        placeLineRelationDaoConfig.getIdentityScope().clear();
    }

    public FavoriteDepartureRowDao getFavoriteDepartureRowDao() {
        return favoriteDepartureRowDao;
    }

    public TravelRowDao getTravelRowDao() {
        return travelRowDao;
    }

    public PlaceRowDao getPlaceRowDao() {
        return placeRowDao;
    }

    public RecentPlaceRowDao getRecentPlaceRowDao() {
        return recentPlaceRowDao;
    }

    public LineRowDao getLineRowDao() {
        return lineRowDao;
    }

    public PlaceLineRelationDao getPlaceLineRelationDao() {
        return placeLineRelationDao;
    }
}

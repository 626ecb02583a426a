/*
 * Groups four DAOs, one per entity type, under a single greenDAO session that shares one
 * SQLiteDatabase. The constructor works through the config map in a fixed order: for each DAO it
 * clones the config, sets up its identity scope, builds the DAO with this session, and registers
 * the DAO under its entity class. The getters hand out those same DAO instances for the session's
 * whole life. clear() empties each DAO's identity scope without touching the database.
 */
package no.calvadex.reise.persistence.dao.v5;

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

    private final FavoriteDepartureRowDao favoriteDepartureRowDao;
    
    private final TravelRowDao travelRowDao;
    
    private final PlaceRowDao placeRowDao;
    
    private final RecentPlaceRowDao recentPlaceRowDao;

    /**
     * Each of the four DAO classes must have an entry in daoConfigMap: a missing key makes get
     * return null, and the clone call then throws NullPointerException before any DAO exists.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Each DAO gets its own clone of the map's template, so initIdentityScope sets up this
        // session's config and not the shared entry.
        favoriteDepartureRowDaoConfig = daoConfigMap.get(FavoriteDepartureRowDao.class).clone();
        favoriteDepartureRowDaoConfig.initIdentityScope(type);

        travelRowDaoConfig = daoConfigMap.get(TravelRowDao.class).clone();
        travelRowDaoConfig.initIdentityScope(type);

        placeRowDaoConfig = daoConfigMap.get(PlaceRowDao.class).clone();
        placeRowDaoConfig.initIdentityScope(type);

        recentPlaceRowDaoConfig = daoConfigMap.get(RecentPlaceRowDao.class).clone();
        recentPlaceRowDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all four configs have their identity scopes, and each one
        // receives this session so it can reach the others.
        favoriteDepartureRowDao = new FavoriteDepartureRowDao(favoriteDepartureRowDaoConfig, this);
        travelRowDao = new TravelRowDao(travelRowDaoConfig, this);
        placeRowDao = new PlaceRowDao(placeRowDaoConfig, this);
        recentPlaceRowDao = new RecentPlaceRowDao(recentPlaceRowDaoConfig, this);

        // Registration is keyed by entity class, which lets the base session's generic entity
        // methods find the right DAO.
        registerDao(FavoriteDepartureRow.class, favoriteDepartureRowDao);
        registerDao(TravelRow.class, travelRowDao);
        registerDao(PlaceRow.class, placeRowDao);
        registerDao(RecentPlaceRow.class, recentPlaceRowDao);
    }
    
    /**
     * Only the cached entity objects are dropped, so the next load builds new instances from the
     * database rows; stored data stays as it is.
     */
    public void clear() {
        favoriteDepartureRowDaoConfig.getIdentityScope().clear();
        travelRowDaoConfig.getIdentityScope().clear();
        placeRowDaoConfig.getIdentityScope().clear();
        recentPlaceRowDaoConfig.getIdentityScope().clear();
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

}

/*
 * Holds one DAO for each of four row types, all built from a shared map of DaoConfig templates.
 * The constructor clones each template, gives the clone an identity scope of the requested type,
 * builds the DAO from that clone together with this session, and registers the DAO under its
 * entity class for AbstractDaoSession's generic methods. clear empties the four identity scopes.
 * The getters return the same DAO instances for the whole life of the session.
 */
package no.calvadex.reise.persistence.dao.v3;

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

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope that initIdentityScope creates private to this session
        // rather than shared through the map. The map needs an entry for each of the four DAO
        // classes, or get returns null and the clone call throws NullPointerException.
        favoriteDepartureRowDaoConfig = daoConfigMap.get(FavoriteDepartureRowDao.class).clone();
        favoriteDepartureRowDaoConfig.initIdentityScope(type);

        travelRowDaoConfig = daoConfigMap.get(TravelRowDao.class).clone();
        travelRowDaoConfig.initIdentityScope(type);

        placeRowDaoConfig = daoConfigMap.get(PlaceRowDao.class).clone();
        placeRowDaoConfig.initIdentityScope(type);

        recentPlaceRowDaoConfig = daoConfigMap.get(RecentPlaceRowDao.class).clone();
        recentPlaceRowDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config's identity scope is set up, because the DAO
        // takes the config as it stands.
        favoriteDepartureRowDao = new FavoriteDepartureRowDao(favoriteDepartureRowDaoConfig, this);
        travelRowDao = new TravelRowDao(travelRowDaoConfig, this);
        placeRowDao = new PlaceRowDao(placeRowDaoConfig, this);
        recentPlaceRowDao = new RecentPlaceRowDao(recentPlaceRowDaoConfig, this);

        // Registration lets the base session find the right DAO when it is given only an entity or
        // its class.
        registerDao(FavoriteDepartureRow.class, favoriteDepartureRowDao);
        registerDao(TravelRow.class, travelRowDao);
        registerDao(PlaceRow.class, placeRowDao);
        registerDao(RecentPlaceRow.class, recentPlaceRowDao);
    }
    
    /**
     * Drops the cached entities from each identity scope, so later loads build fresh objects from
     * the database instead of returning earlier instances; stored rows are left unchanged.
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

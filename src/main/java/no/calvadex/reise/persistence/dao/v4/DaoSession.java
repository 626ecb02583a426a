/*
 * Builds one DAO for each of four entity tables over a shared SQLiteDatabase and registers each
 * under its entity class, so the base session can route generic calls to the right DAO. The
 * constructor copies each table's DaoConfig from the supplied map and gives the copy an identity
 * scope of the requested type, and clear() empties those four scopes. The map must hold a config
 * for all four DAO classes.
 */
package no.calvadex.reise.persistence.dao.v4;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * @see de.greenrobot.dao.AbstractDaoSession
 */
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

        // Cloning gives this session its own config, so the identity scope set on the next line
        // belongs to this session and not to the shared map entry; a missing entry makes get
        // return null and this line throws NullPointerException.
        favoriteDepartureRowDaoConfig = daoConfigMap.get(FavoriteDepartureRowDao.class).clone();
        favoriteDepartureRowDaoConfig.initIdentityScope(type);

        travelRowDaoConfig = daoConfigMap.get(TravelRowDao.class).clone();
        travelRowDaoConfig.initIdentityScope(type);

        placeRowDaoConfig = daoConfigMap.get(PlaceRowDao.class).clone();
        placeRowDaoConfig.initIdentityScope(type);

        recentPlaceRowDaoConfig = daoConfigMap.get(RecentPlaceRowDao.class).clone();
        recentPlaceRowDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs hold identity scopes, because each DAO takes
        // its config when it is constructed.
        favoriteDepartureRowDao = new FavoriteDepartureRowDao(favoriteDepartureRowDaoConfig, this);
        travelRowDao = new TravelRowDao(travelRowDaoConfig, this);
        placeRowDao = new PlaceRowDao(placeRowDaoConfig, this);
        recentPlaceRowDao = new RecentPlaceRowDao(recentPlaceRowDaoConfig, this);

        // Registering by entity class lets the base session's generic methods find the matching
        // DAO from an entity object alone.
        registerDao(FavoriteDepartureRow.class, favoriteDepartureRowDao);
        registerDao(TravelRow.class, travelRowDao);
        registerDao(PlaceRow.class, placeRowDao);
        registerDao(RecentPlaceRow.class, recentPlaceRowDao);
    }
    
    /**
     * Drops the cached entities in all four identity scopes, so later loads read fresh from the
     * database; no rows are changed.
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

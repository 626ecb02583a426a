/*
 * Links one place to one line through the placeId and lineId keys and loads the linked PlaceRow,
 * RecentPlaceRow and LineRow on demand through a DaoSession. Each to-one getter keeps the loaded
 * object together with the key it was loaded for and queries again only when the key field has
 * changed since then; each setter replaces the object, copies its id into the key field and marks
 * the cache as current. A session must be attached through __setDaoSession first, otherwise
 * loading and the delete, update and refresh calls throw DaoException. PlaceRow and RecentPlaceRow
 * are both resolved from placeId.
 */
package no.calvadex.reise.persistence.dao;

import de.greenrobot.dao.DaoException;

public class PlaceLineRelation {

    private Long id;
    /**
     * Primitive longs, so both keys are never null and are 0 until set.
     */
    private long placeId;
    private long lineId;
    private PlaceRow placeRow;
    /**
     * Each __resolvedKey field records the key its object was loaded for; null means nothing has
     * been loaded yet.
     */
    private Long placeRow__resolvedKey;
    private RecentPlaceRow recentPlaceRow;
    private Long recentPlaceRow__resolvedKey;
    private LineRow lineRow;
    private Long lineRow__resolvedKey;

    /** Used for active entity operations. */
    private transient PlaceLineRelationDao myDao;
    private transient DaoSession daoSession;

    public PlaceLineRelation() {
    }

    public PlaceLineRelation(Long id) {
        this.id = id;
    }

    public PlaceLineRelation(Long id, long placeId, long lineId) {
        this.id = id;
        this.placeId = placeId;
        this.lineId = lineId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears both the session and myDao, which detaches the entity so the loaders
        // and delete, update and refresh throw DaoException.
        myDao = daoSession != null ? daoSession.getPlaceLineRelationDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getPlaceId() {
        return placeId;
    }

    public void setPlaceId(long placeId) {
        this.placeId = placeId;
    }

    public long getLineId() {
        return lineId;
    }

    public void setLineId(long lineId) {
        this.lineId = lineId;
    }

    /** To-one relationship, resolved on first access. */
    public PlaceRow getPlaceRow() {
        long __key = this.placeId;
        // Reloads only when the cache is empty or stale: after loading for placeId 5, a call to
        // setPlaceId(7) makes the next call compare 5 with 7 and query again.
        if (placeRow__resolvedKey == null || !placeRow__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PlaceRowDao targetDao = daoSession.getPlaceRowDao();
            // The query runs outside the lock; if no row has this key, null is cached with the
            // key, so repeated calls return null without querying until placeId changes.
            PlaceRow placeRowNew = targetDao.load(__key);
            // The object and its key are assigned together under the same lock the setter takes,
            // so the pair stays matched.
            synchronized (this) {
                placeRow = placeRowNew;
            	placeRow__resolvedKey = __key;
            }
        }
        return placeRow;
    }

    public void setPlaceRow(PlaceRow placeRow) {
        if (placeRow == null) {
            throw new DaoException("To-one property 'placeId' has not-null constraint; cannot set to-one to null");
        }    
        synchronized (this) {
            this.placeRow = placeRow;
            // getId() is unboxed into the primitive placeId, so passing a row whose id is still
            // null throws NullPointerException; the row must already have an id.
            placeId = placeRow.getId();
            placeRow__resolvedKey = placeId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public RecentPlaceRow getRecentPlaceRow() {
        long __key = this.placeId;
        // Uses the same placeId as getPlaceRow but keeps a separate cache, so both objects are
        // loaded for one key value.
        if (recentPlaceRow__resolvedKey == null || !recentPlaceRow__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RecentPlaceRowDao targetDao = daoSession.getRecentPlaceRowDao();
            RecentPlaceRow recentPlaceRowNew = targetDao.load(__key);
            synchronized (this) {
                recentPlaceRow = recentPlaceRowNew;
            	recentPlaceRow__resolvedKey = __key;
            }
        }
        return recentPlaceRow;
    }

    public void setRecentPlaceRow(RecentPlaceRow recentPlaceRow) {
        if (recentPlaceRow == null) {
            throw new DaoException("To-one property 'placeId' has not-null constraint; cannot set to-one to null");
        }    
        synchronized (this) {
            this.recentPlaceRow = recentPlaceRow;
            // Overwrites the shared placeId, so a PlaceRow cached for the old id is reloaded on
            // the next getPlaceRow call: cached for 5, setting a RecentPlaceRow with id 9 makes
            // getPlaceRow query for 9.
            placeId = recentPlaceRow.getId();
            recentPlaceRow__resolvedKey = placeId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public LineRow getLineRow() {
        long __key = this.lineId;
        if (lineRow__resolvedKey == null || !lineRow__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LineRowDao targetDao = daoSession.getLineRowDao();
            LineRow lineRowNew = targetDao.load(__key);
            synchronized (this) {
                lineRow = lineRowNew;
            	lineRow__resolvedKey = __key;
            }
        }
        return lineRow;
    }

    public void setLineRow(LineRow lineRow) {
        if (lineRow == null) {
            throw new DaoException("To-one property 'lineId' has not-null constraint; cannot set to-one to null");
        }    
        synchronized (this) {
            this.lineRow = lineRow;
            // Same rule as setPlaceRow: the LineRow needs a non-null id, which becomes lineId and
            // the cached key.
            lineId = lineRow.getId();
            lineRow__resolvedKey = lineId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so each of these three calls needs an attached
        // entity.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

}

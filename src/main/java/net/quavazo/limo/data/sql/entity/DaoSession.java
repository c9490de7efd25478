/*
 * Holds the single DAO for read history, built from a per-session copy of its configuration so
 * that this session's identity scope belongs to it alone.
 */
package net.quavazo.limo.data.sql.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig readHistoryDaoConfig;

    private final ReadHistoryDao  readHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?,
            ?>>, DaoConfig> daoConfigMap) {
        super(db);


        readHistoryDaoConfig = daoConfigMap.get(ReadHistoryDao.class).clone();
        // The identity scope of the given type caches loaded entities, and clear discards that
        // cache.
        readHistoryDaoConfig.initIdentityScope(type);

        readHistoryDao = new ReadHistoryDao(readHistoryDaoConfig, this);

        // Registering lets the session's generic insert, load and delete calls route ReadHistory
        // objects to this DAO.
        registerDao(ReadHistory.class, readHistoryDao);


    }

    public void clear() {
        readHistoryDaoConfig.clearIdentityScope();
    }

    public ReadHistoryDao getReadHistoryDao() {
        return readHistoryDao;
    }

}

/*
 * Built by DaoMaster.newSession from the configs registered there. Each session clones those
 * configs so that its identity scope is its own, then builds the two DAOs against itself and
 * registers them by entity class.
 */
package com.zenlalio.sclub.gen;

import com.zenlalio.sclub.model.db_bean.ReadHistory;
import com.zenlalio.sclub.model.db_bean.SearchHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity, each on its own copy of the master's DaoConfig with an identity scope
 * of the session's type.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig readHistoryDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;

    private final ReadHistoryDao readHistoryDao;
    private final SearchHistoryDao searchHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's config untouched, and initIdentityScope gives this copy a
        // fresh cache of the given type; a DAO that was never registered makes get return null and
        // this line throw.
        readHistoryDaoConfig = daoConfigMap.get(ReadHistoryDao.class).clone();
        readHistoryDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        readHistoryDao = new ReadHistoryDao(readHistoryDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);

        // Registering by entity class lets session calls such as insert(entity) find the matching
        // DAO.
        registerDao(ReadHistory.class, readHistoryDao);
        registerDao(SearchHistory.class, searchHistoryDao);
    }

    public ReadHistoryDao getReadHistoryDao() {
        return readHistoryDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

}

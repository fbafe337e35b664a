/*
 * Builds one DAO per entity type from the master's config map and registers each against its
 * entity class, so the session's generic calls can find the right DAO. Each config is cloned
 * before its identity scope is set, so this session's scope does not alter the master's shared
 * config. The getters hand out these fixed DAO instances for the session's lifetime.
 */
package com.lordalix.app.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.lordalix.app.search.bean.SearchResult;
import com.lordalix.app.player.bean.MusicListBean;
import com.lordalix.app.player.bean.HistroyMusicBean;
import com.lordalix.app.player.bean.LocalMusicBean;
import com.lordalix.app.score.bean.MyBgmBean;
import com.lordalix.app.releaseRecord.bean.MyReleaseRecordBean;

/**
 * One session over all DAOs; each DAO has its own identity scope of the given type.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * All six DAOs are created once in the constructor and share this session.
     */
    private final SearchResultDao searchResultDao;
    private final MusicListBeanDao musicListBeanDao;
    private final HistroyMusicBeanDao histroyMusicBeanDao;
    private final LocalMusicBeanDao localMusicBeanDao;
    private final MyBgmBeanDao myBgmBeanDao;
    private final MyReleaseRecordBeanDao myReleaseRecordBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null if DaoMaster never registered SearchResultDao, and clone would then
        // throw a NullPointerException.
        DaoConfig searchResultDaoConfig = daoConfigMap.get(SearchResultDao.class).clone();
        // type comes from DaoMaster.newSession: Session caches entities by key, while None
        // disables caching.
        searchResultDaoConfig.initIdentityScope(type);
        searchResultDao = new SearchResultDao(searchResultDaoConfig, this);
        // Maps SearchResult to this DAO, which lets the session's generic insert, load and delete
        // calls for a SearchResult pick it.
        registerDao(SearchResult.class, searchResultDao);

        // The same clone, scope and register steps repeat for each entity; adding an entity needs
        // all three, plus a field and a getter.
        DaoConfig musicListBeanDaoConfig = daoConfigMap.get(MusicListBeanDao.class).clone();
        musicListBeanDaoConfig.initIdentityScope(type);
        musicListBeanDao = new MusicListBeanDao(musicListBeanDaoConfig, this);
        registerDao(MusicListBean.class, musicListBeanDao);

        DaoConfig histroyMusicBeanDaoConfig = daoConfigMap.get(HistroyMusicBeanDao.class).clone();
        histroyMusicBeanDaoConfig.initIdentityScope(type);
        histroyMusicBeanDao = new HistroyMusicBeanDao(histroyMusicBeanDaoConfig, this);
        registerDao(HistroyMusicBean.class, histroyMusicBeanDao);

        DaoConfig localMusicBeanDaoConfig = daoConfigMap.get(LocalMusicBeanDao.class).clone();
        localMusicBeanDaoConfig.initIdentityScope(type);
        localMusicBeanDao = new LocalMusicBeanDao(localMusicBeanDaoConfig, this);
        registerDao(LocalMusicBean.class, localMusicBeanDao);

        DaoConfig myBgmBeanDaoConfig = daoConfigMap.get(MyBgmBeanDao.class).clone();
        myBgmBeanDaoConfig.initIdentityScope(type);
        myBgmBeanDao = new MyBgmBeanDao(myBgmBeanDaoConfig, this);
        registerDao(MyBgmBean.class, myBgmBeanDao);

        DaoConfig myReleaseRecordBeanDaoConfig = daoConfigMap.get(MyReleaseRecordBeanDao.class).clone();
        myReleaseRecordBeanDaoConfig.initIdentityScope(type);
        myReleaseRecordBeanDao = new MyReleaseRecordBeanDao(myReleaseRecordBeanDaoConfig, this);
        registerDao(MyReleaseRecordBean.class, myReleaseRecordBeanDao);

    }

    /**
     * Returns the same DAO instance on every call for this session.
     */
    public SearchResultDao getSearchResultDao() {
        return searchResultDao;
    }

    public MusicListBeanDao getMusicListBeanDao() {
        return musicListBeanDao;
    }

    public HistroyMusicBeanDao getHistroyMusicBeanDao() {
        return histroyMusicBeanDao;
    }

    public LocalMusicBeanDao getLocalMusicBeanDao() {
        return localMusicBeanDao;
    }

    public MyBgmBeanDao getMyBgmBeanDao() {
        return myBgmBeanDao;
    }

    public MyReleaseRecordBeanDao getMyReleaseRecordBeanDao() {
        return myReleaseRecordBeanDao;
    }

}

/*
 * Fixes the schema at version 1 and ties the six entity DAOs together. The static helpers create
 * or drop every table, the constructor registers each DAO class so its config lands in
 * daoConfigMap, and newSession builds DaoSession objects from that map. OpenHelper creates all
 * tables for a new database, and DevOpenHelper handles a version change by dropping everything and
 * recreating it.
 */
package com.lordalix.app.greendao.gen;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of schema version 1: creates the tables of all DAOs and opens sessions on them.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the superclass and to the open helper; raising it makes DevOpenHelper drop
     * and recreate every table on the next open.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates the tables of all DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        SearchResultDao.createTable(db, ifNotExists);
        MusicListBeanDao.createTable(db, ifNotExists);
        HistroyMusicBeanDao.createTable(db, ifNotExists);
        LocalMusicBeanDao.createTable(db, ifNotExists);
        MyBgmBeanDao.createTable(db, ifNotExists);
        MyReleaseRecordBeanDao.createTable(db, ifNotExists);
    }

    /** Drops the tables of all DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        SearchResultDao.dropTable(db, ifExists);
        MusicListBeanDao.dropTable(db, ifExists);
        HistroyMusicBeanDao.dropTable(db, ifExists);
        LocalMusicBeanDao.dropTable(db, ifExists);
        MyBgmBeanDao.dropTable(db, ifExists);
        MyReleaseRecordBeanDao.dropTable(db, ifExists);
    }

    /**
     * Every DAO that DaoSession builds must be registered here first, because DaoSession looks up
     * each config in daoConfigMap and fails on a missing one.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(SearchResultDao.class);
        registerDaoClass(MusicListBeanDao.class);
        registerDaoClass(HistroyMusicBeanDao.class);
        registerDaoClass(LocalMusicBeanDao.class);
        registerDaoClass(MyBgmBeanDao.class);
        registerDaoClass(MyReleaseRecordBeanDao.class);
    }

    /**
     * Defaults to a session-wide identity scope, so within one session the same key loads the same
     * cached object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables when the database file is new. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

    /** Drops and recreates every table when the schema version changes, losing the rows. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // ifExists is true so a table missing from the old schema does not stop the rest from
            // being dropped; onCreate then recreates all six.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}

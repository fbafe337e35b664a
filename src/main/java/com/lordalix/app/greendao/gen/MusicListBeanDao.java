/*
 * Maps MusicListBean objects to MUSIC_LIST_BEAN rows and back. Properties lists the ten columns in
 * table order, and createTable, bindValues and readEntity all follow that order, with bind
 * positions one above the index. The eight text fields and the Long id are bound only when
 * non-null and so store NULL otherwise, while publish_type and length are primitive ints bound
 * every time into NOT NULL columns. After an insert the row id SQLite assigned is copied into the
 * entity's id.
 */
package com.lordalix.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lordalix.app.player.bean.MusicListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for MusicListBean rows in table MUSIC_LIST_BEAN. The key is the nullable Long id, stored in the
 * "_id" column.
 */
public class MusicListBeanDao extends AbstractDao<MusicListBean, Long> {

    public static final String TABLENAME = "MUSIC_LIST_BEAN";

    /**
     * Column metadata in table order; the index is the cursor offset used in readEntity, and only
     * id is flagged as primary key.
     */
    public static class Properties {
        /**
         * _id is declared INTEGER PRIMARY KEY, so it is SQLite's rowid and an insert with id null
         * receives a new one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AudioId = new Property(1, String.class, "audioId", false, "AUDIO_ID");
        public final static Property AudioName = new Property(2, String.class, "audioName", false, "AUDIO_NAME");
        public final static Property AudioImg = new Property(3, String.class, "audioImg", false, "AUDIO_IMG");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property UserId = new Property(5, String.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(6, String.class, "userName", false, "USER_NAME");
        public final static Property AuditId = new Property(7, String.class, "auditId", false, "AUDIT_ID");
        /**
         * The Java name keeps its underscore, matching getPublish_type and setPublish_type on the
         * entity.
         */
        public final static Property Publish_type = new Property(8, int.class, "publish_type", false, "PUBLISH_TYPE");
        public final static Property Length = new Property(9, int.class, "length", false, "LENGTH");
    }


    public MusicListBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The constructor DaoSession calls, tying the DAO to that session and its identity scope.
     */
    public MusicListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes the create do nothing when the table already exists;
        // DaoMaster.OpenHelper passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_LIST_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AUDIO_ID\" TEXT ," + // 1: audioId
                "\"AUDIO_NAME\" TEXT ," + // 2: audioName
                "\"AUDIO_IMG\" TEXT ," + // 3: audioImg
                "\"URL\" TEXT ," + // 4: url
                "\"USER_ID\" TEXT ," + // 5: userId
                "\"USER_NAME\" TEXT ," + // 6: userName
                "\"AUDIT_ID\" TEXT ," + // 7: auditId
                "\"PUBLISH_TYPE\" INTEGER NOT NULL ," + // 8: publish_type
                "\"LENGTH\" INTEGER NOT NULL);"); // 9: length
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicListBean entity) {
        // Resetting all ten slots to NULL first stops a null field skipped below from keeping the
        // previous entity's value on this reused statement.
        stmt.clearBindings();
 
        // Bind positions are 1-based and one above the Properties index: id binds at 1, length at
        // 10.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindString(2, audioId);
        }
 
        String audioName = entity.getAudioName();
        if (audioName != null) {
            stmt.bindString(3, audioName);
        }
 
        String audioImg = entity.getAudioImg();
        if (audioImg != null) {
            stmt.bindString(4, audioImg);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
 
        String auditId = entity.getAuditId();
        if (auditId != null) {
            stmt.bindString(8, auditId);
        }
        // publish_type and length are ints and are bound unconditionally; e.g. length 0 is stored
        // as 0, not NULL.
        stmt.bindLong(9, entity.getPublish_type());
        stmt.bindLong(10, entity.getLength());
    }

    /**
     * Same binding as the DatabaseStatement version, for Android's SQLiteStatement; both must
     * change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MusicListBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindString(2, audioId);
        }
 
        String audioName = entity.getAudioName();
        if (audioName != null) {
            stmt.bindString(3, audioName);
        }
 
        String audioImg = entity.getAudioImg();
        if (audioImg != null) {
            stmt.bindString(4, audioImg);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
 
        String auditId = entity.getAuditId();
        if (auditId != null) {
            stmt.bindString(8, auditId);
        }
        stmt.bindLong(9, entity.getPublish_type());
        stmt.bindLong(10, entity.getLength());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Every read adds offset, the position of this entity's first column in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MusicListBean readEntity(Cursor cursor, int offset) {
        // Arguments follow constructor order; a NULL text column becomes null, e.g. URL NULL
        // yields url null, while the two int columns are read directly since they are NOT NULL.
        MusicListBean entity = new MusicListBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // audioId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // audioName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // audioImg
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // auditId
            cursor.getInt(offset + 8), // publish_type
            cursor.getInt(offset + 9) // length
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MusicListBean entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructing
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAudioId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAudioName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAudioImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAuditId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPublish_type(cursor.getInt(offset + 8));
        entity.setLength(cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MusicListBean entity, long rowId) {
        // Copies the rowid from the insert into the entity so later key-based updates and deletes
        // reach the row; e.g. rowid 3 makes getId() return 3.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MusicListBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MusicListBean entity) {
        // No null check on entity here, unlike getKey, so null throws a NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true permits the base class's update operations for this entity type.
        return true;
    }
    
}

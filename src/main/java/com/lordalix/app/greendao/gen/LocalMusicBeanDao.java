/*
 * Maps LocalMusicBean objects to LOCAL_MUSIC_BEAN rows and back, with the same first eight columns
 * as the history table plus localAudioPath, authorId, authorImg and isOfficialAudio. Properties,
 * createTable, bindValues and readEntity share one twelve-column order, and each bind position is
 * the Properties index plus one. Null strings and a null id are left unbound and land as NULL,
 * ints are always bound, and isOfficialAudio is stored as INTEGER 1 or 0 and read back as
 * nonzero-means-true. An insert copies the new row id back into the entity.
 */
package com.lordalix.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lordalix.app.player.bean.LocalMusicBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for LocalMusicBean rows in table LOCAL_MUSIC_BEAN. The key is the nullable Long id, stored in the
 * "_id" column.
 */
public class LocalMusicBeanDao extends AbstractDao<LocalMusicBean, Long> {

    public static final String TABLENAME = "LOCAL_MUSIC_BEAN";

    /**
     * Column metadata in table order; the index is both the cursor offset readEntity adds to and
     * one less than the bind position.
     */
    public static class Properties {
        /**
         * Marked as primary key; as INTEGER PRIMARY KEY the _id column is SQLite's rowid, so
         * inserting with id null makes SQLite assign one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AudioId = new Property(1, String.class, "audioId", false, "AUDIO_ID");
        public final static Property ImgUrl = new Property(2, String.class, "imgUrl", false, "IMG_URL");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property OtherName = new Property(4, String.class, "otherName", false, "OTHER_NAME");
        public final static Property Time = new Property(5, int.class, "time", false, "TIME");
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
        public final static Property AuditId = new Property(7, String.class, "auditId", false, "AUDIT_ID");
        public final static Property LocalAudioPath = new Property(8, String.class, "localAudioPath", false, "LOCAL_AUDIO_PATH");
        public final static Property AuthorId = new Property(9, String.class, "authorId", false, "AUTHOR_ID");
        public final static Property AuthorImg = new Property(10, String.class, "authorImg", false, "AUTHOR_IMG");
        /**
         * SQLite has no boolean type, so this flag lives in an INTEGER NOT NULL column holding 1
         * for true and 0 for false.
         */
        public final static Property IsOfficialAudio = new Property(11, boolean.class, "isOfficialAudio", false, "IS_OFFICIAL_AUDIO");
    }


    public LocalMusicBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The form DaoSession uses, giving the DAO access to the session and its identity scope.
     */
    public LocalMusicBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes the create a no-op on an existing table; DaoMaster.OpenHelper
        // passes false for a new database.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_MUSIC_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AUDIO_ID\" TEXT ," + // 1: audioId
                "\"IMG_URL\" TEXT ," + // 2: imgUrl
                "\"NAME\" TEXT ," + // 3: name
                "\"OTHER_NAME\" TEXT ," + // 4: otherName
                "\"TIME\" INTEGER NOT NULL ," + // 5: time
                "\"TYPE\" INTEGER NOT NULL ," + // 6: type
                "\"AUDIT_ID\" TEXT ," + // 7: auditId
                "\"LOCAL_AUDIO_PATH\" TEXT ," + // 8: localAudioPath
                "\"AUTHOR_ID\" TEXT ," + // 9: authorId
                "\"AUTHOR_IMG\" TEXT ," + // 10: authorImg
                "\"IS_OFFICIAL_AUDIO\" INTEGER NOT NULL);"); // 11: isOfficialAudio
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_MUSIC_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalMusicBean entity) {
        // All twelve slots are reset to NULL first, so a null field skipped below cannot carry
        // over a value bound for the previous entity.
        stmt.clearBindings();
 
        // Bind positions are 1-based: id at Properties index 0 binds at 1, and authorImg at index
        // 10 binds at 11.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindString(2, audioId);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String otherName = entity.getOtherName();
        if (otherName != null) {
            stmt.bindString(5, otherName);
        }
        // time and type are primitive ints and go in unconditionally; a 0 stays 0 rather than
        // NULL.
        stmt.bindLong(6, entity.getTime());
        stmt.bindLong(7, entity.getType());
 
        String auditId = entity.getAuditId();
        if (auditId != null) {
            stmt.bindString(8, auditId);
        }
 
        String localAudioPath = entity.getLocalAudioPath();
        if (localAudioPath != null) {
            stmt.bindString(9, localAudioPath);
        }
 
        String authorId = entity.getAuthorId();
        if (authorId != null) {
            stmt.bindString(10, authorId);
        }
 
        String authorImg = entity.getAuthorImg();
        if (authorImg != null) {
            stmt.bindString(11, authorImg);
        }
        // The flag is bound as 1 for true and 0 for false, never NULL, which matches the NOT NULL
        // column.
        stmt.bindLong(12, entity.getIsOfficialAudio() ? 1L: 0L);
    }

    /**
     * Mirror of the DatabaseStatement version for Android's SQLiteStatement; any column change
     * must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalMusicBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindString(2, audioId);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String otherName = entity.getOtherName();
        if (otherName != null) {
            stmt.bindString(5, otherName);
        }
        stmt.bindLong(6, entity.getTime());
        stmt.bindLong(7, entity.getType());
 
        String auditId = entity.getAuditId();
        if (auditId != null) {
            stmt.bindString(8, auditId);
        }
 
        String localAudioPath = entity.getLocalAudioPath();
        if (localAudioPath != null) {
            stmt.bindString(9, localAudioPath);
        }
 
        String authorId = entity.getAuthorId();
        if (authorId != null) {
            stmt.bindString(10, authorId);
        }
 
        String authorImg = entity.getAuthorImg();
        if (authorImg != null) {
            stmt.bindString(11, authorImg);
        }
        stmt.bindLong(12, entity.getIsOfficialAudio() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset shifts every read when this entity's columns do not start at cursor column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalMusicBean readEntity(Cursor cursor, int offset) {
        // Values are passed in constructor order; each NULL text column becomes null, e.g.
        // AUTHOR_IMG NULL yields authorImg null.
        LocalMusicBean entity = new LocalMusicBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // audioId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // otherName
            cursor.getInt(offset + 5), // time
            cursor.getInt(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // auditId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // localAudioPath
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // authorId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // authorImg
            cursor.getShort(offset + 11) != 0 // isOfficialAudio
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalMusicBean entity, int offset) {
        // Overwrites every field of an existing entity from the cursor, with the same offsets as
        // the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAudioId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOtherName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.getInt(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
        entity.setAuditId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLocalAudioPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAuthorId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAuthorImg(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Any nonzero value reads as true, so a stored 1 loads as true and 0 as false.
        entity.setIsOfficialAudio(cursor.getShort(offset + 11) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalMusicBean entity, long rowId) {
        // Stores the SQLite rowid in the entity so later key-based updates and deletes reach this
        // row; e.g. rowid 12 leaves getId() returning 12.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalMusicBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalMusicBean entity) {
        // entity is not null-checked here, unlike getKey, so passing null throws a
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class run its update operations on these entities.
        return true;
    }
    
}

/*
 * Maps HistroyMusicBean objects to rows of HISTROY_MUSIC_BEAN and back. Properties gives each
 * column's index, Java type and name; createTable, bindValues and readEntity all rely on that same
 * index order, with SQL bind positions one higher than the index. Null String fields and a null id
 * stay unbound and so are stored as NULL, while time and type are always bound because they are
 * primitive ints in NOT NULL columns. After an insert the new row id is written back into the
 * entity.
 */
package com.lordalix.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lordalix.app.player.bean.HistroyMusicBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for HistroyMusicBean rows in table HISTROY_MUSIC_BEAN. The key is the nullable Long id, stored in the
 * "_id" column.
 */
public class HistroyMusicBeanDao extends AbstractDao<HistroyMusicBean, Long> {

    public static final String TABLENAME = "HISTROY_MUSIC_BEAN";

    /**
     * Column metadata in table order; the first argument is the cursor offset readEntity uses, and
     * true marks id as the primary key.
     */
    public static class Properties {
        /**
         * _id is INTEGER PRIMARY KEY, an alias of SQLite's rowid, so an insert with id left null
         * gets a fresh id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AudioId = new Property(1, String.class, "audioId", false, "AUDIO_ID");
        public final static Property ImgUrl = new Property(2, String.class, "imgUrl", false, "IMG_URL");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property OtherName = new Property(4, String.class, "otherName", false, "OTHER_NAME");
        public final static Property Time = new Property(5, int.class, "time", false, "TIME");
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
        public final static Property AuditId = new Property(7, String.class, "auditId", false, "AUDIT_ID");
    }


    public HistroyMusicBeanDao(DaoConfig config) {
        super(config);
    }
    
    public HistroyMusicBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists;
        // DaoMaster.OpenHelper passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTROY_MUSIC_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AUDIO_ID\" TEXT ," + // 1: audioId
                "\"IMG_URL\" TEXT ," + // 2: imgUrl
                "\"NAME\" TEXT ," + // 3: name
                "\"OTHER_NAME\" TEXT ," + // 4: otherName
                "\"TIME\" INTEGER NOT NULL ," + // 5: time
                "\"TYPE\" INTEGER NOT NULL ," + // 6: type
                "\"AUDIT_ID\" TEXT);"); // 7: auditId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTROY_MUSIC_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistroyMusicBean entity) {
        // clearBindings resets all eight slots to NULL, so a field skipped below for being null
        // does not keep the previous entity's value on this reused statement.
        stmt.clearBindings();
 
        // Positions are 1-based, one above the Properties index: id is index 0 but position 1.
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
        // time and type are ints and cannot be null, so they are bound unconditionally; e.g. time
        // 0 is stored as 0, not NULL.
        stmt.bindLong(6, entity.getTime());
        stmt.bindLong(7, entity.getType());
 
        String auditId = entity.getAuditId();
        if (auditId != null) {
            stmt.bindString(8, auditId);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, but for Android's SQLiteStatement; the two
     * must stay in step when a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistroyMusicBean entity) {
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
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor, and every read adds it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HistroyMusicBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order; NULL text columns become null, e.g.
        // a row with IMG_URL NULL yields imgUrl null.
        HistroyMusicBean entity = new HistroyMusicBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // audioId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // otherName
            cursor.getInt(offset + 5), // time
            cursor.getInt(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // auditId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HistroyMusicBean entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructing
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAudioId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOtherName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.getInt(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
        entity.setAuditId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HistroyMusicBean entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so later key-based updates and deletes
        // find this row; e.g. an insert with id null given rowid 7 leaves getId() at 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HistroyMusicBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistroyMusicBean entity) {
        // Unlike getKey, there is no null check on entity here, so a null entity throws a
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows the base class's update operations on these entities.
        return true;
    }
    
}

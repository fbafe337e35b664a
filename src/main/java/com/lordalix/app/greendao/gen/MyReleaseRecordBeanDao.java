/*
 * Maps MyReleaseRecordBean objects to a sixteen-column SQLite table through the greenDAO base
 * class. createTable and dropTable manage the schema. The base class fills statements with
 * bindValues, builds or refreshes beans from cursor rows with the readEntity pair, and stores
 * SQLite's new row id with updateKeyAfterInsert. Each column has one position used in four places:
 * the Properties ordinal, the cursor offset, the bind index (ordinal plus one) and its place in
 * the CREATE TABLE list. Adding, removing or reordering a field means changing all of them, in
 * both bindValues overloads and both readEntity methods.
 */
package com.lordalix.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lordalix.app.releaseRecord.bean.MyReleaseRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for MyReleaseRecordBean rows in table MY_RELEASE_RECORD_BEAN. The key is the nullable Long id, stored in the
 * "_id" column.
 */
public class MyReleaseRecordBeanDao extends AbstractDao<MyReleaseRecordBean, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "MY_RELEASE_RECORD_BEAN";

    /**
     * Column descriptors for building queries on this table; each ordinal is also the cursor
     * offset counted from the first column of this entity.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AudioPath = new Property(1, String.class, "audioPath", false, "AUDIO_PATH");
        public final static Property PhotoPath = new Property(2, String.class, "photoPath", false, "PHOTO_PATH");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        /**
         * releaseType is a primitive int, so its column is INTEGER NOT NULL and it is always
         * bound, never skipped.
         */
        public final static Property ReleaseType = new Property(5, int.class, "releaseType", false, "RELEASE_TYPE");
        public final static Property StoryType = new Property(6, String.class, "storyType", false, "STORY_TYPE");
        public final static Property StoryTypeId = new Property(7, String.class, "storyTypeId", false, "STORY_TYPE_ID");
        public final static Property Album = new Property(8, String.class, "album", false, "ALBUM");
        public final static Property AlbumId = new Property(9, String.class, "albumId", false, "ALBUM_ID");
        /**
         * SQLite has no boolean column type, so agreeCommitment is stored as INTEGER 1 or 0.
         */
        public final static Property AgreeCommitment = new Property(10, boolean.class, "agreeCommitment", false, "AGREE_COMMITMENT");
        /**
         * totalTime, like releaseType, is a primitive int and can never be null.
         */
        public final static Property TotalTime = new Property(11, int.class, "totalTime", false, "TOTAL_TIME");
        public final static Property Date = new Property(12, String.class, "date", false, "DATE");
        public final static Property BookId = new Property(13, String.class, "bookId", false, "BOOK_ID");
        public final static Property ReleasePhotoPath = new Property(14, String.class, "releasePhotoPath", false, "RELEASE_PHOTO_PATH");
        /**
         * The last ordinal, 15, pairs with bind index 16 and cursor offset offset + 15.
         */
        public final static Property LocalPcmPath = new Property(15, String.class, "localPcmPath", false, "LOCAL_PCM_PATH");
    }


    public MyReleaseRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MyReleaseRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it does
        // nothing on an existing table; with false, SQLite fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY aliases the SQLite rowid, so inserting a bean whose id is null
        // lets SQLite assign the next id. Only the three primitive fields carry NOT NULL; every
        // TEXT column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_RELEASE_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AUDIO_PATH\" TEXT ," + // 1: audioPath
                "\"PHOTO_PATH\" TEXT ," + // 2: photoPath
                "\"TITLE\" TEXT ," + // 3: title
                "\"DESCRIPTION\" TEXT ," + // 4: description
                "\"RELEASE_TYPE\" INTEGER NOT NULL ," + // 5: releaseType
                "\"STORY_TYPE\" TEXT ," + // 6: storyType
                "\"STORY_TYPE_ID\" TEXT ," + // 7: storyTypeId
                "\"ALBUM\" TEXT ," + // 8: album
                "\"ALBUM_ID\" TEXT ," + // 9: albumId
                "\"AGREE_COMMITMENT\" INTEGER NOT NULL ," + // 10: agreeCommitment
                "\"TOTAL_TIME\" INTEGER NOT NULL ," + // 11: totalTime
                "\"DATE\" TEXT ," + // 12: date
                "\"BOOK_ID\" TEXT ," + // 13: bookId
                "\"RELEASE_PHOTO_PATH\" TEXT ," + // 14: releasePhotoPath
                "\"LOCAL_PCM_PATH\" TEXT);"); // 15: localPcmPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_RELEASE_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyReleaseRecordBean entity) {
        // Every parameter is reset to NULL first. The null checks below only skip binding, so they
        // rely on this reset to store NULL instead of a value left from the previous bean in a
        // reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based: parameter n holds the field whose Property ordinal is n -
            // 1.
            stmt.bindLong(1, id);
        }
 
        String audioPath = entity.getAudioPath();
        if (audioPath != null) {
            stmt.bindString(2, audioPath);
        }
 
        String photoPath = entity.getPhotoPath();
        if (photoPath != null) {
            stmt.bindString(3, photoPath);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
        // releaseType is bound unconditionally because an int can't be null; it widens to long for
        // bindLong.
        stmt.bindLong(6, entity.getReleaseType());
 
        String storyType = entity.getStoryType();
        if (storyType != null) {
            stmt.bindString(7, storyType);
        }
 
        String storyTypeId = entity.getStoryTypeId();
        if (storyTypeId != null) {
            stmt.bindString(8, storyTypeId);
        }
 
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(9, album);
        }
 
        String albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindString(10, albumId);
        }
        // Example: agreeCommitment true binds 1, false binds 0.
        stmt.bindLong(11, entity.getAgreeCommitment() ? 1L: 0L);
        stmt.bindLong(12, entity.getTotalTime());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(13, date);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(14, bookId);
        }
 
        String releasePhotoPath = entity.getReleasePhotoPath();
        if (releasePhotoPath != null) {
            stmt.bindString(15, releasePhotoPath);
        }
 
        String localPcmPath = entity.getLocalPcmPath();
        if (localPcmPath != null) {
            stmt.bindString(16, localPcmPath);
        }
    }

    /**
     * Must bind exactly as the DatabaseStatement overload does, index for index, since either may
     * be used on the same table.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyReleaseRecordBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String audioPath = entity.getAudioPath();
        if (audioPath != null) {
            stmt.bindString(2, audioPath);
        }
 
        String photoPath = entity.getPhotoPath();
        if (photoPath != null) {
            stmt.bindString(3, photoPath);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
        stmt.bindLong(6, entity.getReleaseType());
 
        String storyType = entity.getStoryType();
        if (storyType != null) {
            stmt.bindString(7, storyType);
        }
 
        String storyTypeId = entity.getStoryTypeId();
        if (storyTypeId != null) {
            stmt.bindString(8, storyTypeId);
        }
 
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(9, album);
        }
 
        String albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindString(10, albumId);
        }
        stmt.bindLong(11, entity.getAgreeCommitment() ? 1L: 0L);
        stmt.bindLong(12, entity.getTotalTime());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(13, date);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(14, bookId);
        }
 
        String releasePhotoPath = entity.getReleasePhotoPath();
        if (releasePhotoPath != null) {
            stmt.bindString(15, releasePhotoPath);
        }
 
        String localPcmPath = entity.getLocalPcmPath();
        if (localPcmPath != null) {
            stmt.bindString(16, localPcmPath);
        }
    }

    /**
     * Returns only the key at the given offset; a NULL "_id" becomes null, not a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is the cursor column where this entity's first column sits, so with offset 0 the
     * title is read from column 3, and with offset 5 from column 8.
     */
    @Override
    public MyReleaseRecordBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinal order; String and id columns pass through isNull so
        // NULL becomes null, while the primitive columns are read directly.
        MyReleaseRecordBean entity = new MyReleaseRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // audioPath
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // photoPath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.getInt(offset + 5), // releaseType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // storyType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // storyTypeId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // album
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // albumId
            cursor.getShort(offset + 10) != 0, // agreeCommitment
            cursor.getInt(offset + 11), // totalTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // date
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // bookId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // releasePhotoPath
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // localPcmPath
        );
        return entity;
    }
     
    /**
     * Refreshes an existing bean in place, reading the same offsets as the two-argument
     * readEntity; every field is overwritten, including the id.
     */
    @Override
    public void readEntity(Cursor cursor, MyReleaseRecordBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAudioPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhotoPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReleaseType(cursor.getInt(offset + 5));
        entity.setStoryType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStoryTypeId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAlbum(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAlbumId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Any nonzero stored value reads back as true, so the 1 written by bindValues gives true
        // and 0 gives false.
        entity.setAgreeCommitment(cursor.getShort(offset + 10) != 0);
        entity.setTotalTime(cursor.getInt(offset + 11));
        entity.setDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBookId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setReleasePhotoPath(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLocalPcmPath(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /**
     * rowId is the id SQLite returned for the insert; writing it back means the bean carries its
     * key afterwards, as getKey and hasKey then report.
     */
    @Override
    protected final Long updateKeyAfterInsert(MyReleaseRecordBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Accepts null and returns null, unlike hasKey, which calls getId on the bean and so needs a
     * non-null argument.
     */
    @Override
    public Long getKey(MyReleaseRecordBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyReleaseRecordBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class change beans of this type in place, as
     * updateKeyAfterInsert and the three-argument readEntity do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

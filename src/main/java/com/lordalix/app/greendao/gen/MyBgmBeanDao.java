/*
 * Maps MyBgmBean objects to rows of a three-column SQLite table and back for the greenDAO base
 * class. createTable and dropTable manage the schema. The base class calls bindValues to fill
 * statements, readKey and the readEntity pair to turn cursor rows into beans, and
 * updateKeyAfterInsert to store the new row id. Each column keeps one position everywhere: its
 * Properties ordinal, its cursor offset, its bind index (ordinal plus one) and its place in CREATE
 * TABLE, so changing one means changing all.
 */
package com.lordalix.app.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lordalix.app.score.bean.MyBgmBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for MyBgmBean rows in table MY_BGM_BEAN. The key is the nullable Long id, stored in the
 * "_id" column.
 */
public class MyBgmBeanDao extends AbstractDao<MyBgmBean, Long> {

    public static final String TABLENAME = "MY_BGM_BEAN";

    public static class Properties {
        /**
         * Ordinal 0 is the id's cursor offset and maps to bind index 1; the true flag marks it as
         * the primary key stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Length = new Property(2, double.class, "length", false, "LENGTH");
    }


    public MyBgmBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MyBgmBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY aliases the SQLite rowid, so a bean inserted with a null id
        // gets a new id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_BGM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT ," + // 1: name
                "\"LENGTH\" REAL NOT NULL);"); // 2: length
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_BGM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyBgmBean entity) {
        // Every parameter is reset to NULL first; a null id or name is simply not bound below, so
        // without this reset a reused statement would keep the previous bean's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Length is a primitive double in a NOT NULL column, so it is bound every time with no
        // null check.
        stmt.bindDouble(3, entity.getLength());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyBgmBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindDouble(3, entity.getLength());
    }

    /**
     * Reads only the key at the given offset; a NULL "_id" becomes null rather than a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MyBgmBean readEntity(Cursor cursor, int offset) {
        MyBgmBean entity = new MyBgmBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getDouble(offset + 2) // length
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MyBgmBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLength(cursor.getDouble(offset + 2));
     }
    
    /**
     * rowId is the id SQLite returned for the insert; writing it back lets a bean inserted with a
     * null id carry its new key afterwards.
     */
    @Override
    protected final Long updateKeyAfterInsert(MyBgmBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MyBgmBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this calls getId on the bean directly, so it needs a non-null argument.
     */
    @Override
    public boolean hasKey(MyBgmBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

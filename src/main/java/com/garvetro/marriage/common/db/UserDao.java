/*
 * greenDAO mapping between UserEntity and the USER table: one column order of id, HTTP token,
 * accid, user token and two text fields drives the schema, both bindValues overloads, both
 * readEntity forms and Properties. The fifth and sixth columns, USER_NAME and AVATER, are filled
 * from the entity's extraInfo and extraData, so those accessors are what gets stored there.
 */
package com.garvetro.marriage.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.DaoSession;
import app.db.UserEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<UserEntity, Long> {

    public static final String TABLENAME = "USER";

    public UserDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // ACCID is UNIQUE, so DaoHelper.saveUser's insertOrReplace replaces the stored row for an
        // accid already present rather than failing.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"HTTP_TOKEN\" TEXT," + // 1: httpToken
                "\"ACCID\" TEXT UNIQUE ," + // 2: accid
                "\"USER_TOKEN\" TEXT," + // 3: userToken
                "\"USER_NAME\" TEXT," + // 4: userName
                "\"AVATER\" TEXT);"); // 5: avater
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserEntity entity) {
        // Clearing first keeps a previous entity's values out of columns this entity leaves null,
        // since greenDAO reuses the statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // With no id, _id stays NULL and SQLite assigns a new AUTOINCREMENT value, later written
        // back by updateKeyAfterInsert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String httpToken = entity.getHttpToken();
        if (httpToken != null) {
            stmt.bindString(2, httpToken);
        }

        String accid = entity.getAccid();
        if (accid != null) {
            stmt.bindString(3, accid);
        }

        String userToken = entity.getUserToken();
        if (userToken != null) {
            stmt.bindString(4, userToken);
        }

        // USER_NAME is bound at index 5 (Property ordinal 4 plus one) from getExtraInfo, and
        // AVATER at 6 from getExtraData.
        String userName = entity.getExtraInfo();
        if (userName != null) {
            stmt.bindString(5, userName);
        }

        String avater = entity.getExtraData();
        if (avater != null) {
            stmt.bindString(6, avater);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String httpToken = entity.getHttpToken();
        if (httpToken != null) {
            stmt.bindString(2, httpToken);
        }

        String accid = entity.getAccid();
        if (accid != null) {
            stmt.bindString(3, accid);
        }

        String userToken = entity.getUserToken();
        if (userToken != null) {
            stmt.bindString(4, userToken);
        }

        String userName = entity.getExtraInfo();
        if (userName != null) {
            stmt.bindString(5, userName);
        }

        String avater = entity.getExtraData();
        if (avater != null) {
            stmt.bindString(6, avater);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, which matters when the
        // row holds other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, so the UserEntity constructor's six parameters must take
        // id, httpToken, accid, userToken and then the USER_NAME and AVATER values in that order.
        UserEntity entity = new UserEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // httpToken
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // accid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userToken
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // avater
        );
        return entity;
    }

    @Override
    public final Long updateKeyAfterInsert(UserEntity entity, long rowId) {
        // Stores the generated rowid on the entity so hasKey becomes true and a later
        // insertOrReplace or update targets this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        // Writes all six fields, nulls included, so a reused entity keeps nothing from its earlier
        // row; columns 4 and 5 land in extraInfo and extraData.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHttpToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExtraInfo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExtraData(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public Long getKey(UserEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserEntity entity) {
        // Dereferences entity, so unlike getKey a null argument throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property HttpToken = new Property(1, String.class, "httpToken", false, "HTTP_TOKEN");
        public static final Property Accid = new Property(2, String.class, "accid", false, "ACCID");
        public static final Property UserToken = new Property(3, String.class, "userToken", false, "USER_TOKEN");
        /**
         * UserName and Avater describe the USER_NAME and AVATER columns; query on them to filter
         * by the values kept in extraInfo and extraData.
         */
        public static final Property UserName = new Property(4, String.class, "userName", false, "USER_NAME");
        public static final Property Avater = new Property(5, String.class, "avater", false, "AVATER");
    }
}

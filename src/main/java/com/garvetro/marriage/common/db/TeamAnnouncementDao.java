/*
 * greenDAO mapping between TeamAnnouncementEntity and the TEAM_ANNOUNCEMENT table: static methods
 * create and drop the table, bindValues copies an entity into a statement, and readEntity and
 * readKey rebuild it from a cursor. Columns keep one order throughout, id, team id, text, so
 * Properties ordinals, cursor offsets and bind indexes (ordinal plus one) must change together.
 */
package com.garvetro.marriage.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.DaoSession;
import app.db.TeamAnnouncementEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

public class TeamAnnouncementDao extends AbstractDao<TeamAnnouncementEntity, Long> {

    public static final String TABLENAME = "TEAM_ANNOUNCEMENT";

    public TeamAnnouncementDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeated creation harmless; the UNIQUE TEAM_ID lets insertOrReplace
        // swap in a new announcement for the same team.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"TEAM_ANNOUNCEMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TEAM_ID\" TEXT UNIQUE ," + // 1: teamId
                "\"TEAM_ANNOUNCEMENT\" TEXT);"); // 2: teamAnnouncement
    }


    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEAM_ANNOUNCEMENT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TeamAnnouncementEntity entity) {
        // The statement is reused across entities, so clearing stops an earlier entity's value
        // surviving in a column this entity leaves null; unbound parameters are written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id NULL, which makes SQLite assign the next rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String teamId = entity.getTeamId();
        if (teamId != null) {
            // Index is Property ordinal plus one: teamId has ordinal 1, so it binds at 2.
            stmt.bindString(2, teamId);
        }

        String teamAnnouncement = entity.getTeamAnnouncement();
        if (teamAnnouncement != null) {
            stmt.bindString(3, teamAnnouncement);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TeamAnnouncementEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindString(2, teamId);
        }

        String teamAnnouncement = entity.getTeamAnnouncement();
        if (teamAnnouncement != null) {
            stmt.bindString(3, teamAnnouncement);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so offset + 0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TeamAnnouncementEntity readEntity(Cursor cursor, int offset) {
        TeamAnnouncementEntity entity = new TeamAnnouncementEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // teamId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // teamAnnouncement
        );
        return entity;
    }

    @Override
    public final Long updateKeyAfterInsert(TeamAnnouncementEntity entity, long rowId) {
        // Writes the generated rowid back so hasKey turns true and later updates or deletes
        // address this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public void readEntity(Cursor cursor, TeamAnnouncementEntity entity, int offset) {
        // Overwrites every field, including with null, so no stale value from the reused instance
        // survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeamId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTeamAnnouncement(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public Long getKey(TeamAnnouncementEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TeamAnnouncementEntity entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property TeamId = new Property(1, String.class, "teamId", false, "TEAM_ID");
        public static final Property TeamAnnouncement = new Property(2, String.class, "teamAnnouncement", false, "TEAM_ANNOUNCEMENT");
    }
}

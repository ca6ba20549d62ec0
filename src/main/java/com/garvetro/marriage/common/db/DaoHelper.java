/*
 * Static shortcuts to the local user and team-announcement tables through two greenDAO DAOs
 * fetched once from ApiInitializer.
 */
package com.garvetro.marriage.common.db;

import app.db.ApiInitializer;
import app.db.TeamAnnouncementEntity;
import app.db.UserEntity;

import java.util.List;

public class DaoHelper {

    /**
     * Resolved at class initialization, so ApiInitializer's sessions must exist before DaoHelper
     * is first used.
     */
    public static final UserDao userDao = ApiInitializer.getInstance().getDaoSession()
            .getUserDao();

    public static final TeamAnnouncementDao teamAnnouncementDao = ApiInitializer.getInstance().getSession()
            .getTeamAnnouncementDao();


    public static TeamAnnouncementEntity queryTeamAnnouncementByTeamId(String teamId) {
        // TEAM_ID is UNIQUE, so at most one row matches; unique() returns null if none does.
        return teamAnnouncementDao.queryBuilder().where(TeamAnnouncementDao.Properties.TeamId.eq(teamId)).unique();
    }

    public static void deleteUserById(Long id) {
        userDao.deleteByKey(id);
    }
    
    public static void saveTeamAnnouncement(TeamAnnouncementEntity teamAnnouncementEntity) {
    	teamAnnouncementDao.insertOrReplace(teamAnnouncementEntity);
    }
   
    public static void clearTeamAnnouncements() {
    	teamAnnouncementDao.deleteAll();
    }

    public static void saveUser(UserEntity user) {
        userDao.insertOrReplace(user);
    }
    public static void clearUsers() {
        // detachAll only empties the DAO's identity cache; USER rows stay stored.
        userDao.detachAll();
    }

    public static List<UserEntity> queryAllUsers() {
        // AUTOINCREMENT ids grow, so descending id lists the newest inserts first.
        return userDao.queryBuilder().orderDesc(UserDao.Properties.Id).list();
    }
}

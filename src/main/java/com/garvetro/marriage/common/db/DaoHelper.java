package com.garvetro.marriage.common.db;

import f6.DaoManager;
import f6.TeamAnnouncementEntity;
import f6.UserEntity;

import java.util.List;

public class DaoHelper {

    public static final UserDao userDao = DaoManager.getInstance().getDaoSession()
            .getUserDao();

    public static final TeamAnnouncementDao teamAnnouncementDao = DaoManager.getInstance().getSession()
            .getTeamAnnouncementDao();


    public static TeamAnnouncementEntity queryTeamAnnouncementByTeamId(String teamId) {
        return teamAnnouncementDao.queryBuilder().where(TeamAnnouncementDao.Properties.TeamId.a(teamId)).m();
    }

    public static void deleteUserById(Long id) {
        userDao.f(id);
    }
    
    public static void saveTeamAnnouncement(TeamAnnouncementEntity teamAnnouncementEntity) {
    	teamAnnouncementDao.o(teamAnnouncementEntity);
    }
   
    public static void clearTeamAnnouncements() {
    	teamAnnouncementDao.h();
    }

    public static void saveUser(UserEntity user) {
        userDao.o(user);
    }
    public static void clearUsers() {
        userDao.h();
    }

    public static List<UserEntity> queryAllUsers() {
        return userDao.queryBuilder().l(UserDao.Properties.Id).j();
    }
}

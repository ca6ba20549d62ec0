/*
 * Builds per-session DAOs: for each table it clones the config from the map, applies type via d,
 * constructs the DAO with that config and this session, then registers it with a against its
 * entity class.
 */
package app.db;

import com.garvetro.marriage.common.db.TeamAnnouncementDao;
import com.garvetro.marriage.common.db.UserDao;

import java.util.Map;

public class DaoSession extends s9.c_2 {
    public final v9.a_2 teamAnnouncementDaoConfig;

    public final v9.a_2 userDaoConfig;

    public final TeamAnnouncementDao teamAnnouncementDao;
    public final UserDao userDao;

    public DaoSession(t9.a_2 db, u9.d_2 type, Map<Class<? extends s9.a_2<?, ?>>,
            v9.a_2> daoConfigMap) {
        super(db);

        // A map with no entry for either DAO class makes get return null, so clone throws a
        // NullPointerException.
        teamAnnouncementDaoConfig = daoConfigMap.get(TeamAnnouncementDao.class).clone();
        teamAnnouncementDaoConfig.d(type);
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.d(type);
        teamAnnouncementDao = new TeamAnnouncementDao(teamAnnouncementDaoConfig, this);
        userDao = new UserDao(userDaoConfig,this);


        a(TeamAnnouncement2.class, teamAnnouncementDao);
        a(UserEntity.class, userDao);
    }

    public TeamAnnouncementDao getTeamAnnouncementDao() {
        return teamAnnouncementDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }
}

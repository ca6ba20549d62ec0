/*
 * Builds per-session DAOs: for each table it clones the config from the map, applies type via initIdentityScope,
 * constructs the DAO with that config and this session, then registers it with registerDao against its
 * entity class.
 */
package app.db;

import com.garvetro.marriage.common.db.TeamAnnouncementDao;
import com.garvetro.marriage.common.db.UserDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    public final DaoConfig teamAnnouncementDaoConfig;

    public final DaoConfig userDaoConfig;

    public final TeamAnnouncementDao teamAnnouncementDao;
    public final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // A map with no entry for either DAO class makes get return null, so clone throws a
        // NullPointerException.
        teamAnnouncementDaoConfig = daoConfigMap.get(TeamAnnouncementDao.class).clone();
        teamAnnouncementDaoConfig.initIdentityScope(type);
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);
        teamAnnouncementDao = new TeamAnnouncementDao(teamAnnouncementDaoConfig, this);
        userDao = new UserDao(userDaoConfig,this);


        registerDao(TeamAnnouncementEntity.class, teamAnnouncementDao);
        registerDao(UserEntity.class, userDao);
    }

    public TeamAnnouncementDao getTeamAnnouncementDao() {
        return teamAnnouncementDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }
}

package com.garvetro.marriage.common.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.db.ApiInitializer;
import app.db.TeamAnnouncementEntity;
import app.db.UserEntity;

/** The saved accounts that the login screens store and the account list switches between. */
@RunWith(RobolectricTestRunner.class)
public class DaoHelperTest {
    @Test
    public void savesListsReplacesAndDeletesAccounts() {
        ApiInitializer.init(RuntimeEnvironment.getApplication());
        DaoHelper.userDao.deleteAll();
        DaoHelper.saveUser(new UserEntity(null, "t1", "1001", "im1", "Ann", "a.png"));
        DaoHelper.saveUser(new UserEntity(null, "t2", "1002", "im2", "Bob", "b.png"));
        // the same account logging in again replaces its row
        DaoHelper.saveUser(new UserEntity(null, "t3", "1001", "im3", "Ann", "a2.png"));

        List<UserEntity> users = DaoHelper.queryAllUsers();
        assertEquals(2, users.size());
        assertEquals("1001", users.get(0).getAccid());
        assertEquals("t3", users.get(0).getHttpToken());
        assertEquals("im3", users.get(0).getUserToken());
        assertEquals("a2.png", users.get(0).getExtraData());
        assertEquals("1002", users.get(1).getAccid());

        DaoHelper.deleteUserById(users.get(1).getId());
        users = DaoHelper.queryAllUsers();
        assertEquals(1, users.size());
        assertEquals("Ann", users.get(0).getExtraInfo());

        DaoHelper.saveTeamAnnouncement(new TeamAnnouncementEntity(null, "t9", "周六聚会"));
        assertEquals("周六聚会", DaoHelper.queryTeamAnnouncementByTeamId("t9").getTeamAnnouncement());
    }
}

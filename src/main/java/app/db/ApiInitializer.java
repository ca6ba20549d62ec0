/*
 * Opens two databases, user.db and teamAmmouncement.db, through DaoMaster.DevOpenHelper and keeps
 * each master and session in static fields. init must run before getInstance returns anything but
 * null.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public class ApiInitializer {
    public static ApiInitializer instance;
    public static DaoMaster userMaster;
    public static DaoSession userSession;
    public static DaoMaster teamMaster;
    public static DaoSession teamSession;


    public static ApiInitializer getInstance() {
        return instance;
    }

    public static ApiInitializer init(Context context) {
        // Once instance is set, later calls skip reopening the databases and return the existing
        // object.
        if (instance == null) {
            SQLiteOpenHelper userHelper = new DaoMaster.DevOpenHelper(context, "user.db", null);
            userMaster = new DaoMaster(userHelper.getWritableDatabase());
            userSession = userMaster.newSession();
            SQLiteOpenHelper teamHelper = new DaoMaster.DevOpenHelper(context, "teamAmmouncement.db", null);
            teamMaster = new DaoMaster(teamHelper.getWritableDatabase());
            teamSession = teamMaster.newSession();

        }
        if (instance == null) {
            synchronized (ApiInitializer.class) {
                if (instance == null) {
                    instance = new ApiInitializer();
                }
            }
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return userSession;
    }

    public DaoSession getSession() {
        return teamSession;
    }

    /**
     * Replaces the shared static session, so later reads of userSession see this new one.
     */
    public DaoSession newUserSession() {
        userSession = userMaster.newSession();
        return userSession;
    }
    public DaoSession newTeamSession(){
        teamSession = teamMaster.newSession();
        return teamSession;
    }

}

/*
 * Ties the two table DAOs to one database: the constructor registers TeamAnnouncementDao and
 * UserDao with the base class, and newSession builds DaoSession objects from the inherited fields
 * db and daoConfigMap. SchemaOpenHelper creates both tables with ifNotExists false. DevOpenHelper handles a
 * version change by dropping every table and recreating it, so stored rows are lost.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garvetro.marriage.common.db.TeamAnnouncementDao;
import com.garvetro.marriage.common.db.UserDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;


    public static void createAllTables(Database db, boolean ifNotExists) {
        TeamAnnouncementDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }


    public static void dropAllTables(Database db, boolean ifExists) {
        TeamAnnouncementDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }


    /**
     * Wraps the platform database in StandardDatabase so the other constructor can take it as a Database.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(TeamAnnouncementDao.class);
        registerDaoClass(UserDao.class);
    }


    /**
     * Each call builds a new session with IdentityScopeType.Session; none is cached here.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }


    public static class DevOpenHelper extends DaoMaster.SchemaOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        // Upgrade: drops all tables and recreates them
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true so absent tables don't fail, then onCreate(db) runs
            // SchemaOpenHelper's create step to rebuild them.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {
        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        // Create: builds all tables
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

}

/*
 * Ties the two table DAOs to one database: the constructor registers TeamAnnouncementDao and
 * UserDao with the base class, and newSession builds DaoSession objects from the inherited fields
 * a and b. SchemaOpenHelper creates both tables with ifNotExists false. DevOpenHelper handles a
 * version change by dropping every table and recreating it, so stored rows are lost.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garvetro.marriage.common.db.TeamAnnouncementDao;
import com.garvetro.marriage.common.db.UserDao;

public class DaoMaster extends s9.b_2 {
    public static final int SCHEMA_VERSION = 1;


    public static void createAllTables(t9.a_2 db, boolean ifNotExists) {
        TeamAnnouncementDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }


    public static void dropAllTables(t9.a_2 db, boolean ifExists) {
        TeamAnnouncementDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }


    /**
     * Wraps the platform database in t9.d_2 so the other constructor can take it as a t9.a_2.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new t9.d_2(db));
    }

    public DaoMaster(t9.a_2 db) {
        super(db, SCHEMA_VERSION);
        a(TeamAnnouncementDao.class);
        a(UserDao.class);
    }


    /**
     * Each call builds a new session with u9.d_2.Session; none is cached here.
     */
    public DaoSession newSession() {
        return new DaoSession(a, u9.d_2.Session, b);
    }


    public static class DevOpenHelper extends DaoMaster.SchemaOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        // Upgrade: drops all tables and recreates them
        @Override
        public void c(t9.a_2 db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true so absent tables don't fail, then a(db) runs
            // SchemaOpenHelper's create step to rebuild them.
            dropAllTables(db, true);
            a(db);
        }
    }

    public static abstract class SchemaOpenHelper extends t9.b_2 {
        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        // Create: builds all tables
        @Override
        public void a(t9.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

}

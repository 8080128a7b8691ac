/*
 * Creates and upgrades the app's SQLite database by running the SQL that each registered table
 * definition supplies, and hands out one shared instance through a synchronized static getter.
 * onCreate runs every table's create statements in the order getDbTables lists them. onUpgrade
 * asks each table which statements apply between the stored and the new version and runs those.
 * onOpen then turns on foreign key enforcement for writable connections.
 */
package com.bralavik.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bralavik.core.type.AppDetails;
import com.bralavik.core.type.ProtoComponent;
import com.bralavik.core.type.ProtoItem;
import com.bralavik.core.type.ScreenDetails;
import com.bralavik.core.type.ScreenMeta;
import com.bralavik.core.utils.Utils;

import java.util.ArrayList;

/**
 * A wrapper for SQLiteOpenHelper that creates and upgrades the app's database tables
 * 
 */
public class DbHelper extends SQLiteOpenHelper {
	
	/**
	 * Raising this value makes SQLiteOpenHelper call onUpgrade on an existing database, with the
	 * stored version as oldVersion and this value as newVersion.
	 */
	public static final int DATABASE_VERSION = 81;
	
	private static final boolean FORCE_DB_RECREATE = false;
	private static final boolean DEBUG_LOGGING_ENABLED = true;
	
	//Static singleton: one static reference is kept for the whole application.
	private static DbHelper sDbHelper = null;
	/**
	 * Synchronized so two threads cannot both see null and build two helpers; later calls return
	 * the first instance whatever Context they pass.
	 */
	public static synchronized DbHelper getDbHelper(Context context) {
		if (sDbHelper == null) {
			sDbHelper = new DbHelper(context);
			
		}
		return sDbHelper;
	}
	
	private static final String DATABASE_NAME = "bralavik.db";
	public DbHelper(Context context) {
		this(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		ArrayList<TableDefinition> dbTables = getDbTables();
		for (int iDbTable=0; iDbTable<dbTables.size(); iDbTable++) {
			//Execute all the creation statements for this table:
			ArrayList<String> sqls = dbTables.get(iDbTable).getCreateSqls();
			// execSQL runs a single statement per call, which is why each table gives a list of
			// statements that are run one by one.
			for (int iSql=0; iSql<sqls.size(); iSql++) {
				logMsg("onCreate.Going to execute " + sqls.get(iSql));
				db.execSQL(sqls.get(iSql));
			}
		}
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		logMsg("onUpgrade: going to upgrade from " + oldVersion + " to " + newVersion);
		
		ArrayList<TableDefinition> dbTables = getDbTables();
		for (int iDbTable=0; iDbTable<dbTables.size(); iDbTable++) {
			//Execute all the upgrade statements for this table:
			ArrayList<String> sqls = dbTables.get(iDbTable).getUpgradeSqls(oldVersion, newVersion);
			// Each table decides which statements cover the step from oldVersion to newVersion; an
			// empty list means nothing runs for that table.
			for (int iSql=0; iSql<sqls.size(); iSql++) {
				logMsg("onUpgrade.Going to execute " + sqls.get(iSql));
				db.execSQL(sqls.get(iSql));
			}
		}
        
	}

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

	/**
	 * The central point to register all the database tables used in the app
	 */
	private static ArrayList<TableDefinition> getDbTables() {
		// Both onCreate and onUpgrade walk this list in this order, so a new table must be added
		// here before it is created or upgraded.
		ArrayList<TableDefinition> dbTables = new ArrayList<TableDefinition>();
		dbTables.add(AppDetails.getDbTableInfo());
		dbTables.add(ScreenDetails.getDbTableInfo());
		dbTables.add(ProtoComponent.getDbTableInfo());
		dbTables.add(ProtoItem.getDbTableInfo());
		dbTables.add(ScreenMeta.getDbTableInfo());
		return dbTables;
	}
	
	
	/*********************************************************************************/
	//[BEGIN LOGGING]
	
	private String getLogTag() {
		return "DbHelper";
	}
	
	/**
	 * Messages are prefixed with the tag and only written when isLoggingEnabled returns true.
	 */
	private void logMsg(String msg) {
		if (isLoggingEnabled()) {
			Utils.logMsg(getLogTag() + ": " + msg);
		}
	}
	@SuppressWarnings("unused")
	private void logWarning(String msg) {
		Utils.logWarning(getLogTag() + ": " + msg);
	}
	private void logError(String msg) {
		Utils.logError(getLogTag() + ": " + msg);
	}
	
	private boolean isLoggingEnabled() {
		return DEBUG_LOGGING_ENABLED;
	}
	
	//[END LOGGING]
	/*********************************************************************************/
	
}

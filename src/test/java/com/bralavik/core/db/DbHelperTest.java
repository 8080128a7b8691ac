/*
 * Runs the database helper under Robolectric to check that a fresh database is created at version
 * 81 with all five tables and enforced foreign keys, and that a hand-built version-80 file is
 * upgraded in place.
 */
package com.bralavik.core.db;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import com.bralavik.core.type.AppDetails;
import com.bralavik.core.type.ProtoComponent;
import com.bralavik.core.type.ProtoItem;
import com.bralavik.core.type.ScreenDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {
	
	private final Context context = RuntimeEnvironment.getApplication();
	
	private static int countTables(SQLiteDatabase db, String names) {
		// Pads both the list and each name with spaces so only whole names match: " screen_meta "
		// is found in the list, but a table named "screen" is not.
		Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND instr(?, ' ' || name || ' ') > 0", new String[] {" " + names + " "});
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	
	@Test
	public void firstOpenCreatesTablesAndEnforcesForeignKeys() {
		SQLiteDatabase db = DbHelper.getDbHelper(context).getWritableDatabase();
		assertEquals(81, db.getVersion());
		assertEquals(5, countTables(db, "app_details screen_details proto_component proto_item screen_meta"));
		try {
			// No screen_details row has _id 99, so the insert must fail with a constraint error.
			db.execSQL("INSERT INTO screen_meta (screen_details_id, json) VALUES (?, ?)", new Object[] {99, "{}"});
			fail("a screen_meta row naming a missing screen_details row was stored");
		} catch (SQLiteConstraintException expected) {
		}
	}
	
	@Test
	public void upgradeFrom80AddsScreenMetaAndKeepsRows() {
		// The file must be the one the helper opens, and it is closed before the helper opens it.
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("bralavik.db"), null);
		for (TableDefinition table : new TableDefinition[] {AppDetails.getDbTableInfo(), ScreenDetails.getDbTableInfo(),
				ProtoComponent.getDbTableInfo(), ProtoItem.getDbTableInfo()}) {
			// These four tables were added in version 1, so running their statements reproduces a
			// version-80 schema that lacks screen_meta.
			for (String sql : table.getCreateSqls()) {
				old.execSQL(sql);
			}
		}
		// This row shows that the upgrade keeps existing data instead of recreating tables.
		old.execSQL("INSERT INTO app_details (_id, json) VALUES (?, ?)", new Object[] {7, "{}"});
		old.setVersion(80);
		old.close();
		
		DbHelper helper = new DbHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		assertEquals(81, db.getVersion());
		// ScreenMeta's version, 81, lies in the range (80, 81], so its creation statements apply
		// to this upgrade.
		assertEquals(1, countTables(db, "screen_meta"));
		assertEquals(1, countTables(db, "app_details"));
		Cursor cursor = db.rawQuery("SELECT _id FROM app_details", null);
		assertEquals(1, cursor.getCount());
		cursor.close();
		helper.close();
	}
}

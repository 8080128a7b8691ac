/*
 * Declares screen_meta, added at version 81, so upgrades from any earlier version create it; rows
 * reference screen_details.
 */
package com.bralavik.core.type;

import com.bralavik.core.db.TableDefinition;

public class ScreenMeta {
	
	public static TableDefinition getDbTableInfo() {
		return new TableDefinition(81,
				"CREATE TABLE screen_meta (_id INTEGER PRIMARY KEY, screen_details_id INTEGER REFERENCES screen_details(_id), json TEXT)");
	}
}

/*
 * Declares screen_details, added at version 1; each row holds JSON and references an app_details
 * row.
 */
package com.bralavik.core.type;

import com.bralavik.core.db.TableDefinition;

public class ScreenDetails {
	
	public static TableDefinition getDbTableInfo() {
		return new TableDefinition(1,
				"CREATE TABLE screen_details (_id INTEGER PRIMARY KEY, app_details_id INTEGER REFERENCES app_details(_id), json TEXT)");
	}
}

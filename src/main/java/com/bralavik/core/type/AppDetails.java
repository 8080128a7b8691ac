/*
 * Declares the app_details table, added at version 1, storing JSON per row.
 */
package com.bralavik.core.type;

import com.bralavik.core.db.TableDefinition;

public class AppDetails {
	
	public static TableDefinition getDbTableInfo() {
		return new TableDefinition(1,
				"CREATE TABLE app_details (_id INTEGER PRIMARY KEY, json TEXT)");
	}
}

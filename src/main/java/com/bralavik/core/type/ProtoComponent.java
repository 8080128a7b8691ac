/*
 * Declares the proto_component table, added at version 1, storing JSON per row.
 */
package com.bralavik.core.type;

import com.bralavik.core.db.TableDefinition;

public class ProtoComponent {
	
	public static TableDefinition getDbTableInfo() {
		return new TableDefinition(1,
				"CREATE TABLE proto_component (_id INTEGER PRIMARY KEY, json TEXT)");
	}
}

/*
 * Declares proto_item, added at version 1; each row holds JSON and references a proto_component
 * row.
 */
package com.bralavik.core.type;

import com.bralavik.core.db.TableDefinition;

public class ProtoItem {
	
	public static TableDefinition getDbTableInfo() {
		return new TableDefinition(1,
				"CREATE TABLE proto_item (_id INTEGER PRIMARY KEY, proto_component_id INTEGER REFERENCES proto_component(_id), json TEXT)");
	}
}

/*
 * Holds one table's creation statements and the database version that introduced it, so a version
 * upgrade can decide whether to run those statements.
 */
package com.bralavik.core.db;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One database table: its creation statements and the database version in which it was added
 */
public class TableDefinition {
	
	private final int mAddedInVersion;
	private final ArrayList<String> mCreateSqls;
	
	public TableDefinition(int addedInVersion, String... createSqls) {
		mAddedInVersion = addedInVersion;
		mCreateSqls = new ArrayList<String>(Arrays.asList(createSqls));
	}
	
	public ArrayList<String> getCreateSqls() {
		return mCreateSqls;
	}
	
	/**
	 * The creation statements when the table was added after oldVersion and at or before
	 * newVersion; else an empty list, and the table is left unchanged.
	 */
	public ArrayList<String> getUpgradeSqls(int oldVersion, int newVersion) {
		// The range is old-exclusive and new-inclusive: a table added in 81 is created for 80→81,
		// but not for 81→82.
		if (mAddedInVersion > oldVersion && mAddedInVersion <= newVersion) {
			return getCreateSqls();
		}
		return new ArrayList<String>();
	}
}

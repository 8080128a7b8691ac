/*
 * Gives subclasses logging that prefixes each message with a tag, by default the simple class
 * name, as in "Foo: msg"; debug messages can be switched off, but errors always log.
 */
package com.bralavik.core.utilType;

import com.bralavik.core.utils.Utils;

/**
 * Base class with logging under a tag, to be inherited by the app's non-GUI classes
 */
public abstract class ABBase {
	
	protected String getLogTag() {
		return getClass().getSimpleName();
	}
	
	protected boolean isLoggingEnabled() {
		return true;
	}
	
	protected void logMsg(String msg) {
		if (isLoggingEnabled()) {
			Utils.logMsg(getLogTag() + ": " + msg);
		}
	}
	
	protected void logError(String msg) {
		Utils.logError(getLogTag() + ": " + msg);
	}
}

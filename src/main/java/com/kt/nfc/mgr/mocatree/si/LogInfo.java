/*
 * Holds a batch of log entries as Gson maps them: a count under log_count and the entries under
 * log_items. Nothing here checks that the two agree.
 */
package com.kt.nfc.mgr.mocatree.si;

import com.google.gson.annotations.SerializedName;

public class LogInfo {

	@SerializedName("log_count")
	private Integer logCount;
	
	@SerializedName("log_items")
	private LogItem[] logItems;

	public Integer getLogCount() {
		return logCount;
	}

	public void setLogCount(Integer logCount) {
		this.logCount = logCount;
	}

	public LogItem[] getLogItems() {
		return logItems;
	}

	public void setLogItems(LogItem[] logItems) {
		this.logItems = logItems;
	}
}

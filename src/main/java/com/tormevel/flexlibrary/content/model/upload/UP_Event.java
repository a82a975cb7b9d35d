package com.tormevel.flexlibrary.content.model.upload;

/**
 * An event for the server: what happened (source), to which item (sourceid), when (seconds) and by
 * whom.
 */
public class UP_Event {

	private String source = "";
	private int sourceid, by;
	private long date;

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public int getSourceid() {
		return sourceid;
	}

	public void setSourceid(int sourceid) {
		this.sourceid = sourceid;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public int getBy() {
		return by;
	}

	public void setBy(int by) {
		this.by = by;
	}

}

/*
 * Mutable bean for a server talk, filled field by field through setters rather than from a cursor.
 * The ints default to 0 and the text fields to empty strings.
 */
package com.tormevel.flexlibrary.content.model.data.training;

/**
 * A toolbox talk from the server. Date in epoch seconds.
 */
public class ToolboxTalk {

	private int toolboxId;
	private int owner;
	private int presenter;
	private int projectid;
	private String topic = "";
	/**
	 * Seconds, not milliseconds: multiply by 1000 before passing it to java.util.Date or Calendar,
	 * so 1,000,000,000 becomes 1,000,000,000,000.
	 */
	private long date;
	/**
	 * Holds the same integer code as the talk table's status column, so compare it with those
	 * codes and not as a true/false flag.
	 */
	private int status;
	private String content = "";
	/**
	 * The talk's library topic, held under the same libid name as the C_LIBID column of the talk
	 * contract.
	 */
	private int libid;

	public int getToolboxId() {
		return toolboxId;
	}

	public void setToolboxId(int toolboxId) {
		this.toolboxId = toolboxId;
	}

	public int getOwner() {
		return owner;
	}

	public void setOwner(int owner) {
		this.owner = owner;
	}

	public int getPresenter() {
		return presenter;
	}

	public void setPresenter(int presenter) {
		this.presenter = presenter;
	}

	public int getProjectid() {
		return projectid;
	}

	public void setProjectid(int projectid) {
		this.projectid = projectid;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getLibid() {
		return libid;
	}

	public void setLibid(int libid) {
		this.libid = libid;
	}

}

/*
 * Mutable bean for one row of the talk upload table, set field by field. masterid links a local
 * copy back to a server talk. The ids and the flag ints default to 0 when they are not set.
 */
package com.tormevel.flexlibrary.content.model.upload;

/**
 * A talk made on the device, or the local copy of a server talk (masterid). Date in epoch
 * seconds, null when not set.
 */
public class UP_TTX_Toolbox {

	private int localId;
	/**
	 * Stays 0, the int default, unless a setter stores a server talk's id.
	 */
	private int masterid;
	private int owner;
	private int projectid;
	private int presenter;
	private String topic = "";
	/**
	 * A boxed Long so that null can mark an unset date, which the upload contract's date column
	 * allows. Unboxing getDate() straight into a long throws NullPointerException when the date is
	 * null, so test for null first.
	 */
	private Long date;
	private int libid;
	/**
	 * hidden and completed are ints, as in the upload table, rather than booleans; both are 0
	 * until set.
	 */
	private int hidden;
	private int completed;
	/**
	 * presenter_signature and comment default to empty strings, so unset text reads as "" rather
	 * than null.
	 */
	private String presenter_signature = "";
	private String comment = "";

	public int getLocalId() {
		return localId;
	}

	public void setLocalId(int localId) {
		this.localId = localId;
	}

	public int getMasterid() {
		return masterid;
	}

	public void setMasterid(int masterid) {
		this.masterid = masterid;
	}

	public int getOwner() {
		return owner;
	}

	public void setOwner(int owner) {
		this.owner = owner;
	}

	public int getProjectid() {
		return projectid;
	}

	public void setProjectid(int projectid) {
		this.projectid = projectid;
	}

	public int getPresenter() {
		return presenter;
	}

	public void setPresenter(int presenter) {
		this.presenter = presenter;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public Long getDate() {
		return date;
	}

	public void setDate(Long date) {
		this.date = date;
	}

	public int getLibid() {
		return libid;
	}

	public void setLibid(int libid) {
		this.libid = libid;
	}

	public int getHidden() {
		return hidden;
	}

	public void setHidden(int hidden) {
		this.hidden = hidden;
	}

	public int getCompleted() {
		return completed;
	}

	public void setCompleted(int completed) {
		this.completed = completed;
	}

	public String getPresenter_signature() {
		return presenter_signature;
	}

	public void setPresenter_signature(String presenter_signature) {
		this.presenter_signature = presenter_signature;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

}

package com.tormevel.flextoolbox.models;

/**
 * One row of the pending list: an upload (__type 100, referenceID its local id) or a server talk
 * (__type 200, referenceID its toolbox id). date is in epoch seconds.
 */
public class CustomToolbox {

	private long date;
	private int owner;
	private int presenter;
	private int projectid;
	private String topic;
	private int referenceID;
	private int __type;
	private String content;

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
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

	public int getReferenceID() {
		return referenceID;
	}

	public void setReferenceID(int referenceID) {
		this.referenceID = referenceID;
	}

	public int get__type() {
		return __type;
	}

	public void set__type(int __type) {
		this.__type = __type;
	}

	public void setContent(String content) {
		this.content = content;
	}

}

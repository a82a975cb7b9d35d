package com.tormevel.flexlibrary.content.model.upload;

/**
 * The answer to one library check of a local talk (lcId) or a server talk (serverid).
 */
public class UP_TTX_Check {

	private int localId;
	private int lcId;
	private int serverid;
	private int checkid;
	private int answer;

	public int getLocalId() {
		return localId;
	}

	public void setLocalId(int localId) {
		this.localId = localId;
	}

	public int getLcId() {
		return lcId;
	}

	public void setLcId(int lcId) {
		this.lcId = lcId;
	}

	public int getServerid() {
		return serverid;
	}

	public void setServerid(int serverid) {
		this.serverid = serverid;
	}

	public int getCheckid() {
		return checkid;
	}

	public void setCheckid(int checkid) {
		this.checkid = checkid;
	}

	public int getAnswer() {
		return answer;
	}

	public void setAnswer(int answer) {
		this.answer = answer;
	}

}

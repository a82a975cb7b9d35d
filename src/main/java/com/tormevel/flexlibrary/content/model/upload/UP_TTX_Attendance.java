/*
 * Mutable bean that mirrors one row of the attendance upload table and is built through setters.
 * localId is the row's own key, while lcId or cId ties the row to a talk, and toString gives a
 * one-line dump of the fields.
 */
package com.tormevel.flexlibrary.content.model.upload;

/**
 * An attendee of a local talk (lcId) or a server talk (cId). Company 0 is an own employee, else
 * the subcontractor id.
 */
public class UP_TTX_Attendance {

	private int localId;
	private int lcId;
	private int cId;
	private int eid;
	private int company;
	private int nfc;
	private int submitted;
	/**
	 * Defaults to an empty string, so an unset signature reads as "" rather than null.
	 */
	private String signature = "";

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

	public int getcId() {
		return cId;
	}

	public void setcId(int cId) {
		this.cId = cId;
	}

	public int getEid() {
		return eid;
	}

	public void setEid(int eid) {
		this.eid = eid;
	}

	public int getCompany() {
		return company;
	}

	public void setCompany(int company) {
		this.company = company;
	}

	public int getNfc() {
		return nfc;
	}

	public void setNfc(int nfc) {
		this.nfc = nfc;
	}

	public int getSubmitted() {
		return submitted;
	}

	public void setSubmitted(int submitted) {
		this.submitted = submitted;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	/**
	 * Leaves out the signature, so the dump's length does not grow with whatever the signature
	 * string holds.
	 */
	@Override
	public String toString() {
		// Each field appears as name=value in declaration order, e.g. "UP_TTX_Attendance
		// [localId=1, lcId=2, cId=0, ...]".
		return "UP_TTX_Attendance [localId=" + localId + ", lcId=" + lcId + ", cId=" + cId
				+ ", eid=" + eid + ", company=" + company + ", nfc=" + nfc + ", submitted="
				+ submitted + "]";
	}

}

package com.tormevel.flexlibrary.content.model.data.training;

/**
 * An employee's server attendance of a toolbox talk.
 */
public class ToolboxAttendance {

	private int employeeid;

	public int getEmployeeid() {
		return employeeid;
	}

	public void setEmployeeid(int employeeid) {
		this.employeeid = employeeid;
	}

}

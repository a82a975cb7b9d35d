/*
 * Holds connector settings as plain getters and setters with no behaviour. Each string starts
 * empty and personalDevice starts false, so reading a value before it is set gives those defaults
 * rather than null.
 */
package com.tormevel.flexlibrary.content.model.utilities;

/**
 * The connector's connection and customer settings that the app uses.
 */
public class ConnectionState {

	/**
	 * All four strings are set to "" in one declaration, but a setter given null replaces the
	 * default with null.
	 */
	private String colour_light = "", customerid = "", clogo = "", projectText = "";
	private boolean personalDevice;

	public String getColour_light() {
		return colour_light;
	}

	public void setColour_light(String colour_light) {
		this.colour_light = colour_light;
	}

	public String getCustomerid() {
		return customerid;
	}

	public void setCustomerid(String customerid) {
		this.customerid = customerid;
	}

	public String getClogo() {
		return clogo;
	}

	public void setClogo(String clogo) {
		this.clogo = clogo;
	}

	public String getProjectText() {
		return projectText;
	}

	public void setProjectText(String projectText) {
		this.projectText = projectText;
	}

	public boolean getPersonalDevice() {
		return personalDevice;
	}

	public void setPersonalDevice(boolean personalDevice) {
		this.personalDevice = personalDevice;
	}

}

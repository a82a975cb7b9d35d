package com.tormevel.flexlibrary.content.model.data.training;

/**
 * A check of a library topic; name is the check's text.
 */
public class TTX_Check {

	private int toolboxlibcheckId;
	private String name = "";

	public int getToolboxlibcheckId() {
		return toolboxlibcheckId;
	}

	public void setToolboxlibcheckId(int toolboxlibcheckId) {
		this.toolboxlibcheckId = toolboxlibcheckId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}

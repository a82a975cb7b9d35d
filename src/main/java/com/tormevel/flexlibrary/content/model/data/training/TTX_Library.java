/*
 * Mutable holder for a library topic, filled through setters rather than from a cursor.
 */
package com.tormevel.flexlibrary.content.model.data.training;

/**
 * A toolbox library topic.
 */
public class TTX_Library {

	private int toolboxlibId;
	/**
	 * Name and description start as empty strings, so the getters return "" rather than null until
	 * a setter runs; the setters still accept null.
	 */
	private String name = "";
	private String description = "";

	public int getToolboxlibId() {
		return toolboxlibId;
	}

	public void setToolboxlibId(int toolboxlibId) {
		this.toolboxlibId = toolboxlibId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}

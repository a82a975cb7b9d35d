package com.tormevel.flexlibrary.content.model.data;

/**
 * A work order; only held as a field type by ToolboxView.
 */
public class WorkOrder {

}

package com.tormevel.flextoolbox.utils;

/**
 * Sync status values given to the connector's sync table.
 */
public class ConnectControl {

	/** Status of a sync row that the connector should sync. */
	public static final int CONNECT_ENABLE = 1;

}

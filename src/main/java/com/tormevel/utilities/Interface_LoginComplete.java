package com.tormevel.utilities;

/**
 * Outcome of util_Login, delivered on the UI thread.
 */
public interface Interface_LoginComplete {

	void loginResult(Boolean result);

}

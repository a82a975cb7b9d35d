// A small stand-in for the FlexConnect app, written for this project's tests: Robolectric creates
// this class instead of CGAApp (it looks for "Test" + the manifest's application class name), so
// FlexConnect is in place before CGAApp.onCreate reads the connection state.
package com.tormevel.flextoolbox.home;

import com.tormevel.flexconnector.FlexConnectInstaller;

public class TestCGAApp extends CGAApp {
	@Override
	public void onCreate() {
		FlexConnectInstaller.install(this);
		super.onCreate();
	}
}

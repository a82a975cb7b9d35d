// A small stand-in for the SlidingMenu library, written for this project with only the members the
// app calls. The window content is a SlidingMenu holding the activity's content and its menu, so
// views of both are found by findViewById.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

	private SlidingMenu menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		menu = new SlidingMenu(this);
		super.setContentView(menu);
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, menu, false));
	}

	@Override
	public void setContentView(View view) {
		menu.setContent(view);
	}

	public void setBehindContentView(int layoutResID) {
		setBehindContentView(getLayoutInflater().inflate(layoutResID, menu, false));
	}

	public void setBehindContentView(View view) {
		menu.setMenu(view);
	}

	public SlidingMenu getSlidingMenu() {
		return menu;
	}
}

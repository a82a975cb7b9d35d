// A small stand-in for the SlidingMenu library, written for this project with only the members the
// app calls. The menu (the "behind" view) lies under the content (the "above" view); showing the
// menu slides the content aside, showing the content slides it back.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	private final FrameLayout behind;
	private final FrameLayout above;
	private boolean open;
	private boolean slidingEnabled = true;
	private int touchMode;
	private int sideNavigationWidth;
	private int behindOffset;
	private int shadowWidth;
	private Drawable shadow;
	private float scrollScale;
	private float fadeDegree;
	private boolean dragging;
	private float downX, downY, startX;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		behind.setVisibility(INVISIBLE);
	}

	public void setContent(View view) {
		above.removeAllViews();
		above.addView(view);
	}

	public void setMenu(View view) {
		behind.removeAllViews();
		behind.addView(view);
	}

	public void setSlidingEnabled(boolean enabled) {
		slidingEnabled = enabled;
	}

	public void setTouchModeAbove(int mode) {
		touchMode = mode;
	}

	// A fixed menu width in pixels, used instead of the width less the behind offset.
	public void setSideNavigationWidth(int width) {
		sideNavigationWidth = width;
		requestLayout();
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadow = getContext().getDrawable(resId);
		invalidate();
	}

	public void setBehindScrollScale(float scale) {
		scrollScale = scale;
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public boolean isMenuShowing() {
		return open;
	}

	// This stand-in has no secondary (right) menu, so it never shows.
	public boolean isSecondaryMenuShowing() {
		return false;
	}

	public void toggle() {
		if (open) {
			showContent();
		} else {
			open = true;
			slide(menuWidth(getWidth()));
		}
	}

	public void showContent() {
		open = false;
		slide(0);
	}

	private int menuWidth(int total) {
		return sideNavigationWidth > 0 ? Math.min(sideNavigationWidth, total) : total - behindOffset;
	}

	// Puts the content's left edge at x; the menu follows by the scroll scale and fades in.
	private void slide(float x) {
		float w = menuWidth(getWidth());
		float shown = w > 0 ? x / w : 0;
		above.setTranslationX(x);
		behind.setTranslationX((x - w) * scrollScale);
		behind.setAlpha(1 - fadeDegree * (1 - shown));
		behind.setVisibility(x > 0 ? VISIBLE : INVISIBLE);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		behind.getLayoutParams().width = menuWidth(MeasureSpec.getSize(widthMeasureSpec));
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (!dragging) slide(open ? menuWidth(getWidth()) : 0);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int x = (int) above.getTranslationX();
		if (shadow != null && x > 0) {
			shadow.setBounds(x - shadowWidth, 0, x, getHeight());
			shadow.draw(canvas);
		}
	}

	private boolean gestures() {
		return slidingEnabled && touchMode == TOUCHMODE_FULLSCREEN;
	}

	// Takes over a horizontal drag from the children.
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!gestures()) return false;
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			down(ev);
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			float dx = Math.abs(ev.getX() - downX);
			dragging = dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dx > Math.abs(ev.getY() - downY);
		}
		return dragging;
	}

	// The content follows the finger; on release it settles open past half the menu width.
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!gestures()) return false;
		float w = menuWidth(getWidth());
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			down(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			dragging = true;
			slide(Math.max(0, Math.min(w, startX + ev.getX() - downX)));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			open = above.getTranslationX() > w / 2;
			slide(open ? w : 0);
			break;
		}
		return true;
	}

	private void down(MotionEvent ev) {
		downX = ev.getX();
		downY = ev.getY();
		startX = above.getTranslationX();
		dragging = false;
	}
}

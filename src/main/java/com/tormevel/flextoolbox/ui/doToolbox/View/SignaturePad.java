package com.tormevel.flextoolbox.ui.doToolbox.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.tormevel.flextoolbox.R;
import com.tormevel.utilities.util_Photo;

import java.io.ByteArrayOutputStream;

/**
 * Finger signature: strokes are kept in one Path, drawn over an earlier signature if one was set.
 */
public class SignaturePad extends View {

	private final Path path = new Path();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Bitmap signature;
	private EmployeeSignature.localMenuControl menu;

	public SignaturePad(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(5f);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	/**
	 * Wires the layout's Clear and Save buttons; save runs only once something is drawn. The side
	 * menu is kept from sliding while a stroke is drawn.
	 */
	public void bind(View layout, EmployeeSignature.localMenuControl menu, final Runnable save) {
		this.menu = menu;
		layout.findViewById(R.id.signature_clear).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clear();
			}
		});
		layout.findViewById(R.id.signature_save).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isEmpty()) {
					Toast.makeText(getContext(), "Please sign first", Toast.LENGTH_SHORT).show();
					return;
				}
				save.run();
			}
		});
	}

	/** Shows a stored Base64 PNG signature. */
	public void setSignature(String base64) {
		signature = util_Photo.decodeImage(base64);
		invalidate();
	}

	public boolean isEmpty() {
		return signature == null && path.isEmpty();
	}

	public void clear() {
		signature = null;
		path.reset();
		invalidate();
	}

	/** The pad as drawn, on white, as Base64 PNG text. */
	public String toBase64() {
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		draw(canvas);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (signature != null) {
			// The stored signature is scaled to fit the pad, keeping its proportions.
			Matrix m = new Matrix();
			m.setRectToRect(new RectF(0, 0, signature.getWidth(), signature.getHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
			canvas.drawBitmap(signature, m, null);
		}
		canvas.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			menu.menuControl(false);
			path.moveTo(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			path.lineTo(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_UP:
			path.lineTo(event.getX(), event.getY());
			menu.menuControl(true);
			break;
		case MotionEvent.ACTION_CANCEL:
			menu.menuControl(true);
			break;
		}
		invalidate();
		return true;
	}
}

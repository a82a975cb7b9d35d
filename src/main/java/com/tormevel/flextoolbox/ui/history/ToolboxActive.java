/*
 * Builds the history list of toolbox talks for the user in the stored session and sizes the
 * company logo on the same screen. The session's employee id drives two lookups: pending uploads
 * and stored talks. Each result becomes a CustomToolbox row, and the combined list goes to
 * ToolboxListAdapter. Every row carries a type code, 100 for an upload and 200 for a talk, plus a
 * reference id. The adapter joins the two into the edit and delete tags, so the code and id must
 * stay consistent with whatever reads those tags.
 */
package com.tormevel.flextoolbox.ui.history;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.tormevel.flexlibrary.content.helper.data.training.Helper_ToolboxTalks;
import com.tormevel.flexlibrary.content.helper.upload.training.Helper_UP_Toolbox;
import com.tormevel.flexlibrary.content.model.data.training.ToolboxTalk;
import com.tormevel.flexlibrary.content.model.upload.UP_TTX_Toolbox;
import com.tormevel.flexlibrary.content.model.utilities.ConnectionState;
import com.tormevel.flexlibrary.content.model.utilities.Session;
import com.tormevel.flextoolbox.R;
import com.tormevel.flextoolbox.models.CustomToolbox;
import com.tormevel.flextoolbox.ui.layout.ToolboxListAdapter;
import com.tormevel.utilities.L;
import com.tormevel.utilities.util_Persist;
import com.tormevel.utilities.util_PhotoManipulation;

import java.util.ArrayList;

/**
 * Fragment that refreshes its row list from storage each time its view is created.
 */
public class ToolboxActive extends Fragment {

	Session sess;
	ArrayList<CustomToolbox> activeElement;
	private Activity context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		context = this.getActivity();
		this.sess = util_Persist.retrieveSession(context);

		View view = inflater.inflate(R.layout.list_background, container, false);

		// clear list
		activeElement = new ArrayList<CustomToolbox>();
		// Both lookups use the session's employee id, and either may return null. A null result is
		// skipped, so an empty history simply shows an empty list.
		UP_TTX_Toolbox[] uploads = Helper_UP_Toolbox.getCurrentOwner(context, this.sess.getSession_eid());
		ToolboxTalk[] talks = Helper_ToolboxTalks.getCurrentOwner(context, this.sess.getSession_eid());

		// add to list
		if (uploads != null) {
			for (UP_TTX_Toolbox item : uploads) {
				// Only uploads whose hidden flag is 0 are listed; any other value keeps the upload
				// out of the history.
				if (item.getHidden() == 0) {
					CustomToolbox temp = new CustomToolbox();
					temp.setDate(item.getDate());
					temp.setOwner(item.getOwner());
					temp.setPresenter(item.getPresenter());
					temp.setProjectid(item.getProjectid());
					temp.setTopic(item.getTopic());
					temp.setReferenceID(item.getLocalId()); // upload id
					// Upload rows use code 100 with the upload's local id, so an upload with local
					// id 7 gets the tag "100_7".
					temp.set__type(100);
					activeElement.add(temp);
				}
			}
		}

		if (talks != null) {
			for (ToolboxTalk item : talks) {
				CustomToolbox temp = new CustomToolbox();
				temp.setDate(item.getDate());
				temp.setOwner(item.getOwner());
				temp.setPresenter(item.getPresenter());
				temp.setProjectid(item.getProjectid());
				temp.setTopic(item.getTopic());
				temp.setReferenceID(item.getToolboxId()); // toolbox id
				temp.set__type(200);
				// Only talk rows copy the content; upload rows leave it unset.
				temp.setContent(item.getContent());
				activeElement.add(temp);
			}
		}

		// bind data
		ListView gridView = (ListView) view.findViewById(R.id.list_clear);
		ToolboxListAdapter customGridAdapter = new ToolboxListAdapter(context, R.layout.list_toolbox_history, activeElement);
		gridView.setAdapter(customGridAdapter);

		ConnectionState cState = util_Persist.retrieveConnectionState(context);
		ImageView logo = (ImageView) view.findViewById(R.id.home_companylogo);

		// logo
		if (logo != null) {
			Drawable logoDrawable = null;

			try {
				// Any failure while loading the logo is printed and swallowed. The drawable stays
				// null, and the logo view keeps its layout defaults.
				logoDrawable = util_PhotoManipulation.getImageDrawable(context, cState.getClogo(), "");
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (logoDrawable != null) {
				logo.setImageDrawable(logoDrawable);

				L.i("IA", "width: " + logoDrawable.getIntrinsicWidth());
				L.i("IA", "height: " + logoDrawable.getIntrinsicHeight());

				WindowManager wm = (WindowManager) context.getSystemService(Activity.WINDOW_SERVICE);
				Display display = wm.getDefaultDisplay();

				Point size = new Point();
				display.getSize(size);

				int width = size.x;
				int height = size.y;

				float wFactor, hFactor, factor;

				wFactor = (float) width / logoDrawable.getIntrinsicWidth();
				hFactor = (float) height / logoDrawable.getIntrinsicHeight();

				// The smaller of the two scale factors is used, so the logo fits both screen
				// dimensions. For a 1080x1920 screen and a 540x270 logo, wFactor is 2.0 and
				// hFactor about 7.11, so the factor is 2.0. Scaling by 0.9 then gives 972x486.
				factor = (wFactor > hFactor ? hFactor : wFactor);

				width = (int) (logoDrawable.getIntrinsicWidth() * factor * 0.9);
				height = (int) (logoDrawable.getIntrinsicHeight() * factor * 0.9);

				L.d("IA", "width: " + width);
				L.d("IA", "height: " + height);

				// The computed size replaces the view's layout params, and the new params centre
				// the logo in its RelativeLayout parent.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				logo.setLayoutParams(params);
			}
		}

		view.setEnabled(true);

		return view;
	}

}

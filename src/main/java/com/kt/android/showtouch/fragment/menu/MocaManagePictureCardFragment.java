/*
 * Offers two buttons, one that backs up picture cards and one that fetches them, each handled by a
 * new CardBackupManager built with the host activity. A single static instance is returned by
 * newInstance until resetInstance clears it, and onCreateView inflates the layout and wires both
 * buttons to this fragment's onClick.
 */
package com.kt.android.showtouch.fragment.menu;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.manager.CardBackupManager;
import com.rcm.android.util.Log;

public class MocaManagePictureCardFragment extends Fragment implements View.OnClickListener {
	private final static String logTag = MocaManagePictureCardFragment.class.getSimpleName();

	private View rootView;
	private Button backupButton;
	private Button pictureCardButton;

	public static MocaManagePictureCardFragment fragment = null;

	private Context context;

	/**
	 * Reuses the shared instance, so each call overwrites its "args" argument instead of creating
	 * a new fragment.
	 */
	public static MocaManagePictureCardFragment newInstance(String param) {
		if (fragment == null) {
			fragment = new MocaManagePictureCardFragment();
		}

		Bundle args = new Bundle();
		args.putString("args", param);
		fragment.setArguments(args);
		return fragment;
	}

	public static MocaManagePictureCardFragment newInstance() {
		if (fragment == null) {
			fragment = new MocaManagePictureCardFragment();
		}
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept for onClick, where it is passed to CardBackupManager.
		context = getActivity();
	}

	public static void resetInstance() {
		if (fragment != null) {
			fragment = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {

		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}

		try {
			rootView = inflater.inflate(R.layout.fragment_picture_card, container, false);
			// Buttons are bound only when inflation succeeds; otherwise the earlier rootView,
			// possibly null, is returned.
			bindButtons();

		} catch (InflateException e) {
			Log.e(logTag, "[onCreateView] InflateException " + e);
		}

		return rootView;
	}

	private void bindButtons() {
		backupButton = (Button) rootView.findViewById(R.id.bt_card_backup);
		pictureCardButton = (Button) rootView.findViewById(R.id.bt_card_pick);
		backupButton.setOnClickListener(this);
		pictureCardButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		// Each click builds its own CardBackupManager; ids other than the two buttons are ignored.
		switch (id) {
		case R.id.bt_card_backup:
			CardBackupManager backup = new CardBackupManager(context);
			backup.backupPictureCard();
			break;

		case R.id.bt_card_pick:
			CardBackupManager get = new CardBackupManager(context);
			get.getPictureCard();
			break;

		default:
			break;
		}
	}
}

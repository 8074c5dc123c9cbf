/*
 * Copies a parsed tag's contents into a ScanInfo view and, for some content, launches another
 * screen instead. The subtitle can be set up to three times, and the last value wins: a single
 * vCard or MeCard, then the generated title, then a launchable app's name. Lists of phone numbers,
 * URLs, emails, memos and name cards are added in that order.
 */
package com.kt.nfc.mgr.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ch.data.KtAppInfo;
import com.kt.nfc.mgr.ch.data.KtTag;
import com.kt.nfc.mgr.ch.data.MeCardData;
import com.kt.nfc.mgr.ch.data.UnifiedTagData;
import com.kt.nfc.mgr.ch.data.VCardData;
import com.kt.nfc.mgr.tag.SituationDialog;
import com.kt.nfc.mgr.ui.ScanInfo;

public class UnifiedTagViewBinder {
	public static void fillInfo(Context ctx, UnifiedTagData data,
			ScanInfo view, boolean editSingleCertCardInfo) {
		// True when the tag holds exactly one vCard or one MeCard. Name cards are then added with
		// false as the second argument.
		boolean singleCertCard = false;
		if (data.isSingleData()) {
			if (data.vcards != null && data.vcards.size()==1) {
				view.setSubTitle(data.vcards.get(0));
				singleCertCard = true;
			} else if (data.mecards != null && data.mecards.size()==1) {
				view.setSubTitle(data.mecards.get(0));
				singleCertCard = true;
			}
		}

		// A non-null generated title replaces the single-card subtitle set above.
		String title = data.generateTitle(ctx);
		if (title!=null)
			view.setSubTitle(title);

		if (data.tels!=null) {
			for (String cont : data.tels)
				view.addTel(cont);
		}

		if (data.urls!=null) {
			for (String cont : data.urls)
				view.addUrl(cont);
		}

		if (data.emails!=null) {
			for (String cont : data.emails)
				view.addEmail(cont);
		}

		if (data.memos!=null) {
			for (String cont : data.memos) {
				view.addMemo(cont);
			}
		}

		if (data.vcards!=null)
			for (VCardData cont : data.vcards)
				view.addNamecard(cont, !singleCertCard);
		if (data.mecards!=null)
			for (MeCardData cont : data.mecards)
				view.addNamecard(cont, !singleCertCard);

		if (data.ktTag!=null)
			for (KtTag ktTag : data.ktTag) {
				// Only a KtAppInfo with an Android package triggers launch-or-download. The ones
				// without a package just set the subtitle.
				if (ktTag instanceof KtAppInfo) {
					KtAppInfo appInfo = (KtAppInfo)ktTag;
					view.setSubTitle(appInfo.getName());
					if (appInfo.getAndroidPackage() != null) {
						Util.startOrDownloadApplication(ctx, appInfo.getName(), appInfo.getAndroidDownloadUrl(), "", appInfo.getAndroidPackage(), appInfo.getAndroidClass(), appInfo.getParam());
						((Activity)ctx).finish();
						// A blank title becomes the app name, or "App" when the name is blank too.
						if (data.getTitle(ctx) == null || data.getTitle(ctx).trim().length() == 0){
							if(appInfo.getName() != null && appInfo.getName().trim().length() > 0){
								data.setTitle(appInfo.getName());
							}else{
								data.setTitle("App");
							}
						}

						break; // only the first launchable KtAppInfo is used
					}
				}
			}
		
		// When editing, tag data stays in this view. Otherwise this activity is closed and
		// SituationDialog opens with the data; ctx must again be an Activity.
		if (data.tagData!=null) {
			if (editSingleCertCardInfo) {
				view.setTagData(data.tagData);
			} else {
				((Activity)ctx).finish();
				Intent intent = new Intent(ctx, SituationDialog.class);
				intent.putExtra("tagData", data.tagData);
				ctx.startActivity(intent);
			}
		}

		if (data.packages!=null) {
			view.setPackageData(data.packages);
		}
		
		if (data.smsTag!=null) {
			view.setSMSData(data.smsTag);
		}
		
		if (data.appTag!=null) {
			view.setAppData(data.appTag);
		}
	}
} // endclass

package com.kt.nfc.mgr.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.util.Func;
import com.kt.nfc.mgr.MocaUtil;
import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ch.data.AppTag;
import com.kt.nfc.mgr.ch.data.MCodeData;
import com.kt.nfc.mgr.ch.data.MeCardData;
import com.kt.nfc.mgr.ch.data.PackageFile;
import com.kt.nfc.mgr.ch.data.PackageInstallData;
import com.kt.nfc.mgr.ch.data.SMSTag;
import com.kt.nfc.mgr.ch.data.VCardData;
import com.kt.nfc.mgr.ch.data.VCardData$VCardRecord;
import com.kt.nfc.mgr.db.TagData;
import com.kt.nfc.mgr.net.HeaderInfo;
import com.rcm.android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.CallClickListener;
import unnamed.CallTextClickListener;
import unnamed.EmailTextClickListener;
import unnamed.BrowserTextClickListener;
import unnamed.MapTextClickListener;
import unnamed.CallItemClickListener;
import unnamed.EmailItemClickListener;
import unnamed.BrowserItemClickListener;
import unnamed.MapItemClickListener;
import unnamed.MapViewClickListener;
import unnamed.MeCardCallTextClickListener;
import unnamed.CallStoredClickListener;
import unnamed.MeCardBrowserTextClickListener;
import unnamed.MeCardEmailTextClickListener;
import unnamed.MeCardCallItemClickListener;
import unnamed.MeCardEmailItemClickListener;
import unnamed.MeCardBrowserItemClickListener;
import unnamed.MeCardMapItemClickListener;
import unnamed.UsimSaveAlertListener;
import unnamed.UrlRouterWebViewClient;
import unnamed.BrowserItemTextClickListener;
import unnamed.BrowserItemStringClickListener;
import unnamed.EmailStoredClickListener;
import unnamed.EmailAddressClickListener;
import unnamed.SmsTagClickListener;
import unnamed.SmsSendClickListener;
import unnamed.SelectToggleClickListener;

public class ScanInfo
{
	/**
	 * Content modes compared against `mode` and passed to setMode(); PREVIEW is instead compared
	 * against `displayMode`, which is fixed at construction.
	 */
	public static final int TAGINFO = 10;
	public static final int QRINFO = 20;
	public static final int MCODE = 30;
	public static final int NAMECARD = 40;
	public static final int ERRORMSG = 50;
	public static final int PREVIEW = 60;
	public static final int PACKAGE_INSTALL = 70;
	
	/**
	 * Icon pairs for rows: the plain drawable is passed first to setGroupBoxIcon() and the `_F`
	 * drawable second.
	 */
	public static final int ICON_PHONEBOOK = R.drawable.icon_phonebook;
	public static final int ICON_PHONEBOOK_F = R.drawable.icon_phonebook_feedback;
	public static final int ICON_URL = R.drawable.icon_url;
	public static final int ICON_URL_F = R.drawable.icon_url_feedback;
	public static final int ICON_EMAIL = R.drawable.icon_email;
	public static final int ICON_EMAIL_F = R.drawable.icon_email_feedback;
	public static final int ICON_MAP = R.drawable.icon_map;
	public static final int ICON_MAP_F = R.drawable.icon_map_feedback;
	public static final int ICON_NOT = R.drawable.icon_not;
	public static final int ICON_NOT_F = R.drawable.icon_not_feedback;

	private TitleBar titleBar;
	private LinearLayout rootView;
	private LinearLayout sizeLayout;
	private TextView sizeText;
	private TextView message;
	private LinearLayout contentLayout;
	private LinearLayout mainLayout;
	private LinearLayout mcodeLayout;
	private FrameLayout subTitleFrame;
	private ImageView iconView;
	private TextView subTitleText;
	/**
	 * Bookmark on the subtitle header; setMode(ERRORMSG), setWriteMode(11), setErrorMsg() and
	 * setUnknownInfo() hide it.
	 */
	public CheckBox subtitleBookmark;
	private LinearLayout editLayout;
	private EditText editSubTitle;
	private GroupBox telGroup;
	private GroupBox urlGroup;
	private GroupBox memoGroup;
	private GroupBox emailGroup;
	private GroupBox couponGroup;
	private GroupBox namecardGroup;
	private GroupBox tagDataGroup;
	/**
	 * Null until setPackageData() runs, and replaced by a new GroupBox for each package file;
	 * clear() checks for null and addPackageData() needs it set.
	 */
	private GroupBox packageGroup;
	/**
	 * Flat list of every package row built by the last setPackageData() call, across all package
	 * files.
	 */
	public List<GroupBoxItem> packageItem;
	/**
	 * Header row of the namecard group that holds the name, org, role and bookmark views; clear()
	 * re-adds it after emptying the group.
	 */
	private GroupBoxItem namecardItem;

	private TextView namecardName;
	public CheckBox ncardBookmark;
	private TextView namecardOrg;
	private TextView namecardRole;
	private IconButton btn3;
	private LinearLayout errorLayout;
	private WebView webView;
	private LinearLayout namecardLayout;
	private ImageView errorIcon;
	private TextView errorText;
	private IconButton errorBtn;
	/**
	 * Set once in the constructor; when it equals PREVIEW, rows are not clickable and get no
	 * listeners.
	 */
	private int displayMode;
	private Context context;
	/**
	 * Last value passed to setMode(); it stays 0 until the first call, so getBookmarkBtn() returns
	 * subtitleBookmark until then.
	 */
	private int mode;

	private ProgressBar progressBar;

	public Button bookBtn,addrBtn,tagWriteBtn,p2pWriteBtn,packageInstallBtn,packageInstallCancelBtn;
	public int inout;
	private LinearLayout packageInfoLayout;


	/**
	 * Static accessor to the context of a given instance.
	 */
	public static Context getContext(ScanInfo info) {
		return info.context;
	}

	/**
	 * displayMode must be assigned before initViews(), which reads it. The constructor's `mode` is
	 * used only to pick the title and is not stored.
	 */
	public ScanInfo(Context context,int mode,LinearLayout view,int inout, int displayMode) {
		this.context = context;
		this.rootView = view;
		this.inout = inout;
		this.displayMode = displayMode;
		initViews(mode);
	}

	/**
	 * Each lookup searches inside its parent container, so the root layout must contain every id
	 * in this nesting, or a cast or null dereference fails here.
	 */
	private void initViews(int mode) {
		titleBar = (TitleBar)rootView.findViewById(R.id.title_bar);
		sizeLayout = (LinearLayout)rootView.findViewById(R.id.size_layout);
		sizeLayout.setVisibility(View.GONE);
		sizeText = (TextView)sizeLayout.findViewById(R.id.size_msg2);
		message = (TextView)rootView.findViewById(R.id.edt_nfcwrite_tagname);
		message.setVisibility(View.GONE);
		contentLayout = (LinearLayout)rootView.findViewById(R.id.content_layout);
		mainLayout = (LinearLayout)rootView.findViewById(R.id.view_qrinfo);
		subTitleFrame = (FrameLayout)mainLayout.findViewById(R.id.subtitle_layout);
		iconView = (ImageView)subTitleFrame.findViewById(R.id.iconview);
		subTitleText = (TextView)subTitleFrame.findViewById(R.id.subtitle_txt);
		subtitleBookmark = (CheckBox)subTitleFrame.findViewById(R.id.bookmark_img);
		subtitleBookmark.setClickable(true);
		editLayout = (LinearLayout)mainLayout.findViewById(R.id.edtti_layout);
		editSubTitle = (EditText)editLayout.findViewById(R.id.edt_title);
		telGroup = (GroupBox)mainLayout.findViewById(R.id.tel_groupbox);
		emailGroup = (GroupBox)mainLayout.findViewById(R.id.email_groupbox);
		urlGroup = (GroupBox)mainLayout.findViewById(R.id.url_groupbox);
		memoGroup = (GroupBox)mainLayout.findViewById(R.id.note_groupbox);
		couponGroup = (GroupBox)mainLayout.findViewById(R.id.coupon_groupbox);
		btn3 = (IconButton)mainLayout.findViewById(R.id.btn3);
		errorLayout = (LinearLayout)mainLayout.findViewById(R.id.errorinfo_layout);
		errorIcon = (ImageView)errorLayout.findViewById(R.id.errorinfo_icon);
		errorText = (TextView)errorLayout.findViewById(R.id.errorinfo_txt);
		errorBtn = (IconButton)errorLayout.findViewById(R.id.btnTop);
		namecardLayout = (LinearLayout)rootView.findViewById(R.id.mobile_namecard_layout);
		namecardGroup = (GroupBox)namecardLayout.findViewById(R.id.mobile_namecard_groupbox);
		namecardItem = (GroupBoxItem)namecardGroup.findViewById(R.id.mobile_namecard_item);
		namecardName = (TextView)namecardItem.findViewById(R.id.item_groupbox_mobile_top_name);
		ncardBookmark = (CheckBox)namecardItem.findViewById(R.id.item_groupbox_mobile_top_bookmark);

		ncardBookmark.setClickable(true);

		namecardOrg = (TextView)namecardItem.findViewById(R.id.item_groupbox_mobile_top_org);
		namecardRole = (TextView)namecardItem.findViewById(R.id.item_groupbox_mobile_top_role);
		tagDataGroup = (GroupBox)mainLayout.findViewById(R.id.tagdata_groupbox);
		packageInfoLayout = (LinearLayout)mainLayout.findViewById(R.id.packageinfo_lay);
		mcodeLayout = (LinearLayout)rootView.findViewById(R.id.mcode_view);
		webView = (WebView)rootView.findViewById(R.id.web_view);
		progressBar = (ProgressBar)rootView.findViewById(R.id.progBar);
		initWebView();

		bookBtn = (Button)rootView.findViewById(R.id.btnWTPN);
		addrBtn = (Button)rootView.findViewById(R.id.btnAddr);
		tagWriteBtn = (Button)rootView.findViewById(R.id.btnWTNFC);
		p2pWriteBtn = (Button)rootView.findViewById(R.id.btnWTP2P);
		packageInstallBtn = (Button)rootView.findViewById(R.id.btnWTPM);
		packageInstallCancelBtn = (Button)rootView.findViewById(R.id.btnWTPMCancel);

		// TAGINFO gets the tag-read title and every other mode the scan-info title; in PREVIEW
		// both are overwritten by the preview title just below.
		setTitleBar(mode == ScanInfo.TAGINFO ? context.getString(R.string.tagread_title) : context.getString(R.string.scaninfo_title));
		if(displayMode == PREVIEW) {
			setTitleBar(context.getString(R.string.preview_title));
			titleBar.getPrevButton().setVisibility(View.GONE);
			titleBar.getRightButton().setVisibility(View.GONE);
			sizeLayout.setVisibility(View.VISIBLE);
			message.setVisibility(View.VISIBLE);
			// Scales the content from 1.0 to 0.9 on both axes around its centre. A duration of 0
			// with fillAfter makes the 90% size take effect at once and stay. This only changes
			// drawing, not the layout bounds.
			ScaleAnimation anim = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			anim.setDuration(0);
			anim.setFillAfter(true);
			contentLayout.startAnimation(anim);
		}
	}

	/**
	 * Resets the screen so it can be reused for another result: every row group is emptied and
	 * hidden, the buttons go back to their defaults, and a blank page replaces whatever the
	 * WebView showed.
	 */
	public void clear() {
		subTitleText.setVisibility(View.VISIBLE);
		subTitleText.setText("");
		editLayout.setVisibility(View.GONE);
		telGroup.removeAllViews();
		telGroup.setVisibility(View.GONE);
		emailGroup.removeAllViews();
		emailGroup.setVisibility(View.GONE);
		urlGroup.removeAllViews();
		urlGroup.setVisibility(View.GONE);
		memoGroup.removeAllViews();
		memoGroup.setVisibility(View.GONE);
		couponGroup.removeAllViews();
		couponGroup.setVisibility(View.GONE);
		tagDataGroup.removeAllViews();
		tagDataGroup.setVisibility(View.GONE);
		if(packageGroup != null){
			packageGroup.removeAllViews();
			packageGroup.setVisibility(View.GONE);
		}
		// Removing all children here also drops the wrapper layouts of every package file, not
		// only the last packageGroup.
		packageInfoLayout.removeAllViews();
		packageInfoLayout.setVisibility(View.GONE);
		btn3.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
		mcodeLayout.setVisibility(View.GONE);
		namecardLayout.setVisibility(View.GONE);
		// removeAllViews() also detaches namecardItem, so it is re-added to keep the name/org/role
		// header and its bookmark in place.
		namecardGroup.removeAllViews();
		namecardGroup.addView(namecardItem);
		webView.loadData("<html><body></body></html>", "text/html", "utf-8");
		bookBtn.setVisibility(View.GONE);
		addrBtn.setVisibility(View.GONE);
		// setWriteMode() hides this button in several cases, so clear() makes it visible again.
		p2pWriteBtn.setVisibility(View.VISIBLE);
		packageInstallBtn.setVisibility(View.GONE);
		packageInstallCancelBtn.setVisibility(View.GONE);
	}

	public TitleBar getTitleBar() {
		return titleBar;
	}

	public void setTitleBar(String title) {
		titleBar.getTitleText().setText(title);
	}

	public void setSubTitle(String title) {
		subTitleText.setText(title);
	}

	public TextView getSubTitleText() {
		return subTitleText;
	}

	/**
	 * Hides the main, code, namecard and error containers first, then shows only the one for the
	 * new mode; any unlisted mode leaves all four hidden. TAGINFO and NAMECARD do not call
	 * setWriteMode(), so the buttons keep their current state.
	 */
	public void setMode(int mode) {
		mainLayout.setVisibility(View.GONE);
		mcodeLayout.setVisibility(View.GONE);
		namecardLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);

		this.mode = mode;
		if(mode == TAGINFO){
			mainLayout.setVisibility(View.VISIBLE);
			iconView.setImageResource(R.drawable.icon_phonesum_tag01_api);
		}
		else if(mode == QRINFO){
			mainLayout.setVisibility(View.VISIBLE);
			iconView.setImageResource(R.drawable.icon_2d01_q);
			setWriteMode(QRINFO);
		}
		else if(mode == MCODE){
			// The progress bar stays visible until setMCodeInfo() or initProg() hides it.
			mcodeLayout.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			setWriteMode(12);
		}
		else if(mode == NAMECARD){
			namecardLayout.setVisibility(View.VISIBLE);
		}
		else if(mode == ERRORMSG){
			mainLayout.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.VISIBLE);
			iconView.setImageResource(R.drawable.icon_clc01);
			setWriteMode(200);
		}
		else if(mode == PACKAGE_INSTALL){
			mainLayout.setVisibility(View.VISIBLE);
			iconView.setImageResource(R.drawable.icon_phonesum_tag01_api);
			setWriteMode(11);
		}
	}

	/**
	 * Most cases only make buttons visible, so earlier visibility carries over. Only the default
	 * case, 11 and 12 hide several buttons at once. Example: setWriteMode(200) hides the bookmark,
	 * finds no case for 200, and so falls to the default, hiding all six buttons. QRINFO (20) also
	 * lands in the default.
	 */
	public void setWriteMode(int type) {
		if(type == 200){
			subtitleBookmark.setVisibility(View.GONE);
		}
		switch (type) {
		case 4:
			addrBtn.setVisibility(View.VISIBLE);
			break;
		case 5:
			addrBtn.setVisibility(View.VISIBLE);
			break;
		case 6:
			bookBtn.setVisibility(View.VISIBLE);
			break;
		case 7:
		case 8:
		case 9:
			break;
		case 10:
			p2pWriteBtn.setVisibility(View.GONE);
			break;
		case 11:
			packageInstallBtn.setVisibility(View.VISIBLE);
			packageInstallCancelBtn.setVisibility(View.VISIBLE);
			p2pWriteBtn.setVisibility(View.GONE);
			addrBtn.setVisibility(View.GONE);
			bookBtn.setVisibility(View.GONE);
			tagWriteBtn.setVisibility(View.GONE);
			subtitleBookmark.setVisibility(View.GONE);
			break;
		case 12:
			packageInstallBtn.setVisibility(View.GONE);
			packageInstallCancelBtn.setVisibility(View.GONE);
			p2pWriteBtn.setVisibility(View.GONE);
			addrBtn.setVisibility(View.GONE);
			bookBtn.setVisibility(View.GONE);
			tagWriteBtn.setVisibility(View.GONE);
			packageInstallBtn.setVisibility(View.GONE);
			packageInstallCancelBtn.setVisibility(View.GONE);

			break;

		default:
			p2pWriteBtn.setVisibility(View.GONE);
			addrBtn.setVisibility(View.GONE);
			bookBtn.setVisibility(View.GONE);
			tagWriteBtn.setVisibility(View.GONE);
			packageInstallBtn.setVisibility(View.GONE);
			packageInstallCancelBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * Switches to NAMECARD mode and fills the header from getNamecardTitle(). Role and org come
	 * back as "" rather than null when absent, so the empty-length test is what hides them. With
	 * no FN and no N, a fixed fallback name string is shown.
	 */
	public void setSubTitle(VCardData vcard) {
		setMode(NAMECARD);
		String[] temp = getNamecardTitle(vcard);
		if(temp != null){
			namecardName.setText(temp[0]);
			if(temp[1] == null || temp[1].length() == 0){
				namecardRole.setVisibility(View.GONE);
			}else if(temp[1] != null || temp[1].length() > 0){
				namecardRole.setVisibility(View.VISIBLE);
				namecardRole.setText(temp[1]);
			}
			if(temp[2] == null || temp[2].length() == 0){
				namecardOrg.setVisibility(View.GONE);
			}
			else if(temp[2] != null || temp[2].length() > 0){
				namecardOrg.setVisibility(View.VISIBLE);
				namecardOrg.setText(temp[2]);
			}
		}else{
			namecardName.setText(context.getString(R.string.vcard_name));
		}
	}

	/**
	 * MeCard headers show only the N property; role and org are left as they are.
	 */
	public void setSubTitle(MeCardData mcard) {
		setMode(NAMECARD);
		String temp = mcard.getFirstProperty("N");
		if(temp != null){
			namecardName.setText(temp);
		}else{
			namecardName.setText(context.getString(R.string.vcard_name));
		}
	}

	public void addTel(GroupBoxItem item) {
		telGroup.setVisibility(View.VISIBLE);
		telGroup.addView(item);
	}

	/**
	 * The displayed number goes through Util.formatTel(), while both listeners receive the raw
	 * text.
	 */
	public void addTel(String text) {
		GroupBoxItem item = new GroupBoxItem(context);
		item.setText(Util.formatTel(text));
		item.setClickable(displayMode != PREVIEW);
		item.setGroupBoxIcon(ICON_PHONEBOOK, ICON_PHONEBOOK_F,true);
		if(displayMode != PREVIEW) {
			item.setOnClickListener(new CallClickListener(this,text));
			item.getButton().setOnClickListener(new CallStoredClickListener(this,text));
		}
		addTel(item);
	}

	public void addUrl(GroupBoxItem item) {
		urlGroup.setVisibility(View.VISIBLE);
		urlGroup.addView(item);
	}

	public void addUrl(String text) {
		GroupBoxItem item = new GroupBoxItem(context);
		text = (text.indexOf(':')<0?("http://"+text):text);
		item.setText(text);
		item.setClickable(displayMode!=PREVIEW);
		item.setGroupBoxIcon(ICON_URL, ICON_URL_F, true);
		if(displayMode != PREVIEW) {
			item.setOnClickListener(new BrowserItemTextClickListener(this));
			item.getButton().setOnClickListener(new BrowserItemStringClickListener(this,item));
		}
		addUrl(item);
	}

	public void addEmail(GroupBoxItem item) {
		emailGroup.setVisibility(View.VISIBLE);
		emailGroup.addView(item);
	}

	public void addEmail(String text) {
		GroupBoxItem item = new GroupBoxItem(context);
		item.setText(text);
		item.setClickable(displayMode != PREVIEW);
		item.setGroupBoxIcon(ICON_EMAIL, ICON_EMAIL_F,true);
		if(displayMode != PREVIEW) {
			item.setOnClickListener(new EmailStoredClickListener(this,text));
			item.getButton().setOnClickListener(new EmailAddressClickListener(this,text));
		}

		addEmail(item);
	}

	public void addMemo(GroupBoxItem item) {
		memoGroup.setVisibility(View.VISIBLE);
		memoGroup.addView(item);
	}

	/**
	 * Memo rows get no icon and no listeners.
	 */
	public void addMemo(String text) {
		GroupBoxItem item = new GroupBoxItem(context);
		item.setText(text);
		addMemo(item);
	}

	public void addTagData(GroupBoxItem item) {
		tagDataGroup.setVisibility(View.VISIBLE);
		tagDataGroup.addView(item);
	}
	/**
	 * packageGroup must already be set, which setPackageData() ensures before calling this.
	 */
	public void addPackageData(GroupBoxItem item) {
		packageGroup.setVisibility(View.VISIBLE);
		packageGroup.addView(item);
	}

	/**
	 * Wraps the header and the current packageGroup in one vertical block with 12.7dp side margins
	 * and a 9.3dp bottom margin. A view can have only one parent, so call this once per group,
	 * after its rows are added and before packageGroup is replaced.
	 */
	public LinearLayout getLayout(String packageName) {

		LayoutParams p = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT) ;
		LinearLayout titleLayout = createHeaderLayout(packageName);

		LinearLayout layout = new LinearLayout(context);
		int margin = MocaUtil.dpToPixel(context, 12.7f);
		p.setMargins(margin, 0, margin, MocaUtil.dpToPixel(context, 9.3f));
		layout.setLayoutParams(p);


		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(titleLayout);
		layout.addView(packageGroup);


		return layout;
	}

	/**
	 * Builds a horizontal row with the package name followed by a guide string, both at 18dip in
	 * different colours, with a 4.6dp bottom margin.
	 */
	private LinearLayout createHeaderLayout(String packageName) {
		LayoutParams mp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		LayoutParams wp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mp.setMargins(0, 0, 0, MocaUtil.dpToPixel(context, 4.6f));
		LinearLayout titleLayout = new LinearLayout(context);
		titleLayout.setLayoutParams(mp);
		titleLayout.setOrientation(LinearLayout.HORIZONTAL);

		TextView packageNameText = new TextView(context);
		packageNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		packageNameText.setLayoutParams(wp);
		packageNameText.setText(packageName);
		packageNameText.setTextColor(context.getResources().getColor(R.color.list_item_font_color));

		TextView guideText = new TextView(context);
		guideText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		guideText.setLayoutParams(wp);
		guideText.setText(context.getString(R.string.packaegInstall_sub2_txt));
		guideText.setTextColor(context.getResources().getColor(R.color.list_item_font_color_under));

		titleLayout.addView(packageNameText);
		titleLayout.addView(guideText);


		return titleLayout;
	}


	/**
	 * Appends to packageInfoLayout without emptying it first; clear() is what removes earlier
	 * blocks.
	 */
	public void addPackageInfoD(List<LinearLayout> list){
		packageInfoLayout.setVisibility(View.VISIBLE);
		for(LinearLayout l : list){
			packageInfoLayout.addView(l);
		}

	}

	/**
	 * Adds an empty, full-width vertical layout and shows packageInfoLayout.
	 */
	public void addPackageInfoData(){
		LayoutParams mp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT) ;

		LinearLayout layout = new LinearLayout(context);
		layout.setLayoutParams(mp);
		layout.setOrientation(LinearLayout.VERTICAL);

		packageInfoLayout.setVisibility(View.VISIBLE);
		packageInfoLayout.addView(layout);
	}

	/**
	 * The SMS number row uses the email icons and goes into the email group. The number is shown
	 * unformatted, and both listeners get the whole SMSTag.
	 */
	public void addSMSData(SMSTag smsdata){
		GroupBoxItem item;
		String sendTo = smsdata.getNum();
		item = new GroupBoxItem(context);
		item.setText(sendTo);
		item.setClickable(displayMode!=PREVIEW);
		item.setGroupBoxIcon(ICON_EMAIL, ICON_EMAIL_F,true);
		if(displayMode != PREVIEW) {
			item.setOnClickListener(new SmsTagClickListener(this,smsdata));
			item.getButton().setOnClickListener(new SmsSendClickListener(this, smsdata));
		}

		addEmail(item);
	}

	/**
	 * Adds one memo row with a fixed label, and setAppText() fills in the app details.
	 */
	public void setAppData(AppTag app) {
		GroupBoxItem item = new GroupBoxItem(context);
		item.setText("실행어플");

		item.setAppText(app);

		addMemo(item);
	}

	/**
	 * Adds one memo row per TagInfo, in list order. For the first literal key, the value must be a
	 * Map or the cast throws ClassCastException; the row text is its "app" entry, a space, then
	 * the key, and a missing entry shows as "null". Rows for the second literal key are skipped
	 * when Util.checkLollipop() is true.
	 */
	public void setTagData(TagData ti) {
		GroupBoxItem item;

		for(TagData.TagInfo tagInfo : ti.tagInfos) {
			item = new GroupBoxItem(context);
			if("실행".equals(tagInfo.getKey())) {
				@SuppressWarnings("unchecked")
				Map<String, String> m = (Map<String, String>)tagInfo.getValue();
				item.setText(m.get("app")+" "+tagInfo.getKey());
			} else {
				if("데이터네트워크".equals(tagInfo.getKey()) && Util.checkLollipop()) continue;
				item.setText(tagInfo.getKey());
			}
			item.setContentText(tagInfo);

			addMemo(item);
		}
	}
	
	/**
	 * For each PackageFile, builds a fresh group, adds one row per PackageInstallData, then wraps
	 * the group with its header through getLayout(). Each row keeps its data as its view tag and
	 * starts selected from isCheck. Only rows whose isAct is set get the toggle listener. An empty
	 * list still shows packageInfoLayout with nothing in it.
	 */
	public void setPackageData(List<PackageFile> list){
		GroupBoxItem item;
		packageItem = new ArrayList<GroupBoxItem>();
		List<LinearLayout> layoutList = new ArrayList<LinearLayout>();
		for(PackageFile pf : list){
			packageGroup = new GroupBox(context);
			packageGroup.setOrientation(LinearLayout.VERTICAL);
			String packageName = pf.getPackName();
			for(PackageInstallData data: pf.getPackageData()){
				item = new GroupBoxItem(context);
				item.setPackageInstall( data );
				item.setText( data.getAppName());
				item.setTag(data);
				item.setSelected(data.isCheck);
				if(data.isAct)
					item.setOnClickListener(new SelectToggleClickListener(this));
				addPackageData(item);
				packageItem.add(item);
			}
			layoutList.add(getLayout(packageName));
		}
		addPackageInfoD(layoutList);
	}

	/**
	 * The number and the body are each optional; a null part adds no row.
	 */
	public void setSMSData(SMSTag sms) {
		if(sms.getNum() != null){
			addSMSData(sms);
		}

		if(sms.getBody() != null){
			addMemo(sms.getBody());
		}

	}

	/**
	 * Calls setMode(NAMECARD) on every row it adds, which hides the other containers again;
	 * repeating this has no further effect.
	 */
	public void addNamecard(GroupBoxItem item) {
		setMode(NAMECARD);
		namecardLayout.setVisibility(View.VISIBLE);
		namecardGroup.addView(item);
	}

	/**
	 * When `view` is set, a 22-size title row with the role as sub text goes first. Sections are
	 * then appended in the order TEL, EMAIL, URL, ADR, X-TWITTER, NOTE, because
	 * addNamecardRecordItems() adds each row to the group at once. The loops below only rewrite
	 * the text of rows already shown.
	 */
	public void addNamecard(VCardData vcard,boolean view) {
		if(view){
			String[] temp = getNamecardTitle(vcard);
			if(temp != null){
				GroupBoxItem titleItem = new GroupBoxItem(context);
				titleItem.setTextSize(22.0f);
				titleItem.setText(temp[0]);
				if(temp[1] != null && temp[1].length() > 0)
					titleItem.setSubText(temp[1], 2);
				addNamecard(titleItem);
			}
		}
		// TEL
		List<GroupBoxItem> telItems = addNamecardRecordItems(vcard, "TEL", ICON_PHONEBOOK, ICON_PHONEBOOK_F, (displayMode==PREVIEW?null:new CallTextClickListener(this)));
		if(telItems != null) {
			for(GroupBoxItem gitem : telItems) {
				String tel = gitem.getText().toString();
				// Formatting happens after the listeners were attached, so only the displayed text
				// changes.
				gitem.setText(Util.formatTel(tel));
			}
		}
		// email
		List<GroupBoxItem> emailItems = addNamecardRecordItems(vcard, "EMAIL", ICON_EMAIL, ICON_EMAIL_F, (displayMode==PREVIEW?null:new EmailTextClickListener(this)));
		if(emailItems != null) {
            for(GroupBoxItem gitem : emailItems) {
                String url = gitem.getText().toString();
                gitem.setText(url);
            }
        }
		// URL
		List<GroupBoxItem> urlItems = addNamecardRecordItems(vcard, "URL", ICON_URL, ICON_URL_F, (displayMode==PREVIEW?null:new BrowserTextClickListener(this)));
		if(urlItems != null) {
			for(GroupBoxItem gitem : urlItems) {
				String url = gitem.getText().toString();
				if(!url.startsWith("http://") && !url.startsWith("https://"))
					gitem.setText("http://"+url);
			}
		}
		// ADR
		List<GroupBoxItem> addressItems = addNamecardRecordItems(vcard, "ADR", ICON_MAP, ICON_MAP_F, (displayMode==PREVIEW?null:new MapTextClickListener(this)));
		if(addressItems != null) {
            for(GroupBoxItem gitem : addressItems) {
                String url = gitem.getText().toString();
                gitem.setText(url);
            }
        }
		// twitter
		List<GroupBoxItem> twitterItems = addNamecardRecordItems(vcard, "X-TWITTER", 0, 0, null);
		if(twitterItems != null) {
			for(GroupBoxItem gitem : twitterItems) {
				String url = gitem.getText().toString();
				// Example: a record "abc" is shown as "Twitter:abc"; these rows have no icon and
				// no listener.
				gitem.setText("Twitter:"+url);
			}
		}
		// NOTE
		List<GroupBoxItem> noteItems = addNamecardRecordItems(vcard, "NOTE", 0, 0, null);
		if(noteItems != null) {
			for(GroupBoxItem gitem : noteItems) {
				gitem.setText(gitem.getText().toString());
			}
		}
	}

	/**
	 * Uses FN, or N when FN is missing. Returns {name, role or "", org or ""}, or null when
	 * neither FN nor N exists.
	 */
	protected String[] getNamecardTitle(VCardData data) {
		String fn = data.getFirstProperty("FN");
		if(fn == null)
			fn = data.getFirstProperty("N");
		if(fn != null) {
			String[] temp = new String[3];
			temp[0] = fn;
			String role = data.getFirstProperty("ROLE");
			temp[1] = (role==null?"":role);
			String org = data.getFirstProperty("ORG");
			temp[2] = (org==null?"":org);
			return temp;
		}
		return null;
	}

	/**
	 * Returns null when the card has no property for `key`. Otherwise it returns the rows it
	 * built, each already appended to the namecard group. An icon is set only when onIcon is above
	 * 0, so passing 0 skips it. With a null listener a row stays non-clickable and its button gets
	 * nothing. Otherwise one shared row listener is used, plus a per-row button listener chosen by
	 * key for TEL, EMAIL, URL and ADR only.
	 */
	protected List<GroupBoxItem> addNamecardRecordItems(VCardData data, String key,int onIcon,int offIcon, View.OnClickListener listener) {
		List<VCardData$VCardRecord> list = data.getProperty(key);
		if(list != null) {
			List<GroupBoxItem> items = new ArrayList<GroupBoxItem>(list.size());
			for(VCardData$VCardRecord item : list) {
				GroupBoxItem gitem = new GroupBoxItem(context);
				gitem.setText(item.data);
				if(onIcon > 0) gitem.setGroupBoxIcon(onIcon,offIcon,false);
				if(listener != null) {
					gitem.setClickable(displayMode != PREVIEW);
					gitem.setOnClickListener(listener);
					if(key.equals("TEL")) {
						gitem.getButton().setOnClickListener(new CallItemClickListener(this,gitem));
					} else if(key.equals("EMAIL")) {
						gitem.getButton().setOnClickListener(new EmailItemClickListener(this,gitem));
					} else if(key.equals("URL")){
						gitem.getButton().setOnClickListener(new BrowserItemClickListener(this,gitem));
					} else if(key.equals("ADR")){
                        gitem.getButton().setOnClickListener(new MapItemClickListener(this, gitem));
                    }
                }
                items.add(gitem);
                addNamecard(gitem);
            }
            return items;
        }
		return null;
    }

	/**
	 * The MeCard variant shows only N as its title, with no role, and appends ADR, TEL, URL, EMAIL
	 * and NOTE in that order, which differs from the vCard order.
	 */
	public void addNamecard(MeCardData mcard,boolean view) {
		// NAME
		if(view){
			String temp = mcard.getFirstProperty("N");
			if(temp != null){
				GroupBoxItem titleItem = new GroupBoxItem(context);
				titleItem.setTextSize(22.0f);
				titleItem.setText(temp);
				addNamecard(titleItem);
			}
		}
		// ADR
		addNamecardRecordItems(mcard, "ADR", ICON_MAP, ICON_MAP_F, (displayMode==PREVIEW?null:new MapViewClickListener(this)));
		// TEL
		List<GroupBoxItem> telItems = addNamecardRecordItems(mcard, "TEL", ICON_PHONEBOOK, ICON_PHONEBOOK_F, (displayMode==PREVIEW?null:new MeCardCallTextClickListener(this)));
		if(telItems != null) {
			for(GroupBoxItem gitem : telItems) {
				String tel = gitem.getText().toString();
				gitem.setText(Util.formatTel(tel));
			}
		}
		//URL
		List<GroupBoxItem> urlItems = addNamecardRecordItems(mcard, "URL", ICON_URL, ICON_URL_F, (displayMode==PREVIEW?null:new MeCardBrowserTextClickListener(this)));
		if(urlItems != null) {
			for(GroupBoxItem gitem : urlItems) {
				String url = gitem.getText().toString();
				if(!url.startsWith("http://") && !url.startsWith("https://"))
					gitem.setText("http://"+url);
			}
		}
		// EMAIL
		addNamecardRecordItems(mcard, "EMAIL", ICON_EMAIL, ICON_EMAIL_F, (displayMode==PREVIEW?null:new MeCardEmailTextClickListener(this)));

		// NOTE
		addNamecardRecordItems(mcard, "NOTE", 0, 0, null);
	}

	/**
	 * Same as the vCard overload, but MeCard properties come back as plain strings and use the
	 * MeCard button listeners.
	 */
	protected List<GroupBoxItem> addNamecardRecordItems(MeCardData data, String key,int onIcon,int offIcon,View.OnClickListener listener) {
		List<String> list = data.getProperty(key);
		if(list != null) {
			List<GroupBoxItem> items = new ArrayList<GroupBoxItem>(list.size());
			for(String item : list) {
				GroupBoxItem gitem = new GroupBoxItem(context);
				gitem.setText(item);
				if(onIcon > 0) gitem.setGroupBoxIcon(onIcon,offIcon,false);
				if(listener != null) {
					gitem.setClickable(displayMode != PREVIEW);
					gitem.setOnClickListener(listener);
					if(key.equals("TEL")) {
						gitem.getButton().setOnClickListener(new MeCardCallItemClickListener(this, gitem));
					} else if(key.equals("EMAIL")) {
						gitem.getButton().setOnClickListener(new MeCardEmailItemClickListener(this,gitem));
					} else if(key.equals("URL")){
						gitem.getButton().setOnClickListener(new MeCardBrowserItemClickListener(this,gitem));
					}else if(key.equals("ADR")){
						gitem.getButton().setOnClickListener(new MeCardMapItemClickListener(this,gitem));
					}
				}
				items.add(gitem);
				addNamecard(gitem);
			}
			return items;
		}
		return null;
	}

	public void addCouponCode(GroupBoxItem item) {
		couponGroup.setVisibility(View.VISIBLE);
		couponGroup.addView(item);
	}

	/**
	 * Draws a 600x150 barcode bitmap. If Util.createBarcode() returns null, no row is added but
	 * the save button is still shown.
	 */
	public void addCouponCode(String code) {
		Bitmap bitmap = Util.createBarcode(code, 600, 150);

		if(bitmap != null) {
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			GroupBoxItem item = new GroupBoxItem(context);
			// The row's text view is removed so that the image is its only content; the 18 margins
			// below are raw pixels, not dp.
			item.removeView(item.getTextView());

			ImageView iv = new ImageView(context);
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			p.setMargins(18, 18, 18, 18);
			iv.setLayoutParams(p);
			iv.setImageDrawable(bd);
			item.addView(iv);
			addCouponCode(item);
		}
		btn3.setVisibility(View.VISIBLE);
		btn3.setText("쿠폰 저장하기");
		btn3.setOnClickListener(new UsimSaveAlertListener(this));
	}

	// web
	private void initWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);


		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) Func.WebViewSettingAfterLollipop(webView);

		webView.setVerticalScrollbarOverlay(true);

		webView.setWebViewClient(new UrlRouterWebViewClient(this));
	}
	/**
	 * Opens the uri with ACTION_VIEW. Any exception, such as no activity handling the uri, is
	 * logged and reported as false.
	 */
	private boolean startUrlIntent(String uri) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(uri));
			    context.startActivity(intent);
			return true;
		} catch (Exception e) {
			Log.e("ollehtouchNFC", "", e);
		}
		return false;
	}

	/**
	 * Static bridge to startUrlIntent() for code that holds a ScanInfo.
	 */
	public static boolean openUrl(ScanInfo info, String uri) {
		return info.startUrlIntent(uri);
	}

	/**
	 * Hides the progress bar and WebView, then switches to PACKAGE_INSTALL, which shows the
	 * install and cancel buttons through setWriteMode(11).
	 */
	public void initProg(){
		progressBar.setVisibility(View.GONE);
		webView.setVisibility(View.GONE);
		setMode(PACKAGE_INSTALL);

	}
	public void packageInstallGone(){
		packageInstallBtn.setVisibility(View.GONE);
	}


	/**
	 * Loads dataUrl if present, otherwise url, sending the header map when a HeaderInfo exists.
	 * The progress bar is hidden as soon as loading starts, and also when neither URL is set.
	 */
	public void setMCodeInfo(MCodeData mcode) {
		HeaderInfo header = mcode.getHeader();
		Map<String,String> map = (header==null? null:header.getHeaderMap());
		if(mcode.dataUrl != null) {
			webView.loadUrl(mcode.dataUrl, map);
		}else if(mcode.url != null) {
			webView.loadUrl(mcode.url, map);
		}
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * setMode(ERRORMSG) already hides the bookmark and all buttons through setWriteMode(200); the
	 * lines after it replace the generic icon with the error icon and hide the error button.
	 */
	public void setErrorMsg(Context context, String title, String msg) {
		setMode(ERRORMSG);
		iconView.setImageResource(R.drawable.icon_tap_error);
		subTitleText.setText(title);
		subtitleBookmark.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);
		errorBtn.setVisibility(View.GONE);
		errorIcon.setImageResource(R.drawable.icon_not);
		errorText.setText(msg);
	}

	/**
	 * Same layout as setErrorMsg() but with the unknown-content icons.
	 */
	public void setUnknownInfo(Context context, String title, String msg) {
		setMode(ERRORMSG);
		iconView.setImageResource(R.drawable.icon_unknow);
		subTitleText.setText(title);
		subtitleBookmark.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);
		errorBtn.setVisibility(View.GONE);
		errorIcon.setImageResource(R.drawable.icon_unknow_msg);
		errorText.setText(msg);
	}

	/**
	 * Builds a 14-size notice row with the notice icon and no second icon; the caller must add it
	 * to a group itself.
	 */
	protected GroupBoxItem noticeItem(Context context, String msg) {
		GroupBoxItem item = new GroupBoxItem(context);
		item.setGroupBoxIcon(R.drawable.icon_not, 0, false);
		item.setText(msg);
		item.setTextSize(14.0f);
		return item;
	}

	/**
	 * Hiding the whole subtitle frame also hides its icon and bookmark while the edit field is
	 * shown.
	 */
	public void showEditTitle() {
		subTitleFrame.setVisibility(View.GONE);
		editLayout.setVisibility(View.VISIBLE);
	}

	public void hideEditTitle() {
		subTitleFrame.setVisibility(View.VISIBLE);
		subTitleText.setVisibility(View.VISIBLE);
		editLayout.setVisibility(View.GONE);
	}

	public EditText getEditSubTitle() {
		return editSubTitle;
	}

	/**
	 * Returns the namecard header's bookmark in NAMECARD mode and the subtitle bookmark in every
	 * other mode.
	 */
	public CheckBox getBookmarkBtn() {
		if(mode != NAMECARD)
			return subtitleBookmark;
		else if (mode == NAMECARD)
			return ncardBookmark;

		return null;
	}

	public TextView getSizeText() {
		return sizeText;
	}

	public TextView getMessage() {
		return message;
	}

	public int getMode() {
		return mode;
	}

	/**
	 * Only acts while the WebView is visible, so hidden pages in non-code modes are skipped.
	 */
	public  void resumeWebView() {
		if(webView.getVisibility() == View.VISIBLE) {
			invokeWebViewMethod("onResume");
		}
	}

	public  void pauseWebView() {
		if(webView.getVisibility() == View.VISIBLE) {
			invokeWebViewMethod("onPause");
		}
	}

	// calls a no-argument WebView method by reflection
	private void invokeWebViewMethod(String mname) {
		try {
			Method m = WebView.class.getMethod(mname);
			m.invoke(webView);
		} catch (Exception e) {
			Log.w("ollehtouchNFC", "", e);
		}
	}
}

/*
 * Builds the editor form for a new NFC tag inside a supplied root layout and turns what the user
 * types into tag data. The constructor looks up the field views, registers this object as a text
 * watcher on most of them, and shows only the sections that belong to the chosen tag type.
 * createData reads the fields for that type into a UnifiedTagData. createNdef turns that data into
 * an NDEF message, and calculateSize writes the message's byte count to a shared label after each
 * watched edit. setData works the other way, filling fields from existing data and adding rows
 * when more than one value arrives. Phone, email, URL and address each keep a list of EditText
 * fields, so added rows are read the same way as the first field.
 */
package com.kt.nfc.mgr.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.nfc.NdefMessage;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.ch.data.AppTag;
import com.kt.nfc.mgr.ch.data.UnifiedTagData;
import com.kt.nfc.mgr.ch.data.VCardData;
import com.kt.nfc.mgr.ch.data.VCardData$VCardRecord;

import java.util.ArrayList;
import java.util.List;

import unnamed.NewTagRowClickListener;
import unnamed.NewTagRowRemoveListener;
import unnamed.PhoneAddClickListener;

/**
 * Implements TextWatcher so that an edit in any watched field reaches afterTextChanged and
 * recalculates the message size.
 */
public class NewTag implements TextWatcher {
	/**
	 * Holds one of the TYPE_ constants and is fixed in the constructor; setupType, createData and
	 * setData each switch on it to decide which fields apply.
	 */
	private int tagType;

	/**
	 * Tag types chosen by the caller. Any value that setupType does not handle leaves every
	 * section hidden, and createData then adds only the title.
	 */
	public final static int TYPE_GENERAL = 1;//일반
	public final static int TYPE_PHONE = 4;//전화번호
	public final static int TYPE_VCARD = 5;//명함
	public final static int TYPE_URL = 6;//URL
	public final static int TYPE_MEMO = 7;//메모
	public final static int TYPE_SMS = 8;//SMS
	public final static int TYPE_APP = 9;//앱
	public final static int TYPE_EDIT = 100;

	/**
	 * TYPE_EMAIL and TYPE_ADDR are field kinds read by autoAddNewField to pick the email and
	 * address lists; setupType handles none of these three values.
	 */
	public final static int TYPE_SNS = 80;//SNS
	public final static int TYPE_ADDR = 70;//주소
	public final static int TYPE_EMAIL = 60;//이메일

	private final String privateTagWarning = "<font color=\"#e03e27\">\"명함 Tag\"</font>는 Tag쓰기 시 일부만<br/>저장될 수 있습니다.";
	private final String generalTagWarning = "<font color=\"#e03e27\">\"일반 Tag\"</font>는 Tag쓰기 시 일부만<br/>저장될 수 있습니다.";

	/**
	 * These are static, so they point at the views of the most recently constructed NewTag;
	 * calculateSize writes the byte count through sizeText.
	 */
	public static LinearLayout curlayout;
	public static TextView sizeText;
	public static LinearLayout tagMaxLayout; 
	public static TextView maxSize;

	public String tagTitle;

	/**
	 * Display names of the SNS services, loaded from string resources in the constructor.
	 */
	public String sns_Twitter;
	public String sns_Facebook;
	public String sns_Me2day;
	public String sns_Other;

	private TitleBar titleBar;
	private LinearLayout rootLayout;
	private LinearLayout baseLayout;
	private LinearLayout iconLayout;

	private IconButton openButton;

	private LinearLayout titleLayout;
	public EditText title;

	private LinearLayout nameLayout;
	public EditText name;

	private LinearLayout companyLayout;
	public EditText company;

	private LinearLayout phoneLayout;
	public EditText phone;

	private LinearLayout emailLayout;
	public EditText email;

	private LinearLayout urlLayout;
	public EditText url;


	private LinearLayout addressLayout;
	public EditText address;

	private LinearLayout memoLayout;
	public EditText memo;

	private LinearLayout smsLayout;
	public EditText sms_num;
	public EditText sms_body;

	private LinearLayout appLayout;
	private Button appButton;

	private LinearLayout phoneContainer;
	private ImageButton addPhoneButton;

	private LinearLayout emailRow;
	private LinearLayout urlRow;

	private View phoneNotice;
	private View urlNotice;

	private LinearLayout addressRow;

	public ImageButton phoneOpen;

	private Context context;
	private TextView hintText;

	/**
	 * Returns the layout that holds the fixed phone field, its buttons, and every phone row added
	 * by autoAddNewField.
	 */
	public static LinearLayout getPhoneContainer(NewTag newtag){
		return newtag.phoneContainer;
	}

	/**
	 * Lists every phone EditText: the fixed field first, then added rows in the order they were
	 * inserted. createData and setData both walk this list.
	 */
	public List<EditText> phones;

	/**
	 * Email, URL and address fields follow the same rule as phones: the fixed field comes first
	 * and rows are appended. removeFieldView removes a field from the list stored in its row tag.
	 */
	private List<EditText> emailFields;
	private List<EditText> urlFields;

	private List<EditText> addressFields;

	/**
	 * root must already contain every view id that initViews looks up. A missing id gives null,
	 * and the later cast or setVisibility call then throws.
	 */
	public NewTag(Context context, LinearLayout root, int type) {
		this.context = context;
		this.rootLayout = root;
		this.tagType = type;
		this.sns_Twitter = context.getString(R.string.sns_twitter);
		this.sns_Facebook = context.getString(R.string.sns_facebook);
		this.sns_Me2day = context.getString(R.string.sns_me2day);
		this.sns_Other = context.getString(R.string.sns_other);
		initViews(type);
	}

	/**
	 * Looks up each view once and stores it in a field. The size and max labels start hidden, and
	 * the size label starts at zero.
	 */
	private void initViews(int type) {
		titleBar = (TitleBar) this.rootLayout.findViewById(R.id.layout_title_bar);

		curlayout = (LinearLayout)this.rootLayout.findViewById(R.id.layout_size_text);
		curlayout.setVisibility(View.GONE);
		sizeText = (TextView)this.rootLayout.findViewById(R.id.size_text);
		sizeText.setText("0");

		tagMaxLayout = (LinearLayout)this.rootLayout.findViewById(R.id.layout_max_text);
		maxSize = (TextView)this.rootLayout.findViewById(R.id.max_text);
		tagMaxLayout.setVisibility(View.GONE);

		baseLayout = (LinearLayout) rootLayout.findViewById(R.id.newtag_base_layout);

		iconLayout = (LinearLayout) rootLayout.findViewById(R.id.newtag_image_layout);
		openButton = (IconButton) iconLayout.findViewById(R.id.newtag_category_image_button);


		titleLayout = (LinearLayout) rootLayout.findViewById(R.id.newtag_title_layout);
		title = (EditText) titleLayout.findViewById(R.id.title);
		// Each field registered here reruns calculateSize after every edit, which rebuilds the
		// whole NDEF message.
		title.addTextChangedListener(this);

		nameLayout = (LinearLayout) rootLayout.findViewById(R.id.newtag_name_layout);
		name = (EditText) nameLayout.findViewById(R.id.name);
		name.addTextChangedListener(this);

		companyLayout = (LinearLayout) rootLayout.findViewById(R.id.newtag_company_layout);
		company = (EditText) companyLayout.findViewById(R.id.company);
		company.addTextChangedListener(this);

		phoneLayout = (LinearLayout) rootLayout.findViewById(R.id.newtag_phone_layout);
		this.phoneContainer = (LinearLayout) phoneLayout.findViewById(R.id.newtag_phone_container);

		phoneOpen = (ImageButton) this.phoneContainer.findViewById(R.id.newtag_phone_open);
		this.addPhoneButton = (ImageButton) this.phoneContainer.findViewById(R.id.newtag_phone_add);

		phone = (EditText) this.phoneContainer.findViewById(R.id.phone);
		phone.addTextChangedListener(this);

		// The list is seeded with the fixed phone field so that loops over phones include it; rows
		// added later are appended after it.
		phones = new ArrayList<EditText>();
		phones.add(phone);

		emailLayout = (LinearLayout) rootLayout.findViewById(R.id.newtag_email_layout);
		emailRow = (LinearLayout) emailLayout.findViewById(R.id.email_row);

		email = (EditText) emailRow.findViewById(R.id.email);
		email.addTextChangedListener(this);

		emailFields = new ArrayList<EditText>();
		emailFields.add(this.email);

		urlLayout = (LinearLayout) rootLayout.findViewById(R.id.newtag_url_layout);
		urlRow = (LinearLayout) urlLayout.findViewById(R.id.url_row);

		url = (EditText) urlRow.findViewById(R.id.url);
		url.addTextChangedListener(this);

		urlFields = new ArrayList<EditText>();
		urlFields.add(this.url);


		addressLayout = (LinearLayout) rootLayout.findViewById(R.id.newtag_address_layout);
		addressRow = (LinearLayout) addressLayout.findViewById(R.id.address_row);

		address = (EditText) addressRow.findViewById(R.id.address);
		address.addTextChangedListener(this);

		addressFields = new ArrayList<EditText>();
		addressFields.add(this.address);

		memoLayout = (LinearLayout) rootLayout.findViewById(R.id.newtag_memo_layout);
		memo = (EditText) memoLayout.findViewById(R.id.memo);
		memo.addTextChangedListener(this);

		smsLayout = (LinearLayout) rootLayout.findViewById(R.id.newtag_sms_layout);
		sms_num = (EditText) smsLayout.findViewById(R.id.sms_num);
		// The two SMS fields get no text watcher, so typing in them does not refresh the size
		// label.
		sms_body = (EditText) smsLayout.findViewById(R.id.sms_body);


		appLayout = (LinearLayout) rootLayout.findViewById(R.id.newtag_app_layout);
		appButton = (Button) appLayout.findViewById(R.id.btn_open);

		// The app button starts tagged with this application's own ApplicationInfo. In TYPE_APP,
		// createData therefore produces an AppTag even if that tag is never replaced.
		appButton.setTag(this.context.getApplicationInfo());

		hintText = (TextView)this.rootLayout.findViewById(R.id.hint_text);
		phoneNotice = this.rootLayout.findViewById(R.id.private_tag_notice);
		urlNotice = this.rootLayout.findViewById(R.id.general_tag_notice);

		// The add-phone button gets a PhoneAddClickListener that holds this NewTag; setupType then
		// sets the section visibility.
		bindAddPhoneButton();
		setupType();
	}

	/**
	 * Hides everything first, then the matching show method turns on only its own sections, so the
	 * visible form depends on tagType alone. TYPE_GENERAL is the only handled type that leaves
	 * tagTitle null.
	 */
	private void setupType() {
		hideAllViews();
		switch (tagType) {
		case TYPE_GENERAL:
			showGeneralLayout();
			break;

		case TYPE_PHONE:
			tagTitle = "전화번호";
			showPhoneLayout();
			break;

		case TYPE_VCARD:
			tagTitle = "명함";
			showVCardLayout();
			break;

		case TYPE_URL:
			tagTitle = "URL";
			showUrlLayout();			
			break;

		case TYPE_MEMO:
			tagTitle = "메모";
			showMemoLayout();
			break;

		case TYPE_SMS:
			tagTitle = "SMS";
			showSmsLayout();			
			break;

		case TYPE_APP:
			tagTitle = "앱실행";
			showAppLayout();
			break;
		}
	}

	/**
	 * Also hides the phoneOpen button and both warning notices. Only the general, phone and URL
	 * layouts turn these back on.
	 */
	private void hideAllViews() {
		baseLayout.setVisibility(View.GONE);
		iconLayout.setVisibility(View.GONE);
		titleLayout.setVisibility(View.GONE);
		nameLayout.setVisibility(View.GONE);
		companyLayout.setVisibility(View.GONE);
		phoneLayout.setVisibility(View.GONE);
		phoneOpen.setVisibility(View.GONE);

		emailLayout.setVisibility(View.GONE);
		urlLayout.setVisibility(View.GONE);
		addressLayout.setVisibility(View.GONE);
		memoLayout.setVisibility(View.GONE);
		smsLayout.setVisibility(View.GONE);
		appLayout.setVisibility(View.GONE);
		phoneNotice.setVisibility(View.GONE);
		urlNotice.setVisibility(View.GONE);
	}

	/**
	 * Shows the title, phone, email, URL and memo sections plus phoneOpen. The icon layout stays
	 * hidden and the hint text is left as it was.
	 */
	private void showGeneralLayout() {
		baseLayout.setVisibility(View.VISIBLE);

		titleBar.getTitleText().setText(context.getString(R.string.tag_general));

		titleLayout.setVisibility(View.VISIBLE);
		phoneLayout.setVisibility(View.VISIBLE);
		emailLayout.setVisibility(View.VISIBLE);
		urlLayout.setVisibility(View.VISIBLE);
		memoLayout.setVisibility(View.VISIBLE);
		phoneOpen.setVisibility(View.VISIBLE);
	}

	/**
	 * The title section stays hidden for a vCard, but createData still reads the title field for
	 * every type.
	 */
	private void showVCardLayout() {
		hintText.setText(context.getString(R.string.newtag_hint_vcard));
		baseLayout.setVisibility(View.VISIBLE);

		titleBar.getTitleText().setText(context.getString(R.string.tag_vcard));

		iconLayout.setVisibility(View.VISIBLE);
		openButton.setIconResId(R.drawable.open_card);

		nameLayout.setVisibility(View.VISIBLE);
		companyLayout.setVisibility(View.VISIBLE);
		phoneLayout.setVisibility(View.VISIBLE);
		emailLayout.setVisibility(View.VISIBLE);
		urlLayout.setVisibility(View.VISIBLE);
		addressLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows only the title and phone sections, plus the notice view that warns the tag may be
	 * saved only in part.
	 */
	private void showPhoneLayout() {
		hintText.setText(context.getString(R.string.newtag_hint_phone));
		baseLayout.setVisibility(View.VISIBLE);

		titleBar.getTitleText().setText(context.getString(R.string.tag_phone));

		iconLayout.setVisibility(View.VISIBLE);
		openButton.setIconResId(R.drawable.open_memo);

		titleLayout.setVisibility(View.VISIBLE);
		phoneLayout.setVisibility(View.VISIBLE);
		phoneNotice.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows only the title and URL sections, plus the general tag notice.
	 */
	private void showUrlLayout() {
		hintText.setText(context.getString(R.string.newtag_hint_url));
		baseLayout.setVisibility(View.VISIBLE);

		titleBar.getTitleText().setText(context.getString(R.string.tag_url));

		iconLayout.setVisibility(View.VISIBLE);
		openButton.setIconResId(R.drawable.open_link);

		titleLayout.setVisibility(View.VISIBLE);
		urlLayout.setVisibility(View.VISIBLE);
		urlNotice.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows only the title and memo sections; createData keeps the memo as one trimmed string.
	 */
	private void showMemoLayout() {
		hintText.setText(context.getString(R.string.newtag_hint_memo));
		baseLayout.setVisibility(View.VISIBLE);

		titleBar.getTitleText().setText(context.getString(R.string.tag_memo));

		iconLayout.setVisibility(View.VISIBLE);
		openButton.setIconResId(R.drawable.open_document);

		titleLayout.setVisibility(View.VISIBLE);
		memoLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the title and SMS sections; the SMS fields are the only inputs on this form without a
	 * size watcher.
	 */
	private void showSmsLayout() {
		hintText.setText(context.getString(R.string.newtag_hint_sms));
		baseLayout.setVisibility(View.VISIBLE);

		titleBar.getTitleText().setText(context.getString(R.string.tag_sms));

		titleLayout.setVisibility(View.VISIBLE);

		iconLayout.setVisibility(View.VISIBLE);
		openButton.setIconResId(R.drawable.open_memo);

		smsLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * The title bar shows the application name string, and no icon layout is shown.
	 */
	private void showAppLayout() {
		hintText.setText(context.getString(R.string.newtag_hint_app));
		baseLayout.setVisibility(View.VISIBLE);

		titleBar.getTitleText().setText(context.getString(R.string.app_name));

		titleLayout.setVisibility(View.VISIBLE);

		appLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Reads the fields afresh on each call and keeps no state. Every value is trimmed, and empty
	 * values are skipped, except the SMS number and body. Example: phones holding " 123 " and ""
	 * give a single tel, "123".
	 */
	public UnifiedTagData createData() {// Data 생성
		UnifiedTagData Data = new UnifiedTagData();

			// A blank title leaves the data title unset, and checkTitle then returns false.
			if(title.getText().toString().trim().length()>0)
				Data.setTitle(title.getText().toString().trim());
			
			
			// Name, company and memo are read for every type, but only the cases below that use
			// them look at them.
			String Name = name.getText().toString().trim();
			String OrgName = company.getText().toString().trim();
			String memoName = memo.getText().toString().trim();

			switch (tagType) {
			// General collects every non-empty phone, email and URL plus one memo, in field order.
			case TYPE_GENERAL:
				for (EditText phoneField : phones) {
					String phoneText = phoneField.getText().toString().trim();
					if (phoneText.length() > 0) {
						Data.addTel(phoneText);
					}
				}
				for (EditText emailField : emailFields) {
					String emailText = emailField.getText().toString().trim();
					if (emailText.length() > 0) {
						Data.addEmail(emailText);
					}
				}
				for (EditText urlField : urlFields) {
					String urlText = urlField.getText().toString().trim();
					if (urlText.length() > 0) {
						Data.addUrl(urlText);
					}
				}
				if(memoName.length() > 0)
					Data.addMemo(memoName);
				break;
			case TYPE_PHONE:
				for (EditText phoneField : phones) {
					String phoneText = phoneField.getText().toString().trim();
					if (phoneText.length() > 0) {
						Data.addTel(phoneText);
					}
				}
				break;
			// Builds vCard properties in the order FN, ORG, TEL, EMAIL, URL, ADR, with one
			// property for each non-empty field.
			case TYPE_VCARD:   
				VCardData vcard = new VCardData();

				if (Name.length() > 0)
					vcard.addProperty("FN", Name);
				if (OrgName.length() > 0)
					vcard.addProperty("ORG", OrgName);
				for (EditText phoneField : phones) {
					String phoneText = phoneField.getText().toString().trim();
					if (phoneText.length() > 0) {
						vcard.addProperty("TEL", phoneText);
					}
				}
				for (EditText emailField : emailFields) {
					String emailText = emailField.getText().toString().trim();
					if (emailText.length() > 0) {
						vcard.addProperty("EMAIL", emailText);
					}
				}
				for (EditText urlField : urlFields) {
					String urlText = urlField.getText().toString().trim();
					if (urlText.length() > 0) {
						vcard.addProperty("URL", urlText);
					}
				}
				for (EditText addressField : this.addressFields) {
					String addressText = addressField.getText().toString().trim();
					if (addressText.length() > 0) {
						vcard.addProperty("ADR", addressText);
					}
				}

				// The card is added only when vcard.isEmpty() is false. A form with every vCard
				// field blank therefore yields no vcard, and checkData reports false.
				if (!vcard.isEmpty()) {
					Data.addVCard(vcard);
				}

				break;
			case TYPE_URL:
				for (EditText urlField : urlFields) {
					String urlText = urlField.getText().toString().trim();
					if (urlText.length() > 0) {
						Data.addUrl(urlText);
					}
				}
				break;
			case TYPE_MEMO:
				if(memoName.length() > 0)
					Data.addMemo(memoName);
				break;
			// The raw text is used here without trimming. Both the number and the body must be
			// non-empty, so a number made only of spaces still counts.
			case TYPE_SMS:
				if(sms_num.getText().toString().length() > 0
						&& sms_body.getText().toString().length() > 0 )
					Data.setSMS(sms_num.getText().toString(), sms_body.getText().toString());
				break;
			// The button tag must be an ApplicationInfo for the cast to hold. The label is
			// resolved through the package manager each time this runs.
			case TYPE_APP:
				if(appButton.getTag() != null){
					ApplicationInfo app = (ApplicationInfo)appButton.getTag();
					AppTag appTag = new AppTag(app.loadLabel(context.getPackageManager()).toString(), app.packageName);
					Data.setApp(appTag);
				}
				break;
			}
		return Data;
	}

	/**
	 * Rebuilds the data from the current field text on every call, so the message always matches
	 * what the form shows.
	 */
	public NdefMessage createNdef() {// Ndef생성
		UnifiedTagData Data = createData();
		return Data.generateNDEF();
	}

	private void bindAddPhoneButton() {
		this.addPhoneButton.setOnClickListener(new PhoneAddClickListener(this));
	}

	/**
	 * Maps a field kind to its list, its container and an input type. Any kind other than these
	 * four adds nothing. Phone rows go into phoneContainer; the others go into the row layout that
	 * holds their first field.
	 */
	public void autoAddNewField(int type, String value) {
		switch(type) {
		case TYPE_PHONE:
			addFieldWithText(phones, phoneContainer, InputType.TYPE_CLASS_PHONE, value);
			break;
		case TYPE_URL:
			addFieldWithText(urlFields, urlRow, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI, value);
			break;
		case TYPE_EMAIL:
			addFieldWithText(emailFields, emailRow, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, value);
			break;
		case TYPE_ADDR:
			addFieldWithText(addressFields, addressRow, InputType.TYPE_CLASS_TEXT, value);
			break;
		}
	}

	/**
	 * Inflates a row and stores the owning list in the row tag. It appends the new field to that
	 * list and the row to the container, then wires the minus button to a NewTagRowClickListener.
	 */
	private void addFieldWithText(List<EditText> fieldList, LinearLayout container, int inputType, String text) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout row = (LinearLayout) inflater.inflate(R.layout.newtag_add_view_row, null);
		// removeFieldView reads this tag back as the list to remove the field from.
		row.setTag(fieldList);

		EditText newField = (EditText) row.findViewById(R.id.row_field);
		newField.setInputType(inputType);
		// setText runs before the watcher is attached, so this text raises no afterTextChanged.
		newField.setText(text);
		newField.addTextChangedListener(this);
		fieldList.add(newField);

		container.addView(row);

		// Needed because the text set above triggered no watcher callback; without it the size
		// label would leave out the new value.
		calculateSize(null);

		View button = row.findViewById(R.id.newtag_minus);
		button.setOnClickListener(new NewTagRowClickListener(this, inputType));
	}

	/**
	 * Static entry point into createFieldRow. fieldList must hold only EditText items, because it
	 * is passed on as a List<EditText>.
	 */
	public static void addEmptyField(NewTag newTag, List fieldList, LinearLayout container, int inputType) {
		newTag.createFieldRow(fieldList, container, inputType);
	}

	/**
	 * Works like addFieldWithText but adds an empty field, wires a NewTagRowRemoveListener and
	 * moves focus to the new field. It skips the size recalculation, which an empty field cannot
	 * change because createData ignores empty text.
	 */
	private void createFieldRow(List<EditText> fieldList, LinearLayout container, int inputType) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout row = (LinearLayout) inflater.inflate(R.layout.newtag_add_view_row, null);

		row.setTag(fieldList);

		EditText newField = (EditText) row.findViewById(R.id.row_field);
		newField.setInputType(inputType);
		newField.addTextChangedListener(this);
		fieldList.add(newField);

		container.addView(row);

		View button = row.findViewById(R.id.newtag_minus);
		button.setOnClickListener(new NewTagRowRemoveListener(this, inputType));

		newField.requestFocus();
	}

	/**
	 * Static entry point into removeFieldView for code that holds only the NewTag.
	 */
	public static void removeField(NewTag newTag, View rowView, boolean fromList, int inputType) {
		newTag.removeFieldView(rowView, fromList, inputType);
	}

	/**
	 * Detaches the row from its parent, so the row must still be attached. When fromList is true,
	 * it also drops the row's EditText from the list in the row tag so createData stops reading
	 * it. The row must come from addFieldWithText or createFieldRow for that tag to be a list.
	 */
	private void removeFieldView(View rowView, boolean fromList, int inputType) {
		ViewGroup rowSource = (ViewGroup) rowView.getParent();
		rowSource.removeView(rowView);

		if (fromList) {
			((List) rowView.getTag()).remove(rowView.findViewById(R.id.row_field));

			// For phone rows, once at most one phone field is left, focus returns to the fixed
			// phone field. Example: phones [phone, row1] lose row1, the size drops to 1, and phone
			// gets focus.
			if (inputType == InputType.TYPE_CLASS_PHONE) {
				List phoneList = (List) rowView.getTag();
				if (phoneList != null && phoneList.size() <= 1) {
					phone.requestFocus();
				}
			}
		}
	}


	/**
	 * Builds the full data just to test the title. Returns true only when data.title is non-null
	 * and non-empty.
	 */
	public boolean checkTitle() {
		UnifiedTagData data = this.createData();

		if(data.title != null){
			if(data.title.length() > 0){
			return true;
			}else{
				return false;
			}
		}else{
			return false;
		}

	}

	/**
	 * Returns true when createData produced any content item: a tel, email, URL, memo, vcard, SMS
	 * or app. A title alone does not count. In TYPE_APP this is true whenever the app button still
	 * has a tag.
	 */
	public boolean checkData() {
		boolean result = false;
		UnifiedTagData data = this.createData();

		if (data.tels != null && data.tels.size() > 0) {
			result = true;
		}

		if(data.emails != null && data.emails.size() > 0){
			result = true;			
		}

		if(data.urls != null && data.urls.size() > 0){
			result = true;
		}

		if(data.memos != null && data.memos.size() > 0){
			result = true;
		}

		if(data.vcards != null && data.vcards.size() > 0){
			result = true;
		}

		if(data.smsTag != null){
			result = true;
		}

		if(data.appTag != null){
			result = true;
		}


		return result;
	}
	/**
	 * Tests only the first value of TEL, EMAIL, URL, ADR, X-TWITTER and NOTE on the card from
	 * getVCardData. FN and ORG alone never make it true, so a card whose only property is FN gives
	 * false. createData writes neither X-TWITTER nor NOTE.
	 */
	public boolean checkVCard(){
		boolean result = false;
		UnifiedTagData data = this.createData();
		if(data.getVCardData() != null){

			if(data.getVCardData().getFirstProperty("TEL") != null &&
					data.getVCardData().getFirstProperty("TEL").length() > 0){
				result = true;
			}

			if(data.getVCardData().getFirstProperty("EMAIL") != null &&
					data.getVCardData().getFirstProperty("EMAIL").length() > 0){
				result = true;			
			}

			if(data.getVCardData().getFirstProperty("URL") != null &&
					data.getVCardData().getFirstProperty("URL").length() > 0){
				result = true;
			}

			if(data.getVCardData().getFirstProperty("ADR") != null &&
					data.getVCardData().getFirstProperty("ADR").length() > 0){
				result = true;
			}

			if(data.getVCardData().getFirstProperty("X-TWITTER") != null &&
					data.getVCardData().getFirstProperty("X-TWITTER").length() > 0){
				result = true;
			}

			if(data.getVCardData().getFirstProperty("NOTE") != null &&
					data.getVCardData().getFirstProperty("NOTE").length() > 0){
				result = true;
			}

		}else{
			result = false;
		}


		return result;
	}


	/**
	 * Returns the category icon button found in the icon layout.
	 */
	public IconButton getOpenButton() {
		return openButton;
	}
	/**
	 * Returns the app button whose tag createData reads as an ApplicationInfo.
	 */
	public Button getAppButton() {
		return appButton;
	}

	/**
	 * Fills fields for the current tagType only; parts of tagData that belong to other types are
	 * ignored. For repeated values, the first goes into the fixed field and each later one into a
	 * new row. The choice depends on whether the fixed field already has text, so calling this on
	 * a filled form appends rows rather than replacing them.
	 */
	public void setData(UnifiedTagData tagData) {
		switch (tagType) {
		case TYPE_GENERAL:
			if(tagData.getTitle(context) != null && tagData.getTitle(context).length() > 0)
				this.title.setText(tagData.getTitle(context));
			if(tagData.tels != null && tagData.tels.size() > 0){
				for (String telData : tagData.tels){
					if(phone.getText().length() >0)
						autoAddNewField(TYPE_PHONE, telData);
					else
						phone.setText(telData);
				}
			}
			if(tagData.emails != null && tagData.emails.size() > 0){
				for (String telData : tagData.emails){
					if(email.getText().length() >0)
						autoAddNewField(TYPE_EMAIL, telData);
					else 					
						email.setText(telData);
				}
			}
			if(tagData.urls != null && tagData.urls.size() > 0){
				for (String telData : tagData.urls){
					if(url.getText().length() >0)
						autoAddNewField(TYPE_URL, telData);
					else 					
						url.setText(telData);
				}
			}
			// Each memo overwrites the same field, so only the last memo stays.
			if(tagData.memos != null && tagData.memos.size() > 0){
				for (String telData : tagData.memos){
					this.memo.setText(telData);
				}
			}
			break;
		case TYPE_PHONE:
			if(tagData.getTitle(context) != null && tagData.getTitle(context).length() > 0)
				this.title.setText(tagData.getTitle(context));
			if(tagData.tels != null && tagData.tels.size() > 0){
				for (String telData : tagData.tels){
					if(phone.getText().length() >0)
						autoAddNewField(TYPE_PHONE, telData);
					else
						phone.setText(telData);
				}
			}
			break;
		case TYPE_VCARD:

			// This case calls getVCardData without a null check, so tagData must carry a card. The
			// name prefers FN and falls back to N.
			String owner = tagData.getVCardData().getFirstProperty("FN");

			if(owner == null)
				owner = tagData.getVCardData().getFirstProperty("N");
			if(owner != null)
				name.setText(owner);

			if(tagData.getVCardData().getFirstProperty("ORG") != null){
				company.setText(tagData.getVCardData().getFirstProperty("ORG"));
			}

			tagData.getVCardData().getFirstProperty("ROLE");

			// Each TEL value fills the fixed phone field if it is empty, and otherwise adds a
			// phone row.
			if(getVCardValues(tagData.getVCardData(), "TEL") != null){
				for(String tel : getVCardValues(tagData.getVCardData(), "TEL")){
					if(phone.getText().length() >0)
						autoAddNewField(TYPE_PHONE, tel);
					else
						phone.setText(tel);
				}
			}
			if(getVCardValues(tagData.getVCardData(), "EMAIL") != null){
				for(String duty : getVCardValues(tagData.getVCardData(), "EMAIL")){
					if(email.getText().length() >0)
						autoAddNewField(TYPE_EMAIL, duty);
					else
						email.setText(duty);
				}

			}

			if(getVCardValues(tagData.getVCardData(), "URL") != null){
				for(String duty : getVCardValues(tagData.getVCardData(), "URL")){
					if(url.getText().length() >0)
						autoAddNewField(TYPE_URL, duty);
					else
						url.setText(duty);
				}
			}

			// Addresses use TYPE_ADDR, which autoAddNewField maps to the address list and
			// addressRow.
			if(getVCardValues(tagData.getVCardData(), "ADR") != null){
				for(String duty : getVCardValues(tagData.getVCardData(), "ADR")){

					if(address.getText().length() >0)
						autoAddNewField(TYPE_ADDR, duty);
					else
						address.setText(duty);
				}

			}

			getVCardValues(tagData.getVCardData(), "X-TWITTER");

			getVCardValues(tagData.getVCardData(), "NOTE");

			break;
		case TYPE_URL:
			if(tagData.getTitle(context) != null && tagData.getTitle(context).length() > 0)
				this.title.setText(tagData.getTitle(context));
			if(tagData.urls != null && tagData.urls.size() > 0){
				for (String telData : tagData.urls){
					if(url.getText().length() >0)
						autoAddNewField(TYPE_URL, telData);
					else
						url.setText(telData);
				}
			}
			break;
		case TYPE_MEMO:
			if(tagData.getTitle(context) != null && tagData.getTitle(context).length() > 0)
				this.title.setText(tagData.getTitle(context));
			if(tagData.memos != null && tagData.memos.size() > 0){
				for (String telData : tagData.memos){
					this.memo.setText(telData);
				}
			}
			break;
		case TYPE_SMS:
			if(tagData.getTitle(context) != null && tagData.getTitle(context).length() > 0)
				this.title.setText(tagData.getTitle(context));
			if(tagData.smsTag != null){
				this.sms_num.setText(tagData.smsTag.getNum());
				this.sms_body.setText(tagData.smsTag.getBody());
			}
			break;
		// Restores only the title; the app button keeps whatever tag it already has.
		case TYPE_APP:
			if(tagData.getTitle(context) != null && tagData.getTitle(context).length() > 0)
				this.title.setText(tagData.getTitle(context));
			break;
		}
		
	}

	/**
	 * Returns the data of each record under key, in record order, or null when the card has no
	 * such property. That null is why setData checks before looping.
	 */
	private List<String> getVCardValues(VCardData vCard, String key) {
		List<String> valueList = null;
		List<VCardData$VCardRecord> propertyList = vCard.getProperty(key);
		if (propertyList != null) {
			valueList = new ArrayList<String>(propertyList.size());
			for (VCardData$VCardRecord vcr : propertyList) {
				valueList.add(vcr.data);
			}
		}
		return valueList;
	}

	/**
	 * Serializes message, or a new one built from the fields when it is null. It writes the byte
	 * length into the shared sizeText label and returns it. Any exception is caught, the label is
	 * left unchanged, and -1 is returned.
	 */
	public int calculateSize(NdefMessage message) {
		int result = -1;
		try{
			if(message == null){
				message = this.createNdef();
			}
			byte[] array = message.toByteArray();
			sizeText.setText(Integer.toString(array.length));
			result = array.length;

		}catch(Exception e){

		}
		return result;

	}

	/**
	 * Runs after an edit in any watched field and rebuilds the whole NDEF message to refresh the
	 * size label.
	 */
	public void afterTextChanged(Editable s) {
		this.calculateSize(null);
	}
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}

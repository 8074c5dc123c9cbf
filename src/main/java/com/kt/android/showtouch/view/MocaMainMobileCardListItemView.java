/*
 * Draws one card of a card list straight onto a Canvas and turns taps on that card into actions.
 * dispatchDraw calls drawCard, which paints a trapezoid card body and then picks its fill, title
 * text or logo image, description text, button icon and badge from the item's flags; multi-barcode
 * items go to drawLogoCard, which splits the card into a left part and a colored right box with
 * two logo slots. The draw pass stores cardWidth, and onTouchEvent later reads it to decide
 * whether a tap landed in the right-hand button zone. A tap can clear the item's recommend flag in
 * a local database and remove it from the shared list, open a barcode dialog, or start
 * MocaActivity with a FLAG extra. A long-press check is posted to a Handler on touch down and
 * removed when the finger moves past the touch slop, lifts or is cancelled; performLongClick sends
 * an EDIT local broadcast for the user's own cards.
 */
package com.kt.android.showtouch.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.fragment.main.MocaMainMembershipFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipBarcodeViewMembershipFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipBarcodeViewPack;
import com.kt.android.showtouch.fragment.mobilecard.adapter.MocaMainMobileCardListAdapter;
import com.kt.android.showtouch.fragment.mobilecard.adapter.bean.MobileCardListBean;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;

import unnamed.MocaMainMobileCardListItemViewLongPressTask;

/**
 * 모바일 명함 List View 카드 View
 *
 */
public class MocaMainMobileCardListItemView extends View{

	final private String TAG					= "MocaMainMobileCardListItemView";

	private Context 							context;

	/**
	 * Card list shared with the adapter; the element at position is the card this view shows, and
	 * a delete tap removes it from this same list before handing the list to adapter.refresh.
	 */
	private ArrayList<Object> 					items;

	private MocaConstants 						constants;
	private MocaVolleyImageLoader 				imageLoader;

	/**
	 * The four bitmap fields hold only what the latest draw produced; drawCard and drawLogoCard
	 * set them to null on entry, and no other method reads them.
	 */
	private Bitmap 								scaledBitmap;

	private Bitmap 								imageBitmap;

	private Bitmap 								actionBitmap;

	private Bitmap 								badgeBitmap;

	/**
	 * Index into items; it must stay valid for both drawing and touch handling, since each casts
	 * items.get(position) without a bounds check.
	 */
	private int 								position;

	/**
	 * Position of the last ACTION_DOWN in view pixels; the up handler tests these down
	 * coordinates, not the up location, against the button zone.
	 */
	private float 								touchDownX;
	private float 								touchDownY;
	/**
	 * Written by every draw pass: the full card width in drawCard, only the left-part width in
	 * drawLogoCard; onTouchEvent reads it for non multi-barcode hit tests.
	 */
	private int 								cardWidth;
	private int 								cardHeight;

	/**
	 * Platform touch slop in pixels; movement strictly below it on both axes does not count as a
	 * drag.
	 */
	private int 								touchSlop;
	/**
	 * Set once a drag passes the slop; while it is true, ACTION_UP starts no action and
	 * ACTION_CANCEL leaves the long-press check alone.
	 */
	private boolean 							moved;

	// long press
	private MocaMainMobileCardListItemViewLongPressTask 	longPressChecker;
	private MocaMainMobileCardListAdapter 		adapter;

	/**
	 * Created without a Looper argument, so it is bound to the thread that builds the view; it
	 * runs the long-press task.
	 */
	private Handler 							handler 				= null;
	/**
	 * Pointer id recorded on ACTION_DOWN; -1 until the first touch.
	 */
	private int 								pointerId 				= -1;

	// 멤버십 코드 보기 dialog
	private MocaMembershipBarcodeViewMembershipFragment 	membershipBarcodeDialog;

	// 멤버십 코드 보기 dialog
	private MocaMembershipBarcodeViewPack 		packBarcodeDialog;

	/**
	 * Does no drawing; it only caches the list, index, adapter, screen constants, an image loader
	 * and the scaled touch slop that the touch handler needs.
	 */
	public MocaMainMobileCardListItemView(Context context, ArrayList<Object> items, int position, MocaMainMobileCardListAdapter adapter) {
		super(context);

		this.context = context;
		this.items = items;
		this.position = position;
		this.constants = MocaConstants.getInstance(this.context);
		this.imageLoader = new MocaVolleyImageLoader(context);

		handler = new Handler();
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop  = config.getScaledTouchSlop();
		this.adapter = adapter;
	}

	/**
	 * Sets the moved flag of the given view from outside; setting it to true makes the next
	 * ACTION_UP on that view do nothing.
	 */
	public static void setMoved(MocaMainMobileCardListItemView view, boolean moved_) {
		view.moved = moved_;
	}

	/**
	 * Any exception from drawCard, such as a failed bean cast or a color string that
	 * Color.parseColor rejects, is logged and swallowed, so a bad item leaves its card partly
	 * drawn instead of crashing the list.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		try{
			drawCard(canvas);
		}catch(Exception e) {
			Log.e(TAG, "[distpatchDraw] Exception "+e);
		}
	}

	/**
	 *  카드를 화면에 그린다.
	 */
	private void drawCard(Canvas canvas) {

		// Cleared first so the bitmap fields never carry over results from the previous pass.
		scaledBitmap = null;
		imageBitmap = null;
		actionBitmap = null;
		badgeBitmap = null;

		int count = items.size();

		// The corner effect rounds every vertex of the card outline with a radius of 10 dp; at
		// density 3 that is dpToPx(10) = 30 px.
		float stroke = dpToPx(10);
		CornerPathEffect cornerPathEffet 	= new CornerPathEffect(stroke);
		Paint paint = null;

		/* 액자 이미지 */
		paint = new Paint();
		// Light gray 1 dp stroke paint for the border; it is applied after the fill so the outline
		// sits on top of it.
		paint.setColor(Color.parseColor("#dddddd"));
		paint.setStrokeWidth(dpToPx(1));
		paint.setStyle(Paint.Style.STROKE);
		// Anti-aliasing is turned on only when the screen is taller than 1024 px; the fill paints
		// below use the same rule.
		if( constants.SCREEN_HEIGHT > 1024 ) {
			paint.setAntiAlias(true);
		}
		paint.setPathEffect(cornerPathEffet);

		Path path = new Path();

		// Card spans the screen minus 8 dp; for a 1080 px screen at density 3, dpToPx(8) = 24, so
		// cardWidth = 1056 and cardHeight = dpToPx(157) = 471.
		cardWidth = constants.SCREEN_WIDTH - dpToPx(8);
		cardHeight = dpToPx(157);
		int paddingWidth = (int) ((cardWidth - (cardWidth * 0.95)) / 2);

		{	// 액자 테두리를 그린다.
			// No moveTo comes first, so the path starts at the origin: full width along the top,
			// inset 15 dp on the right and 14 dp on the left at the bottom. With cardWidth 1056 at
			// density 3 the bottom edge runs from 42 to 1056 - 45 = 1011 px.
			path.lineTo(cardWidth, 	0);
			path.lineTo(cardWidth - dpToPx(15), 	cardHeight);
			path.lineTo(dpToPx(14), cardHeight);
			path.lineTo(0,			0);
			path.close();
		}

		// Cast to MobileCardListBean; onTouchEvent casts the same element to MembershipListBean,
		// so the element must satisfy both casts or the catch blocks end the call.
		MobileCardListBean item = (MobileCardListBean) items.get(position);

		{
			// Fill choice: a non-empty card_color1 that is not the literal text "null" wins;
			// otherwise direct or recommended cards get dark gray, and all other cards white.
			if(item.getCard_color1() != null && item.getCard_color1().length() > 0 && !item.getCard_color1().equals("null")) {
				Paint p = new Paint();
				p.setColor(Color.parseColor(item.getCard_color1()));
				p.setStyle(Paint.Style.FILL);
				p.setPathEffect(cornerPathEffet);
				if( constants.SCREEN_HEIGHT > 1024) {
					p.setAntiAlias(true);
				}
				p.setStrokeWidth(0);
				// After close() the pen is back at the origin, so these segments retrace the same
				// trapezoid inside the shared path before it is filled and later stroked.
				path.lineTo(cardWidth, 	0);
				path.lineTo(cardWidth - dpToPx(15), 	cardHeight);
				path.lineTo(dpToPx(14), cardHeight);
				path.lineTo(0,			0);
				path.close();
				canvas.drawPath(path, p);
			} else if((item.getDirectYn() != null && item.getDirectYn().equals("Y")) ||
					  (item.getBadgeType() != null && item.getBadgeType().equals(MembershipListBean.BadgeType.RECOMMEND))) {
				Paint p = new Paint();
				p.setColor(Color.parseColor("#606163"));
				p.setStyle(Paint.Style.FILL);
				p.setPathEffect(cornerPathEffet);
				if( constants.SCREEN_HEIGHT > 1024) {
					p.setAntiAlias(true);
				}
				p.setStrokeWidth(0);
				path.lineTo(cardWidth, 	0);
				path.lineTo(cardWidth - dpToPx(15), 	cardHeight);
				path.lineTo(dpToPx(14), cardHeight);
				path.lineTo(0,			0);
				path.close();
				canvas.drawPath(path, p);

			} else {	// 기본
				Paint p = new Paint();
				p.setColor(Color.parseColor("#ffffff"));
				p.setStyle(Paint.Style.FILL);
				p.setPathEffect(cornerPathEffet);
				if( constants.SCREEN_HEIGHT > 1024) {
					p.setAntiAlias(true);
				}
				p.setStrokeWidth(0);
				path.lineTo(cardWidth, 	0);
				path.lineTo(cardWidth - dpToPx(15), 	cardHeight);
				path.lineTo(dpToPx(14), cardHeight);
				path.lineTo(0,			0);
				path.close();
				canvas.drawPath(path, p);
			}
		}

		/* 정적 테두리를 그린다 */
		canvas.drawPath(path, paint);


		// 그리기
		if((item.getImgHost()	!= 	null) &&
		   (item.getImgUrl() 	!=  null) &&
		   (item.getImgChgDay() != null)) {

			// Header content needs image host, URL and change day all non-null. The change day is
			// parsed to milliseconds and falls back to INIT_TIME when parsing fails, and that
			// value is passed to the image loader with the request.
			long imgChgDayMillisecond = constants.INIT_TIME;
			try {
				imgChgDayMillisecond = Func.getTimeMillisecond(item.getImgChgDay());
			} catch (ParseException e) {}
			// Other people's cards, and direct cards that are not multi-barcode, show the title
			// text and the start of the move_membership string instead of the logo image.
			if ((item.getOtherYn() != null && item.getOtherYn().equals("Y")) || ((item.getDirectYn() != null && item.getDirectYn().equals("Y")) &&
					!item.getType().equals(MembershipListBean.Type.MULTI_BARCODE))) {	// 다른 사람의 명함이거나 바로이동인 경우 타이틀을 표시한다.

				int textSize = 0;
				Paint p = new Paint();
				textSize = dpToPx(15);
				p.setTextSize(textSize);
				// Text color: a usable font_color1 wins, then white for direct cards, then light
				// gray; the same three-step rule repeats for every title below.
				if (item.getFont_color1() != null && item.getFont_color1().length() > 0 && !item.getFont_color1().equals("null")) {
					p.setColor(Color.parseColor(item.getFont_color1()));
				} else if (item.getDirectYn() != null && item.getDirectYn().equals("Y")) {
					p.setColor(Color.parseColor("#ffffff"));
				} else {
					p.setColor(Color.parseColor("#a6a6a6"));
				}

				// Title is drawn at x 22 dp with its baseline at 31 dp, with no length limit.
				canvas.drawText(item.getTitle(), 0, item.getTitle().length(), dpToPx(22), dpToPx(31), p);
				// Only the first two characters of the string resource are drawn, at x = cardWidth
				// - cardWidth / 4.7; with cardWidth 1056 that is (int)(1056 - 224.68) = 831.
				canvas.drawText(context.getString(R.string.move_membership), 0, 2, (int) (cardWidth - (cardWidth / 4.7)), dpToPx(31), p);
			} else {
				// When the loader returns null the header stays empty for this pass; nothing
				// retries inside this method.
				imageBitmap = imageLoader.loadImage(item.getImgHost(), item.getImgUrl(), imgChgDayMillisecond, 0, 0);
				if (imageBitmap != null) {
					// Scaled without filtering to a fixed 112 x 31 dp box whatever the source
					// aspect ratio, then drawn at 22, 12 dp.
					scaledBitmap = Bitmap.createScaledBitmap(imageBitmap, dpToPx(112), dpToPx(31), false);
					canvas.drawBitmap(scaledBitmap, dpToPx(22), dpToPx(12), null);
				}
			}
		}
		// Multi-barcode items skip the description text and button below, but they still reach the
		// recommend badge block after this if-else.
		if(item.getType().equals(MobileCardListBean.Type.MULTI_BARCODE)) {
			drawLogoCard(canvas, item);


		} else {

			Paint p = new Paint();
			// Right alignment makes the x given to drawText the right edge of each description
			// line.
			p.setTextAlign(Paint.Align.RIGHT);

			// Descriptions appear only on the user's own cards (myYn Y); desc1 is 13 dp with its
			// right edge at cardWidth - cardWidth / 6.6, which is 1056 - 160 = 896 for a 1056 px
			// card.
			if(item.getDesc1() != null && item.getDesc1().length() > 0 && item.getMyYn() != null && item.getMyYn().equals("Y")) {
				p.setTextSize(dpToPx(13));
				p.setColor(Color.parseColor("#393939"));
				if(item.getFont_color1() != null && item.getFont_color1().length() > 0 && !item.getFont_color1().equals("null")) {
					p.setColor(Color.parseColor(item.getFont_color1()));
				}

				canvas.drawText(item.getDesc1(), 0, item.getDesc1().length(), (int)(cardWidth - (cardWidth / 6.6)), dpToPx(25), p);
			}
			// desc2 reuses the same Paint at 9 dp with its baseline at 45 dp; the color reset
			// keeps desc2 independent of the desc1 branch.
			if(item.getDesc2() != null && item.getDesc2().length() > 0 && item.getMyYn() != null && item.getMyYn().equals("Y")) {
				p.setTextSize(dpToPx(9));
				p.setColor(Color.parseColor("#393939"));
				if(item.getFont_color1() != null && item.getFont_color1().length() > 0 && !item.getFont_color1().equals("null")) {
					p.setColor(Color.parseColor(item.getFont_color1()));
				}
				canvas.drawText(item.getDesc2(), 0, item.getDesc2().length(), (int)(cardWidth - (cardWidth / 6.6)), dpToPx(45), p);
			}

			// Button
			if(item.getMyYn() == null || !item.getMyYn().equals("N")) {
				// The button icon is drawn unless myYn is exactly N, so a null myYn also gets it.
				// Its left edge is cardWidth - cardWidth / 8 (1056 - 132 = 924), the same x range
				// onTouchEvent tests.
				actionBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bcd_g_n);
				canvas.drawBitmap(actionBitmap, cardWidth - (cardWidth / 8), dpToPx(12), null);
			}
		}
		
		/* 추천카드 Badge */
		if(item.getBadgeType() != null && item. getBadgeType().equals(MembershipListBean.BadgeType.RECOMMEND)) {
			// Badge image goes at the card's top-left corner, with the first two characters of the
			// recommend string over it in white.
			badgeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.recom_bg);
			canvas.drawBitmap(badgeBitmap, 0, 0, null);
			Paint p = new Paint();
			p.setTextSize(dpToPx(12));
			p.setColor(Color.parseColor("#ffffff"));

			canvas.drawText(context.getString(R.string.recommend), 0, 2, dpToPx(6), dpToPx(16), p);

			// 삭제버튼
			if(item.getType()	 		!= null &&
					!item.getType().equals(MembershipListBean.Type.MULTI_BARCODE) &&
					item.getMyYn() != null && item.getMyYn().equals("N")) {
				// Recommended, non multi-barcode cards that are not the user's own get a delete
				// icon 11 dp from the top in the same right-eighth zone that the delete tap test
				// uses.
				actionBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.membership_btn_delete); // 삭제
				canvas.drawBitmap(actionBitmap, cardWidth - (cardWidth / 8), dpToPx(11), null);
			}

		}

		// Marks the view dirty again while drawing, so another dispatchDraw follows this one.
		invalidate();
	}

	/**
	 * Logo카드를 표시한다.
	 * @param canvas		Canvas
	 * @param item			Card Item
	 */
	private void drawLogoCard(Canvas canvas, MobileCardListBean item) {

		// Cleared on entry because drawLogoCard is also a full pass of its own inside drawCard.
		scaledBitmap = null;
		imageBitmap = null;
		actionBitmap = null;
		badgeBitmap = null;

		float stroke = dpToPx(10);
		// cardMaxWidth keeps the full width; cardWidth is overwritten with the left-part width,
		// e.g. (int)(1056 / 2.3) = 459. That is why onTouchEvent uses the full screen-based width
		// for multi-barcode hit tests instead of this field.
		int cardMaxWidth = constants.SCREEN_WIDTH - dpToPx(8);
		cardWidth = (int)((constants.SCREEN_WIDTH - dpToPx(8)) / 2.3);
		cardHeight = dpToPx(157);

		CornerPathEffect cornerPathEffet 	= new CornerPathEffect(stroke);
		Paint paint = null;

		{	/* 액자 이미지 */
			// Border paint without the anti-alias rule that drawCard applies.
			paint = new Paint();
			paint.setColor(Color.parseColor("#dddddd"));
			paint.setStrokeWidth(dpToPx(1));
			paint.setStyle(Paint.Style.STROKE);
			paint.setPathEffect(cornerPathEffet);

			Path path = new Path();

			////////////////// Back color box ///////////////////
			if(item.getCard_color2() != null && item.getCard_color2().length() > 0 && !item.getCard_color2().equals("null")) {
				// The right box uses card_color2 when it is set and not the text "null", otherwise
				// dark gray.
				Paint p = new Paint();

				p.setColor(Color.parseColor(item.getCard_color2()));
				p.setStyle(Paint.Style.FILL);
				p.setPathEffect(cornerPathEffet);
				p.setStrokeWidth(0);

				{
					// moveTo starts the box at the left-part edge 3 dp down; with cardWidth 459
					// and cardMaxWidth 1056 at density 3 the bottom edge runs from 459 + 42 = 501
					// to 1056 - 45 = 1011.
					path.moveTo(cardWidth, 	dpToPx(3));
					path.lineTo(cardMaxWidth, 	dpToPx(3));
					path.lineTo(cardMaxWidth - dpToPx(15), 	cardHeight);
					path.lineTo(cardWidth + dpToPx(14), cardHeight);
					path.lineTo(cardWidth, 			dpToPx(3));
					path.close();
				}

				canvas.drawPath(path, p);
			} else {
				Paint p = new Paint();

				p.setColor(Color.parseColor("#606163"));
				p.setStyle(Paint.Style.FILL);
				p.setPathEffect(cornerPathEffet);
				p.setStrokeWidth(0);

				{
					path.moveTo(cardWidth, 	dpToPx(3));
					path.lineTo(cardMaxWidth, 	dpToPx(3));
					path.lineTo(cardMaxWidth - dpToPx(15), 	cardHeight);
					path.lineTo(cardWidth + dpToPx(14), cardHeight);
					path.lineTo(cardWidth, 			dpToPx(3));
					path.close();
				}

				canvas.drawPath(path, p);
			}

			int paddingWidth = (int) ((cardWidth - (cardWidth * 0.95)) / 2);

			// The box outline is appended once more so the stroked border follows the filled
			// shape.
			path.moveTo(cardWidth, 	dpToPx(3));
			path.lineTo(cardMaxWidth, 	dpToPx(3));
			path.lineTo(cardMaxWidth - dpToPx(15), 	cardHeight);
			path.lineTo(cardWidth + dpToPx(14), cardHeight);
			path.lineTo(cardWidth, 			dpToPx(3));
			path.close();

			
			/* 정적 테두리를 그린다 */
			canvas.drawPath(path, paint);
		}

		// 그리기
		int textSize = 0;



		// Logo slot 1 uses this branch only when host, URL and change day are non-null and
		// directYn is non-null and not Y; every other case falls through to the plainer branches
		// below.
		if((item.getLogo_host1()	!= 	null) &&
				(item.getLogo_url1() 	!=  null) &&
				(item.getImgChgDay() != null) && (item.getDirectYn() != null) && !item.getDirectYn().equals("Y")) {

			////////////////// Logo image 1 ///////////////////
			long imgChgDayMillisecond = constants.INIT_TIME;
			try {
				imgChgDayMillisecond = Func.getTimeMillisecond(item.getImgChgDay());
			} catch (ParseException e) {}

			// directYn is already known to be non-null and not Y here, so only otherYn Y selects
			// the title text; otherwise the logo is loaded.
			if ((item.getOtherYn() != null && item.getOtherYn().equals("Y")) ||
					(item.getDirectYn() != null && item.getDirectYn().equals("Y"))) {

				// 타이틀 : 빈방 카드 이름 표시
				Paint p = new Paint();
				textSize = dpToPx(15);
				p.setTextSize(textSize);
				if (item.getFont_color1() != null && item.getFont_color1().length() > 0 && !item.getFont_color1().equals("null")) {
					p.setColor(Color.parseColor(item.getFont_color1()));
				} else if (item.getDirectYn() != null && item.getDirectYn().equals("Y")) {
					p.setColor(Color.parseColor("#ffffff"));
				} else {
					p.setColor(Color.parseColor("#a6a6a6"));
				}

				// Title is capped at 10 characters: a 14-character desc1 draws only its first 10.
				// desc1 must be non-null, or the call throws and dispatchDraw's catch ends the
				// pass.
				int descLength = item.getDesc1().length() > 10 ? 10 : item.getDesc1().length();	// 10자

				String desc = item.getDesc1();
				canvas.drawText(desc, 0, descLength, dpToPx(22), dpToPx(31), p);
			}  else 						////////////////// Direct 카드 : Multi barcode return
					if(item.getType().equals(MembershipListBean.Type.MULTI_BARCODE) && (item.getDirectYn() != null && item.getDirectYn().equals("Y"))) {

				// 타이틀 : 직접이동 카드(Multi Barcode) 이름 표시
				Paint p = new Paint();
				textSize = dpToPx(15);
				p.setTextSize(textSize);
				if (item.getFont_color1() != null && item.getFont_color1().length() > 0 && !item.getFont_color1().equals("null")) {
					p.setColor(Color.parseColor(item.getFont_color1()));
				} else if (item.getDirectYn() != null && item.getDirectYn().equals("Y")) {
					p.setColor(Color.parseColor("#ffffff"));
				} else {
					p.setColor(Color.parseColor("#a6a6a6"));
				}

				int descLength = item.getDesc1().length() > 10 ? 10 : item.getDesc1().length();	// 10자
				canvas.drawText(item.getDesc1(), 0, descLength, dpToPx(22), dpToPx(31), p);
			} else {
				// Loads logo 1 with the parsed change time and draws it in the left part at 22, 12
				// dp when available.
				imageBitmap = imageLoader.loadImage(item.getLogo_host1(), item.getLogo_url1(), imgChgDayMillisecond, 0, 0);
				if (imageBitmap != null) {
					scaledBitmap = Bitmap.createScaledBitmap(imageBitmap, dpToPx(112), dpToPx(31), false);
					canvas.drawBitmap(scaledBitmap, dpToPx(22), dpToPx(12), null);
				}
			}
		} else
				if (item.getLogo_host1() != null && item.getLogo_host1().length() > 0 && item.getLogo_url1() != null
					&& item.getLogo_url1().length() > 0) {

			// Reached when the first test failed, for example because directYn is Y or null, but
			// logo host and URL are both non-empty; the logo is drawn with no title.
			long timestamp = constants.INIT_TIME;

			try {
				timestamp = Func.getTimeMillisecond(item.getImgChgDay());
			} catch (ParseException e) {}

			imageBitmap = imageLoader.loadImage(item.getLogo_host1(), item.getLogo_url1(), timestamp, 0, 0);
			if (imageBitmap != null) {
				scaledBitmap = Bitmap.createScaledBitmap(imageBitmap, dpToPx(112), dpToPx(31), false);
				canvas.drawBitmap(scaledBitmap, dpToPx(22), dpToPx(12), null);
			}
		}  else						////////////////// 기타 카드 : Other people return or Direct 카드 : Multi barcode return
				if((item.getOtherYn() != null && item.getOtherYn().equals("Y")) || ((item.getDirectYn() != null && item.getDirectYn().equals("Y")))
				) {

			// 타이틀 : 다른 사람 카드는 카드의 name을 그대로 표시한다.
			Paint p = new Paint();
			// No usable logo 1: other people's and direct cards show up to 10 characters of desc1
			// as the left title.
			textSize = dpToPx(15);
			p.setTextSize(textSize);
			if (item.getFont_color1() != null && item.getFont_color1().length() > 0 && !item.getFont_color1().equals("null")) {
				p.setColor(Color.parseColor(item.getFont_color1()));
			} else if (item.getDirectYn() != null && item.getDirectYn().equals("Y")) {
				p.setColor(Color.parseColor("#ffffff"));
			} else {
				p.setColor(Color.parseColor("#a6a6a6"));
			}

			int descLength = item.getDesc1().length() > 10 ? 10 : item.getDesc1().length();	// 10자

			String desc = item.getDesc1();
			canvas.drawText(desc, 0, descLength, dpToPx(22), dpToPx(31), p);
		} else 						////////////////// Direct 카드 : Multi barcode return
			if(item.getType().equals(MembershipListBean.Type.MULTI_BARCODE) && (item.getDirectYn() != null && item.getDirectYn().equals("Y"))) {

			// 타이틀 : 직접이동 카드(Multi Barcode) 이름 표시
			Paint p = new Paint();
			// Multi-barcode direct cards without a usable logo 1 also show up to 10 characters of
			// desc1.
			textSize = dpToPx(15);
			p.setTextSize(textSize);
			if (item.getFont_color1() != null && item.getFont_color1().length() > 0 && !item.getFont_color1().equals("null")) {
				p.setColor(Color.parseColor(item.getFont_color1()));
			} else if (item.getDirectYn() != null && item.getDirectYn().equals("Y")) {
				p.setColor(Color.parseColor("#ffffff"));
			} else {
				p.setColor(Color.parseColor("#a6a6a6"));
			}

			int descLength = item.getDesc1().length() > 10 ? 10 : item.getDesc1().length();	// 10자
			canvas.drawText(item.getDesc1(), 0, descLength, dpToPx(22), dpToPx(31), p);
		}

		// Logo slot 2 follows the same tests as slot 1, but it uses font_color2 and desc2 and
		// draws into the right box.
		if((item.getLogo_host2()	!= 	null) &&
				(item.getLogo_url2() 	!=  null) &&
				(item.getImgChgDay() != null) &&  (item.getDirectYn() != null) && !item.getDirectYn().equals("Y")) {

			////////////////// Logo image 2 ///////////////////
			long timestamp = constants.INIT_TIME;
			try {
				timestamp = Func.getTimeMillisecond(item.getImgChgDay());
			} catch (ParseException e) {}

			// 그리기
			if ((item.getOtherYn() != null && item.getOtherYn().equals("Y")) ||((item.getDirectYn() != null && item.getDirectYn().equals("Y")))) {

				// 타이틀 : 빈방 카드 이름 표시
				Paint p = new Paint();
				textSize = dpToPx(15);
				p.setTextSize(textSize);
				if (item.getFont_color2() != null && item.getFont_color2().length() > 0 && !item.getFont_color2().equals("null")) {
					p.setColor(Color.parseColor(item.getFont_color2()));
				} else if (item.getDirectYn() != null && item.getDirectYn().equals("Y")) {
					p.setColor(Color.parseColor("#ffffff"));
				} else {
					p.setColor(Color.parseColor("#a6a6a6"));
				}

				// Only the first two characters of desc2 are drawn here, at x = cardWidth -
				// cardWidth / 4.7; with cardWidth 459 that is (int)(459 - 97.66) = 361.
				int descLength = 2;

				canvas.drawText(item.getDesc2(), 0, descLength, (int) (cardWidth - (cardWidth / 4.7)), dpToPx(31), p);
			}  else 						////////////////// Direct 카드 : Multi barcode return
			if(item.getType().equals(MembershipListBean.Type.MULTI_BARCODE) &&  (item.getDirectYn() != null && item.getDirectYn().equals("Y"))) {

				// 타이틀 : 직접이동 카드(Multi Barcode) 이름 표시
				Paint p = new Paint();
				textSize = dpToPx(15);
				p.setTextSize(textSize);
				if (item.getFont_color2() != null && item.getFont_color2().length() > 0 && !item.getFont_color2().equals("null")) {
					p.setColor(Color.parseColor(item.getFont_color2()));
				} else if (item.getDirectYn() != null && item.getDirectYn().equals("Y")) {
					p.setColor(Color.parseColor("#ffffff"));
				} else {
					p.setColor(Color.parseColor("#a6a6a6"));
				}

				// desc2 is capped at 10 characters in the same way as desc1 in slot 1.
				int descLength = item.getDesc2().length() > 10 ? 10 : item.getDesc2().length();	// 10자
				canvas.drawText(item.getDesc2(), 0, descLength, (int) (cardWidth - (cardWidth / 4.7)), dpToPx(31), p);
			} else {

				// Logo 2 is offset by the left-part width, e.g. 459 + 66 = 525 px at density 3, so
				// it lands inside the colored box.
				imageBitmap = imageLoader.loadImage(item.getLogo_host2(), item.getLogo_url2(), timestamp, 0, 0);
				if (imageBitmap != null) {
					scaledBitmap = Bitmap.createScaledBitmap(imageBitmap, dpToPx(112), dpToPx(31), false);
					canvas.drawBitmap(scaledBitmap, cardWidth + dpToPx(22), dpToPx(12), null);
				}
			}

		}  else {

		// A non-empty logo 2 host and URL are enough here; the logo is followed by two characters
		// of move_membership near the right end at cardMaxWidth - cardMaxWidth / 4.7 (831 for
		// 1056).
		if(item.getLogo_host2() != null && item.getLogo_host2().length() > 0 && item.getLogo_url2() != null
				&& item.getLogo_url2().length() > 0) {

			long timestamp = constants.INIT_TIME;

			try {
				timestamp = Func.getTimeMillisecond(item.getImgChgDay());
			} catch (ParseException e) {}

			imageBitmap = imageLoader.loadImage(item.getLogo_host2(), item.getLogo_url2(), timestamp, 0, 0);
			if (imageBitmap != null) {
				scaledBitmap = Bitmap.createScaledBitmap(imageBitmap, dpToPx(112), dpToPx(31), false);
				canvas.drawBitmap(scaledBitmap, cardWidth + dpToPx(22), dpToPx(12), null);
			}

			Paint p = new Paint();
			textSize = dpToPx(15);
			p.setTextSize(textSize);
			if (item.getFont_color2() != null && item.getFont_color2().length() > 0 && !item.getFont_color2().equals("null")) {
				p.setColor(Color.parseColor(item.getFont_color2()));
			} else if (item.getDirectYn() != null && item.getDirectYn().equals("Y")) {
				p.setColor(Color.parseColor("#ffffff"));
			} else {
				p.setColor(Color.parseColor("#a6a6a6"));
			}

			canvas.drawText(context.getString(R.string.move_membership), 0, 2, (int) (cardMaxWidth - (cardMaxWidth / 4.7)), dpToPx(31), p);
		} else
			if ((item.getOtherYn() != null && item.getOtherYn().equals("Y")) || ((item.getDirectYn() != null && item.getDirectYn().equals("Y")))) {


				// 타이틀 : 다른 사람 카드는 카드의 name을 그대로 표시한다.
				Paint p = new Paint();
				// Without a usable logo 2, other people's and direct cards show desc2 in the right
				// box, plus the move_membership prefix.
				textSize = dpToPx(15);
				p.setTextSize(textSize);
				if (item.getFont_color2() != null && item.getFont_color2().length() > 0 && !item.getFont_color2().equals("null")) {
					p.setColor(Color.parseColor(item.getFont_color2()));
				} else if (item.getDirectYn() != null && item.getDirectYn().equals("Y")) {
					p.setColor(Color.parseColor("#ffffff"));
				} else {
					p.setColor(Color.parseColor("#a6a6a6"));
				}

				// Names longer than 8 characters are cut to 6 plus "..", so "ABCDEFGHIJ" becomes
				// "ABCDEF.." and 8 characters are drawn.
				int title2Length = 0;
				if(item.getDesc2().length() > 8) {
					title2Length = 8;
					// The bean itself is changed, so later passes see the 8-character text and
					// draw it unchanged.
					item.setDesc2(item.getDesc2().substring(0, 6) + "..");
				} else {
					title2Length = item.getDesc2().length();
				}

				String desc = item.getDesc2();

				canvas.drawText(desc, 0, title2Length, cardWidth + dpToPx(22), dpToPx(31), p);

				canvas.drawText(context.getString(R.string.move_membership), 0, 2, (int) (cardMaxWidth - (cardMaxWidth / 4.7)), dpToPx(31), p);
			} else 						////////////////// Direct 카드 : Multi barcode return
				if(item.getType().equals(MembershipListBean.Type.MULTI_BARCODE) && (item.getDirectYn() != null && item.getDirectYn().equals("Y"))) {

					// 타이틀 : 직접이동 카드(Multi Barcode) 이름 표시
					Paint p = new Paint();
					textSize = dpToPx(15);
					p.setTextSize(textSize);
					if (item.getFont_color2() != null && item.getFont_color2().length() > 0 && !item.getFont_color2().equals("null")) {
						p.setColor(Color.parseColor(item.getFont_color2()));
					} else if (item.getDirectYn() != null && item.getDirectYn().equals("Y")) {
						p.setColor(Color.parseColor("#ffffff"));
					} else {
						p.setColor(Color.parseColor("#a6a6a6"));
					}

					// Same 6-plus-".." cut for multi-barcode direct cards, and it is written back
					// to the bean in the same way.
					int title2Length = 0;
					if(item.getDesc2().length() > 8) {
						title2Length = 8;
						item.setDesc2(item.getDesc2().substring(0, 6) + "..");
					} else {
						title2Length = item.getDesc2().length();
					}
					canvas.drawText(item.getDesc2(), 0, title2Length, cardWidth + dpToPx(22), dpToPx(31), p);
				}
	}

		// The user's own cards get the multi-barcode button icon and other cards a delete icon,
		// both at 7/8 of cardMaxWidth (924 for 1056), which matches the zone onTouchEvent computes
		// for multi-barcode items.
		if(item.getMyYn() != null && item.getMyYn().equals("Y")) {
			actionBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bcd_multi_g_n);
			canvas.drawBitmap(actionBitmap, (cardMaxWidth - (cardMaxWidth / 8)), dpToPx(12), null);
		} else {
			actionBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.membership_btn_delete);
			canvas.drawBitmap(actionBitmap, (cardMaxWidth - (cardMaxWidth / 8)), dpToPx(11), null);
		}

		// As in drawCard, marks the view dirty again so another draw pass follows.
		invalidate();
	}

	/**
	 * Every event is consumed: the method returns true in all paths, including after an exception
	 * is caught and logged.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		try{
			int action = event.getAction();
			// Masking drops the pointer-index bits, so pointer down and up variants keep their own
			// codes and fall through the switch unhandled.
			int actionCode = action & MotionEvent.ACTION_MASK;
			// Card data for this position; a failed cast or an out-of-range position is caught by
			// the outer catch.
			MembershipListBean data = (MembershipListBean) items.get(position);	//카드 데이터
			Intent intent = null;

			switch (actionCode) {
				case MotionEvent.ACTION_DOWN: {
					float x = event.getX();
					float y = event.getY();

					// Stores the down position and first pointer id, clears moved and schedules
					// the long-press check for the full timeout.
					this.touchDownX = x;
					this.touchDownY = y;
					this.pointerId = event.getPointerId(0);
					moved = false;

					postLongPressCheck(0);
					break;
				}
				case MotionEvent.ACTION_MOVE: {
					float x = event.getX();
					float y = event.getY();

					// Distances are truncated to int before the compare; with a slop of 24, a move
					// of 23.9 px becomes 23 and still counts as no movement.
					int dx = Math.abs((int) (touchDownX - x));
					int dy = Math.abs((int) (touchDownY - y));

					// Small moves return before moved is touched, so the long-press check stays
					// scheduled.
					if (dx < touchSlop && dy < touchSlop) {
						return true;
					}

					// The first move past the slop cancels the long-press check once and marks the
					// gesture as a drag.
					if (!moved) {
						cancelLongPressCheck();
						moved = true;
					}
					break;
				}
				case MotionEvent.ACTION_UP: {

					if (!moved) {
						cancelLongPressCheck();

						// Multi 터치에서 이벤트 차단
						int pointerIndex = (event.getAction() & MotionEvent.ACTION_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
						int id = event.getPointerId(pointerIndex);
						if (id == pointerId) {	// ACTION_DOWN event id equals ACTION_UP evnet id.

							// Multi barcode cards use the full card width. For other types
							// cardWidth holds whatever the last draw computed. It is 0 before the
							// first draw, so every right-edge check below fails until the card has
							// been drawn once.
							boolean multiBarcode = data.getType() != null && data.getType().equals(MembershipListBean.Type.MULTI_BARCODE);
							// The button zone is the last eighth of cardRightWidth, from 924 to
							// 1056 px for a 1056 px width; the delete test below also needs
							// touchDownY above 12 raw pixels and below dpToPx(29), which is 87 at
							// density 3.
							int cardRightWidth = multiBarcode ? constants.SCREEN_WIDTH - dpToPx(8) : cardWidth;

							// 카드 추가 & 삭제
							if (data.getMyYn() != null && data.getMyYn().equals("N") && (touchDownX > (cardRightWidth - (cardRightWidth / 8))) &&
									(touchDownX < cardRightWidth) &&
									(touchDownY > 12 && touchDownY < dpToPx(29))) {
								//데이터를  삭제한다. 추천여부 항목을 수정함.
								if (data.getType().equals(MembershipListBean.Type.MULTI_BARCODE)) {
									// Delete tap clears main_recommend_yn in the table matching
									// the card type; each database adapter is opened and closed
									// around the single update.
									MultiBarcodeDbAdapter dbAdapter = new MultiBarcodeDbAdapter(context);
									dbAdapter.open();
									dbAdapter.updateMultiBarcodeValue("main_recommend_yn", "N", data.getId());
									dbAdapter.close();
								} else {
									MembDbAdapter dbAdapter = new MembDbAdapter(context);
									dbAdapter.open();
									dbAdapter.updateMyMemb("main_recommend_yn", "N", data.getId());
									dbAdapter.close();
								}
								// The card leaves the list shared with the adapter before refresh,
								// so position no longer refers to this card; returning right away
								// keeps later branches from reading the removed data.
								items.remove(position);

								adapter.refresh(items);    //명함 카드 리스트 재정렬.

								// 프래그먼트 리프레쉬 : 카드 데이터가 삭제되면 프래그먼트 리프레쉬.
								if (MocaMainMembershipFragment.newInstance() != null) {
									// The main membership fragment is refreshed only when
									// newInstance returns non-null, calling newInstance a second
									// time for the refresh.
									MocaMainMembershipFragment.newInstance().refresh();
								}

								return true;
							} else if (!multiBarcode && data.getMyYn() != null && data.getMyYn().equals("Y") && (touchDownX > cardRightWidth - (cardRightWidth / 8)) &&
									(touchDownX < cardRightWidth)) {

								// Membership Barcode 보기
								String membershipType = data.getType().equals(MembershipListBean.Type.MEMBERSHIP) ? "MEMBERSHIP" : "MULTIBARCODE";

								// 바코드 팝업
								if (membershipBarcodeDialog == null) {
									// The dialog is built once per view with this card's id and
									// reused; it is shown only when not already showing, so
									// repeated taps do not stack dialogs.
									membershipBarcodeDialog = new MocaMembershipBarcodeViewMembershipFragment(context, data.getId(), membershipType);
								}
								if (!membershipBarcodeDialog.isShowing()) {
									membershipBarcodeDialog.show();
								}
							} else if (data.getMyYn() != null && data.getMyYn().equals("N") && data.getType().equals(MembershipListBean.Type.MEMBERSHIP)) {

								// Constants are fetched again before the encrypted customer id is
								// read; a decrypted value equal to "NEW" routes to FLAG 1 instead
								// of the membership web page.
								constants = MocaConstants.getInstance(context);
								if (AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {
									intent = new Intent(context, MocaActivity.class);
									intent.putExtra("FLAG", 1);
									context.startActivity(intent);
								} else {
									Log.d(TAG, "[onTouchEvent] MOCA_WEB_FRAGMENT");

									intent = new Intent(context, MocaActivity.class);
									intent.putExtra("FLAG", 18);

									// Web page URL built from the card id, the screen width and
									// the decrypted customer id, passed along with the id and
									// title.
									String url = MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(data.getId(), constants.SCREEN_WIDTH,
											AES256Cipher.getAesMsg(constants.CUST_ID));
									intent.putExtra("URL", url);
									intent.putExtra("ID", data.getId());
									intent.putExtra("TITLE", data.getTitle());
									context.startActivity(intent);

								}
							} else if (data.getMyYn() != null && data.getMyYn().equals("Y") && data.getType() != null && data.getType().equals(MembershipListBean.Type.MEMBERSHIP)) {

								// The user's own membership cards open one of three screens by
								// flag: other people's card, direct card, or the default detail
								// screen.
								if (data.getOtherYn() != null && data.getOtherYn().equals("Y")) {    // 다른사람 제휴카드
									// 멤버십 상세정보 프래그먼트를 호출한다.
									Log.d(TAG, "[onTouchEvent] MOCA_MEMBERSHIP_VIEW_OTHER_FRAGMENT");

									intent = new Intent(context, MocaActivity.class);
									intent.putExtra("FLAG", 40);
									intent.putExtra("ID", data.getId());
									intent.putExtra("TITLE", data.getTitle());

									context.startActivity(intent);

								} else if (data.getDirectYn() != null && data.getDirectYn().equals("Y")) {    // 제휴카드 - 바로이동
									// 멤버십 상세정보 프래그먼트를 호출한다.
									Log.d(TAG, "[onTouchEvent] MOCA_MEMBERSHIP_VIEW_DIRECT_FRAGMENT");

									intent = new Intent(context, MocaActivity.class);
									intent.putExtra("FLAG", 41);
									intent.putExtra("ID", data.getId());
									intent.putExtra("TITLE", data.getTitle());

									context.startActivity(intent);

								} else {
									// 멤버십 상세정보 프래그먼트를 호출한다.
									Log.d(TAG, "[onTouchEvent] MOCA_MEMBERSHIP_INFO_FRAGMENT");

									intent = new Intent(context, MocaActivity.class);
									intent.putExtra("FLAG", 30);
									intent.putExtra("ID", data.getId());
									intent.putExtra("TITLE", data.getTitle());

									context.startActivity(intent);
								}
							} else if (data.getType() != null && data.getType().equals(MembershipListBean.Type.MULTI_BARCODE)) {
								// Recomputed from the screen width because drawLogoCard stored
								// only the left-part width in cardWidth.
								cardRightWidth = constants.SCREEN_WIDTH - dpToPx(8);

								if (data.getMyYn() != null && data.getMyYn().equals("Y")) {

									// Pack Barcode 보기
									if (data.getMyYn() != null && data.getMyYn().equals("Y") && (touchDownX > cardRightWidth - (cardRightWidth / 8)) &&
											(touchDownX < cardRightWidth)) {
										String membershipType = data.getType().equals(MembershipListBean.Type.MEMBERSHIP) ? "MEMBERSHIP" : "MULTIBARCODE";

										// 바코드 팝업
										if (packBarcodeDialog == null) {
											// Pack barcode dialog is created once per view and
											// reused, shown only when not already showing.
											packBarcodeDialog = new MocaMembershipBarcodeViewPack(context, data.getId(), membershipType);
										}
										if (!packBarcodeDialog.isShowing()) {
											packBarcodeDialog.show();
										}
									} else if (data.getDirectYn() != null && data.getDirectYn().equals("Y")) {    // 제휴카드 - 바로이동
										// 멤버십 상세정보 프래그먼트를 호출한다.
										Log.d(TAG, "[onTouchEvent] MOCA_MEMBERSHIP_PACK_DETAIL_DIRECT_FRAGMENT");

										intent = new Intent(context, MocaActivity.class);
										intent.putExtra("FLAG", 53);
										intent.putExtra("ID", data.getId());
										intent.putExtra("TITLE", data.getTitle());

										context.startActivity(intent);
									} else {
										// 멤버십 상세정보 프래그먼트를 호출한다.
										Log.d(TAG, "[onTouchEvent] MOCA_MEMBERSHIP_PACK_DETAIL_FRAGMENT");

										intent = new Intent(context, MocaActivity.class);
										intent.putExtra("FLAG", 51);
										intent.putExtra("ID", data.getId());
										intent.putExtra("TITLE", data.getTitle());

										context.startActivity(intent);
									}
								} else {    // Pack Barcode 추가

									// For cards that are not the user's own, taps in the right
									// eighth within the 12 px to 29 dp band were already handled
									// by the first branch; this one takes the same zone outside
									// that band and does the same removal, without returning
									// early.
									if ((touchDownX > (cardRightWidth - (cardRightWidth / 8))) &&
											(touchDownX < cardRightWidth)) {

										//MULTI BARCODE CARD 데이터를  삭제한다. 추천여부 항목을 수정함.

										MultiBarcodeDbAdapter dbAdapter = new MultiBarcodeDbAdapter(context);
										dbAdapter.open();
										dbAdapter.updateMultiBarcodeValue("main_recommend_yn", "N", data.getId());
										dbAdapter.close();

										items.remove(position);

										adapter.refresh(items);    //명함 카드 리스트 재정렬.

										// 프래그먼트 리프레쉬 : 카드 데이터가 삭제되면 프래그먼트 리프레쉬.
										if (MocaMainMembershipFragment.newInstance() != null) {
											MocaMainMembershipFragment.newInstance().refresh();
										}
									} else {    // 멤버십 추가 화면으로 이동
										// Elsewhere on a not-owned multi-barcode card, a "NEW"
										// customer goes to FLAG 1 and others to the pack info
										// screen.
										if (AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {
											intent = new Intent(context, MocaActivity.class);
											intent.putExtra("FLAG", 1);
											context.startActivity(intent);
										} else {
											Log.d(TAG, "[onTouchEvent] MOCA_MEMBERSHIP_PACK_INFO_FRAGMENT e");

											intent = new Intent(context, MocaActivity.class);
											intent.putExtra("FLAG", 54);
											intent.putExtra("ID", data.getId());
											intent.putExtra("TITLE", data.getTitle());

											context.startActivity(intent);
										}
									}
								}
							}
						}
					}
					break;
				}
				// A cancelled gesture stops the pending long-press check unless a drag already
				// cancelled it.
				case MotionEvent.ACTION_CANCEL: {
					if (!moved) {
						cancelLongPressCheck();
					}
					break;
				}
			}
		} catch (Exception e){
			// Logged and dropped; the event is still reported as consumed below.
			Log.e(TAG, "[onTouchEvent] Exception "+e);
		}

		return true;
	}

	/**
	 * LongPress 확인을 예약한다.
	 */
	private void postLongPressCheck(int ePressedTime) {
		// Resets moved and reuses one task instance, delayed by the long-press timeout minus the
		// elapsed press time; with 0 the full timeout applies.
		moved = false;
		if (longPressChecker == null) {
			longPressChecker = new MocaMainMobileCardListItemViewLongPressTask(this);
		}
		handler.postDelayed(
				longPressChecker,
				ViewConfiguration.getLongPressTimeout() - ePressedTime);
	}

	/**
	 * Long press check cancel
	 */
	private void cancelLongPressCheck() {
		// removeCallbacks removes every pending post of the task from the handler's queue.
		if (longPressChecker != null) {
			handler.removeCallbacks(longPressChecker);
		}
	}

	/**
	 * Only the user's own cards (myYn Y) send the EDIT local broadcast; other cards do nothing,
	 * and the long click is always reported as handled.
	 */
	@Override
	public boolean performLongClick() {

		MembershipListBean data = (MembershipListBean) items.get(position);	//카드 데이터
		if (data.getMyYn() != null && data.getMyYn().equals("Y")) {
			Intent intent = new Intent("EDIT");
			LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		}

		return true;
	}

	/**
	 * DP를 PX로 변경.
	 */
	private int dpToPx(int dp) {
		// Rounds to nearest by adding 0.5 before truncation: 15 dp at density 1.5 gives 22.5 + 0.5
		// = 23 px, and 10 dp at density 3 gives 30 px.
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (((float) dp * density) + 0.5);
	}
}

/*
 * Draws one card of a card list as a custom View and turns touches on it into actions.
 * dispatchDraw runs drawCard, which paints a rounded, slanted card outline, its fill colour, a
 * logo image or title text, right-hand text and icons, and a recommend badge. Multi-barcode cards
 * are handed to drawMultiBarcodeCard, which overlays a second coloured panel on the right. The
 * draw pass stores cardWidth and cardHeight, and onTouchEvent reads them on release to tell an
 * icon tap from a body tap. Depending on the card's flags, a tap clears the card's recommendation
 * in the local database and drops it from the shared list, opens a barcode dialog, or starts
 * MocaActivity with a FLAG extra, while a held press runs a Handler-posted long-press runnable.
 */
package com.kt.android.showtouch.fragment.mobilecard.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.adapter.bean.MembershipListBean.BadgeType;
import com.kt.android.showtouch.adapter.bean.MembershipListBean.Type;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.fragment.main.MocaMainMembershipFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipBarcodeViewMembershipFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipBarcodeViewPack;
import com.kt.android.showtouch.fragment.mobilecard.adapter.bean.MobileCardListBean;
import com.kt.android.showtouch.fragment.mobilecard.db.adapter.MobileCardListAdapter;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;

import unnamed.MobileCardListItemLongPressRunnable;

/**
 * Each instance renders and handles exactly one entry of cardList, the one at index position.
 */
public class MobileCardListItemView extends View {
	private final String logTag = "MocaMainMobileCardListItemView";

	private Context context;

	private MocaConstants constants;
	private MocaVolleyImageLoader imageLoader;

	/**
	 * Shared with the adapter: the dismiss taps remove this view's entry from this same list in
	 * place and pass it back to adapter.refresh.
	 */
	private ArrayList<Object> cardList;
	/**
	 * Index of this view's card in cardList, fixed at construction; drawing and touch both read
	 * cardList.get(position), so the list must still hold the right element there.
	 */
	private int position;

	/**
	 * Created on the first press and reused; the same instance is posted to and removed from
	 * handler.
	 */
	private MobileCardListItemLongPressRunnable longPressRunnable;
	/**
	 * System touch slop scaled for the display; ACTION_MOVE compares drag distance on each axis
	 * against it.
	 */
	private int touchSlop;

	private float touchDownX;
	private float touchDownY;
	/**
	 * Id of the first pointer at ACTION_DOWN; -1 until the first press, and ACTION_UP only acts
	 * when its pointer id matches.
	 */
	private int pointerId = -1;

	/**
	 * Built lazily on the first barcode-icon tap and reused afterwards, so later taps reopen the
	 * same dialog for this card.
	 */
	private MocaMembershipBarcodeViewMembershipFragment membershipBarcodeView;

	private MocaMembershipBarcodeViewPack packBarcodeView;

	private MobileCardListAdapter adapter;

	/**
	 * While true, ACTION_UP and ACTION_CANCEL skip all handling; a drag past touch slop sets it,
	 * and ACTION_DOWN and startLongPress clear it.
	 */
	private boolean cancelled;
	/**
	 * Created in the constructor, so the long-press runnable runs on the looper of the thread that
	 * built the view.
	 */
	private Handler handler = null;

	/**
	 * Hold the bitmaps from the most recent draw; both draw methods reset them to null before
	 * painting.
	 */
	private Bitmap loadedBitmap;
	private Bitmap scaledBitmap;
	private Bitmap iconBitmap;
	private Bitmap recommendBadgeBitmap;

	/**
	 * Written during drawing and read by the touch hit tests, so icon taps are measured against
	 * whatever width the last draw pass set.
	 */
	private int cardWidth;
	private int cardHeight;

	/**
	 * The view keeps its own image loader and Handler; the card data itself is read from cardList
	 * at draw and touch time rather than copied here.
	 */
	public MobileCardListItemView(Context context, ArrayList<Object> cardList,
			int position, MobileCardListAdapter adapter) {
		super(context);

		this.context = context;
		this.cardList = cardList;
		this.position = position;
		constants = MocaConstants.getInstance(context);
		imageLoader = new MocaVolleyImageLoader(context);
		handler = new Handler();
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		this.adapter = adapter;
	}

	/**
	 * Static setter that lets code holding an instance set the private cancelled flag; passing
	 * true makes the next release do nothing.
	 */
	public static void setCancelled(MobileCardListItemView thisView,
			boolean cancelled) {
		thisView.cancelled = cancelled;
	}

	/**
	 * Any exception from drawCard is logged and swallowed, so a malformed colour string
	 * (Color.parseColor throws IllegalArgumentException) or a wrong element type leaves the card
	 * partly drawn instead of crashing the list.
	 */
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		try {
			drawCard(canvas);
		} catch (Exception e) {
			Log.e(logTag, "[dispatchDraw] Exception " + e);
		}
	}

	private void drawCard(Canvas canvas) {

		// Cleared at the start of every pass so the fields never hold a bitmap from an earlier
		// card state.
		scaledBitmap = null;
		loadedBitmap = null;
		iconBitmap = null;
		recommendBadgeBitmap = null;

		int count = cardList.size();

		// The 10 dp CornerPathEffect rounds every corner of the outline for both the fill and the
		// border paint.
		float radius = dpToPx(10);
		CornerPathEffect cpe = new CornerPathEffect(radius);

		Paint borderPaint = new Paint();
		borderPaint.setColor(Color.parseColor("#dddddd"));
		borderPaint.setStrokeWidth(dpToPx(1));
		borderPaint.setStyle(Style.STROKE);
		// Antialiasing is enabled only when the stored screen height exceeds 1024 pixels; smaller
		// screens draw hard edges.
		if (constants.SCREEN_HEIGHT > 1024) {
			borderPaint.setAntiAlias(true);
		}
		borderPaint.setPathEffect(cpe);

		Path drawPath = new Path();
		// Example at 1080 px width and density 3: cardWidth = 1080 - 24 = 1056, cardHeight = 471.
		cardWidth = constants.SCREEN_WIDTH - dpToPx(8);
		cardHeight = dpToPx(157);

		int minus = (int) ((cardWidth - (cardWidth * 0.95)) / 2);
		// The path starts at the origin, so the outline runs (0,0) to (cardWidth,0) to
		// (cardWidth-15dp, cardHeight) to (14dp, cardHeight); the bottom edge is narrower than the
		// top, giving the slanted sides.
		drawPath.lineTo(cardWidth, 0);
		drawPath.lineTo(cardWidth - dpToPx(15), cardHeight);
		drawPath.lineTo(dpToPx(14), cardHeight);
		drawPath.lineTo(0, 0);
		drawPath.close();

		// Drawing casts the element to MobileCardListBean while onTouchEvent casts it to
		// MembershipListBean; both casts must hold for the same element.
		MobileCardListBean card = (MobileCardListBean) cardList.get(position);
		// The server colour is used only when it is non-empty and not the literal text "null";
		// otherwise the next branches pick grey or white.
		if (card.getCard_color1() != null && card.getCard_color1().length() > 0
				&& !card.getCard_color1().equals("null")) {
			Paint paint = new Paint();
			paint.setColor(Color.parseColor(card.getCard_color1()));
			paint.setStyle(Style.FILL);
			paint.setPathEffect(cpe);
			if (constants.SCREEN_HEIGHT > 1024) {
				paint.setAntiAlias(true);
			}
			paint.setStrokeWidth(0);

			drawPath.lineTo(cardWidth, 0);
			drawPath.lineTo(cardWidth - dpToPx(15), cardHeight);
			drawPath.lineTo(dpToPx(14), cardHeight);
			drawPath.lineTo(0, 0);
			drawPath.close();
			canvas.drawPath(drawPath, paint);
		} else if ((card.getDirectYn() != null && card.getDirectYn().equals("Y"))
				|| (card.getBadgeType() != null && card.getBadgeType().equals(
						BadgeType.RECOMMEND))) {
			// Cards without their own colour that are direct or carry the RECOMMEND badge get the
			// dark grey fill.
			Paint paint = new Paint();
			paint.setColor(Color.parseColor("#606163"));
			paint.setStyle(Style.FILL);
			paint.setPathEffect(cpe);
			if (constants.SCREEN_HEIGHT > 1024) {
				paint.setAntiAlias(true);
			}
			paint.setStrokeWidth(0);

			drawPath.lineTo(cardWidth, 0);
			drawPath.lineTo(cardWidth - dpToPx(15), cardHeight);
			drawPath.lineTo(dpToPx(14), cardHeight);
			drawPath.lineTo(0, 0);
			drawPath.close();
			canvas.drawPath(drawPath, paint);
		} else {
			// Every other card without a colour gets a white fill.
			Paint paint = new Paint();
			paint.setColor(Color.parseColor("#ffffff"));
			paint.setStyle(Style.FILL);
			paint.setPathEffect(cpe);
			if (constants.SCREEN_HEIGHT > 1024) {
				paint.setAntiAlias(true);
			}
			paint.setStrokeWidth(0);

			drawPath.lineTo(cardWidth, 0);
			drawPath.lineTo(cardWidth - dpToPx(15), cardHeight);
			drawPath.lineTo(dpToPx(14), cardHeight);
			drawPath.lineTo(0, 0);
			drawPath.close();
			canvas.drawPath(drawPath, paint);
		}

		// The border is stroked after the fill so the 1 dp grey line stays on top of it.
		canvas.drawPath(drawPath, borderPaint);

		// LOGO
		if (card.getImgHost() != null && card.getImgUrl() != null && card.getImgChgDay() != null) {
			// An unparseable change date falls back to INIT_TIME, so the logo still loads instead
			// of the whole branch failing.
			long imgChgDay;
				try {
					imgChgDay = Func.getTimeMillisecond(card
							.getImgChgDay());
				} catch (ParseException e) {
					imgChgDay = constants.INIT_TIME;
				}

				// Other-provider cards, and direct cards that are not multi-barcode, show their
				// title as text instead of a downloaded logo.
				if ((card.getOtherYn() != null && card.getOtherYn()
						.equals("Y"))
						|| (card.getDirectYn() != null
								&& card.getDirectYn().equals("Y") && !card
									.getType().equals(Type.MULTI_BARCODE))) {
					Paint TitlePaint = new Paint();
					TitlePaint.setTextSize(dpToPx(15));

					if (card.getFont_color1() != null
							&& card.getFont_color1().length() > 0
							&& !card.getFont_color1().equals("null")) {
						TitlePaint.setColor(Color.parseColor(card
								.getFont_color1()));
					} else if (card.getDirectYn() != null
							&& card.getDirectYn().equals("Y")) {
						TitlePaint.setColor(Color.parseColor("#ffffff"));
					} else {
						TitlePaint.setColor(Color.parseColor("#a6a6a6"));
					}

					// Title is drawn at 22 dp from the left with its baseline at 31 dp.
					canvas.drawText(card.getTitle(), 0, card.getTitle()
							.length(), dpToPx(22), dpToPx(31), TitlePaint);
					// Only the first two characters of the resource string are drawn, so it must
					// be at least two characters long or drawText throws; the x is cardWidth -
					// cardWidth/4.7, e.g. 1056 - 224.7 = 831.
					canvas.drawText(context
							.getString(R.string.title_membership), 0,
							2,
							(int) (cardWidth - (cardWidth / 4.7)), dpToPx(31),
							TitlePaint);

				} else {
					// When loadImage returns null, no logo is drawn in this pass.
					loadedBitmap = imageLoader.loadImage(card.getImgHost(),
							card.getImgUrl(), imgChgDay, 0, 0);
					if (loadedBitmap != null) {
						// The logo is stretched to exactly 112 x 31 dp without filtering, whatever
						// its aspect ratio, and placed at (22 dp, 12 dp).
						scaledBitmap = Bitmap.createScaledBitmap(loadedBitmap,
								dpToPx(112), dpToPx(31), false);
						canvas.drawBitmap(scaledBitmap, dpToPx(22), dpToPx(12),
								null);
					}
				}
		}

		// RIGHT ICON & POINT
		if (card.getType().equals(MobileCardListBean.Type.MULTI_BARCODE)) {
			// drawMultiBarcodeCard overwrites the cardWidth field with width/2.3, which later code
			// in this pass and the touch hit tests then see.
			drawMultiBarcodeCard(canvas, card);

		} else {
			Paint TextPaint = new Paint();
			// Right alignment makes the x below the right end of each text line, so longer texts
			// grow leftward.
			TextPaint.setTextAlign(Paint.Align.RIGHT);

			// Description lines are shown only for the user's own cards (myYn "Y").
			if (card.getDesc1() != null && card.getDesc1().length() > 0
					&& card.getMyYn() != null && card.getMyYn().equals("Y")) {

				TextPaint.setTextSize(dpToPx(13));
				TextPaint.setColor(Color.parseColor("#393939"));

				if (card.getFont_color1() != null
						&& card.getFont_color1().length() > 0
						&& !card.getFont_color1().equals("null")) {
					TextPaint.setColor(Color
							.parseColor(card.getFont_color1()));
				}

				// Right edge of the text is cardWidth - cardWidth/6.6, e.g. 1056 - 160 = 896,
				// leaving room for the icon to its right.
				canvas.drawText(card.getDesc1(), 0, card.getDesc1().length(),
						(int) (cardWidth - (cardWidth / 6.6)), dpToPx(25),
						TextPaint);
			}

			if (card.getDesc2() != null && card.getDesc2().length() > 0
					&& card.getMyYn() != null && card.getMyYn().equals("Y")) {

				TextPaint.setTextSize(dpToPx(9));
				TextPaint.setColor(Color.parseColor("#393939"));

				if (card.getFont_color1() != null
						&& card.getFont_color1().length() > 0
						&& !card.getFont_color1().equals("null")) {
					TextPaint.setColor(Color
							.parseColor(card.getFont_color1()));
				}

				canvas.drawText(card.getDesc2(), 0, card.getDesc2().length(),
						(int) (cardWidth - (cardWidth / 6.6)), dpToPx(45),
						TextPaint);
			}

			// The card icon is drawn unless myYn is exactly "N", so a null myYn still gets it; its
			// x of cardWidth*7/8 (924 for 1056) is the left edge of the icon tap zone.
			if (!(card.getMyYn() != null && card.getMyYn().equals("N"))) {
				iconBitmap = BitmapFactory
						.decodeResource(getResources(),
								R.drawable.ic_card);
				canvas.drawBitmap(iconBitmap,
						cardWidth - (cardWidth / 8), dpToPx(12), null);
			}

		}

		// 상단 추천뱃지
		if (card.getBadgeType() != null
				&& card.getBadgeType().equals(BadgeType.RECOMMEND)) {
			// The badge bitmap is drawn unscaled at the top-left corner, over the already painted
			// card.
			recommendBadgeBitmap = BitmapFactory.decodeResource(
					getResources(), R.drawable.bg_recommend);
			canvas.drawBitmap(recommendBadgeBitmap, 0, 0, null);

			Paint MembershipTextPaint = new Paint();
			MembershipTextPaint.setTextSize(dpToPx(12));
			MembershipTextPaint.setColor(Color.parseColor("#ffffff"));
			// As with the membership label, only the first two characters of the resource are
			// drawn, in white at (6 dp, 16 dp).
			canvas.drawText(context.getString(R.string.title_recommend), 0,
					2,
					dpToPx(6), dpToPx(16), MembershipTextPaint);

			if (card.getType() != null
					&& !card.getType().equals(Type.MULTI_BARCODE)) {
				// For unowned recommended cards this button occupies the right-eighth region that
				// onTouchEvent treats as the dismiss target.
				if (card.getMyYn() != null && card.getMyYn()
						.equals("N")) {
					iconBitmap = BitmapFactory
							.decodeResource(
									getResources(),
									R.drawable.barcode_btn_n);
					canvas.drawBitmap(iconBitmap, cardWidth
							- (cardWidth / 8), dpToPx(11), null);
				}
			}

		}

		// Requests another draw of this view, so drawCard runs again on a following frame.
		invalidate();
	}

	/**
	 * Overlays a right-hand panel on the full card drawCard has already painted, then fills both
	 * halves with logos or text and draws the barcode icon at the far right.
	 */
	private void drawMultiBarcodeCard(Canvas canvas, MobileCardListBean card) {

		scaledBitmap = null;
		loadedBitmap = null;
		iconBitmap = null;
		recommendBadgeBitmap = null;

		float radius = dpToPx(10);
		// cardWidth2 stays the full card width, while the cardWidth field becomes the left edge of
		// the second panel.
		int cardWidth2 = constants.SCREEN_WIDTH - dpToPx(8);

		// Example with a 1056 px card: 1056 / 2.3 = 459.1, truncated to 459.
		cardWidth = (int) ((constants.SCREEN_WIDTH - dpToPx(8)) / 2.3);
		cardHeight = dpToPx(157);

		CornerPathEffect cpe = new CornerPathEffect(radius);

		Paint borderPaint = new Paint();
		borderPaint.setColor(Color.parseColor("#dddddd"));
		borderPaint.setStrokeWidth(dpToPx(1));
		borderPaint.setStyle(Style.STROKE);
		borderPaint.setPathEffect(cpe);

		Path drawPath = new Path();

		// Panel colour comes from card_color2 under the same non-empty, not-"null" rule as the
		// main colour, else dark grey.
		if (card.getCard_color2() != null && card.getCard_color2().length() > 0
				&& !card.getCard_color2().equals("null")) {

			Paint FirstPaint = new Paint();
			FirstPaint.setColor(Color.parseColor(card.getCard_color2()));
			FirstPaint.setStyle(Style.FILL);
			FirstPaint.setPathEffect(cpe);
			FirstPaint.setStrokeWidth(0);

			// Panel outline: top edge from cardWidth to cardWidth2 at 3 dp down, bottom edge inset
			// 14 dp and 15 dp; at density 3 that is x 459 to 1056 on top and 501 to 1011 at the
			// bottom.
			drawPath.moveTo(cardWidth, dpToPx(3));
			drawPath.lineTo(cardWidth2, dpToPx(3));
			drawPath.lineTo(cardWidth2 - dpToPx(15), cardHeight);
			drawPath.lineTo(cardWidth + dpToPx(14), cardHeight);
			drawPath.lineTo(cardWidth, dpToPx(3));
			drawPath.close();
			canvas.drawPath(drawPath, FirstPaint);
		} else {

			Paint FirstPaint = new Paint();
			FirstPaint.setColor(Color.parseColor("#606163"));
			FirstPaint.setStyle(Style.FILL);
			FirstPaint.setPathEffect(cpe);
			FirstPaint.setStrokeWidth(0);

			drawPath.moveTo(cardWidth, dpToPx(3));
			drawPath.lineTo(cardWidth2, dpToPx(3));
			drawPath.lineTo(cardWidth2 - dpToPx(15), cardHeight);
			drawPath.lineTo(cardWidth + dpToPx(14), cardHeight);
			drawPath.lineTo(cardWidth, dpToPx(3));
			drawPath.close();
			canvas.drawPath(drawPath, FirstPaint);
		}

		int minus = (int) ((cardWidth - (cardWidth * 0.95)) / 2);
		// The border is stroked around the panel only; the outer card border was already drawn by
		// drawCard.
		drawPath.moveTo(cardWidth, dpToPx(3));
		drawPath.lineTo(cardWidth2, dpToPx(3));
		drawPath.lineTo(cardWidth2 - dpToPx(15), cardHeight);
		drawPath.lineTo(cardWidth + dpToPx(14), cardHeight);
		drawPath.lineTo(cardWidth, dpToPx(3));
		drawPath.close();

		canvas.drawPath(drawPath, borderPaint);

		// LOGO
		// logoHost와 logoUrl 둘다 null일 경우와 해당 값들이 빈값으로 왔을 경우의 처리가 다름
		if (card.getLogo_host1() != null && card.getLogo_url1() != null
				&& card.getImgChgDay() != null
				&& !(card.getDirectYn() != null && card.getDirectYn().equals(
						"Y"))) {
			// Same fallback as drawCard: an unparseable change date becomes INIT_TIME.
			long imgChgDay;
				try {
					imgChgDay = Func.getTimeMillisecond(card
							.getImgChgDay());
				} catch (ParseException e) {
					imgChgDay = constants.INIT_TIME;
				}

				// Other-provider cards show their title text in the left half instead of the first
				// logo.
				if ((card.getOtherYn() != null && card.getOtherYn()
						.equals("Y"))
						|| (card.getDirectYn() != null
								&& card.getDirectYn().equals("Y") && (!(card
								.getLogo_host1() != null && card.getLogo_host1()
								.length() > 0) && !(card.getLogo_url1() != null && card
								.getLogo_url1().length() > 0)))) {

					Paint TitlePaint = new Paint();
					TitlePaint.setTextSize(dpToPx(15));

					if (card.getFont_color1() != null
							&& card.getFont_color1().length() > 0
							&& !card.getFont_color1().equals("null")) {
						TitlePaint.setColor(Color.parseColor(card
								.getFont_color1()));
					} else if (card.getDirectYn() != null
							&& card.getDirectYn().equals("Y")) {
						TitlePaint.setColor(Color.parseColor("#ffffff"));
					} else {
						TitlePaint.setColor(Color.parseColor("#a6a6a6"));
					}

					// Titles are capped at 10 characters: a 12-character title draws only its
					// first 10.
					int EndLength = card.getTitle().length() > 10 ? 10
							: card.getTitle().length();
					canvas.drawText(card.getTitle(), 0, EndLength,
							dpToPx(22), dpToPx(31), TitlePaint);
				} else if (card.getType().equals(Type.MULTI_BARCODE)
						&& card.getDirectYn() != null
						&& card.getDirectYn().equals("Y")) {
					Paint TitlePaint = new Paint();
					TitlePaint.setTextSize(dpToPx(15));

					if (card.getFont_color1() != null
							&& card.getFont_color1().length() > 0
							&& !card.getFont_color1().equals("null")) {
						TitlePaint.setColor(Color.parseColor(card
								.getFont_color1()));
					} else if (card.getDirectYn() != null
							&& card.getDirectYn().equals("Y")) {
						TitlePaint.setColor(Color.parseColor("#ffffff"));
					} else {
						TitlePaint.setColor(Color.parseColor("#a6a6a6"));
					}

					int EndLength = card.getDesc1().length() > 10 ? 10
							: card.getDesc1().length();
					canvas.drawText(card.getDesc1(), 0, EndLength,
							dpToPx(22), dpToPx(31), TitlePaint);
				} else {
					// The first logo goes in the left half at (22 dp, 12 dp) at 112 x 31 dp.
					loadedBitmap = imageLoader.loadImage(
							card.getLogo_host1(), card.getLogo_url1(),
							imgChgDay, 0, 0);
					if (loadedBitmap != null) {
						scaledBitmap = Bitmap.createScaledBitmap(
								loadedBitmap, dpToPx(112), dpToPx(31),
								false);
						canvas.drawBitmap(scaledBitmap, dpToPx(22),
								dpToPx(12), null);
					}
				}

		} else if (card.getLogo_host1() != null
				&& card.getLogo_host1().length() > 0
				&& card.getLogo_url1() != null
				&& card.getLogo_url1().length() > 0) {
			// Reached when the first branch's checks fail, e.g. a null change date or a direct
			// card, yet both logo strings are non-empty.
			long imageChgDay;
				try {
					imageChgDay = Func.getTimeMillisecond(card
							.getImgChgDay());
				} catch (ParseException e) {
					imageChgDay = constants.INIT_TIME;
				}

				loadedBitmap = imageLoader.loadImage(card.getLogo_host1(),
						card.getLogo_url1(), imageChgDay, 0, 0);
				if (loadedBitmap != null) {
					scaledBitmap = Bitmap.createScaledBitmap(loadedBitmap,
							dpToPx(112), dpToPx(31), false);
					canvas.drawBitmap(scaledBitmap, dpToPx(22), dpToPx(12),
							null);
				}

		} else if ((card.getOtherYn() != null && card.getOtherYn().equals("Y"))
				|| (card.getDirectYn() != null && card.getDirectYn().equals(
						"Y"))) {

			// No usable first logo: other or direct cards show up to 10 characters of desc1 in its
			// place.
			Paint TitlePaint = new Paint();
			TitlePaint.setTextSize(dpToPx(15));

			if (card.getFont_color1() != null
					&& card.getFont_color1().length() > 0
					&& !card.getFont_color1().equals("null")) {
				TitlePaint.setColor(Color.parseColor(card.getFont_color1()));
			} else if (card.getDirectYn() != null
					&& card.getDirectYn().equals("Y")) {
				TitlePaint.setColor(Color.parseColor("#ffffff"));
			} else {
				TitlePaint.setColor(Color.parseColor("#a6a6a6"));
			}

			int EndLength = card.getDesc1().length() > 10 ? 10 : card
					.getDesc1().length();
			canvas.drawText(card.getDesc1(), 0, EndLength, dpToPx(22),
					dpToPx(31), TitlePaint);

		} else if (card.getType().equals(Type.MULTI_BARCODE)
				&& card.getDirectYn() != null && card.getDirectYn().equals("Y")) {
			Paint TitlePaint = new Paint();
			TitlePaint.setTextSize(dpToPx(15));

			if (card.getFont_color1() != null
					&& card.getFont_color1().length() > 0
					&& !card.getFont_color1().equals("null")) {
				TitlePaint.setColor(Color.parseColor(card.getFont_color1()));
			} else if (card.getDirectYn() != null
					&& card.getDirectYn().equals("Y")) {
				TitlePaint.setColor(Color.parseColor("#ffffff"));
			} else {
				TitlePaint.setColor(Color.parseColor("#a6a6a6"));
			}

			int EndLength = card.getDesc1().length() > 10 ? 10 : card
					.getDesc1().length();
			canvas.drawText(card.getDesc1(), 0, EndLength, dpToPx(22),
					dpToPx(31), TitlePaint);
		}

		// SECOND LOGO
		if (card.getLogo_host2() != null && card.getLogo_url2() != null
				&& card.getImgChgDay() != null
				&& !(card.getDirectYn() != null && card.getDirectYn().equals(
						"Y"))) {

			// Second logo block mirrors the first, but uses the host2/url2 fields and font_color2
			// and draws inside the right panel.
			long imgChgDay;
				try {
					imgChgDay = Func.getTimeMillisecond(card
							.getImgChgDay());
				} catch (ParseException e) {
					imgChgDay = constants.INIT_TIME;
				}

				if ((card.getOtherYn() != null && card.getOtherYn()
						.equals("Y"))
						|| (card.getDirectYn() != null && card.getDirectYn()
								.equals("Y"))) {

					Paint TitlePaint = new Paint();
					TitlePaint.setTextSize(dpToPx(15));

					if (card.getFont_color2() != null
							&& card.getFont_color2().length() > 0
							&& !card.getFont_color2().equals("null")) {
						TitlePaint.setColor(Color.parseColor(card
								.getFont_color2()));
					} else if (card.getDirectYn() != null
							&& card.getDirectYn().equals("Y")) {
						TitlePaint.setColor(Color.parseColor("#ffffff"));
					} else {
						TitlePaint.setColor(Color.parseColor("#a6a6a6"));
					}

					if (card.getDesc2() != null) {
						// Math.min keeps drawText in range when desc2 has fewer than two
						// characters; the x is cardWidth - cardWidth/4.7 with the narrowed
						// cardWidth, e.g. 459 - 97.7 = 361.
						canvas.drawText(card.getDesc2(), 0,
								Math.min(2, card.getDesc2().length()),
								(int) (cardWidth - (cardWidth / 4.7)),
								dpToPx(31), TitlePaint);
					}

				} else if (card.getType().equals(Type.MULTI_BARCODE)
						&& card.getDirectYn() != null
						&& card.getDirectYn().equals("Y")) {

					Paint TitlePaint = new Paint();
					TitlePaint.setTextSize(dpToPx(15));

					if (card.getFont_color2() != null
							&& card.getFont_color2().length() > 0
							&& !card.getFont_color2().equals("null")) {
						TitlePaint.setColor(Color.parseColor(card
								.getFont_color2()));
					} else if (card.getDirectYn() != null
							&& card.getDirectYn().equals("Y")) {
						TitlePaint.setColor(Color.parseColor("#ffffff"));
					} else {
						TitlePaint.setColor(Color.parseColor("#a6a6a6"));
					}

					int EndLength = card.getDesc2().length() > 10 ? 10
							: card.getDesc2().length();
					canvas.drawText(card.getDesc2(), 0, EndLength,
							(int) (cardWidth - (cardWidth / 4.7)), dpToPx(31),
							TitlePaint);
				} else {
					// Offset by cardWidth so the logo starts 22 dp inside the second panel.
					loadedBitmap = imageLoader.loadImage(
							card.getLogo_host2(), card.getLogo_url2(),
							imgChgDay, 0, 0);
					if (loadedBitmap != null) {
						scaledBitmap = Bitmap.createScaledBitmap(
								loadedBitmap, dpToPx(112), dpToPx(31),
								false);
						canvas.drawBitmap(scaledBitmap, cardWidth
								+ dpToPx(22), dpToPx(12), null);
					}
				}

		} else if (card.getLogo_host2() != null
				&& card.getLogo_host2().length() > 0
				&& card.getLogo_url2() != null
				&& card.getLogo_url2().length() > 0) {

			long imgChgDay;
				try {
					imgChgDay = Func.getTimeMillisecond(card
							.getImgChgDay());
				} catch (ParseException e) {
					imgChgDay = constants.INIT_TIME;
				}

				// This branch also adds the two-character membership label near the right edge,
				// measured from the full width cardWidth2 (831 for 1056).
				loadedBitmap = imageLoader.loadImage(card.getLogo_host2(),
						card.getLogo_url2(), imgChgDay, 0, 0);
				if (loadedBitmap != null) {
					scaledBitmap = Bitmap.createScaledBitmap(loadedBitmap,
							dpToPx(112), dpToPx(31), false);
					canvas.drawBitmap(scaledBitmap, cardWidth + dpToPx(22),
							dpToPx(12), null);
				}

				Paint userTextPaint = new Paint();
				userTextPaint.setTextSize(dpToPx(15));

				if (card.getFont_color2() != null
						&& card.getFont_color2().length() > 0
						&& !card.getFont_color2().equals("null")) {
					userTextPaint.setColor(Color.parseColor(card
							.getFont_color2()));
				} else if (card.getDirectYn() != null
						&& card.getDirectYn().equals("Y")) {
					userTextPaint.setColor(Color.parseColor("#ffffff"));
				} else {
					userTextPaint.setColor(Color.parseColor("#a6a6a6"));
				}

				canvas.drawText(context.getString(R.string.title_membership),
						0,
						2,
						(int) (cardWidth2 - (cardWidth2 / 4.7)), dpToPx(31),
						userTextPaint);
		} else if ((card.getOtherYn() != null && card.getOtherYn().equals("Y"))
				|| (card.getDirectYn() != null && card.getDirectYn().equals(
						"Y"))) {

			Paint TitlePaint = new Paint();
			TitlePaint.setTextSize(dpToPx(15));

			if (card.getFont_color2() != null
					&& card.getFont_color2().length() > 0
					&& !card.getFont_color2().equals("null")) {
				TitlePaint.setColor(Color.parseColor(card.getFont_color2()));
			} else if (card.getDirectYn() != null
					&& card.getDirectYn().equals("Y")) {
				TitlePaint.setColor(Color.parseColor("#ffffff"));
			} else {
				TitlePaint.setColor(Color.parseColor("#a6a6a6"));
			}

			// desc2 longer than 8 characters becomes its first 6 plus "..", exactly 8 characters,
			// so EndLength 8 draws all of it; e.g. an 11-character name becomes 6 letters and
			// "..".
			int EndLength = 8;
			if (card.getDesc2().length() > 8) {
				// The shortened text is written back into the bean, so later draws see the
				// 8-character form, which is no longer over 8 and stays unchanged.
				card.setDesc2(card.getDesc2().substring(0, 6) + "..");
			} else {
				EndLength = card.getDesc2().length();
			}
			canvas.drawText(card.getDesc2(), 0, EndLength, cardWidth
					+ dpToPx(22), dpToPx(31), TitlePaint);
			canvas.drawText(context.getString(R.string.title_membership), 0,
					2,
					(int) (cardWidth2 - (cardWidth2 / 4.7)), dpToPx(31),
					TitlePaint);

		} else if (card.getType().equals(Type.MULTI_BARCODE)
				&& card.getDirectYn() != null && card.getDirectYn().equals("Y")) {

			Paint TitlePaint = new Paint();
			TitlePaint.setTextSize(dpToPx(15));

			if (card.getFont_color2() != null
					&& card.getFont_color2().length() > 0
					&& !card.getFont_color2().equals("null")) {
				TitlePaint.setColor(Color.parseColor(card.getFont_color2()));
			} else if (card.getDirectYn() != null
					&& card.getDirectYn().equals("Y")) {
				TitlePaint.setColor(Color.parseColor("#ffffff"));
			} else {
				TitlePaint.setColor(Color.parseColor("#a6a6a6"));
			}

			// Same 8-character shortening and in-place write-back as the branch above.
			int EndLength = 8;
			if (card.getDesc2().length() > 8) {
				card.setDesc2(card.getDesc2().substring(0, 6) + "..");
			} else {
				EndLength = card.getDesc2().length();
			}
			canvas.drawText(card.getDesc2(), 0, EndLength, cardWidth
					+ dpToPx(22), dpToPx(31), TitlePaint);
		}

		// MULTI_BARCODE
		if ((card.getMyYn() != null && card.getMyYn().equals("Y"))) {
			// Owned multi-barcode cards get the multi-barcode icon; all others get the grey
			// barcode button one dp higher, both at cardWidth2*7/8, the zone the touch handler
			// tests with full width.
			iconBitmap = BitmapFactory
					.decodeResource(getResources(),
							R.drawable.ic_multi_barcode);
			canvas.drawBitmap(iconBitmap, cardWidth2 - (cardWidth2 / 8),
					dpToPx(12), null);

		} else {
			iconBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.barcode_btn_n);
			canvas.drawBitmap(iconBitmap, cardWidth2 - (cardWidth2 / 8),
					dpToPx(11), null);
		}

		invalidate();
	}

	/**
	 * Returns true for every event, including after a caught exception, so this view consumes the
	 * whole gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		try {
			final int action = e.getAction();

			// Fetched before the switch so every action shares it; a bad index or type is caught
			// by the outer catch.
			MembershipListBean membership = (MembershipListBean) cardList
					.get(position);

			// Masking strips the pointer-index bits, so only the action kind selects the case.
			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {

				final float standardXIndex = e.getX();
				final float standardYIndex = e.getY();

				touchDownX = standardXIndex;
				touchDownY = standardYIndex;

				// getPointerId(0) records the first pointer's id for the match check on release.
				pointerId = e.getPointerId(0);

				cancelled = false;
				// A delay of 0 schedules the long press after the full system long-press timeout.
				startLongPress(0);

				break;
			}

			case MotionEvent.ACTION_UP:
				// Skipped after a drag past slop or an external setCancelled(true), so such a
				// release triggers no tap.
				if (!cancelled) {
					// Removing the pending runnable first means a release before the timeout never
					// also fires the long press.
					cancelLongPress();

					// For ACTION_UP the masked action is 1, and 1 >> 8 is 0, so this always reads
					// the first pointer.
					final int pointerIndex = (e.getAction() & MotionEvent.ACTION_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
					final int pointerId = e.getPointerId(pointerIndex);
					if (pointerId == this.pointerId) {

						// Dismiss zone for unowned single cards: x inside the right eighth of the
						// drawn cardWidth (924 to 1056 for 1056) and y above 12 raw pixels and
						// below 29 dp (87 px at density 3).
						if (membership.getMyYn() != null
								&& membership.getMyYn().equals("N")
								&& !Type.MULTI_BARCODE.equals(membership.getType())
								&& touchDownX > cardWidth - (cardWidth / 8)
								&& touchDownX < cardWidth && touchDownY > 12
								&& touchDownY < dpToPx(29)) {

							if (membership.getType().equals(Type.MULTI_BARCODE)) {
								MultiBarcodeDbAdapter dbAdapter = new MultiBarcodeDbAdapter(
										context);
								dbAdapter.open();

								// Persists main_recommend_yn = "N" for this card id before the
								// list changes, so the dismissal survives a reload.
								dbAdapter.updateMultiBarcodeValue(
										"main_recommend_yn", "N",
										membership.getId());
								dbAdapter.close();
							} else {
								MembDbAdapter dbAdapter = new MembDbAdapter(
										context);
								dbAdapter.open();

								dbAdapter.updateMyMemb("main_recommend_yn", "N",
										membership.getId());
								dbAdapter.close();
							}

							// The card is removed from the shared list in place, the adapter
							// redraws from it, and the main membership fragment is refreshed too
							// when newInstance returns one.
							cardList.remove(position);
							adapter.refresh(cardList);

							if (MocaMainMembershipFragment.newInstance() != null) {
								MocaMainMembershipFragment.newInstance()
										.refresh();
							}

						} else if (membership.getMyYn() != null
								&& membership.getMyYn().equals("Y")
								&& !Type.MULTI_BARCODE.equals(membership.getType())
								&& touchDownX > cardWidth - (cardWidth / 8)
								&& touchDownX < cardWidth) {

							// Owned single card tapped on its icon: opens the barcode dialog, with
							// TYPE "MEMBERSHIP" for membership cards and "MULTIBARCODE" for any
							// other type.
							String TYPE;
							if (membership.getType().equals(Type.MEMBERSHIP)) {
								TYPE = "MEMBERSHIP";
							} else {
								TYPE = "MULTIBARCODE";
							}

							// Built once with this card's id; a tap while it is already showing
							// does nothing.
							if (membershipBarcodeView == null) {
								membershipBarcodeView = new MocaMembershipBarcodeViewMembershipFragment(
										this.context, membership.getId(), TYPE);
							}

							if (!membershipBarcodeView.isShowing()) {
								membershipBarcodeView.show();
							}

						}
						// 바코드 아닌 다른 영역 눌렀을때
						else {

							// MEMBERSHIP
							if (membership.getMyYn() != null
									&& membership.getMyYn().equals("N")
									&& membership.getType().equals(
											Type.MEMBERSHIP)) {

								constants = MocaConstants.getInstance(context);
								// A result equal to "NEW" starts MocaActivity with FLAG 1 instead
								// of opening the card detail.
								String result = AES256Cipher
										.getAesMsg(constants.CUST_ID);
								if (result
										.equals("NEW")) {

									Intent intent = new Intent(context, MocaActivity.class);
									intent.putExtra("FLAG", 1);
									context.startActivity(intent);

								} else {
									Log.d(logTag,
											"[onTouchEvent] MOCA_WEB_FRAGMENT");
									Intent intent = new Intent(context,
											MocaActivity.class);
									// FLAG 18 carries a detail URL built from the card id, screen
									// width and the same cipher result, plus the id and title.
									intent.putExtra("FLAG", 18);
									intent.putExtra(
											"URL",
											MocaNetworkConstants.Url
											.getUrlMembAddBeforeDetail(
													membership.getId(),
													constants.SCREEN_WIDTH,
													AES256Cipher
													.getAesMsg(constants.CUST_ID)));
									intent.putExtra("ID",
											membership.getId());
									intent.putExtra("TITLE",
											membership.getTitle());
									context.startActivity(intent);
								}

							} else if (membership.getMyYn() != null
									&& membership.getMyYn().equals("Y")
									&& (membership.getType() != null && membership
											.getType().equals(Type.MEMBERSHIP))) {

								// Owned membership body tap: otherYn is checked before directYn,
								// so a card with both "Y" gets FLAG 40; otherwise direct gives 41
								// and the rest 30.
								if (membership.getOtherYn() != null
										&& membership.getOtherYn().equals("Y")) {

									Log.d(logTag,
											"[onTouchEvent] MOCA_MEMBERSHIP_VIEW_OTHER_FRAGMENT");
									Intent intent = new Intent(context,
											MocaActivity.class);
									intent.putExtra("FLAG", 40);
									intent.putExtra("ID", membership.getId());
									intent.putExtra("TITLE", membership.getTitle());
									context.startActivity(intent);

								} else if (membership.getDirectYn() != null
										&& membership.getDirectYn().equals("Y")) {
									Log.d(logTag,
											"[onTouchEvent] MOCA_MEMBERSHIP_VIEW_DIRECT_FRAGMENT");
									Intent intent = new Intent(context,
											MocaActivity.class);
									intent.putExtra("FLAG", 41);
									intent.putExtra("ID", membership.getId());
									intent.putExtra("TITLE", membership.getTitle());
									context.startActivity(intent);
								} else {

									Log.d(logTag,
											"[onTouchEvent] MOCA_MEMBERSHIP_INFO_FRAGMENT");
									Intent intent = new Intent(context,
											MocaActivity.class);
									intent.putExtra("FLAG", 30);
									intent.putExtra("ID", membership.getId());
									intent.putExtra("TITLE", membership.getTitle());
									context.startActivity(intent);
								}

							} else if (membership.getType() != null
									&& membership.getType().equals(
											Type.MULTI_BARCODE)) {
								// The local full-width value shadows the field, because after
								// drawMultiBarcodeCard the field holds width/2.3; for 1056 the
								// icon zone is 924 to 1056.
								int cardWidth = constants.SCREEN_WIDTH
										- dpToPx(8);

								if (membership.getMyYn() != null
										&& membership.getMyYn().equals("Y")) {

									// Owned multi-barcode card tapped on the icon: opens the pack
									// barcode dialog; body taps go to FLAG 53 for direct cards and
									// 51 otherwise.
									if (membership.getMyYn() != null
											&& membership.getMyYn()
											.equals("Y")
											&& touchDownX > cardWidth
											- (cardWidth / 8)
											&& touchDownX < cardWidth) {

										String TYPE;
										if (membership.getType().equals(
												Type.MEMBERSHIP)) {
											TYPE = "MEMBERSHIP";
										} else {
											TYPE = "MULTIBARCODE";
										}

										// Created once and reused like the membership barcode
										// dialog, shown only when not already visible.
										if (packBarcodeView == null) {
											packBarcodeView = new MocaMembershipBarcodeViewPack(
													this.context,
													membership.getId(), TYPE);
										}

										if (!packBarcodeView.isShowing()) {
											packBarcodeView.show();
										}

									} else if (membership.getDirectYn() != null
											&& membership.getDirectYn().equals(
											"Y")) {

										Log.d(logTag,
												"[onTouchEvent] MOCA_MEMBERSHIP_PACK_DETAIL_DIRECT_FRAGMENT");
										Intent intent = new Intent(context,
												MocaActivity.class);
										intent.putExtra("FLAG", 53);
										intent.putExtra("ID", membership.getId());
										intent.putExtra("TITLE", membership.getTitle());
										context.startActivity(intent);
									} else {
										Log.d(logTag,
												"[onTouchEvent] MOCA_MEMBERSHIP_PACK_DETAIL_FRAGMENT");
										Intent intent = new Intent(context,
												MocaActivity.class);
										intent.putExtra("FLAG", 51);
										intent.putExtra("ID", membership.getId());
										intent.putExtra("TITLE", membership.getTitle());
										context.startActivity(intent);
									}
								} else {

									// Unowned multi-barcode card: an icon tap dismisses it the
									// same way as single cards, with no y bound.
									if (touchDownX > cardWidth - (cardWidth / 8)
											&& touchDownX < cardWidth) {

										MultiBarcodeDbAdapter dbAdapter = new MultiBarcodeDbAdapter(
												context);
										dbAdapter.open();

										dbAdapter.updateMultiBarcodeValue(
												"main_recommend_yn", "N",
												membership.getId());
										dbAdapter.close();

										cardList.remove(position);
										adapter.refresh(cardList);

										if (MocaMainMembershipFragment
												.newInstance() != null) {
											MocaMainMembershipFragment
													.newInstance().refresh();
										}

									} else {
										// Body tap on an unowned multi-barcode card: "NEW" starts
										// FLAG 1, otherwise FLAG 54 with id and title.
										String result = AES256Cipher
												.getAesMsg(constants.CUST_ID);
										if (result
												.equals("NEW")) {

											Intent intent = new Intent(context,
													MocaActivity.class);
											intent.putExtra("FLAG", 1);
											context.startActivity(intent);

										} else {
											Log.d(logTag,
													"[onTouchEvent] MOCA_MEMBERSHIP_PACK_INFO_FRAGMENT e");
											Intent intent = new Intent(context,
													MocaActivity.class);
											intent.putExtra("FLAG", 54);
											intent.putExtra("ID", membership.getId());
											intent.putExtra("TITLE", membership.getTitle());
											context.startActivity(intent);
										}
									}

								}
							}
						}
					}
				}
				break;

			case MotionEvent.ACTION_CANCEL:
				// A system cancel only removes the pending long press; no tap handling runs.
				if (!cancelled) {
					cancelLongPress();
				}
				break;

			case MotionEvent.ACTION_MOVE: {
				final float currentEventX = e.getX();
				final float currentEventY = e.getY();

				// Distances are truncated to whole pixels, e.g. a move from 100.0 to 107.6 counts
				// as 7.
				final int xValue = Math.abs((int) (touchDownX - currentEventX));
				final int yValue = Math.abs((int) (touchDownY - currentEventY));
				// Movement within touchSlop on both axes keeps the pending long press, and
				// anything larger removes it. cancelled is set here too, so a release after a drag
				// runs no tap handling.
				if ((xValue < touchSlop && yValue < touchSlop) || cancelled) {
					return true;
				}

				cancelLongPress();
				cancelled = true;
				break;
			}
			}
		} catch (Exception ex) {
			// Any exception in touch handling is logged and the event is still reported as
			// handled.
			Log.e(logTag, "[onTouchEvent] Exception " + ex);
		}

		return true;
	}

	/**
	 * Clears cancelled and posts the single reused runnable; calling it again without
	 * cancelLongPress leaves earlier posts queued.
	 */
	private void startLongPress(int delay) {
		cancelled = false;

		if (longPressRunnable == null) {
			longPressRunnable = new MobileCardListItemLongPressRunnable(this);
		}
		// delay is subtracted from the system timeout, so a caller passing elapsed time shortens
		// the wait; here it is always 0.
		handler.postDelayed(longPressRunnable,
				ViewConfiguration.getLongPressTimeout() - delay);
	}

	/**
	 * Replaces View.cancelLongPress without calling super and only removes this view's runnable;
	 * before the first press it does nothing.
	 */
	public void cancelLongPress() {
		if (longPressRunnable != null) {
			handler.removeCallbacks(longPressRunnable);

		}
	}

	/**
	 * Overrides View.performLongClick; only the user's own cards (myYn "Y") send the broadcast,
	 * yet true is returned for every card.
	 */
	public boolean performLongClick() {

		MembershipListBean membership = (MembershipListBean) cardList
				.get(position);

		if (membership.getMyYn() != null && membership.getMyYn().equals("Y")) {
			Intent intent = new Intent("EDIT");

			// The EDIT intent goes through LocalBroadcastManager, so only receivers registered in
			// this app process get it.
			LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		}

		return true;
	}

	/**
	 * Converts dp to pixels, adding 0.5 before truncation to round to the nearest pixel: density
	 * 2.625 and 10 dp gives 26.75, so 26.
	 */
	private int dpToPx(int dp) {

		return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5);
	}
}

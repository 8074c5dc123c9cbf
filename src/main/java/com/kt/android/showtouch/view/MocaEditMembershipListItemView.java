/*
 * Draws one row of an editable membership list as a custom View and turns taps on it into actions.
 * The row is a trapezoid card filled from the bean's colors, carrying a logo or title, grade text
 * and an icon. Multi-barcode beans also get a second, narrower card painted over the right part.
 * The drawing methods leave secondCardX and cardHeight in fields, and onTouchEvent reads
 * secondCardX to place its icon hit area, so the touch areas follow the most recent draw. A tap is
 * judged on ACTION_UP from where it went down. Depending on the bean's flags, it hides a
 * recommended card (database update, list removal, adapter refresh), opens a barcode pack, or
 * starts MocaActivity with a FLAG extra.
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
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.MocaEditMembershipListAdapter;
import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.adapter.bean.MembershipListBean.BadgeType;
import com.kt.android.showtouch.adapter.bean.MembershipListBean.Type;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.fragment.membership.MocaMembershipBarcodeViewPack;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * Each instance renders and handles one entry, the one at position in the list it shares with the
 * adapter.
 */
public class MocaEditMembershipListItemView extends View {

    private final String TAG = "MocaEditMembershipListItemView";

    private MocaConstants constants;
    private MocaVolleyImageLoader imageLoader;
    /**
     * After drawMainCard this is the main card's right edge. After drawDualCards it is the second
     * card's left edge, width / 2.3. Until the first draw it is 0, so a tap that comes before any
     * draw finds only empty icon bands.
     */
    private int secondCardX;
    /**
     * Card height in pixels, 157dp converted through dpToPx on every draw.
     */
    private int cardHeight;

    /**
     * Shared with the adapter and mutated here: onTouchEvent removes this row's entry when a
     * recommendation is dismissed. Entries are cast to MembershipListBean, so every element at
     * position must be one.
     */
    private ArrayList<Object> membershipList;
    private int position;

    private Context context;

    /**
     * Coordinates of the last ACTION_DOWN in view pixels. ACTION_UP classifies the tap by where it
     * started, not where the finger lifted.
     */
    private float downX;
    private float downY;
    /**
     * Pointer id captured on ACTION_DOWN. ACTION_UP acts only when its pointer matches; -1 means
     * no press has been seen yet.
     */
    private int activePointerId = -1;

    private MocaEditMembershipListAdapter adapter;

    /**
     * Keeps the list and adapter references so a tap can remove this entry and ask the adapter to
     * refresh. Each row builds its own image loader.
     */
    public MocaEditMembershipListItemView(Context context, ArrayList<Object> membershipList, int position, MocaEditMembershipListAdapter adapter) {
        super(context);
        Log.d(TAG, "context");
        this.context = context;
        this.membershipList = membershipList;
        this.position = position;
        Log.d(TAG, "mMembershipListBean size : " + this.membershipList.size());

        constants = MocaConstants.getInstance(this.context);
        imageLoader = new MocaVolleyImageLoader(context);
        this.adapter = adapter;
    }

    /**
     * The card is painted after super.dispatchDraw, so it lands on top of anything super draws,
     * and it is repainted whenever the view is redrawn.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        drawMainCard(canvas);
    }

    /**
     * Builds the main card outline, fills it, strokes a grey border and then overlays content. The
     * content is a logo or title text, then either the dual card or grade text plus a barcode
     * icon, then the recommendation badge. The outline has a full-width top edge and a bottom edge
     * inset 14dp on the left and 15dp on the right. At density 2 with SCREEN_WIDTH 720,
     * secondCardX = 720 - 16 = 704 and cardHeight = 314, so the corners are (0,0), (704,0),
     * (674,314) and (28,314).
     */
    private void drawMainCard(Canvas canvas) {

        // 모서리 처리
        float radius = dpToPx(10);
        CornerPathEffect cornerPathEffect = new CornerPathEffect(radius);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#dddddd"));
        paint.setStrokeWidth(dpToPx(1));
        paint.setStyle(Style.STROKE);
        paint.setPathEffect(cornerPathEffect);

        Path mPath = new Path();

        secondCardX = constants.SCREEN_WIDTH - dpToPx(8);
        cardHeight = dpToPx(157);
        final double perspectiveRatio = 0.95;
        final double perspectiveWidth = (secondCardX - (secondCardX * perspectiveRatio)) / 2;

        Log.d(TAG, "width  " + secondCardX);
        Log.d(TAG, "perspectiveWidth  " + (int) perspectiveWidth);

        // With no moveTo, the first segment starts at the path origin (0,0).
        mPath.lineTo(secondCardX, 0);                                                     // right top
        mPath.lineTo(secondCardX - dpToPx(15), cardHeight);                                // right bottom
        mPath.lineTo(dpToPx(14), cardHeight);                                              // left bottom
        mPath.lineTo(0, 0);                                                                // left top
        mPath.close();

        MembershipListBean membershipListBean = (MembershipListBean) this.membershipList.get(position);

        // The fill color comes from card_color1 when it is non-empty. Otherwise it is grey #606163
        // for other, direct or recommended beans, and black for everything else. Color.parseColor
        // throws IllegalArgumentException on a string it cannot parse.
        if (membershipListBean.getCard_color1() != null && membershipListBean.getCard_color1().length() > 0) {
            Log.d(TAG, "getCard_color1 not null : " + membershipListBean.getCard_color1());
            Paint paint2 = new Paint();
            paint2.setColor(Color.parseColor(membershipListBean.getCard_color1()));
            paint2.setStyle(Style.FILL);
            paint2.setPathEffect(cornerPathEffect);
            paint2.setStrokeWidth(0);
            // After close() the current point returns to the contour's start (0,0), so these
            // segments add a second copy of the same trapezoid to mPath.
            mPath.lineTo(secondCardX, 0);
            mPath.lineTo(secondCardX - dpToPx(15), cardHeight);
            mPath.lineTo(dpToPx(14), cardHeight);
            mPath.lineTo(0, 0);
            mPath.close();

            canvas.drawPath(mPath, paint2);
        } else if ((membershipListBean.getOtherYn() != null && membershipListBean.getOtherYn().equals("Y"))
        		|| (membershipListBean.getDirectYn() != null && membershipListBean.getDirectYn().equals("Y"))
        		|| (membershipListBean.getBadgeType() != null && membershipListBean.getBadgeType().equals(BadgeType.RECOMMEND))) {
            Paint paint2 = new Paint();
            paint2.setColor(Color.parseColor("#606163"));
            paint2.setStyle(Style.FILL);
            paint2.setPathEffect(cornerPathEffect);
            paint2.setStrokeWidth(0);
            mPath.lineTo(secondCardX, 0);
            mPath.lineTo(secondCardX - dpToPx(15), cardHeight);
            mPath.lineTo(dpToPx(14), cardHeight);
            mPath.lineTo(0, 0);
            mPath.close();

            canvas.drawPath(mPath, paint2);
        } else {
            Log.d(TAG, "getCard_color1  null");
            Paint paint2 = new Paint();
            paint2.setColor(Color.parseColor("#000000"));
            paint2.setStyle(Style.FILL);
            paint2.setPathEffect(cornerPathEffect);
            paint2.setStrokeWidth(0);
            mPath.lineTo(secondCardX, 0);
            mPath.lineTo(secondCardX - dpToPx(15), cardHeight);
            mPath.lineTo(dpToPx(14), cardHeight);
            mPath.lineTo(0, 0);
            mPath.close();

            canvas.drawPath(mPath, paint2);
        }

        // The border is stroked after the fill so the 1dp #dddddd outline sits on top, with the
        // same 10dp corner rounding.
        canvas.drawPath(mPath, paint);

        // 이미지 URL이 존재하면
        if (membershipListBean.getImgHost() != null && membershipListBean.getImgUrl() != null
                && membershipListBean.getImgChgDay() != null) {

            // On a parse failure the time becomes constants.INIT_TIME. Either way it is passed to
            // the image loader together with the logo host and URL.
            long imageChangedTime = 0;

            try {
                imageChangedTime = Func.getTimeMillisecond(membershipListBean.getImgChgDay());
            } catch (ParseException e) {
                Log.e(TAG, "" + e.getMessage());
                imageChangedTime = constants.INIT_TIME;
            }

            // Other and direct beans show text rather than a logo. getTitle() must be non-null
            // here. The second drawText takes only characters 0 to 2 of the none_str resource. For
            // secondCardX 704 its x is (int)(704 - 704 / 4.7) = (int)(704 - 149.8) = 554.
            if ((membershipListBean.getOtherYn() != null && membershipListBean.getOtherYn().equals("Y")) || (membershipListBean.getDirectYn() != null && membershipListBean.getDirectYn().equals("Y"))) {
                Paint textPaint = new Paint();
                textPaint.setTextSize(dpToPx(15));
                textPaint.setColor(Color.parseColor("#ffffff"));
                canvas.drawText(membershipListBean.getTitle(), 0, membershipListBean.getTitle().length(), dpToPx(22), dpToPx(31), textPaint);

                textPaint.setColor(Color.parseColor("#ccffffff"));
                canvas.drawText(context.getString(R.string.none_str), 0, 2, (int) (secondCardX - secondCardX / 4.7), dpToPx(31), textPaint);
            }

            else {
                // loadImage may return null, and then nothing is drawn. A loaded image is
                // stretched to exactly 152dp x 31dp, ignoring its aspect ratio, without filtering.
                Bitmap image = imageLoader.loadImage(membershipListBean.getImgHost(), membershipListBean.getImgUrl(), imageChangedTime, 0, 0);

                if (image != null) {

                    // 이미지 사이즈 조절
                    Bitmap resizedImage = Bitmap.createScaledBitmap(image, dpToPx(152), dpToPx(31), false);
                    canvas.drawBitmap(resizedImage, dpToPx(22), dpToPx(12), null);
                }
            }
        }

        // 멀티바코드의 경우
        if (membershipListBean.getType().equals(Type.MULTI_BARCODE)) {
            // drawDualCards overwrites secondCardX with a smaller value. For multi-barcode beans,
            // the tap handler therefore works from the full card width, not from this field.
            drawDualCards(canvas, membershipListBean);
        }

        // 멀티바코드가 아닌 경우
        else {
            // With right alignment the x passed to drawText is where the text ends. Grade text is
            // thus anchored at secondCardX - secondCardX / 6.6, for example (int)(704 - 106.7) =
            // 597.
            Paint textPaint = new Paint();
            textPaint.setTextAlign(Align.RIGHT);

            // 멤버십 등급1
            if (membershipListBean.getDesc1() != null && membershipListBean.getDesc1().length() > 0 &&
            		membershipListBean.getMyYn() != null && membershipListBean.getMyYn().equals("Y")) {
                textPaint.setTextSize(dpToPx(13));
                textPaint.setColor(Color.parseColor("#393939"));

                // 멤버십 등급1 폰트 색상
                if (membershipListBean.getFont_color1() != null && membershipListBean.getFont_color1().length() > 0 && !membershipListBean.getFont_color1().equals("null")) {
                    // A font_color1 holding the literal text "null" is treated as absent, which
                    // keeps the default #393939.
                    textPaint.setColor(Color.parseColor(membershipListBean.getFont_color1()));
                }

                canvas.drawText(membershipListBean.getDesc1(), 0, membershipListBean.getDesc1().length(), (int) (secondCardX - secondCardX / 6.6), dpToPx(25), textPaint);
            }

            // 멤버십 등급2
            if (membershipListBean.getDesc2() != null && membershipListBean.getDesc2().length() > 0 &&
            		membershipListBean.getMyYn() != null && membershipListBean.getMyYn().equals("Y")) {
                textPaint.setTextSize(dpToPx(9));
                textPaint.setColor(Color.parseColor("#393939"));

                // 멤버십 등급2 폰트 색상
                if (membershipListBean.getFont_color1() != null && membershipListBean.getFont_color1().length() > 0 && !membershipListBean.getFont_color1().equals("null")) {
                    textPaint.setColor(Color.parseColor(membershipListBean.getFont_color1()));
                }

                canvas.drawText(membershipListBean.getDesc2(), 0, membershipListBean.getDesc2().length(), (int) (secondCardX - secondCardX / 6.6), dpToPx(45), textPaint);
            }

            // 멤버십(단일일 경우)
            if ((membershipListBean.getMyYn() == null) || !membershipListBean.getMyYn().equals("N")) {
                // The barcode icon appears unless myYn is exactly "N", so a null myYn also shows
                // it. Its x is secondCardX - secondCardX / 8, for example 704 - 88 = 616. This is
                // the left edge of the icon band that onTouchEvent tests.
                Bitmap qrImage = BitmapFactory.decodeResource(getResources(), R.drawable.icon_card_barcode2);
                canvas.drawBitmap(qrImage, secondCardX - secondCardX / 8, dpToPx(12), null);
            }
        }

        // 배지타입이 추천카드인 경우
        if (membershipListBean.getBadgeType() != null && membershipListBean.getBadgeType().equals(BadgeType.RECOMMEND)) {
            // The badge image goes at the card's top-left corner. Over it go the first two
            // characters of recomm_str in white at 12dp, at (6dp, 16dp).
            Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.moca_list_icon_card_recomend);
            canvas.drawBitmap(image, 0, 0, null);

            Paint textPaint = new Paint();
            textPaint.setTextSize(dpToPx(12));
            textPaint.setColor(Color.parseColor("#ffffff"));
            canvas.drawText(context.getString(R.string.recomm_str), 0, 2, dpToPx(6), dpToPx(16), textPaint);

            // 멤버십이면서 추천카드일 경우 와이파이 이미지 노출
            if ((membershipListBean.getType() != null && !membershipListBean.getType().equals(Type.MULTI_BARCODE)) 
            		&& (membershipListBean.getMyYn() != null && membershipListBean.getMyYn().equals("N"))) {
                // This icon sits at the same x as the barcode icon, which is not drawn when myYn
                // is "N", so the two never share the spot. A tap in this area goes to the
                // remove-recommendation branch of onTouchEvent.
                Bitmap wifi = BitmapFactory.decodeResource(getResources(), R.drawable.icon_wifi);
                canvas.drawBitmap(wifi, secondCardX - secondCardX / 8, dpToPx(11), null);
            }
        }
    }

    /**
     * Paints a second card from width / 2.3 to the main card's right edge, 3dp below the top, with
     * the same side insets. Then it places two logos or two texts, left and right, and one icon at
     * the far right. With width 704, secondCardX = (int)(704 / 2.3) = 306, giving corners (306,6),
     * (704,6), (674,314) and (334,314) at density 2.
     */
    private void drawDualCards(Canvas canvas, MembershipListBean membershipListBean) {

        // 모서리 처리
        float radius = dpToPx(10);
        int width = constants.SCREEN_WIDTH - dpToPx(8);
        // This assignment changes the shared field that onTouchEvent relies on, so it must remain
        // consistent with the multi-barcode hit test there.
        secondCardX = (int) ((constants.SCREEN_WIDTH - dpToPx(8)) / 2.3);
        cardHeight = dpToPx(157);
        CornerPathEffect cornerPathEffect = new CornerPathEffect(radius);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#dddddd"));
        paint.setStrokeWidth(dpToPx(1));
        paint.setStyle(Style.STROKE);
        paint.setPathEffect(cornerPathEffect);

        Path mPath = new Path();

        // 멀티바코드의 경우
        // 추천 멤버십 또한 멀티바코드와 동일한 Theme으로 나온다
        if ((membershipListBean.getCard_color2() != null && membershipListBean.getCard_color2().length() > 0)
        		|| (membershipListBean.getBadgeType() != null && membershipListBean.getBadgeType().equals(BadgeType.RECOMMEND))) {
            Log.d(TAG, "getCard_color2 not null : " + membershipListBean.getCard_color2());
            Paint paint2 = new Paint();
            paint2.setColor(Color.parseColor((membershipListBean.getCard_color2() != null && membershipListBean.getCard_color2().length() > 0)
            		? membershipListBean.getCard_color2() : "#DA306E"));
            paint2.setStyle(Style.FILL);
            paint2.setPathEffect(cornerPathEffect);
            paint2.setStrokeWidth(0);

            mPath.moveTo(secondCardX, dpToPx(3));                   // left top
            mPath.lineTo(width, dpToPx(3));                         // right top
            mPath.lineTo((width - dpToPx(15)), cardHeight);              // right bottom
            mPath.lineTo(secondCardX + dpToPx(14), cardHeight);         // left bottom
            mPath.lineTo(secondCardX, dpToPx(3));

            mPath.close();

            canvas.drawPath(mPath, paint2);
        } else {
            Log.d(TAG, "getCard_color2  null");
            Paint paint2 = new Paint();
            paint2.setColor(Color.parseColor("#DA306E"));
            paint2.setStyle(Style.FILL);
            paint2.setPathEffect(cornerPathEffect);
            paint2.setStrokeWidth(0);
            mPath.moveTo(secondCardX, dpToPx(3));
            mPath.lineTo(width, dpToPx(3));
            mPath.lineTo((width - dpToPx(15)), cardHeight);
            mPath.lineTo(secondCardX + dpToPx(14), cardHeight);
            mPath.lineTo(secondCardX, dpToPx(3));
            mPath.close();

            canvas.drawPath(mPath, paint2);
        }

        final double perspectiveRatio = 0.95;
        final double perspectiveWidth = (secondCardX - (secondCardX * perspectiveRatio)) / 2;

        Log.d(TAG, "perspectiveWidth  " + (int) perspectiveWidth);

        // The same contour is appended again and then stroked, so the grey border follows the
        // filled second card.
        mPath.moveTo(secondCardX, dpToPx(3));                   // left top
        mPath.lineTo(width, dpToPx(3));                         // right top

        mPath.lineTo((width - dpToPx(15)), cardHeight);              // right bottom
        mPath.lineTo(secondCardX + dpToPx(14), cardHeight);         // left bottom
        mPath.lineTo(secondCardX, dpToPx(3));                   // left top

        mPath.close();

        canvas.drawPath(mPath, paint);

        // 이미지 URL이 존재하면(1)
        if (membershipListBean.getLogo_host1() != null && membershipListBean.getLogo_url1() != null &&
        		membershipListBean.getImgChgDay() != null &&
        		membershipListBean.getDirectYn() != null && !membershipListBean.getDirectYn().equals("Y")) {

            long imageChangedTime = 0;

            try {
                imageChangedTime = Func.getTimeMillisecond(membershipListBean.getImgChgDay());
            } catch (ParseException e) {
                Log.e(TAG, "" + e.getMessage());
                imageChangedTime = constants.INIT_TIME;
            }

            if ((membershipListBean.getOtherYn() != null && membershipListBean.getOtherYn().equals("Y")) || (membershipListBean.getDirectYn() != null && membershipListBean.getDirectYn().equals("Y"))) {
                Paint textPaint = new Paint();
                textPaint.setTextSize(dpToPx(15));
                textPaint.setColor(Color.parseColor("#ffffff"));
                // desc1 must be non-null whenever this text path is taken.
                canvas.drawText(membershipListBean.getDesc1(), 0, membershipListBean.getDesc1().length(), dpToPx(22), dpToPx(31), textPaint);
            }

            else if ((membershipListBean.getType().equals(Type.MULTI_BARCODE)) &&
            		(membershipListBean.getDirectYn() != null && membershipListBean.getDirectYn().equals("Y"))) {
                Paint textPaint = new Paint();
                textPaint.setTextSize(dpToPx(15));
                textPaint.setColor(Color.parseColor("#ffffff"));
                canvas.drawText(membershipListBean.getDesc1(), 0, membershipListBean.getDesc1().length(), dpToPx(22), dpToPx(31), textPaint);
            }

            else {
                // The first logo is stretched to 112dp x 31dp and placed at (22dp, 12dp), on the
                // part of the main card left of the second card.
                Bitmap image = imageLoader.loadImage(membershipListBean.getLogo_host1(), membershipListBean.getLogo_url1(), imageChangedTime, 0, 0);

                if (image != null) {

                    // 이미지 사이즈 조절
                    Bitmap resizedImage = Bitmap.createScaledBitmap(image, dpToPx(112), dpToPx(31), false);

                    canvas.drawBitmap(resizedImage, dpToPx(22), dpToPx(12), null);
                }
            }

        }

        // 이미지 URL이 존재하지 않는 경우
        else {
            // With no first logo, desc1 is drawn only when otherYn or directYn is "Y"; otherwise
            // this slot stays empty.
            if ((membershipListBean.getOtherYn() != null && membershipListBean.getOtherYn().equals("Y")) || (membershipListBean.getDirectYn() != null && membershipListBean.getDirectYn().equals("Y"))) {
                Paint textPaint = new Paint();
                textPaint.setTextSize(dpToPx(15));
                textPaint.setColor(Color.parseColor("#ffffff"));
                canvas.drawText(membershipListBean.getDesc1(), 0, membershipListBean.getDesc1().length(), dpToPx(22), dpToPx(31), textPaint);
            }

            else if ((membershipListBean.getType().equals(Type.MULTI_BARCODE)) &&
            		(membershipListBean.getDirectYn() != null && membershipListBean.getDirectYn().equals("Y"))) {
                Paint textPaint = new Paint();
                textPaint.setTextSize(dpToPx(15));
                textPaint.setColor(Color.parseColor("#ffffff"));
                canvas.drawText(membershipListBean.getDesc1(), 0, membershipListBean.getDesc1().length(), dpToPx(22), dpToPx(31), textPaint);
            }
        }

        // 이미지 URL이 존재하면(2)
        if (membershipListBean.getLogo_host2() != null && membershipListBean.getLogo_url2() != null && membershipListBean.getImgChgDay() != null  &&
        		membershipListBean.getDirectYn() != null && !membershipListBean.getDirectYn().equals("Y")) {
            long imageChangedTime = 0;

            try {
                imageChangedTime = Func.getTimeMillisecond(membershipListBean.getImgChgDay());
            } catch (ParseException e) {
                Log.e(TAG, "" + e.getMessage());
                imageChangedTime = constants.INIT_TIME;
            }

            if ((membershipListBean.getOtherYn() != null && membershipListBean.getOtherYn().equals("Y")) || (membershipListBean.getDirectYn() != null && membershipListBean.getDirectYn().equals("Y"))) {
                Paint textPaint = new Paint();
                textPaint.setTextSize(dpToPx(15));
                textPaint.setColor(Color.parseColor("#ffffff"));
                canvas.drawText(membershipListBean.getDesc2(), 0, membershipListBean.getDesc2().length(), secondCardX + dpToPx(22), dpToPx(31), textPaint);
            }

            else if ((membershipListBean.getType().equals(Type.MULTI_BARCODE)) &&
            		(membershipListBean.getDirectYn() != null && membershipListBean.getDirectYn().equals("Y"))) {
                Paint textPaint = new Paint();
                textPaint.setTextSize(dpToPx(15));
                textPaint.setColor(Color.parseColor("#ffffff"));
                canvas.drawText(membershipListBean.getDesc2(), 0, membershipListBean.getDesc2().length(), (int) (secondCardX - secondCardX / 4.7), dpToPx(31), textPaint);
            }

            else {
                Bitmap image = imageLoader.loadImage(membershipListBean.getLogo_host2(), membershipListBean.getLogo_url2(), imageChangedTime, 0, 0);

                if (image != null) {

                    // 이미지 사이즈 조절
                    Bitmap resizedImage = Bitmap.createScaledBitmap(image, dpToPx(112), dpToPx(31), false);

                    // The x is offset by secondCardX so the logo lands within the second card
                    // rather than over the first logo.
                    canvas.drawBitmap(resizedImage, secondCardX + dpToPx(22), dpToPx(12), null);
                }
            }
        } else {
            if ((membershipListBean.getOtherYn() != null && membershipListBean.getOtherYn().equals("Y")) || (membershipListBean.getDirectYn() != null && membershipListBean.getDirectYn().equals("Y"))) {
                Paint textPaint = new Paint();
                textPaint.setTextSize(dpToPx(15));
                textPaint.setColor(Color.parseColor("#ffffff"));
                canvas.drawText(membershipListBean.getDesc2(), 0, membershipListBean.getDesc2().length(), secondCardX + dpToPx(22), dpToPx(31), textPaint);
            }

            else if ((membershipListBean.getType().equals(Type.MULTI_BARCODE)) &&
            		(membershipListBean.getDirectYn() != null && membershipListBean.getDirectYn().equals("Y"))) {
                Paint textPaint = new Paint();
                textPaint.setTextSize(dpToPx(15));
                textPaint.setColor(Color.parseColor("#ffffff"));
                canvas.drawText(membershipListBean.getDesc2(), 0, membershipListBean.getDesc2().length(), secondCardX + dpToPx(22), dpToPx(31), textPaint);
            }
        }

        // 멤버십+멀티바코드(dual)
        if (membershipListBean.getMyYn() != null && membershipListBean.getMyYn().equals("Y")) {
            // QR 아이콘
            Bitmap qrImage = BitmapFactory.decodeResource(getResources(), R.drawable.icon_card_barcode);
            // The icon's x is width - (secondCardX * 2) / 8. With width 704 and secondCardX 306
            // that is 704 - 76 = 628, the left edge of the multi-barcode band in onTouchEvent. The
            // barcode icon needs myYn "Y"; the wifi icon shows for any other value, including
            // null.
            canvas.drawBitmap(qrImage, width - (secondCardX * 2) / 8, dpToPx(12), null);
        } else {
            // WIFI 아이콘
            Bitmap wifi = BitmapFactory.decodeResource(getResources(), R.drawable.icon_wifi);
            canvas.drawBitmap(wifi, width - (secondCardX * 2) / 8, dpToPx(11), null);
        }
    }

    /**
     * Every event is consumed by returning true. That is what lets this view receive the ACTION_UP
     * that follows its ACTION_DOWN, and all actions are taken on ACTION_UP.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();

        MembershipListBean membershipListBean = (MembershipListBean) membershipList.get(position);

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                Log.d(TAG, "ACTION_DOWN");

                final float x = ev.getX();
                final float y = ev.getY();

                downX = x;
                downY = y;

                // Remembers which pointer started the press so a matching release can be
                // recognised.
                activePointerId = ev.getPointerId(0);

                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                Log.d(TAG, "ACTION_POINTER_UP");
                break;
            }

            case MotionEvent.ACTION_UP: {
                Log.d(TAG, "ACTION_UP");
                // For a plain ACTION_UP the masked action is 1, and 1 >>
                // ACTION_POINTER_INDEX_SHIFT (8) is 0. This always reads pointer index 0.
                final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(pointerIndex);

                Log.d(TAG, "pointerIndex : " + pointerIndex);
                Log.d(TAG, "pointerId : " + pointerId);

                if (pointerId == activePointerId) {

                    // The right-end icon of the card: a pack's spans the full card, whose right end
                    // is the screen's less the 8dp margin.
                    final boolean onRightIcon = Type.MULTI_BARCODE.equals(membershipListBean.getType())
                            ? (downX > (constants.SCREEN_WIDTH - dpToPx(8) - (secondCardX * 2) / 8) && downX < (constants.SCREEN_WIDTH - dpToPx(8)))
                            : (downX > (secondCardX - (secondCardX / 8)) && downX < secondCardX);

                    // 멤버십 추천카드 삭제
                    if ((membershipListBean.getMyYn() != null && membershipListBean.getMyYn().equals("N"))
                            && onRightIcon
                            && (downY > 12 && downY < dpToPx(29))) {

                        // The recommendation flag main_recommend_yn is set to "N" in the table
                        // matching the bean's type. Only then is the entry removed from the shared
                        // list and the adapter refreshed. Each database adapter is opened before
                        // the update and closed right after.
                        if (membershipListBean.getType().equals(Type.MULTI_BARCODE)) {
                            MultiBarcodeDbAdapter multiBarcodeDbAdapter = new MultiBarcodeDbAdapter(context);
                            multiBarcodeDbAdapter.open();
                            multiBarcodeDbAdapter.updateMultiBarcodeValue("main_recommend_yn", "N", membershipListBean.getId());
                            multiBarcodeDbAdapter.close();
                        } else {
                            MembDbAdapter membDbAdapter = new MembDbAdapter(context);
                            membDbAdapter.open();
                            membDbAdapter.updateMyMemb("main_recommend_yn", "N", membershipListBean.getId());
                            membDbAdapter.close();
                        }

                        membershipList.remove(position);
                        adapter.refresh(membershipList);
                    }

                    // 멤버십 또는 멀티바코드 바코드
                    else if ((membershipListBean.getMyYn() != null && membershipListBean.getMyYn().equals("Y"))
                            && onRightIcon
                            && (downY > 12 && downY < dpToPx(31))) {
                        Log.d(TAG, "barcode");

                        // The pack receives the string "MEMBERSHIP" only for Type.MEMBERSHIP; any
                        // other type, including multi-barcode, sends "MULTIBARCODE".
                        String membershipType = "";

                        if (membershipListBean.getType().equals(Type.MEMBERSHIP)) {
                            membershipType = "MEMBERSHIP";
                        } else {
                            membershipType = "MULTIBARCODE";
                        }

                        Log.d(TAG, "type : " + membershipType);

                        MocaMembershipBarcodeViewPack barcodeViewPack =
                                new MocaMembershipBarcodeViewPack(context, membershipListBean.getId(), membershipType);
                        barcodeViewPack.show();
                    }

                    // 멤버십 가입
                    else if ((membershipListBean.getMyYn() != null
                            && membershipListBean.getMyYn().equals("N")) &&
                            (membershipListBean.getType().equals(Type.MEMBERSHIP))) {
                        Log.d(TAG, "JoinMembership");

                        Intent membIntent = new Intent(context, MocaActivity.class);
                        membIntent.putExtra("FLAG", 18);

                        membIntent.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(
                        		membershipListBean.getId(), constants.SCREEN_WIDTH, AES256Cipher.getAesMsg(constants.CUST_ID)));
                        membIntent.putExtra("ID", membershipListBean.getId());
                        membIntent.putExtra("TITLE", membershipListBean.getTitle());
                        context.startActivity(membIntent);
                    }

                    // 멤버십 상세
                    else if (((membershipListBean.getMyYn() != null && membershipListBean.getMyYn().equals("Y")) &&
                             (membershipListBean.getType() != null && membershipListBean.getType().equals(Type.MEMBERSHIP)))) {

                        if (membershipListBean.getOtherYn() != null && membershipListBean.getOtherYn().equals("Y")) {
                            Intent intent = new Intent(context, MocaActivity.class);
                            intent.putExtra("FLAG", 40);
                            intent.putExtra("ID", membershipListBean.getId());
                            intent.putExtra("TITLE", membershipListBean.getTitle());
                            context.startActivity(intent);
                        } else if (membershipListBean.getDirectYn() != null && membershipListBean.getDirectYn().equals("Y")) {
                            Intent intent = new Intent(context, MocaActivity.class);
                            intent.putExtra("FLAG", 41);
                            intent.putExtra("ID", membershipListBean.getId());
                            intent.putExtra("TITLE", membershipListBean.getTitle());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, MocaActivity.class);
                            intent.putExtra("FLAG", 30);
                            intent.putExtra("ID", membershipListBean.getId());
                            intent.putExtra("TITLE", membershipListBean.getTitle());
                            context.startActivity(intent);
                        }

                        Log.d(TAG, "Membership Detail");
                    }

                    // 멀티바코드 상세/개별
                    else if ((membershipListBean.getType() != null && membershipListBean.getType().equals(Type.MULTI_BARCODE))) {

                        if (membershipListBean.getDirectYn() != null && membershipListBean.getDirectYn().equals("Y")) {
                            Log.d(TAG, "user pack");
                            Intent intent = new Intent(context, MocaActivity.class);
                            intent.putExtra("FLAG", 53);
                            intent.putExtra("ID", membershipListBean.getId());
                            intent.putExtra("TITLE", membershipListBean.getTitle());
                            context.startActivity(intent);
                        } else {
                            Log.d(TAG, "pack");
                            Intent intent = new Intent(context, MocaActivity.class);
                            intent.putExtra("FLAG", 51);
                            intent.putExtra("ID", membershipListBean.getId());
                            intent.putExtra("TITLE", membershipListBean.getTitle());
                            context.startActivity(intent);
                        }
                    } else {
                        Log.d(TAG, "else");
                    }
                }

                break;
            }

            case MotionEvent.ACTION_POINTER_INDEX_MASK: {
                Log.d(TAG, "ACTION_POINTER_INDEX_MASK");
                break;
            }

            default: {
                Log.d(TAG, "default : " + action);
            }
        }

        return true;
    }

    /**
     * Converts dp to pixels with the display density, rounded to nearest. For example, 15dp at
     * density 2.625 gives (int)(39.375 + 0.5) = 39, and 10dp at density 1.5 gives (int)(15.5) =
     * 15.
     */
    private int dpToPx(int value) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5);
    }
}

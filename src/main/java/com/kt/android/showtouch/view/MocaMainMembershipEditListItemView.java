/*
 * Draws one membership card row by hand onto a Canvas: a round-cornered trapezoid filled with the
 * card colour and outlined in light grey, then a logo image or title text, then balance and point
 * lines. Each time the view draws, dispatchDraw calls drawItem, which reads the bean at position
 * from the shared items list. Cards of type MULTI_BARCODE also pass through drawMultiBarcodeCard,
 * which paints a second panel on the right and puts a logo or text on each half. Every size goes
 * through dpToPx, and the widths come from MocaConstants.SCREEN_WIDTH. The bitmap and card-size
 * fields are rewritten on every draw, so they hold only the values from the most recent pass.
 */
package com.kt.android.showtouch.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.adapter.bean.MembershipListBean.BadgeType;
import com.kt.android.showtouch.adapter.bean.MembershipListBean.Type;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;

public class MocaMainMembershipEditListItemView extends View {

    private final String tag = "MocaMainMembershipEditListItemView";
    private Context context;
    /**
     * Shared row data. The element at position must be a MembershipListBean, because drawItem
     * casts it on every draw and any other type throws ClassCastException.
     */
    private ArrayList<Object> items;
    /**
     * Index into items, read again on every draw, so it must stay within the list's bounds or get
     * throws IndexOutOfBoundsException.
     */
    private int position;
    private MocaConstants constants;
    private MocaVolleyImageLoader imageLoader;
    /**
     * Set to null at the start of each draw pass. After a pass it holds the last logo scaled to
     * 112 x 31 dp.
     */
    private Bitmap scaledBitmap;
    /**
     * Last bitmap returned by imageLoader.loadImage in the current pass, or null when no image was
     * requested or none came back.
     */
    private Bitmap rawBitmap;
    /**
     * Recomputed on each draw as dpToPx(157).
     */
    private int cardHeight;
    /**
     * Set by drawItem to the full card width. drawMultiBarcodeCard then overwrites it with the
     * left-half width, so its value after a draw depends on the card type.
     */
    private int cardWidth;

    /**
     * The bean argument is not stored: drawing always reads items.get(position), so changing that
     * list entry changes what this row shows.
     */
    public MocaMainMembershipEditListItemView(Context context, MembershipListBean bean, int position, ArrayList<Object> items) {
        super(context);

        this.context = context;
        this.items = items;
        this.position = position;

        constants = MocaConstants.getInstance(this.context);
        imageLoader = new MocaVolleyImageLoader(context);
    }

    /**
     * Runs on every redraw. The card is painted after super.dispatchDraw, so it sits on top of
     * whatever the base class drew, and the image load and scaling are repeated on each pass.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        Log.d(tag, "dispatchDraw");
        super.dispatchDraw(canvas);
        
        drawItem(canvas);
    }

    /**
     * Paints the card in fixed layers: fill, border, header (logo or text), then either the
     * multi-barcode split or the desc1/desc2 lines. Each later layer covers the earlier ones.
     */
    private void drawItem(Canvas canvas) {
        
        scaledBitmap = null;
        rawBitmap = null;
        
        // A 10 dp CornerPathEffect rounds every vertex of the trapezoid. The same effect goes on
        // both the border paint and the fill paint, so their outlines match.
        float radio = dpToPx(10);

        CornerPathEffect cornerPathEffect = new CornerPathEffect(radio);

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#dddddd")); // 라인 색상
        paint.setStrokeWidth(dpToPx(1));
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(cornerPathEffect);


        // Anti-aliasing is turned on only when SCREEN_HEIGHT is over 1024 px. Smaller screens get
        // hard edges.
        if (constants.SCREEN_HEIGHT > 1024) {
            paint.setAntiAlias(true);
        }

        paint.setPathEffect(cornerPathEffect);

        Path path = new Path();

        // Worked example at density 2 on a 1080 px wide screen: dpToPx(8) = 16, so cardWidth =
        // 1064 and cardHeight = dpToPx(157) = 314.
        cardWidth = constants.SCREEN_WIDTH - dpToPx(8);
        cardHeight = dpToPx(157);

        // With no moveTo, the path starts at (0,0). The top edge spans the full width, and the
        // bottom edge is inset 14 dp on the left and 15 dp on the right. In the example above, the
        // top runs from 0 to 1064 and the bottom from 28 to 1034.
        path.lineTo(cardWidth, 0);
        path.lineTo(cardWidth - dpToPx(15), cardHeight);
        path.lineTo(dpToPx(14), cardHeight);
        path.lineTo(0, 0);
        path.close();

        // 멤버쉽 카드 컬러 정보 확인
        MembershipListBean bean = (MembershipListBean) items.get(position);
        // Fill colour, in order of priority: card_color1 when it is non-empty and not the literal
        // text "null"; then dark grey #606163 for direct cards or the RECOMMEND badge; otherwise
        // white. Color.parseColor throws IllegalArgumentException on a malformed colour string.
        if (bean.getCard_color1() != null && bean.getCard_color1().length() > 0 && !bean.getCard_color1().equals("null")) {
            Log.d(tag, bean.getId() + " getCard_color1 not null : " + bean.getCard_color1());

            Paint backgroundPaint = new Paint();
            backgroundPaint.setColor(Color.parseColor(bean.getCard_color1()));
            backgroundPaint.setStyle(Paint.Style.FILL);
            backgroundPaint.setPathEffect(cornerPathEffect);
            backgroundPaint.setPathEffect(cornerPathEffect);

            if (constants.SCREEN_HEIGHT > 1024) {
                backgroundPaint.setAntiAlias(true);
            }

            backgroundPaint.setStrokeWidth(0);
            
            path.lineTo(cardWidth, 0);
            path.lineTo(cardWidth - dpToPx(15), cardHeight);
            path.lineTo(dpToPx(14), cardHeight);
            path.lineTo(0, 0);
            path.close();

            canvas.drawPath(path, backgroundPaint);
        } else if ((bean.getDirectYn() != null && bean.getDirectYn().equals("Y")) || 
                (bean.getBadgeType() != null && bean.getBadgeType().equals(BadgeType.RECOMMEND))) {
            Paint backgroundPaint = new Paint();
            backgroundPaint.setColor(Color.parseColor("#606163"));
            backgroundPaint.setStyle(Paint.Style.FILL);
            backgroundPaint.setPathEffect(cornerPathEffect);
            backgroundPaint.setPathEffect(cornerPathEffect);

            if (constants.SCREEN_HEIGHT > 1024) {
                backgroundPaint.setAntiAlias(true);
            }

            backgroundPaint.setStrokeWidth(0);

            path.lineTo(cardWidth, 0);
            path.lineTo(cardWidth - dpToPx(15), cardHeight);
            path.lineTo(dpToPx(14), cardHeight);
            path.lineTo(0, 0);
            path.close();

            canvas.drawPath(path, backgroundPaint);
            
        } else {
            Log.d(tag, bean.getId() + " getCard_color1  null");

            Paint backgroundPaint = new Paint();
            backgroundPaint.setColor(Color.parseColor("#ffffff"));
            backgroundPaint.setStyle(Paint.Style.FILL);
            backgroundPaint.setPathEffect(cornerPathEffect);
            backgroundPaint.setPathEffect(cornerPathEffect);

            if (constants.SCREEN_HEIGHT > 1024) {
                backgroundPaint.setAntiAlias(true);
            }

            backgroundPaint.setStrokeWidth(0);

            path.lineTo(cardWidth, 0);
            path.lineTo(cardWidth - dpToPx(15), cardHeight);
            path.lineTo(dpToPx(14), cardHeight);
            path.lineTo(0, 0);
            path.close();

            canvas.drawPath(path, backgroundPaint);
        }

        // 카드 border
        canvas.drawPath(path, paint);

        // A header is drawn only when imgHost, imgUrl and imgChgDay are all non-null. The time
        // parsed from imgChgDay is passed to loadImage, and an unparsable date falls back to
        // INIT_TIME.
        if (bean.getImgHost() != null && bean.getImgUrl() != null && bean.getImgChgDay() != null) {
            long time = 0;
            try {
                time = Func.getTimeMillisecond(bean.getImgChgDay());
            } catch (ParseException e) {
                time = constants.INIT_TIME;
            }

            // 타이틀 타입 (텍스트면 텍스트 그리고 이미지면 이미지 그려준다.)
            if (((bean.getOtherYn() != null && bean.getOtherYn().equals("Y")) || (bean.getDirectYn() != null && bean.getDirectYn().equals("Y"))) && !bean.getType().equals(Type.MULTI_BARCODE)) {
                Paint titlePaint = new Paint();
                titlePaint.setTextSize(dpToPx(15));

                // Text colour is font_color1 when it is set. Otherwise it is white for direct
                // cards, which matches their dark fill, and light grey #a6a6a6 for the rest.
                if (bean.getFont_color1() != null && bean.getFont_color1().length() > 0 && !bean.getFont_color1().equals("null")) {
                    titlePaint.setColor(Color.parseColor(bean.getFont_color1()));
                } else {

                    if (bean.getDirectYn() != null && bean.getDirectYn().equals("Y")) {
                        titlePaint.setColor(Color.parseColor("#ffffff"));
                    } else {
                        titlePaint.setColor(Color.parseColor("#a6a6a6"));
                    }
                }

                // The title goes at (22 dp, 31 dp). The first two characters of
                // TEXT_MEMBERSHIP_TITLE go at cardWidth - cardWidth/4.7. For cardWidth 1064 that
                // is 1064 - 226.4 = 837.6, which truncates to 837. The string resource must have
                // at least two characters.
                canvas.drawText(bean.getTitle(), 0, bean.getTitle().length(), dpToPx(22), dpToPx(31), titlePaint);
                canvas.drawText(context.getString(R.string.TEXT_MEMBERSHIP_TITLE), 0, 2, (int) (cardWidth - cardWidth / 4.7), dpToPx(31), titlePaint);
            } else {
                // 이미지를 불러온다.
                rawBitmap = imageLoader.loadImage(bean.getImgHost(),bean.getImgUrl(), time, 0, 0);

                if (rawBitmap != null) {
                    scaledBitmap = Bitmap.createScaledBitmap(rawBitmap, dpToPx(112), dpToPx(31), false);
                    canvas.drawBitmap(scaledBitmap, dpToPx(22), dpToPx(12), null);
                }
            }
        }

        // Multi-barcode cards still receive the full outer card drawn above. drawMultiBarcodeCard
        // then paints its right panel and both logos over it.
        if (bean.getType().equals(Type.MULTI_BARCODE)) {
            drawMultiBarcodeCard(canvas, bean);
        } else {
            /*
             *------------------------------
             * 잔액,포인트정보와 관련된 표시
             *------------------------------
             */
            Paint textPaint = new Paint();
            // With RIGHT alignment the x coordinate is where the text ends. For cardWidth 1064,
            // both lines end at 1064 - 1064/6.6 = 902.8, which truncates to 902.
            textPaint.setTextAlign(Paint.Align.RIGHT);

            // desc1 is drawn only for cards with myYn "Y": 13 dp text with its baseline at 25 dp,
            // default colour #393939 unless font_color1 is set.
            if (bean.getDesc1() != null && bean.getDesc1().length() > 0 && bean.getMyYn() != null && bean.getMyYn().equals("Y")) {
                textPaint.setTextSize(dpToPx(13));
                textPaint.setColor(Color.parseColor("#393939"));
                
                if (bean.getFont_color1() != null && bean.getFont_color1().length() > 0 && !bean.getFont_color1().equals("null")) {
                    textPaint.setColor(Color.parseColor(bean.getFont_color1()));
                }
                
                canvas.drawText(bean.getDesc1(), 0, bean.getDesc1().length(), (int) (cardWidth - cardWidth / 6.6), dpToPx(25), textPaint);
            }

            // desc2 follows the same rules as desc1, but is smaller (9 dp) and sits lower, with
            // its baseline at 45 dp.
            if (bean.getDesc2() != null && bean.getDesc2().length() > 0 && bean.getMyYn() != null && bean.getMyYn().equals("Y")) {
                textPaint.setTextSize(dpToPx(9));
                textPaint.setColor(Color.parseColor("#393939"));
                
                if (bean.getFont_color1() != null && bean.getFont_color1().length() > 0 && !bean.getFont_color1().equals("null")) {
                    textPaint.setColor(Color.parseColor(bean.getFont_color1()));
                }

                canvas.drawText(bean.getDesc2(), 0, bean.getDesc2().length(), (int) (cardWidth - cardWidth / 6.6), dpToPx(45), textPaint);
            }
        }
    }

    /**
     * Splits the card at cardWidth = (SCREEN_WIDTH - 8 dp) / 2.3. With screenWidth 1064 the split
     * is at 1064 / 2.3 = 462.6, which truncates to 462. Only the right panel, from 462 to 1064 and
     * starting 3 dp down, gets its own fill and border; the left half shows the fill drawn by
     * drawItem.
     */
    private void drawMultiBarcodeCard(Canvas canvas, MembershipListBean bean) {
        
        scaledBitmap = null;
        rawBitmap = null;

        float radio = dpToPx(10);
        int screenWidth = constants.SCREEN_WIDTH - dpToPx(8);
        cardWidth = (int) ((constants.SCREEN_WIDTH - dpToPx(8)) / 2.3);
        cardHeight = dpToPx(157);

        CornerPathEffect cornerPathEffect = new CornerPathEffect(radio);

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#dddddd")); // 라인 색상
        paint.setStrokeWidth(dpToPx(1));
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(cornerPathEffect);

        Path path = new Path();

        // 우측 카드 배경색
        if (bean.getCard_color2() != null && bean.getCard_color2().length() > 0 && !bean.getCard_color2().equals("null")) {
            Paint secondColorPaint = new Paint();
            secondColorPaint.setColor(Color.parseColor(bean.getCard_color2()));
            secondColorPaint.setStyle(Paint.Style.FILL);
            secondColorPaint.setPathEffect(cornerPathEffect);
            secondColorPaint.setStrokeWidth(0);

            // moveTo starts a new contour at the split line. Its sloped sides are inset 14 dp at
            // the bottom left and 15 dp at the bottom right, like the outer card.
            path.moveTo(cardWidth, dpToPx(3));
            path.lineTo(screenWidth, dpToPx(3));
            path.lineTo(screenWidth - dpToPx(15), cardHeight);
            path.lineTo(cardWidth + dpToPx(14), cardHeight);
            path.lineTo(cardWidth, dpToPx(3));
            path.close();

            canvas.drawPath(path, secondColorPaint);
        } else {
            Paint secondColorPaint = new Paint();
            secondColorPaint.setColor(Color.parseColor("#606163"));
            secondColorPaint.setStyle(Paint.Style.FILL);
            secondColorPaint.setPathEffect(cornerPathEffect);
            secondColorPaint.setStrokeWidth(0);

            path.moveTo(cardWidth, dpToPx(3));
            path.lineTo(screenWidth, dpToPx(3));
            path.lineTo(screenWidth - dpToPx(15), cardHeight);
            path.lineTo(cardWidth + dpToPx(14), cardHeight);
            path.lineTo(cardWidth, dpToPx(3));
            path.close();

            canvas.drawPath(path, secondColorPaint);
        }

        int start = (int) ((cardWidth - cardWidth * 0.95) / 2);

        // The right-panel outline is stroked with the grey border paint after the fill, so the
        // border stays visible on top.
        path.moveTo(cardWidth, dpToPx(3));
        path.lineTo(screenWidth, dpToPx(3));
        path.lineTo(screenWidth - dpToPx(15), cardHeight);
        path.lineTo(cardWidth + dpToPx(14), cardHeight);
        path.lineTo(cardWidth, dpToPx(3));
        path.close();

        // 카드 border
        canvas.drawPath(path, paint);

        // 좌측 카드
        if (bean.getLogo_host1() != null && bean.getLogo_url1() != null && bean.getImgChgDay() != null
                && bean.getDirectYn() != null && !bean.getDirectYn().equals("Y")) {
            long time = 0;
            try {
                time = Func.getTimeMillisecond(bean.getImgChgDay());
            } catch (ParseException e) {
                time = constants.INIT_TIME;
            }

            // 타이틀 타입 (텍스트면 텍스트 그리고 이미지면 이미지 그려준다.)
            if (((bean.getOtherYn() != null && bean.getOtherYn().equals("Y")) || (bean.getDirectYn() != null && bean.getDirectYn().equals("Y")))) {
                Paint titlePaint = new Paint();
                titlePaint.setTextSize(dpToPx(15));

                if (bean.getFont_color1() != null && bean.getFont_color1().length() > 0 && !bean.getFont_color1().equals("null")) {
                    titlePaint.setColor(Color.parseColor(bean.getFont_color1()));
                } else {

                    if (bean.getDirectYn() != null && bean.getDirectYn().equals("Y")) {
                        titlePaint.setColor(Color.parseColor("#ffffff"));
                    } else {
                        titlePaint.setColor(Color.parseColor("#a6a6a6"));
                    }
                }

                // A null desc1 becomes an empty string, and at most the first 10 characters are
                // drawn. For example, "ABCDEFGHIJKL" becomes "ABCDEFGHIJ".
                String desc1 = bean.getDesc1() != null ? bean.getDesc1() : "";
                int textLen = desc1.length();

                if (textLen > 10) {
                    textLen = 10;
                } else {
                    textLen = desc1.length();
                }

                canvas.drawText(desc1, 0, textLen, dpToPx(22), dpToPx(31), titlePaint);
            } else if (bean.getType().equals(Type.MULTI_BARCODE) && bean.getDirectYn() != null && bean.getDirectYn().equals("Y")) {
                Paint titlePaint = new Paint();
                titlePaint.setTextSize(dpToPx(15));

                if (bean.getFont_color1() != null && bean.getFont_color1().length() > 0 && !bean.getFont_color1().equals("null")) {
                    titlePaint.setColor(Color.parseColor(bean.getFont_color1()));
                } else {

                    if (bean.getDirectYn() != null && bean.getDirectYn().equals("Y")) {
                        titlePaint.setColor(Color.parseColor("#ffffff"));
                    } else {
                        titlePaint.setColor(Color.parseColor("#a6a6a6"));
                    }
                }
                
                // desc1 is read here without a null check, so a null desc1 throws
                // NullPointerException.
                int textLen = bean.getDesc1().length();

                if (textLen > 10) {
                    textLen = 10;
                } else {
                    textLen = bean.getDesc1().length();
                }

                canvas.drawText(bean.getDesc1(), 0, textLen, dpToPx(22), dpToPx(31), titlePaint);
            } else {

                // 이미지를 불러온다.
                rawBitmap = imageLoader.loadImage(bean.getLogo_host1(), bean.getLogo_url1(), time, 0, 0);

                if (rawBitmap != null) {
                    scaledBitmap = Bitmap.createScaledBitmap(rawBitmap, dpToPx(112), dpToPx(31), false);
                    canvas.drawBitmap(scaledBitmap, dpToPx(22), dpToPx(12), null);
                }
            }
        } else if (bean.getLogo_host1() != null && bean.getLogo_host1().length() > 0 && bean.getLogo_url1() != null && bean.getLogo_url1().length() > 0) {
            // 이미지를 불러온다.
            long time = 0;
            try {
                time = Func.getTimeMillisecond(bean.getImgChgDay());
            } catch (ParseException e) {
                time = constants.INIT_TIME;
            }

            rawBitmap = imageLoader.loadImage(bean.getLogo_host1(), bean.getLogo_url1(), time, 0, 0);

            if (rawBitmap != null) {
                scaledBitmap = Bitmap.createScaledBitmap(rawBitmap, dpToPx(112), dpToPx(31), false);
                canvas.drawBitmap(scaledBitmap, dpToPx(22), dpToPx(12), null);
            }
        } else if ((bean.getOtherYn() != null && bean.getOtherYn().equals("Y")) || (bean.getDirectYn() != null && bean.getDirectYn().equals("Y"))) {
            Paint desc1Paint = new Paint();
            desc1Paint.setTextSize(dpToPx(15));

            if (bean.getFont_color1() != null && bean.getFont_color1().length() > 0 && !bean.getFont_color1().equals("null")) {
                desc1Paint.setColor(Color.parseColor(bean.getFont_color1()));
            } else {
                if (bean.getDirectYn() != null && bean.getDirectYn().equals("Y")) {
                    desc1Paint.setColor(Color.parseColor("#ffffff"));
                } else {
                    desc1Paint.setColor(Color.parseColor("#a6a6a6"));
                }
            }

            String desc1 = bean.getDesc1() != null ? bean.getDesc1() : "";
            int textLen = desc1.length();

            if (textLen > 10) {
                textLen = 10;
            } else {
                textLen = desc1.length();
            }

            canvas.drawText(desc1, 0, textLen, dpToPx(22), dpToPx(31), desc1Paint);
        } else if (bean.getType().equals(Type.MULTI_BARCODE) && bean.getDirectYn() != null && bean.getDirectYn().equals("Y")) {
            Paint desc1Paint = new Paint();
            desc1Paint.setTextSize(dpToPx(15));

            if (bean.getFont_color1() != null && bean.getFont_color1().length() > 0 && !bean.getFont_color1().equals("null")) {
                desc1Paint.setColor(Color.parseColor(bean.getFont_color1()));
            } else {
                if (bean.getDirectYn() != null && bean.getDirectYn().equals("Y")) {
                    desc1Paint.setColor(Color.parseColor("#ffffff"));
                } else {
                    desc1Paint.setColor(Color.parseColor("#a6a6a6"));
                }
            }

            int textLen = bean.getDesc1().length();

            if (textLen > 10) {
                textLen = 10;
            } else {
                textLen = bean.getDesc1().length();
            }

            canvas.drawText(bean.getDesc1(), 0, textLen, dpToPx(22), dpToPx(31), desc1Paint);
        }

        // 우측 카드
        if (bean.getLogo_host2() != null && bean.getLogo_url2() != null && bean.getImgChgDay() != null
                && bean.getDirectYn() != null && !bean.getDirectYn().equals("Y")) {
            long time = 0;
            try {
                time = Func.getTimeMillisecond(bean.getImgChgDay());
            } catch (ParseException e) {
                time = constants.INIT_TIME;
            }

            // 타이틀 타입 (텍스트면 텍스트 그리고 이미지면 이미지 그려준다.)
            if (((bean.getOtherYn() != null && bean.getOtherYn().equals("Y")) || (bean.getDirectYn() != null && bean.getDirectYn().equals("Y")))) {
                Paint titlePaint = new Paint();
                titlePaint.setTextSize(dpToPx(15));

                if (bean.getFont_color2() != null && bean.getFont_color2().length() > 0 && !bean.getFont_color2().equals("null")) {
                    titlePaint.setColor(Color.parseColor(bean.getFont_color2()));
                } else {
                    if (bean.getDirectYn() != null && bean.getDirectYn().equals("Y")) {
                        titlePaint.setColor(Color.parseColor("#ffffff"));
                    } else {
                        titlePaint.setColor(Color.parseColor("#a6a6a6"));
                    }
                }

                // The first two characters of TEXT_MEMBERSHIP_TITLE go at screenWidth -
                // cardWidth*2/4.7. For 1064 and 462 that is 1064 - 196.6 = 867.4, which truncates
                // to 867.
                canvas.drawText(context.getString(R.string.TEXT_MEMBERSHIP_TITLE), 0, 2, (int) (screenWidth - cardWidth * 2 / 4.7), dpToPx(31), titlePaint);
            } else if (bean.getType().equals(Type.MULTI_BARCODE) && bean.getDirectYn() != null && bean.getDirectYn().equals("Y")) {
                Paint titlePaint = new Paint();
                titlePaint.setTextSize(dpToPx(15));

                if (bean.getFont_color2() != null && bean.getFont_color2().length() > 0 && !bean.getFont_color2().equals("null")) {
                    titlePaint.setColor(Color.parseColor(bean.getFont_color2()));
                } else {
                    if (bean.getDirectYn() != null && bean.getDirectYn().equals("Y")) {
                        titlePaint.setColor(Color.parseColor("#ffffff"));
                    } else {
                        titlePaint.setColor(Color.parseColor("#a6a6a6"));
                    }
                }
                
                // desc2 must be non-null here. It is cut to 10 characters and placed at cardWidth
                // - cardWidth/4.7, which is 462 - 98.3, giving 363 in the example.
                int textLen = bean.getDesc2().length();

                if (textLen > 10) {
                    textLen = 10;
                } else {
                    textLen = bean.getDesc2().length();
                }

                canvas.drawText(bean.getDesc2(), 0, textLen, (int) (cardWidth - cardWidth / 4.7), dpToPx(31), titlePaint);
            } else {

                // 이미지를 불러온다.
                rawBitmap = imageLoader.loadImage(bean.getLogo_host2(), bean.getLogo_url2(), time, 0, 0);

                if (rawBitmap != null) {
                    scaledBitmap = Bitmap.createScaledBitmap(rawBitmap, dpToPx(112), dpToPx(31), false);
                    // Offset by cardWidth, so the logo sits 22 dp inside the right panel at the
                    // same height as the left logo.
                    canvas.drawBitmap(scaledBitmap, cardWidth + dpToPx(22), dpToPx(12), null);
                }
            }
        } else if (bean.getLogo_host2() != null && bean.getLogo_host2().length() > 0 && bean.getLogo_url2() != null && bean.getLogo_url2().length() > 0) {
            // 이미지를 불러온다.
            long time = 0;
            try {
                time = Func.getTimeMillisecond(bean.getImgChgDay());
            } catch (ParseException e) {
                time = constants.INIT_TIME;
            }

            rawBitmap = imageLoader.loadImage(bean.getLogo_host2(), bean.getLogo_url2(), time, 0, 0);

            if (rawBitmap != null) {
                scaledBitmap = Bitmap.createScaledBitmap(rawBitmap, dpToPx(112), dpToPx(31), false);
                canvas.drawBitmap(scaledBitmap, cardWidth + dpToPx(22), dpToPx(12), null);
            }

            Paint desc1Paint = new Paint();
            desc1Paint.setTextSize(dpToPx(15));

            if (bean.getFont_color2() != null && bean.getFont_color2().length() > 0 && !bean.getFont_color2().equals("null")) {
                desc1Paint.setColor(Color.parseColor(bean.getFont_color2()));
            } else {
                if (bean.getDirectYn() != null && bean.getDirectYn().equals("Y")) {
                    desc1Paint.setColor(Color.parseColor("#ffffff"));
                } else {
                    desc1Paint.setColor(Color.parseColor("#a6a6a6"));
                }
            }

            canvas.drawText(context.getString(R.string.TEXT_MEMBERSHIP_TITLE), 0, 2, (int) (screenWidth - cardWidth * 2 / 4.7), dpToPx(31), desc1Paint);
        } else if ((bean.getOtherYn() != null && bean.getOtherYn().equals("Y")) || (bean.getDirectYn() != null && bean.getDirectYn().equals("Y"))) {
            Paint desc1Paint = new Paint();
            desc1Paint.setTextSize(dpToPx(15));

            if (bean.getFont_color2() != null && bean.getFont_color2().length() > 0 && !bean.getFont_color2().equals("null")) {
                desc1Paint.setColor(Color.parseColor(bean.getFont_color2()));
            } else {
                if (bean.getDirectYn() != null && bean.getDirectYn().equals("Y")) {
                    desc1Paint.setColor(Color.parseColor("#ffffff"));
                } else {
                    desc1Paint.setColor(Color.parseColor("#a6a6a6"));
                }
            }

            int textLen = bean.getDesc2().length();

            if (textLen > 10) {
                textLen = 10;
            } else {
                textLen = bean.getDesc2().length();
            }

            canvas.drawText(bean.getDesc2(), 0, textLen, cardWidth + dpToPx(22), dpToPx(31), desc1Paint);
            canvas.drawText(context.getString(R.string.TEXT_MEMBERSHIP_TITLE), 0, 2, (int) (screenWidth - cardWidth * 2 / 4.7), dpToPx(31), desc1Paint);
        } else if (bean.getType().equals(Type.MULTI_BARCODE) && bean.getDirectYn() != null && bean.getDirectYn().equals("Y")) {
            Paint desc1Paint = new Paint();
            desc1Paint.setTextSize(dpToPx(15));

            if (bean.getFont_color2() != null && bean.getFont_color2().length() > 0 && !bean.getFont_color2().equals("null")) {
                desc1Paint.setColor(Color.parseColor(bean.getFont_color2()));
            } else {
                if (bean.getDirectYn() != null && bean.getDirectYn().equals("Y")) {
                    desc1Paint.setColor(Color.parseColor("#ffffff"));
                } else {
                    desc1Paint.setColor(Color.parseColor("#a6a6a6"));
                }
            }

            int textLen = bean.getDesc2().length();

            if (textLen > 10) {
                textLen = 10;
            } else {
                textLen = bean.getDesc2().length();
            }

            canvas.drawText(bean.getDesc2(), 0, textLen, cardWidth + dpToPx(22), dpToPx(31), desc1Paint);
        }
    }

    /**
     * Rounds half up by adding 0.5 before the int cast. For example, 15 dp at density 1.5 gives
     * 22.5 + 0.5 = 23, and 8 dp at density 2.625 gives 21 + 0.5 = 21.5, which becomes 21. Density
     * is looked up again on every call.
     */
    private int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        int px = (int) (dp * density + 0.5);

        return px;
    }
}

/*
 * Draws one row of the main membership list as a slanted card and turns touches on it into
 * actions. The bean at `position` in the shared `items` list decides the fill color, the logo
 * image or title text, the number text and the icons. Pack (MULTI_BARCODE) items get a second,
 * narrower card drawn on top by drawPackCard. Touch handling stores the down point, schedules a
 * long press through a Handler, and cancels it when the finger moves past touch slop. On release
 * it picks an action from where the press started: clear main_recommend_yn in the local database
 * and drop the row, open a barcode dialog, or start MocaActivity with a flag and extras. The
 * geometry fields written while drawing are read again by the touch code, so a tap is matched
 * against the most recently drawn layout.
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
import com.kt.android.showtouch.adapter.MocaMainMembershipListAdapter;
import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.adapter.bean.MembershipListBean.BadgeType;
import com.kt.android.showtouch.adapter.bean.MembershipListBean.Type;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.fragment.main.MocaMainMembershipFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipBarcodeViewMembershipFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipBarcodeViewPack;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;

import unnamed.MocaMainMembershipListItemViewLongPressTask;

/**
 * Custom view for one list row, built in code by MocaMainMembershipListAdapter with the list and
 * the row index. Drawing and touch both read the bean at items.get(position), so the index must
 * stay valid for the list's current contents.
 */
public class MocaMainMembershipListItemView extends View
{
	private final String LOG_TAG = "MocaMainMembershipListItemView";
	
	/**
	 * Used for resources, density, the image loader, database adapters, local broadcasts and
	 * starting MocaActivity.
	 */
	private Context context;
	/**
	 * The same list object the adapter passed in, not a copy. The touch code removes entries from
	 * it and hands it back through adapter.refresh.
	 */
	private ArrayList<Object> items;
	/**
	 * Index of this row's bean in items. Every draw and touch casts the element at this index to
	 * MembershipListBean.
	 */
	private int position;
	
	/**
	 * Written on each draw and read by the touch code. drawCard sets cardWidth to the full card
	 * width; drawPackCard then narrows it for pack items, so after a pack draw it holds the inner
	 * card's left edge.
	 */
	private int cardHeight;
	private int cardWidth;
	
	//dialog
	private MocaMembershipBarcodeViewMembershipFragment membershipBarcodeFragment;
	/**
	 * Both dialogs are created on the first tap on the barcode icon and then reused, so later taps
	 * only show them again if they are hidden.
	 */
	private MocaMembershipBarcodeViewPack packBarcodeFragment;
	
	/**
	 * Supplies logo bitmaps by host, path and change time. When it returns null, that draw pass
	 * skips the logo.
	 */
	private MocaVolleyImageLoader imageLoader;
	
	/**
	 * Scratch references reset to null at the start of each drawCard and drawPackCard call. They
	 * only hold the bitmaps decoded or scaled during the current pass.
	 */
	private Bitmap logoBitmap;
	private Bitmap checkBitmap;
	private Bitmap scaledBitmap;
	private Bitmap recommendBitmap;
	
	//touch
	private int touchSlop;
	
	/**
	 * Down position in view coordinates. ACTION_MOVE compares against it to detect dragging, and
	 * ACTION_UP uses it (not the up position) to choose the hit zone.
	 */
	private float downX;
	private float downY;

    /**
     * Pointer id captured on ACTION_DOWN. ACTION_UP acts only when its pointer has the same id.
     */
    private int pointerId = MotionEvent.INVALID_POINTER_ID;

	/**
	 * When true, ACTION_MOVE, ACTION_UP and ACTION_CANCEL skip cancelling the long press, and
	 * ACTION_UP skips all tap handling. ACTION_DOWN and startLongPress reset it to false;
	 * setPressHandled sets it from outside.
	 */
	private boolean pressHandled;
	/**
	 * Bound to the looper of the thread that builds the view, which is where the long-press
	 * runnable is posted and removed.
	 */
	private Handler handler = null;
	/**
	 * Created once on the first ACTION_DOWN and reposted on later presses. It receives this view
	 * in its constructor.
	 */
	private MocaMainMembershipListItemViewLongPressTask longPressRunnable;
	
	private MocaMainMembershipListAdapter adapter;
	
	/**
	 * Process-wide values read here: SCREEN_WIDTH and SCREEN_HEIGHT for layout, INIT_TIME as the
	 * fallback image time, and CUST_ID for the "NEW" customer check.
	 */
	private MocaConstants constants;
	
	
	/**
	 * Keeps references to the caller's list, index and adapter and reads the scaled touch slop
	 * once. new Handler() needs a Looper on the calling thread, so the view must be built on such
	 * a thread, normally the UI thread.
	 */
	public MocaMainMembershipListItemView(Context context, ArrayList<Object> items, int position, MocaMainMembershipListAdapter adapter)
	{
		super(context);
		
		this.context = context;
		this.items = items;
		this.position = position;
		

		this.constants = MocaConstants.getInstance(this.context);

		imageLoader = new MocaVolleyImageLoader(context);
		
		handler = new Handler();
		
		// Sets up internal configuration values
        ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		
		this.adapter = adapter;

	}

	/**
	 * Static setter that reaches the private pressHandled flag of the given view. Setting it true
	 * before the finger lifts makes ACTION_UP skip the tap actions.
	 */
	public static void setPressHandled(MocaMainMembershipListItemView view, boolean pressHandled)
	{
		view.pressHandled = pressHandled;
	}

	/**
	 * During View.draw the framework calls dispatchDraw after onDraw. The card is painted here
	 * after the default call, so it lands above anything the base class draws.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		super.dispatchDraw(canvas);

		// Any exception while drawing, such as Color.parseColor rejecting a bad color string or a
		// missing bean field, is logged and swallowed. Everything painted before the failure stays
		// on the canvas, and the rest of the card is not drawn.
		try
		{
			drawCard(canvas);
		}
		catch(Exception e)
		{
			Log.e(LOG_TAG, "[dispatchDraw] Exception " + e);
		}
	}

	/**
	 * Draws the outer card, then either the pack card or the number text and check icon, then the
	 * recommend badge. A fill is chosen from three cases: the bean's own card_color1, a fixed
	 * color for direct or recommended items, or white.
	 */
	private void drawCard(Canvas canvas)
	{
		scaledBitmap = null;

		logoBitmap = null;
		checkBitmap = null;
		recommendBitmap = null;

		int listCount = items.size();

		

		// 둥근 모서리
        CornerPathEffect cornerPathEffect = new CornerPathEffect(dpToPx(10));

		// 라인
        Paint linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#dddddd"));
        linePaint.setStrokeWidth(dpToPx(1));
        linePaint.setStyle(Paint.Style.STROKE);
        // Anti-aliasing is only switched on when the screen height is over 1024 px; smaller
        // screens draw hard edges.
        if ( this.constants.SCREEN_HEIGHT > 1024 )
        {
            linePaint.setAntiAlias(true);
        }
        linePaint.setPathEffect(cornerPathEffect);

        Path lineRectPath = new Path();
        
        // 화면 사이즈에 맞춰서
        cardWidth = constants.SCREEN_WIDTH - dpToPx(8);
        cardHeight = dpToPx(157);
        
        int slantWidth = (int) ((cardWidth - (cardWidth * 0.95)) / 2);
        
        // The path has no moveTo, so it starts at (0,0). The top edge runs to (cardWidth,0), the
        // right side slants 15 dp inward to the bottom, the bottom runs to 14 dp from the left,
        // and the left side slants back up. At density 2 the bottom corners are (674,314) and
        // (28,314).
        lineRectPath.lineTo(cardWidth, 0);
        lineRectPath.lineTo(cardWidth - dpToPx(15), cardHeight);
        lineRectPath.lineTo(dpToPx(14), cardHeight);
        lineRectPath.lineTo(0, 0);
	    lineRectPath.close();
		
		MembershipListBean listBean = (MembershipListBean) items.get(position);
		
		// A card_color1 value counts as set only when it is non-null, non-empty and not the
		// four-letter text "null". Any other string reaches Color.parseColor, which throws for
		// values it cannot read.
		if(listBean.getCard_color1() != null && listBean.getCard_color1().length() > 0 && !listBean.getCard_color1().equals("null"))
		{

			// 채우기 
	        Paint colorPaint = new Paint();
	        colorPaint.setColor(Color.parseColor(listBean.getCard_color1()));
	        colorPaint.setStyle(Paint.Style.FILL);
	        colorPaint.setPathEffect(cornerPathEffect);
	        if ( this.constants.SCREEN_HEIGHT > 1024 )
	        {
	            colorPaint.setAntiAlias(true);
	        }
	        colorPaint.setStrokeWidth(0);
	        
	        lineRectPath.lineTo(cardWidth, 0);
	        lineRectPath.lineTo(cardWidth - dpToPx(15), cardHeight);
	        lineRectPath.lineTo(dpToPx(14), cardHeight);
	        lineRectPath.lineTo(0, 0);
		    lineRectPath.close();
	         
	        canvas.drawPath(lineRectPath, colorPaint);
		}
		else if(listBean.getDirectYn() != null && listBean.getDirectYn().equals("Y") || listBean.getBadgeType() != null && listBean.getBadgeType().equals(BadgeType.RECOMMEND))
		{
			// 채우기 
	        Paint colorPaint = new Paint();
	        colorPaint.setColor(Color.parseColor("#606163"));
	        colorPaint.setStyle(Paint.Style.FILL);
	        colorPaint.setPathEffect(cornerPathEffect);
	        if ( this.constants.SCREEN_HEIGHT > 1024 )
	        {
	            colorPaint.setAntiAlias(true);
	        }
	        colorPaint.setStrokeWidth(0);
	        
	        lineRectPath.lineTo(cardWidth, 0);
	        lineRectPath.lineTo(cardWidth - dpToPx(15), cardHeight);
	        lineRectPath.lineTo(dpToPx(14), cardHeight);
	        lineRectPath.lineTo(0, 0);
		    lineRectPath.close();
	         
	        canvas.drawPath(lineRectPath, colorPaint);
		}
		else
		{
			// 채우기 
	        Paint colorPaint = new Paint();
	        colorPaint.setColor(Color.parseColor("#ffffff"));
	        colorPaint.setStyle(Paint.Style.FILL);
	        colorPaint.setPathEffect(cornerPathEffect);
	        if ( this.constants.SCREEN_HEIGHT > 1024 )
	        {
	            colorPaint.setAntiAlias(true);
	        }
	        colorPaint.setStrokeWidth(0);
	        
	        lineRectPath.lineTo(cardWidth, 0);
	        lineRectPath.lineTo(cardWidth - dpToPx(15), cardHeight);
	        lineRectPath.lineTo(dpToPx(14), cardHeight);
	        lineRectPath.lineTo(0, 0);
		    lineRectPath.close();
	         
	        canvas.drawPath(lineRectPath, colorPaint);
		}
		
		// The outline is stroked after the fill so the 1 dp border stays visible over the fill
		// color.
		canvas.drawPath(lineRectPath, linePaint);
		
		// 멤버십 로고 #########################
		
		if(listBean.getImgHost() != null && listBean.getImgUrl() != null && listBean.getImgChgDay() != null)
		{
			long startTime = 0;
			
			try
			{
				// The change day is converted to milliseconds and passed to the loader. If it
				// cannot be parsed, constants.INIT_TIME is used instead.
				startTime = Func.getTimeMillisecond(listBean.getImgChgDay());
			}
			catch(ParseException e)
			{
				
				startTime = constants.INIT_TIME;
			}
			
			// Because && binds tighter than ||, this reads as otherYn "Y", or directYn "Y" on a
			// non-pack item. Those items show their title as text instead of a logo image.
			if(listBean.getOtherYn() != null && listBean.getOtherYn().equals("Y") || listBean.getDirectYn() != null && listBean.getDirectYn().equals("Y") && !listBean.getType().equals(Type.MULTI_BARCODE))
			{
				Paint logoTextPaint = new Paint(); 

				logoTextPaint.setTextSize(dpToPx(15));

				// Font color follows the same set-or-not rule as card_color1. The fallback is
				// white for direct items and a light gray otherwise.
				if(listBean.getFont_color1() != null && listBean.getFont_color1().length() > 0 && !listBean.getFont_color1().equals("null"))
				{
					logoTextPaint.setColor(Color.parseColor(listBean.getFont_color1()));
				}
				else
				{
					if(listBean.getDirectYn() != null && listBean.getDirectYn().equals("Y"))
						logoTextPaint.setColor(Color.parseColor("#ffffff"));
					else
						logoTextPaint.setColor(Color.parseColor("#a6a6a6"));
				}
				
				// The title baseline sits at (22 dp, 31 dp), which is 44,62 at density 2.
				canvas.drawText(listBean.getTitle(), 0, listBean.getTitle().length(), dpToPx(22), dpToPx(31), logoTextPaint);

				// Only the first two characters of the label are drawn. The x position is
				// cardWidth minus cardWidth/4.7; for 704 that is 704 - 149.8 = 554.2, truncated to
				// 554.
				canvas.drawText(context.getString(R.string.membership_registration_other), 0, 2, (int) (cardWidth - cardWidth / 4.7), dpToPx(31), logoTextPaint);
			}
			else
			{
				logoBitmap = this.imageLoader.loadImage(listBean.getImgHost(), listBean.getImgUrl(), startTime, 0, 0);
				
				if(logoBitmap != null)
				{
					// Every logo is stretched to 112 × 31 dp whatever its aspect ratio, and
					// scaling is not filtered. The top-left corner is placed at (22 dp, 12 dp).
					scaledBitmap = Bitmap.createScaledBitmap(logoBitmap, dpToPx(112), dpToPx(31), false);
					
					canvas.drawBitmap(scaledBitmap, dpToPx(22), dpToPx(12), null);
				}
			}
		}
		
		// Pack items skip the number text and check icon below; drawPackCard paints their own icon
		// instead.
		if(listBean.getType().equals(Type.MULTI_BARCODE))
		{
			drawPackCard(canvas, listBean);
		}
		else
		{
			Paint textPaint = new Paint(); 

			// With right alignment, the x given to drawText is where the text ends, so both
			// description lines end at the same edge.
			textPaint.setTextAlign(Paint.Align.RIGHT);
			
			// 멤버십 번호 #########################
			if(listBean.getDesc1() != null && listBean.getDesc1().length() > 0 && listBean.getMyYn() != null && listBean.getMyYn().equals("Y"))
			{
				textPaint.setTextSize(dpToPx(13));
				textPaint.setColor(Color.parseColor("#393939"));

				if(listBean.getFont_color1() != null && listBean.getFont_color1().length() > 0)
					textPaint.setColor(Color.parseColor(listBean.getFont_color1()));

				// For cardWidth 704 the right edge is 704 - 704/6.6 = 597.3, truncated to 597. The
				// baseline is 25 dp.
				canvas.drawText(listBean.getDesc1(), 0, listBean.getDesc1().length(), (int) (cardWidth - cardWidth / (double)6.6), dpToPx(25), textPaint);
			}
			
			if(listBean.getDesc2() != null && listBean.getDesc2().length() > 0 && listBean.getMyYn() != null && listBean.getMyYn().equals("Y"))
			{
				textPaint.setTextSize(dpToPx(9));
				textPaint.setColor(Color.parseColor("#393939"));
				
				if(listBean.getFont_color1() != null && listBean.getFont_color1().length() > 0)
					textPaint.setColor(Color.parseColor(listBean.getFont_color1()));

				// The second line uses 9 dp text, ends at the same x as the first line, and has
				// its baseline 20 dp lower, at 45 dp.
				canvas.drawText(listBean.getDesc2(), 0, listBean.getDesc2().length(), (int) (cardWidth - cardWidth / (double)6.6), dpToPx(45), textPaint);
			}
			
			// 추가 아이콘
			if(listBean.getMyYn() == null || !listBean.getMyYn().equals("N"))
			{
				checkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.b_service_membership_add_check);

				canvas.drawBitmap(checkBitmap, cardWidth - cardWidth / 8, dpToPx(12), null);
			}
		}
		
		//추천멤버십 아이콘
		if(listBean.getBadgeType() != null && listBean.getBadgeType().equals(BadgeType.RECOMMEND))
		{
			recommendBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.b_service_membership_icon_rec);

			canvas.drawBitmap(recommendBitmap, 0, 0, null);
			
			Paint recommendPaint = new Paint(); 
			
			recommendPaint.setTextSize(dpToPx(12));
			recommendPaint.setColor(Color.parseColor("#ffffff"));
			
			// The first two characters of the recommend label are drawn in white at (6 dp, 16 dp),
			// over the badge bitmap.
			canvas.drawText(context.getString(R.string.membership_recommend), 0, 2, dpToPx(6), dpToPx(16), recommendPaint);
			
			//추천멤버십 미가입(+)아이콘
			if(listBean.getType() != null && !listBean.getType().equals(Type.MULTI_BARCODE) && listBean.getMyYn() != null && listBean.getMyYn().equals("N"))
			{
				checkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.b_service_membership_add);
				canvas.drawBitmap(checkBitmap, cardWidth - cardWidth / 8, dpToPx(11), null);
			}			
		}
		
		invalidate();
	}
	
	/**
	 * Overlays a second card on the right of the outer card already drawn by drawCard, then draws
	 * up to two logos or texts and the pack's add or check icon. It rewrites the cardWidth field
	 * to the inner card's left edge.
	 */
	private void drawPackCard(Canvas canvas, MembershipListBean listBean)
	{
		scaledBitmap = null;

		logoBitmap = null;
		checkBitmap = null;
		recommendBitmap = null;
		
		// 둥근 모서리
        CornerPathEffect cornerPathEffect = new CornerPathEffect(dpToPx(10));
        
		// plusRightWidth keeps the full card width (704 in the running example). cardWidth becomes
		// 704 / 2.3 = 306.1, truncated to 306, and marks where the inner card begins.
		int plusRightWidth = constants.SCREEN_WIDTH - dpToPx(8);
		
		// 화면 사이즈에 맞춰서
		cardWidth = (int) ((constants.SCREEN_WIDTH - dpToPx(8)) / 2.3);
		cardHeight = dpToPx(157);
		
        
		// 라인
        Paint linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#dddddd"));
        linePaint.setStrokeWidth(dpToPx(1));
        linePaint.setStyle(Paint.Style.STROKE);
        
        linePaint.setPathEffect(cornerPathEffect);
        
        Path lineRectPath = new Path();
		
		
		// The inner card is filled with card_color2 when it is set by the same non-null,
		// non-empty, not "null" rule. Otherwise it uses a fixed color.
		if(listBean.getCard_color2() != null && listBean.getCard_color2().length() > 0 && !listBean.getCard_color2().equals("null"))
		{
			// 채우기 
	        Paint colorPaint = new Paint();
	        colorPaint.setColor(Color.parseColor(listBean.getCard_color2()));
	        colorPaint.setStyle(Paint.Style.FILL);
	        colorPaint.setPathEffect(cornerPathEffect);
	        colorPaint.setStrokeWidth(0);
	        
	        // The inner card spans from x = cardWidth to the full right edge and starts 3 dp below
	        // the top. At density 2 its corners are (306,6), (704,6), (674,314) and (334,314).
	        lineRectPath.moveTo(cardWidth, dpToPx(3));
	        lineRectPath.lineTo(plusRightWidth, dpToPx(3));
	        lineRectPath.lineTo(plusRightWidth - dpToPx(15), cardHeight);
	        lineRectPath.lineTo(cardWidth + dpToPx(14), cardHeight);
	        lineRectPath.lineTo(cardWidth, dpToPx(3));
		    lineRectPath.close();
	         
	        canvas.drawPath(lineRectPath, colorPaint);
		}
		else
		{
			// 채우기 
	        Paint colorPaint = new Paint();
	        colorPaint.setColor(Color.parseColor("#606163"));
	        colorPaint.setStyle(Paint.Style.FILL);
	        colorPaint.setPathEffect(cornerPathEffect);
	        colorPaint.setStrokeWidth(0);
	        
	        lineRectPath.moveTo(cardWidth, dpToPx(3));
	        lineRectPath.lineTo(plusRightWidth, dpToPx(3));
	        lineRectPath.lineTo(plusRightWidth - dpToPx(15), cardHeight);
	        lineRectPath.lineTo(cardWidth + dpToPx(14), cardHeight);
	        lineRectPath.lineTo(cardWidth, dpToPx(3));
		    lineRectPath.close();
	         
	        canvas.drawPath(lineRectPath, colorPaint);
		}
        
        
        int slantWidth = (int) ((cardWidth - (cardWidth * 0.95)) / 2);
        
        lineRectPath.moveTo(cardWidth, dpToPx(3));
        lineRectPath.lineTo(plusRightWidth, dpToPx(3));
        lineRectPath.lineTo(plusRightWidth - dpToPx(15), cardHeight);
        lineRectPath.lineTo(cardWidth + dpToPx(14), cardHeight);
        lineRectPath.lineTo(cardWidth, dpToPx(3));
	    lineRectPath.close();
		
        canvas.drawPath(lineRectPath, linePaint);
		
		// 멤버십 로고 #########################

		if(listBean.getLogo_host1() != null && listBean.getLogo_url1() != null && listBean.getImgChgDay() != null && listBean.getDirectYn() != null && !listBean.getDirectYn().equals("Y"))
		{
			long startTime = 0;
			
			try
			{
				startTime = Func.getTimeMillisecond(listBean.getImgChgDay());
			}
			catch(ParseException e)
			{
				
				startTime = constants.INIT_TIME;
			}

			if(listBean.getOtherYn() != null && listBean.getOtherYn().equals("Y") || listBean.getDirectYn() != null && listBean.getDirectYn().equals("Y") && (listBean.getLogo_host1() == null || listBean.getLogo_host1().length() <= 0) && (listBean.getLogo_url1() == null || listBean.getLogo_url1().length() <= 0))
			{
				Paint logoTextPaint = new Paint(); 

				logoTextPaint.setTextSize(dpToPx(15));

				if(listBean.getFont_color1() != null && listBean.getFont_color1().length() > 0 && !listBean.getFont_color1().equals("null"))
				{
					logoTextPaint.setColor(Color.parseColor(listBean.getFont_color1()));
				}
				else
				{
					if(listBean.getDirectYn() != null && listBean.getDirectYn().equals("Y"))
						logoTextPaint.setColor(Color.parseColor("#ffffff"));
					else
						logoTextPaint.setColor(Color.parseColor("#a6a6a6"));
				}
				
				// At most ten characters of desc1 are drawn; "ABCDEFGHIJKL" shows as "ABCDEFGHIJ".
				// desc1 must be non-null here, since its length is read.
				int desc1Length = listBean.getDesc1().length() > 10 ? 10 : listBean.getDesc1().length();
				
				canvas.drawText(listBean.getDesc1(), 0, desc1Length, dpToPx(22), dpToPx(31), logoTextPaint);
			}
			else if(listBean.getType().equals(Type.MULTI_BARCODE) && listBean.getDirectYn() != null && listBean.getDirectYn().equals("Y"))
			{
				Paint logoTextPaint = new Paint(); 

				logoTextPaint.setTextSize(dpToPx(15));

				if(listBean.getFont_color1() != null && listBean.getFont_color1().length() > 0 && !listBean.getFont_color1().equals("null"))
				{
					logoTextPaint.setColor(Color.parseColor(listBean.getFont_color1()));
				}
				else
				{
					if(listBean.getDirectYn() != null && listBean.getDirectYn().equals("Y"))
						logoTextPaint.setColor(Color.parseColor("#ffffff"));
					else
						logoTextPaint.setColor(Color.parseColor("#a6a6a6"));
				}
				
				int desc1Length = listBean.getDesc1().length() > 10 ? 10 : listBean.getDesc1().length();
				
				canvas.drawText(listBean.getDesc1(), 0, desc1Length, dpToPx(22), dpToPx(31), logoTextPaint);
			}
			else
			{
				logoBitmap = this.imageLoader.loadImage(listBean.getLogo_host1(), listBean.getLogo_url1(), startTime, 0, 0);
				
				if(logoBitmap != null)
				{
					scaledBitmap = Bitmap.createScaledBitmap(logoBitmap, dpToPx(112), dpToPx(31), false);
					
					canvas.drawBitmap(scaledBitmap, dpToPx(22), dpToPx(12), null);
				}
			}
		}
		else if(listBean.getLogo_host1() != null && listBean.getLogo_host1().length() > 0 && listBean.getLogo_url1() != null && listBean.getLogo_url1().length() > 0)
		{
			long startTime = 0;
			
			try
			{
				startTime = Func.getTimeMillisecond(listBean.getImgChgDay());
			}
			catch(ParseException e)
			{

				startTime = constants.INIT_TIME;
			}
			
			logoBitmap = this.imageLoader.loadImage(listBean.getLogo_host1(), listBean.getLogo_url1(), startTime, 0, 0);
			
			if(logoBitmap != null)
			{
				scaledBitmap = Bitmap.createScaledBitmap(logoBitmap, dpToPx(112), dpToPx(31), false);
				
				canvas.drawBitmap(scaledBitmap, dpToPx(22), dpToPx(12), null);
			}
		}
		else
		{
			// With no first logo, otherYn or directYn items show desc1 as text in the logo
			// position, cut to ten characters.
			if(listBean.getOtherYn() != null && listBean.getOtherYn().equals("Y") || listBean.getDirectYn() != null && listBean.getDirectYn().equals("Y"))
			{
				Paint logoTextPaint = new Paint(); 

				logoTextPaint.setTextSize(dpToPx(15));
				
				if(listBean.getFont_color1() != null && listBean.getFont_color1().length() > 0 && !listBean.getFont_color1().equals("null"))
				{
					logoTextPaint.setColor(Color.parseColor(listBean.getFont_color1()));
				}
				else
				{
					if(listBean.getDirectYn() != null && listBean.getDirectYn().equals("Y"))
						logoTextPaint.setColor(Color.parseColor("#ffffff"));
					else
						logoTextPaint.setColor(Color.parseColor("#a6a6a6"));
				}
				
				int desc1Length = listBean.getDesc1().length() > 10 ? 10 : listBean.getDesc1().length();
				
				canvas.drawText(listBean.getDesc1(), 0, desc1Length, dpToPx(22), dpToPx(31), logoTextPaint);
			}
			else if(listBean.getType().equals(Type.MULTI_BARCODE) && listBean.getDirectYn() != null && listBean.getDirectYn().equals("Y"))
			{
				Paint logoTextPaint = new Paint(); 

				logoTextPaint.setTextSize(dpToPx(15));
				
				if(listBean.getFont_color1() != null && listBean.getFont_color1().length() > 0 && !listBean.getFont_color1().equals("null"))
				{
					logoTextPaint.setColor(Color.parseColor(listBean.getFont_color1()));
				}
				else
				{
					if(listBean.getDirectYn() != null && listBean.getDirectYn().equals("Y"))
						logoTextPaint.setColor(Color.parseColor("#ffffff"));
					else
						logoTextPaint.setColor(Color.parseColor("#a6a6a6"));
				}
				
				int desc1Length = listBean.getDesc1().length() > 10 ? 10 : listBean.getDesc1().length();
				
				canvas.drawText(listBean.getDesc1(), 0, desc1Length, dpToPx(22), dpToPx(31), logoTextPaint);
			}
		}
		
		// Second logo slot, placed inside the inner card. Its conditions mirror the first slot,
		// but it uses logo_host2, logo_url2 and font_color2.
		if(listBean.getLogo_host2() != null && listBean.getLogo_url2() != null && listBean.getImgChgDay() != null && listBean.getDirectYn() != null && !listBean.getDirectYn().equals("Y"))
		{
			long startTime = 0;
			
			try
			{
				startTime = Func.getTimeMillisecond(listBean.getImgChgDay());
			}
			catch(ParseException e)
			{
				startTime = constants.INIT_TIME;
			}

			if(listBean.getOtherYn() != null && listBean.getOtherYn().equals("Y") || listBean.getDirectYn() != null && listBean.getDirectYn().equals("Y"))
			{
				Paint logoTextPaint = new Paint(); 

				logoTextPaint.setTextSize(dpToPx(15));
				
				if(listBean.getFont_color2() != null && listBean.getFont_color2().length() > 0 && !listBean.getFont_color2().equals("null"))
				{
					logoTextPaint.setColor(Color.parseColor(listBean.getFont_color2()));
				}
				else
				{
					if(listBean.getDirectYn() != null && listBean.getDirectYn().equals("Y"))
						logoTextPaint.setColor(Color.parseColor("#ffffff"));
					else
						logoTextPaint.setColor(Color.parseColor("#a6a6a6"));
				}
				
				// Only the first two characters of the string resource are drawn, positioned from the full right edge.
				canvas.drawText(context.getString(R.string.membership_registration_other), 0, 2, (int) (plusRightWidth - plusRightWidth / (double)4.7), dpToPx(31), logoTextPaint);
			}
			else if(listBean.getType().equals(Type.MULTI_BARCODE) && listBean.getDirectYn() != null && listBean.getDirectYn().equals("Y"))
			{
				Paint logoTextPaint = new Paint(); 

				logoTextPaint.setTextSize(dpToPx(15));
				
				if(listBean.getFont_color2() != null && listBean.getFont_color2().length() > 0 && !listBean.getFont_color2().equals("null"))
				{
					logoTextPaint.setColor(Color.parseColor(listBean.getFont_color2()));
				}
				else
				{
					if(listBean.getDirectYn() != null && listBean.getDirectYn().equals("Y"))
						logoTextPaint.setColor(Color.parseColor("#ffffff"));
					else
						logoTextPaint.setColor(Color.parseColor("#a6a6a6"));
				}
				
				int desc1Length = listBean.getDesc2().length() > 10 ? 10 : listBean.getDesc2().length();
				
				// For cardWidth 306 the x is 306 - 306/4.7 = 240.9, truncated to 240, which lies
				// left of the inner card's start.
				canvas.drawText(listBean.getDesc2(), 0, desc1Length, (int) (cardWidth - cardWidth / (double)4.7), dpToPx(31), logoTextPaint);
			}
			else
			{
				logoBitmap = this.imageLoader.loadImage(listBean.getLogo_host2(), listBean.getLogo_url2(), startTime, 0, 0);
				
				if(logoBitmap != null)
				{
					scaledBitmap = Bitmap.createScaledBitmap(logoBitmap, dpToPx(112), dpToPx(31), false);
					
					// The second logo is offset by cardWidth, so at density 2 it starts at 306 +
					// 44 = 350, 22 dp inside the inner card.
					canvas.drawBitmap(scaledBitmap, cardWidth + dpToPx(22), dpToPx(12), null);
				}
			}
		}
		else if(listBean.getLogo_host2() != null && listBean.getLogo_host2().length() > 0 && listBean.getLogo_url2() != null && listBean.getLogo_url2().length() > 0)
		{
			long startTime = 0;
			
			try
			{
				startTime = Func.getTimeMillisecond(listBean.getImgChgDay());
			}
			catch(ParseException e)
			{
				
				startTime = constants.INIT_TIME;
			}
			
			logoBitmap = this.imageLoader.loadImage(listBean.getLogo_host2(), listBean.getLogo_url2(), startTime, 0, 0);
			
			if(logoBitmap != null)
			{
				scaledBitmap = Bitmap.createScaledBitmap(logoBitmap, dpToPx(112), dpToPx(31), false);
				canvas.drawBitmap(scaledBitmap, cardWidth + dpToPx(22), dpToPx(12), null);
			}
			
			
			// After the second logo image, the two-character label is always drawn at the full
			// width's 4.7 mark: for 704 that is 704 - 149.8, truncated to 554.
			Paint logoTextPaint = new Paint(); 

			logoTextPaint.setTextSize(dpToPx(15));
			
			if(listBean.getFont_color2() != null && listBean.getFont_color2().length() > 0 && !listBean.getFont_color2().equals("null"))
			{
				logoTextPaint.setColor(Color.parseColor(listBean.getFont_color2()));
			}
			else
			{
				if(listBean.getDirectYn() != null && listBean.getDirectYn().equals("Y"))
					logoTextPaint.setColor(Color.parseColor("#ffffff"));
				else
					logoTextPaint.setColor(Color.parseColor("#a6a6a6"));
			}
			
			canvas.drawText(context.getString(R.string.membership_registration_other), 0, 2, (int) (plusRightWidth - plusRightWidth / (double)4.7), dpToPx(31), logoTextPaint);
		}
		else
		{
			
			if(listBean.getOtherYn() != null && listBean.getOtherYn().equals("Y") || listBean.getDirectYn() != null && listBean.getDirectYn().equals("Y"))
			{
				Paint logoTextPaint = new Paint(); 

				logoTextPaint.setTextSize(dpToPx(15));
				
				if(listBean.getFont_color2() != null && listBean.getFont_color2().length() > 0 && !listBean.getFont_color2().equals("null"))
				{
					logoTextPaint.setColor(Color.parseColor(listBean.getFont_color2()));
				}
				else
				{
					if(listBean.getDirectYn() != null && listBean.getDirectYn().equals("Y"))
						logoTextPaint.setColor(Color.parseColor("#ffffff"));
					else
						logoTextPaint.setColor(Color.parseColor("#a6a6a6"));
				}
				
				// Any desc2 over eight characters is cut to six plus "..". "ABCDEFGHIJ" becomes
				// "ABCDEF..". The cut value is stored back into the bean, and at length 8 it
				// passes this test unchanged on later draws.
				if(listBean.getDesc2().length() > 8)
				{
					listBean.setDesc2(listBean.getDesc2().substring(0, 6) + "..");					
				}
				
				canvas.drawText(listBean.getDesc2(), 0, listBean.getDesc2().length(), cardWidth + dpToPx(22), dpToPx(31), logoTextPaint);
				
				canvas.drawText(context.getString(R.string.membership_registration_other), 0, 2, (int) (plusRightWidth - plusRightWidth / (double)4.7), dpToPx(31), logoTextPaint);
			}
			else if(listBean.getType().equals(Type.MULTI_BARCODE) && listBean.getDirectYn() != null && listBean.getDirectYn().equals("Y"))
			{
				Paint logoTextPaint = new Paint(); 

				logoTextPaint.setTextSize(dpToPx(15));
				
				if(listBean.getFont_color2() != null && listBean.getFont_color2().length() > 0 && !listBean.getFont_color2().equals("null"))
				{
					logoTextPaint.setColor(Color.parseColor(listBean.getFont_color2()));
				}
				else
				{
					if(listBean.getDirectYn() != null && listBean.getDirectYn().equals("Y"))
						logoTextPaint.setColor(Color.parseColor("#ffffff"));
					else
						logoTextPaint.setColor(Color.parseColor("#a6a6a6"));
				}
				
				if(listBean.getDesc2().length() > 8)
				{
					listBean.setDesc2(listBean.getDesc2().substring(0, 6) + "..");					
				}
				
				canvas.drawText(listBean.getDesc2(), 0, listBean.getDesc2().length(), cardWidth + dpToPx(22), dpToPx(31), logoTextPaint);
			}
		}
		

		// 추가 아이콘
		if(listBean.getMyYn() != null && listBean.getMyYn().equals("Y"))
		{
			checkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.b_service_membership_add_check_r);

			canvas.drawBitmap(checkBitmap, plusRightWidth - plusRightWidth / 8, dpToPx(12), null);

		}
		else
		{
			checkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.b_service_membership_add);

			canvas.drawBitmap(checkBitmap, plusRightWidth - plusRightWidth / 8, dpToPx(11), null);
		}
		
		invalidate();
	}
	
	
	
	/**
	 * Always returns true, even after a caught exception, so the view keeps the whole gesture and
	 * receives the MOVE, UP and CANCEL events that follow a DOWN.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		try
		{
			final int action = event.getAction();
			
			MembershipListBean listBean = (MembershipListBean) items.get(position);
			
			// Masking strips the pointer index bits, so the switch sees the plain action code even
			// for multi-touch events.
			switch (action & MotionEvent.ACTION_MASK) 
			{
				case MotionEvent.ACTION_DOWN:
				{
					// Remember where the motion event started
		            final float x = event.getX();
		            final float y = event.getY(); 
					
		            downX = x;
		            downY = y;
		            // Only the first pointer of the down event is tracked. Clearing pressHandled
		            // and starting the long-press timer begin a new press.
		            pointerId = event.getPointerId(0); 
		            pressHandled = false;
		            startLongPress(0);
					break;
				}
				case MotionEvent.ACTION_MOVE:
				{
		            final float x = event.getX();
		            final float y = event.getY(); 

		            final int deltaX = Math.abs((int) (downX - x)); 
		            final int deltaY = Math.abs((int) (downY - y));
		            
		            // Movement is truncated to whole pixels and compared per axis. With a touch
		            // slop of 16, moving 20 px sideways cancels the long press, while moving 10 px
		            // in each direction does not.
		            if ((deltaX >= touchSlop || deltaY >= touchSlop) && !pressHandled)
					{
		            	cancelLongPress();
					}
					break;
				}
				case MotionEvent.ACTION_UP:
				{
					// A long press that has already been marked handled makes the release do
					// nothing, so it does not also act as a tap.
					if ( !pressHandled )
					{
						// we may have interpreted the up event as a click, cancel it.
						cancelLongPress();
	
			            // For ACTION_UP the masked action is 1, and shifting right by
			            // ACTION_POINTER_INDEX_SHIFT (8) gives 0, so the first pointer is read.
			            final int pointerIndex = (event.getAction() & MotionEvent.ACTION_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	
			            final int pointerId = event.getPointerId(pointerIndex);
			            if (pointerId == this.pointerId)
			            {
			            	// The hit zone is the right eighth of the card, where the add icon is
			            	// drawn. With cardWidth 704, x lies strictly between 616 and 704 (704
			            	// / 8 = 88, integer division), and y between 12 px and 29 dp.
			            	// The full card width is recomputed here, since drawPackCard leaves
			            	// the field at the narrower pack width for MULTI_BARCODE items.
			            	int fullCardWidth = constants.SCREEN_WIDTH - dpToPx(8);
			            	if(listBean.getMyYn() != null && listBean.getMyYn().equals("N") && downX > fullCardWidth - fullCardWidth / 8 && downX < fullCardWidth && downY > 12 && downY < dpToPx(29))
	            			{
			            		// Pack and single memberships keep main_recommend_yn in different
			            		// tables, so the matching database adapter is opened, updated for
			            		// this id and closed.
			            		if(listBean.getType().equals(Type.MULTI_BARCODE))
				    			{
				    				MultiBarcodeDbAdapter multiBarcodeDbAdapter = new MultiBarcodeDbAdapter(context);
		    						multiBarcodeDbAdapter.open();
		    						multiBarcodeDbAdapter.updateMultiBarcodeValue("main_recommend_yn", "N", listBean.getId());
		    						multiBarcodeDbAdapter.close();
				    			}
				    			else
				    			{
				    				MembDbAdapter membDbAdapter = new MembDbAdapter(context);
				    				membDbAdapter.open();
				    				membDbAdapter.updateMyMemb("main_recommend_yn", "N", listBean.getId());
				    				membDbAdapter.close();
				    			}
			            		
			            		// Removing the bean shifts every later element down in the shared
			            		// list. adapter.refresh then receives that same list.
			            		items.remove(position);
				        		adapter.refresh(items);
				                
				        		// The static newInstance() result is checked for null before
				        		// refresh is called on it.
				        		if(MocaMainMembershipFragment.newInstance() != null)
				                {
				        			MocaMainMembershipFragment.newInstance().refresh();
				                }
	            			}
			            	// A pack's barcode icon sits at the full card's right end; the pack branch below takes it.
			            	else if(!Type.MULTI_BARCODE.equals(listBean.getType()) && listBean.getMyYn() != null && listBean.getMyYn().equals("Y") && downX > cardWidth - cardWidth / 8 && downX < cardWidth)
			            	{
			            		// Within this branch the type is not MULTI_BARCODE, so membKind
			            		// becomes "MEMBERSHIP" for MEMBERSHIP items and "MULTIBARCODE" for
			            		// any other type.
			            		String membKind = "";

				            	if(listBean.getType().equals(Type.MEMBERSHIP))
								{
			            			membKind = "MEMBERSHIP";
			            		}
			            		else
			            		{
			            			membKind = "MULTIBARCODE";
	            				}

				            	// The dialog is built from the item's id on the first tap and
				            	// reused afterwards. show is skipped while it is already visible,
				            	// so repeated taps do not stack it.
				            	if(membershipBarcodeFragment == null)
				            	{
						    		membershipBarcodeFragment = new MocaMembershipBarcodeViewMembershipFragment(context, listBean.getId(), membKind);
								}
				            	
				            	if(!membershipBarcodeFragment.isShowing())
				            	{
				            		membershipBarcodeFragment.show();
				            	}
				            	
			            	}
				            //미가입 멤버십 상세보기
				            else if(listBean.getMyYn() != null && listBean.getMyYn().equals("N") && listBean.getType().equals(Type.MEMBERSHIP))
			            	{
			            		// The shared constants instance is fetched again before CUST_ID is
			            		// read.
			            		constants = MocaConstants.getInstance(context);

			            		// The stored customer id is decrypted and compared with "NEW". A
			            		// match starts MocaActivity with flag 1 alone; any other id gets
			            		// flag 18 with a detail URL.
			            		if(AES256Cipher.getAesMsg(this.constants.CUST_ID).equals("NEW"))
			            		{
			            			Intent mocaActivityIntent = new Intent(this.context, MocaActivity.class);

			            			mocaActivityIntent.putExtra("FLAG", 1);
			            			context.startActivity(mocaActivityIntent);
			            		}
			            		else
			            		{
			            			Log.d(LOG_TAG, "[onTouchEvent] MOCA_WEB_FRAGMENT");
			            			
				            		Intent mocaActivityIntent = new Intent(this.context, MocaActivity.class);
				            		
				            		mocaActivityIntent.putExtra("FLAG", 18);
				            		// The URL is built from the item id, the screen width and the
				            		// decrypted customer id, and is passed with the id and title
				            		// as extras.
				            		mocaActivityIntent.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(listBean.getId(), constants.SCREEN_WIDTH, AES256Cipher.getAesMsg(this.constants.CUST_ID)));
				            		mocaActivityIntent.putExtra("ID", listBean.getId());
				            		mocaActivityIntent.putExtra("TITLE", listBean.getTitle());
				            		context.startActivity(mocaActivityIntent);
			            		}
			            	} //싱글 멤버십
				            else if(listBean.getMyYn() != null && listBean.getMyYn().equals("Y") && listBean.getType() != null && listBean.getType().equals(Type.MEMBERSHIP))
				            {
				            	// 내멤버십 일때
				            	if(listBean.getOtherYn() != null && listBean.getOtherYn().equals("Y"))
				            	{
				            		Log.d(LOG_TAG, "[onTouchEvent] MOCA_MEMBERSHIP_VIEW_OTHER_FRAGMENT");
				            		
				            		Intent mocaActivityIntent = new Intent(this.context, MocaActivity.class);

				            		mocaActivityIntent.putExtra("FLAG", 40);
				            		mocaActivityIntent.putExtra("ID", listBean.getId());
				            		mocaActivityIntent.putExtra("TITLE", listBean.getTitle());
				            		context.startActivity(mocaActivityIntent);
				            	}
				            	else if(listBean.getDirectYn() != null && listBean.getDirectYn().equals("Y"))
				            	{
				            		Log.d(LOG_TAG, "[onTouchEvent] MOCA_MEMBERSHIP_VIEW_DIRECT_FRAGMENT");
				            		
				            		Intent mocaActivityIntent = new Intent(this.context, MocaActivity.class);

				            		mocaActivityIntent.putExtra("FLAG", 41);
				            		mocaActivityIntent.putExtra("ID", listBean.getId());
				            		mocaActivityIntent.putExtra("TITLE", listBean.getTitle());
				            		context.startActivity(mocaActivityIntent);
				            		
				            	}
				            	else
				            	{
				            		Log.d(LOG_TAG, "[onTouchEvent] MOCA_MEMBERSHIP_INFO_FRAGMENT");
				            		
				            		Intent mocaActivityIntent = new Intent(this.context, MocaActivity.class);

				            		mocaActivityIntent.putExtra("FLAG", 30);
				            		mocaActivityIntent.putExtra("ID", listBean.getId());
				            		mocaActivityIntent.putExtra("TITLE", listBean.getTitle());
				            		context.startActivity(mocaActivityIntent);
				            		
				            	}
				            }
				            else if(listBean.getType() != null && listBean.getType().equals(Type.MULTI_BARCODE))// 통합 멤버십
				            {
				            	// The local full width shadows the field, because after a pack
				            	// draw the field holds the narrower inner-card edge. For 704 the
				            	// icon zone is 617 to 703.
				            	int cardWidth = constants.SCREEN_WIDTH - dpToPx(8);

				            	if(listBean.getMyYn() != null && listBean.getMyYn().equals("Y"))
				            	{
				            		if(listBean.getMyYn() != null && listBean.getMyYn().equals("Y") && downX > (cardWidth - (cardWidth / 8)) && downX < cardWidth)
				    			{
				    				String membKind = "";

					            	// The type is MULTI_BARCODE in this branch, so membKind always
					            	// ends as "MULTIBARCODE".
					            	if(listBean.getType().equals(Type.MEMBERSHIP))
									{
				            			membKind = "MEMBERSHIP";
				            		}
				            		else
				            		{
				            			membKind = "MULTIBARCODE";
		            				}

					            	if(packBarcodeFragment == null)
					            	{
									    packBarcodeFragment = new MocaMembershipBarcodeViewPack(context, listBean.getId(), membKind);
									}

					            	if(!packBarcodeFragment.isShowing())
					            	{
					            		packBarcodeFragment.show();
					            	}
					            	
									
				    			}
				            	else if(listBean.getDirectYn() != null && listBean.getDirectYn().equals("Y"))
				            	{
				            		Log.d(LOG_TAG, "[onTouchEvent] MOCA_MEMBERSHIP_PACK_DETAIL_DIRECT_FRAGMENT");
				            		
				            		Intent mocaActivityIntent = new Intent(this.context, MocaActivity.class);

				            		mocaActivityIntent.putExtra("FLAG", 53);
				            		mocaActivityIntent.putExtra("ID", listBean.getId());
				            		mocaActivityIntent.putExtra("TITLE", listBean.getTitle());
				            		context.startActivity(mocaActivityIntent);
				            		
				            	}
				            	else
				            	{
				            		Log.d(LOG_TAG, "[onTouchEvent] MOCA_MEMBERSHIP_PACK_DETAIL_FRAGMENT");
				            		
				            		Intent mocaActivityIntent = new Intent(this.context, MocaActivity.class);

				            		mocaActivityIntent.putExtra("FLAG", 51);
				            		mocaActivityIntent.putExtra("ID", listBean.getId());
				            		mocaActivityIntent.putExtra("TITLE", listBean.getTitle());
				            		context.startActivity(mocaActivityIntent);
				            	}
				            	
				            	
				            	}
				            	else if(downX > cardWidth - cardWidth / 8 && downX < cardWidth)
					    		{
				    				MultiBarcodeDbAdapter multiBarcodeDbAdapter = new MultiBarcodeDbAdapter(context);
			    					multiBarcodeDbAdapter.open();
			    					multiBarcodeDbAdapter.updateMultiBarcodeValue("main_recommend_yn", "N", listBean.getId());
			    					multiBarcodeDbAdapter.close();
				            		
			    					items.remove(position);
					        		adapter.refresh(items);
					                
					        		if(MocaMainMembershipFragment.newInstance() != null)
					                {
					        			MocaMainMembershipFragment.newInstance().refresh();
					                }
					    		}
				            	//미가입 통합멤버십 클릭 이벤트
				            	else
				            	{
		            				// Elsewhere on an unjoined pack, the same "NEW" customer check
		            				// chooses between flag 1 and flag 54 with the id and title.
		            				if(AES256Cipher.getAesMsg(this.constants.CUST_ID).equals("NEW"))
		            				{
		            					Intent mocaActivityIntent = new Intent(this.context, MocaActivity.class);

		            					mocaActivityIntent.putExtra("FLAG", 1);
		            					context.startActivity(mocaActivityIntent);
		            				}
		            				else
		            				{
		            					Log.d(LOG_TAG, "[onTouchEvent] MOCA_MEMBERSHIP_PACK_INFO_FRAGMENT e");
		            					
		            					Intent mocaActivityIntent = new Intent(this.context, MocaActivity.class);
		
		            					mocaActivityIntent.putExtra("FLAG", 54);
		            					mocaActivityIntent.putExtra("ID", listBean.getId());
		            					mocaActivityIntent.putExtra("TITLE", listBean.getTitle());
		            					context.startActivity(mocaActivityIntent);
		            				}
				            	}
				            }
			            }
					}
					break;
				}
				// A cancelled gesture stops the pending long press unless it was already marked
				// handled; no tap action runs.
				case MotionEvent.ACTION_CANCEL:
				{
					if ( !pressHandled )
					{
						cancelLongPress();
					}
					break;
				}
			}
		}
		catch(Exception e)
		{
			Log.e(LOG_TAG, "[onTouchEvent] Exception " + e);
		}
		
		return true;
	}
	
	

	/**
	 * Posts the long-press task after the system long-press timeout minus delayOffset. The only
	 * call passes 0, so the full timeout is used.
	 */
	private void startLongPress(int delayOffset)
	{
		pressHandled = false;
		
		if ( longPressRunnable == null )
        {
			// One runnable instance is kept per view, so cancelLongPress can remove it by
			// reference.
			longPressRunnable = new MocaMainMembershipListItemViewLongPressTask(this);
        }
		
		handler.postDelayed(longPressRunnable,ViewConfiguration.getLongPressTimeout()-delayOffset);
	}
	
	/**
	 * Also clears the framework's own long-press state through super. removeCallbacks does nothing
	 * if the runnable is not queued, so calling this repeatedly has no effect.
	 */
	public void cancelLongPress()
	{
		super.cancelLongPress();
		if(longPressRunnable != null)
		{
			handler.removeCallbacks(longPressRunnable);
		}
	}
	
	/**
	 * Only joined items (myYn "Y") send the local "EDIT" broadcast to receivers in the same
	 * process. True is returned in every case, so the long click counts as handled either way.
	 */
	@Override
	public boolean performLongClick()
	{
		MembershipListBean listBean = (MembershipListBean) items.get(position);
		
		if(listBean.getMyYn() != null && listBean.getMyYn().equals("Y"))
		{
			Intent intent = new Intent("EDIT");
			LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		}
		
		return true;
	}
	
	/**
	 * Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before truncating. At
	 * density 1.5, 15 dp gives 22.5 + 0.5 = 23; at density 2.0, 157 dp gives 314.5, truncated to
	 * 314.
	 */
	private int dpToPx(int dp)
	{
		float scale = context.getResources().getDisplayMetrics().density;
		int pixels = (int) (scale * dp + 0.5);

		return pixels;
	}
}

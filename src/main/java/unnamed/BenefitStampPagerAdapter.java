/*
 * Supplies the pages of a stamp card to a ViewPager. Each page is a vertical stack of rows, each
 * row is a horizontal run of equally wide cells, and each cell shows a checked, empty or
 * final-slot stamp. The constructor clamps the grid size and the stamp total. getCount takes the
 * page count from BenefitStampCalculator, and createColumnRow uses that count to decide how many
 * cells on a page are checked. Cells load remote images through the shared loader when a stamp
 * image URL is set, and use bundled drawables otherwise.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.view.BenefitStampView;
import com.kt.android.showtouch.R;

public class BenefitStampPagerAdapter extends PagerAdapter
{
	private final int maxPerRow = 5;
	private final int maxRows = 5;
	/**
	 * Cap for totalCount; rows and columns are each capped at 5, so one page holds at most 25
	 * cells.
	 */
	private final int maxTotal = 100;

	private Context context;
	private String defaultImageUrl;
	private String stampImageUrl;
	private String emptyImageUrl;
	private String lastStampImageUrl;
	private MocaVolleyImageLoader imageLoader;

	private int rowCount;
	private int columnCount;
	private int totalCount;
	
	final BenefitStampView view;
	
	/**
	 * Counts are clamped into range before they are stored: for example, rowCount 7 becomes 5 and
	 * totalCount -3 becomes 0. The URLs and the loader are stored as given.
	 */
	public BenefitStampPagerAdapter(BenefitStampView view, Context context, int rowCount, int columnCount, int totalCount, String defatultImageUrl, String stampImageUrl, String emptyImageUrl, String lastStampImageUrl, MocaVolleyImageLoader imageLoader)
	{
		super();
		this.view = view;
		this.context = context;
		this.defaultImageUrl = defatultImageUrl;
		this.stampImageUrl = stampImageUrl;
		this.emptyImageUrl = emptyImageUrl;
		this.lastStampImageUrl = lastStampImageUrl;
		this.imageLoader = imageLoader;

		if(rowCount < 0)
		{
			rowCount = 0;
		}
		else if(rowCount > maxRows)
		{
			rowCount = maxRows;
		}
		this.rowCount = rowCount;
		
		if(columnCount < 0)
		{
			columnCount = 0;
		}
		else if(columnCount > maxPerRow)
		{
			columnCount = maxPerRow;
		}
		this.columnCount = columnCount;
		
		if(totalCount < 0)
		{
			totalCount = 0;
		}
		else if(totalCount > maxTotal)
		{
			totalCount = maxTotal;
		}
		this.totalCount = totalCount;
	}

	@Override
	public int getCount() 
	{
		return BenefitStampCalculator.getPageCount(rowCount, columnCount, totalCount);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		View v = createRow(position);

		ViewPager vp = (ViewPager)container;
		// The page is added to the pager and also returned as its own key, which isViewFromObject
		// matches by identity and destroyItem later removes.
		vp.addView(v, 0);
		
		return v;
	}

	@Override
	public void destroyItem(View container, int position, Object object)
	{
		ViewPager vp = (ViewPager)container;
		vp.removeView((View)object);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	/**
	 * Builds one page with rowCount rows, passing each row its index so the row knows which cell
	 * indices it covers.
	 */
	private View createRow(int page)
	{
		LinearLayout container = new LinearLayout(context);
		int commonPadding = BenefitStampCalculator.dpToPixel(context, 16);

		int verticalPadding = BenefitStampCalculator.dpToPixel(context, 6);
		container.setPadding(commonPadding, verticalPadding, commonPadding, verticalPadding);

		container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		container.setOrientation(LinearLayout.VERTICAL);

		for(int i = 0; i < rowCount; i++)
		{
			container.addView(createColumnRow(page, i));
		}
		
		return container;
	}
	
	private View createColumnRow(int page, int column)
	{
		LinearLayout container = new LinearLayout(context);
		int verticalPadding = BenefitStampCalculator.dpToPixel(context, 6);

		container.setPadding(0, verticalPadding, 0, verticalPadding);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		container.setLayoutParams(layoutParams);

		// lastPage depends on getCount, so the split between checked and unchecked cells follows
		// whatever page count BenefitStampCalculator reports.
		int lastPage = this.getCount() - 1;
		int maxPageCount = rowCount * columnCount;
		// The remainder is the number of checked cells on the last page; for example, 2 rows of 5
		// with 23 stamps gives 23 % 10 = 3.
		int filledCount = this.totalCount % maxPageCount;
		
		// every page before the last one is completely filled
		if(page < lastPage || this.totalCount > 0 && filledCount == 0 && page == lastPage)
		{
			// A full last page would otherwise show no checks (for example, 20 stamps at 10 per
			// page leaves a remainder of 0), so the count is set to the page size; with 0 stamps
			// it stays 0 and nothing is checked.
			filledCount = maxPageCount;
		}
		
		for(int i = 0; i < columnCount; i++)
		{
			// current is the cell's index within the page, counted row by row, so row 1, column 2
			// of a 5-wide grid is 7. A cell is checked when current is below filledCount, and the
			// page's last cell, maxPageCount - 1, is flagged as the final slot.
			int current = column * columnCount + i;
			container.addView(createStampCell(current < filledCount, current == maxPageCount - 1));
		}
		
		return container;
	}
	
	private View createStampCell(boolean isChecked, boolean isTotal)
	{
		RelativeLayout container = new RelativeLayout(context);
		// Zero width with weight 1 shares the row's width equally among its cells, and each image
		// is centred in its cell.
		container.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));

		ImageView v = new ImageView(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(BenefitStampCalculator.dpToPixel(context, 50), BenefitStampCalculator.dpToPixel(context, 45));
		layoutParams.addRule( RelativeLayout.CENTER_HORIZONTAL );
		v.setLayoutParams(layoutParams);
		// A null or empty stamp URL switches every cell to bundled drawables. Otherwise, checked
		// cells load stampImageUrl, the unchecked final slot loads lastStampImageUrl, and other
		// unchecked cells load emptyImageUrl.
		if(stampImageUrl != null && !stampImageUrl.equals(""))
		{
			if(isTotal)
			{
				if(isChecked)
				{
					imageLoader.loadImage("", stampImageUrl, 0L, v, 0, 0);
				}
				else
				{
					imageLoader.loadImage("", lastStampImageUrl, 0L, v, 0, 0);
				}
			}
			else
			{
				if(isChecked)
				{
					imageLoader.loadImage("", stampImageUrl, 0L, v, 0, 0);
				}
				else 
				{
					imageLoader.loadImage("", emptyImageUrl, 0L, v, 0, 0);
				}
			}
		}
		else
		{
			// stamp_4 is the checked final slot, stamp_3 the unchecked final slot, stamp_2 a
			// checked cell and stamp_0 an unchecked cell.
			if(isTotal)
			{
				if(isChecked)
				{
					v.setBackgroundResource( R.drawable.stamp_4 );
				}
				else
				{
					v.setBackgroundResource( R.drawable.stamp_3 );
				}
			}
			else
			{
				if(isChecked)
				{
					v.setBackgroundResource( R.drawable.stamp_2 );
				}
				else
				{
					v.setBackgroundResource( R.drawable.stamp_0 );
				}
			}
		}

		container.addView(v);
		
		return container;
	}
}

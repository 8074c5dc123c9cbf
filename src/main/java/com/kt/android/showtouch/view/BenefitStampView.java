/*
 * Shows stamps split over swipeable pages, with a row of small radio-button dots that mark the
 * page. Construction inflates the layout and attaches a page-change listener. setStampInfo then
 * builds the pager adapter from the grid size and stamp value, rebuilds one dot per page, opens
 * the last page and may start loading a background image. Static getters hand the pager, the dots
 * and the instance to other code.
 */
package com.kt.android.showtouch.view;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.ViewUtil;

import unnamed.BenefitStampBackgroundListener;
import unnamed.BenefitStampCalculator;
import unnamed.BenefitStampPagerAdapter;
import unnamed.BenefitStampPageListener;
import unnamed.BenefitStampTabClickListener;

/**
 * @FileName : BenefitStampView.java
 * @Description : 프레임으로 구분되어 있는 스탬프 UI
 */
public class BenefitStampView extends LinearLayout {
    private ViewPager pager;
    private RadioGroup indicatorGroup;
    private RadioButton[] indicators;

    private MocaVolleyImageLoader imageLoader;

    /**
     * Always holds this, since every constructor path sets it; getSelf returns it.
     */
    private BenefitStampView self;

    /**
     * Field initializers run before any constructor body, so both listeners receive this view
     * before initViews has found the pager. initViews attaches the page listener to the pager, and
     * createIndicators attaches the click listener to each dot.
     */
    private ViewPager.OnPageChangeListener pageListener = new BenefitStampPageListener(this);
    private OnClickListener indicatorClickListener = new BenefitStampTabClickListener(this);

    public static ViewPager getPager(BenefitStampView view) {
        return view.pager;
    }

    public static RadioButton[] getIndicators(BenefitStampView view) {
        return view.indicators;
    }

    public static BenefitStampView getSelf(BenefitStampView view) {
        return view.self;
    }

    /**
     * Chains to the three-argument constructor, which already sets self and calls initViews once.
     */
    public BenefitStampView(Context context) {
        this(context, null);

        self = this;
    }

    public BenefitStampView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        self = this;
    }

    public BenefitStampView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        self = this;

        initViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each visible child is measured with the parent's own specs and the heights are summed.
        // The larger of that sum and the given height is passed on in UNSPECIFIED mode, so the
        // view can grow past its parent: given 300 px and children of 200 and 150 px, it measures
        // 350 px.
        int h = View.MeasureSpec.getSize(heightMeasureSpec);
        int childHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);

            if (v.getVisibility() != View.GONE) {
                v.measure(widthMeasureSpec, heightMeasureSpec);
                childHeight += v.getMeasuredHeight();
            }
        }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.max(childHeight, h),
                MeasureSpec.UNSPECIFIED));
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.benefit_stamp_view, this, true);

        pager = (ViewPager) findViewById(R.id.benefit_stamp_view_pager);
        indicatorGroup = (RadioGroup) findViewById(R.id.benefit_stamp_view_indicator_group);

        pager.setOnPageChangeListener(pageListener);
    }

    public void setStampInfo(int rows, int columns, int stampValue, String url, String bizUrl, String benefitLogoUrl,
            String benefitDesc, MocaVolleyImageLoader imageLoader) {
        int pageCount = BenefitStampCalculator.getPageCount(rows, columns, stampValue);

        this.imageLoader = imageLoader;

        BenefitStampPagerAdapter adapter = new BenefitStampPagerAdapter(this, getContext(), rows, columns, stampValue,
                url, bizUrl, benefitLogoUrl, benefitDesc, this.imageLoader);

        pager.setAdapter(adapter);

        createIndicators(pageCount);

        // The adapter is set first so that page pageCount - 1 exists; the view opens on the last
        // page.
        pager.setCurrentItem(pageCount - 1);

        // The background is requested only for a non-null, non-empty url, and through the shared
        // MocaVolley loader rather than the imageLoader argument.
        if (url != null && !url.equals("")) {
            MocaVolley.getImageLoader().get(url, new BenefitStampBackgroundListener(this));
        }
    }

    private void createIndicators(int pageCount) {
        // Clearing first lets setStampInfo run again without leaving the old dots, and the array
        // is resized to the new page count.
        indicatorGroup.removeAllViews();
        indicators = new RadioButton[pageCount];

        int imageSize = BenefitStampCalculator.dpToPixel(getContext(), 8);
        int margin = BenefitStampCalculator.dpToPixel(getContext(), 3);

        for (int i = 0; i < pageCount; i++) {
            RadioButton rb = new RadioButton(getContext());

            // The tag holds this dot's page index.
            rb.setTag(i);

            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(imageSize, imageSize);

            params.setMargins(margin, margin, margin, margin);

            rb.setLayoutParams(params);

            // An empty StateListDrawable hides the default radio mark, so only the indicator
            // background shows the state.
            rb.setButtonDrawable(new StateListDrawable());
            rb.setOnClickListener(indicatorClickListener);

            ViewUtil.setBackground(rb, Func.getDrawable(getContext(), R.drawable.btn2_color_indicator));

            indicators[i] = rb;
            indicatorGroup.addView(rb);
        }
    }
}

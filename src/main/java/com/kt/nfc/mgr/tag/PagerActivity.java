package com.kt.nfc.mgr.tag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;

import com.kt.nfc.mgr.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DummyTabContentFactory;
import unnamed.TabSpec;

/**
 * 태그 만들기: 상황별 태그(SituationActivity)와 기능 태그(FuntionActivity) 두 쪽을 탭과 넘기기로 오간다.
 * 쪽 묶음은 PagerAdapter 가 세 번 되풀이하며, 가운데 묶음에서 시작한다.
 */
public class PagerActivity extends FragmentActivity implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {
	public static final int PAGER_COUNT = 2;

	private TabHost tabHost;
	private ViewPager viewPager;
	private final List<TabSpec> tabs = new ArrayList<TabSpec>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tag_pager);
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		addTab("situation", SituationActivity.class, getString(R.string.nfc_tab_situation_tag));
		addTab("function", FuntionActivity.class, getString(R.string.nfc_tab_function_tag));
		tabHost.setOnTabChangedListener(this);

		viewPager = (ViewPager) findViewById(R.id.tag_pager);
		viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), new ArrayList<Fragment>()));
		viewPager.setOnPageChangeListener(this);
		viewPager.setCurrentItem(PAGER_COUNT);
	}

	private void addTab(String tag, Class<?> content, String label) {
		TabHost.TabSpec spec = tabHost.newTabSpec(tag).setIndicator(label);
		spec.setContent(new DummyTabContentFactory(this, this));
		tabs.add(new TabSpec(this, tag, content, null));
		tabHost.addTab(spec);
	}

	@Override
	public void onTabChanged(String tabId) {
		int page = viewPager.getCurrentItem();
		int tab = tabHost.getCurrentTab();
		if (page % PAGER_COUNT != tab) {
			viewPager.setCurrentItem(page - page % PAGER_COUNT + tab);
		}
	}

	@Override
	public void onPageSelected(int position) {
		tabHost.setCurrentTab(position % PAGER_COUNT);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}

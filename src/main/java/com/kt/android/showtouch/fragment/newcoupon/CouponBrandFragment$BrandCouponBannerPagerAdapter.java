/*
 * Supplies banner pages to a ViewPager from the shared GlobalApps.sync_bean.banner_list, one
 * picture fragment per banner, using the owning CouponBrandFragment's request queue and image
 * loader. Page count and page contents both read that shared list at call time.
 */
package com.kt.android.showtouch.fragment.newcoupon;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.api.bean.SyncBannerListBean;
import com.kt.android.showtouch.fragment.newaround.ArouondDetailPictureFragment;

public class CouponBrandFragment$BrandCouponBannerPagerAdapter extends FragmentPagerAdapter {

    final CouponBrandFragment brandFragment;

    public CouponBrandFragment$BrandCouponBannerPagerAdapter(CouponBrandFragment brandFragment, FragmentManager fm) {
        super(fm);
        this.brandFragment = brandFragment;
    }

    @Override
    public Fragment getItem(int i) {

        ArouondDetailPictureFragment f = null;

        // A null or empty list leaves f null, and null is returned.
        if(GlobalApps.sync_bean.banner_list != null && GlobalApps.sync_bean.banner_list.size() != 0) {
            SyncBannerListBean banner = GlobalApps.sync_bean.banner_list.get(i);
            // The image address is host and path joined as plain strings. The banner id is kept on
            // the page fragment in bannerURL.
            f = ArouondDetailPictureFragment.newInstance(banner.getImg_host() + banner.getImg_url(), brandFragment.requestQueue, brandFragment.imageLoader, "BANNER");
            f.bannerURL = banner.getId();
        }

        return f;
    }

    @Override
    public int getCount() {

        int bannerSize = 0;
        // Any exception while reading the size, such as sync_bean or banner_list being null, is
        // swallowed and gives zero pages.
        try {
            bannerSize = GlobalApps.sync_bean.banner_list.size();
        } catch (Exception e) {
        }
        return bannerSize;
    }

    @Override
    public CharSequence getPageTitle(int i) {

        return "";
    }
}

// Stand-in for BannerViewPager (com.zhpan.bannerview, com.zhpan.indicator; not served by any registry),
// written from this program's callers: a ViewPager2 of pages bound by a BaseBannerAdapter, turning
// every 3 s while its lifecycle is resumed, with a page indicator and page clicks.
package com.zhpan.indicator.base;

public interface IIndicator {
    void setPageSize(int pageSize);

    void setCurrentPosition(int position);
}

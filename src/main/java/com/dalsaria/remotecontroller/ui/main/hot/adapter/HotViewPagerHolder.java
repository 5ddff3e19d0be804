/*
 * Drives a looping banner carousel inside a list row. On the first bind that has films, it builds
 * one banner fragment per film and adds a copy of the last film at the front and a copy of the
 * first film at the end. It then draws one dot per real film, puts in a fixed-duration scroller
 * and opens on page 1. A page-change listener turns a landing on either copy into a jump to the
 * matching real page without animation, and moves the selected dot. startAutoScroll starts a
 * 3-second interval that moves one page forward while the pager is idle and stop is false.
 * stopAutoScroll only raises that flag.
 */
package com.dalsaria.remotecontroller.ui.main.hot.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.hot.HotModel;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.main.hot.HotBannerFragment;
import com.dalsaria.remotecontroller.ui.main.hot.vm.HotItemVM;
import com.dalsaria.remotecontroller.util.FixedSpeedScroller;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HotViewPagerHolder extends CommonRecycleViewHolder {
    MultiSeizeAdapter<HotItemVM> adapter;
    HotItemVM item;

    ViewPager viewPager;

    LinearLayoutCompat indicatorContainer;
    /**
     * Holds the real films with one copy at each end; once it is non-empty the pager has been
     * built, so later binds skip all setup.
     */
    List<HotBannerFragment> fragments;

    private ImageView imageView;
    private ImageView[] imageViews;
    private int pageIndex = 0;
    /**
     * True only while the pager is idle (scroll state 0) or just after startAutoScroll, so ticks
     * do nothing while the user drags or a page settles.
     */
    private boolean slide = false;
    /**
     * Set by stopAutoScroll and cleared by startAutoScroll; the interval keeps ticking either way,
     * and this flag only decides whether a tick moves the pager.
     */
    private boolean stop = false;

    private Disposable disposable;

    FragmentManager fragmentManager;

    public HotViewPagerHolder(ViewGroup parent, MultiSeizeAdapter<HotItemVM> adapter, FragmentManager fragmentManager) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_viewpager, parent, false));
        this.adapter = adapter;

        viewPager = itemView.findViewById(R.id.item_viewPager);
        indicatorContainer = itemView.findViewById(R.id.item_indicator_container);

        fragments = new ArrayList<>();
        this.fragmentManager = fragmentManager;
    }

    //初始化底部指示器
    private void initPointer() {
        //设置底部指示器
        imageViews = new ImageView[fragments.size() - 2];
        //根据图片资源数量生成小圆点
        for (int i = 0; i < imageViews.length; i++) {
            //生成一个imageView对象
            imageView = new ImageView(itemView.getContext());
            //设置底部底部圆点大小
            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(15, 15);
            // There are fragments.size() - 2 dots, one per real film, since the two copies get
            // none; for example 4 films make 6 fragments and 4 dots, each 15 by 15 pixels with 15
            // on each side.
            params.leftMargin = 15;
            params.rightMargin = 15;
            imageView.setLayoutParams(params);
            imageViews[i] = imageView;
            //默认首页被选中
            if (i == 0) {
                // The first dot starts selected because the pager opens on page 1, which is the
                // first real film.
                imageViews[i].setBackgroundResource(R.drawable.drawable_dot_select);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.drawable_dot);
            }
            indicatorContainer.addView(imageViews[i]);
        }
    }


    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, SeizePosition seizePosition) {
        item = adapter.getItem(seizePosition.getSubSourcePosition());
        // Setup runs only when the item has a non-empty film list and no fragments exist yet, so
        // rebinding the same holder never duplicates pages or dots.
        if (item != null && item.getModel() != null && item.getModel().getItems() != null && !item.getModel().getItems().isEmpty() && fragments.isEmpty()) {
            for (HotModel.HotFilm film : item.getModel().getItems()) {
                fragments.add(HotBannerFragment.newInstance(film));
            }
            // For films A, B, C the list becomes [C, A, B, C, A], so swiping left from A or right
            // from the last C lands on a copy.
            fragments.add(0, HotBannerFragment.newInstance(item.getModel().getItems().get(item.getModel().getItems().size() - 1)));
            fragments.add(HotBannerFragment.newInstance(item.getModel().getItems().get(0)));
            // This must come after both copies are added, because the dot count is taken from
            // fragments.size() - 2.
            initPointer();
            // The offscreen limit equals the page count, so every banner fragment stays attached
            // instead of being recreated when the pager swaps pages.
            viewPager.setOffscreenPageLimit(fragments.size());
            try {
                Field mScroller;
                // Reflection puts a FixedSpeedScroller in place of ViewPager's private scroller;
                // any failure is swallowed, and the pager then keeps its default scroll speed.
                mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                FixedSpeedScroller scroller = new FixedSpeedScroller(viewPager.getContext(), new AccelerateInterpolator());
                mScroller.set(viewPager, scroller);
                // The duration is set after the scroller is installed and sets how long each
                // animated page change takes.
                scroller.setmDuration(500);
            } catch (Exception e) {
            }
            viewPager.setAdapter(new ViewPagerAdapter(fragmentManager, fragments));
            // Page 0 is the copy of the last film, so the first real film is at index 1.
            viewPager.setCurrentItem(1);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    viewPager.getAdapter().getItemPosition(position);
                    // With one film the list is [A, A, A] and there is one dot, so no jump or dot
                    // update happens.
                    if (imageViews.length <= 1) {
                        return;
                    }
                    //小圆点跟着改变
                    if (position == fragments.size() - 1) {
                        viewPager.setCurrentItem(1, false);
                        pageIndex = 0;
                    } else if (position == 0) {
                        viewPager.setCurrentItem(fragments.size() - 2, false);
                        pageIndex = fragments.size() - 3;
                    } else {
                        pageIndex = position - 1;
                        viewPager.setCurrentItem(position, true);
                    }
                    for (int i = 0; i < imageViews.length; i++) {
                        if (pageIndex != i) {
                            imageViews[i].setBackgroundResource(R.drawable.drawable_dot);
                        } else {
                            imageViews[pageIndex].setBackgroundResource(R.drawable.drawable_dot_select);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // These are ViewPager's scroll states: 1 is dragging, 2 is settling and 0 is
                    // idle.
                    switch (state) {
                        case 1:
                            slide = false;
                            break;
                        case 2:
                            slide = false;
                            break;
                        case 0:
                            slide = true;
                            break;
                        default:
                            break;
                    }
                }
            });
        }

    }

    public void startAutoScroll(String source) {
        // There is nothing to do before the first successful bind, when imageViews is still null,
        // or when there are fewer than two films.
        if (imageViews == null || imageViews.length < 2) {
            return;
        }

        stop = false;
        slide = true;

        // The interval is created only while disposable is null, so later calls just reset the
        // flags. Its first tick comes after 3 seconds, with at most 300 ticks, delivered on
        // RxCompat's main scheduler.
        if (disposable == null) {
            disposable = Observable.interval(3, 3, TimeUnit.SECONDS)
                    .take(300)
                    .observeOn(RxCompat.getSchedulerOnMain())
                    .subscribe(aLong -> {
                        if (slide && !stop) {
                            // Moving on from the last real page lands on the end copy, which the
                            // page listener then turns into a jump back to page 1.
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                        }
                    });
        }
    }

    public void stopAutoScroll() {
        stop = true;
    }
}

/*
 * Decides whether a scrollable view is scrolled to its top or bottom edge, and scrolls a view by a
 * vertical distance. isAtTop and isAtBottom check the view's type and pass it to a specialised
 * check for AbsListView, RecyclerView, WebView or a generic ViewGroup. RecyclerView checks combine
 * the layout manager's visible item positions with the first or last child's pixel offset. The top
 * check also reads item decoration insets by reflection. All methods are static and keep no state.
 * headerHeight and footerHeight act only as pixel tolerances for views that have no item
 * positions.
 */
package com.lcodecore.tkrefreshlayout.scroll;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ScrollUtils {

    /**
     * List and recycler views use their item-based checks. Any other non-null view counts as at
     * top while the absolute value of its scrollY is within twice headerHeight; for example,
     * headerHeight 50 accepts any scrollY from -100 to 100. A null view returns false.
     */
    public static boolean isAtTop(View view, int headerHeight) {
        if (view instanceof AbsListView) {
            return isListAtTop((AbsListView) view);
        } else if (view instanceof RecyclerView) {
            return isRecyclerAtTop((RecyclerView) view);
        } else if (view != null && Math.abs(view.getScrollY()) <= headerHeight * 2) {// 加个差值避免误判
            return true;
        }
        return false;
    }

    /**
     * The order of the type tests matters: AbsListView, RecyclerView and WebView are all
     * ViewGroups, so they must be tested before the generic ViewGroup branch. Plain views and null
     * return false.
     */
    public static boolean isAtBottom(View view, int footerHeight) {
        if (view instanceof AbsListView) {
            return isListAtBottom((AbsListView) view);
        } else if (view instanceof RecyclerView) {
            return isRecyclerAtBottom((RecyclerView) view);
        } else if (view instanceof WebView) {
            return isWebViewAtBottom((WebView) view, footerHeight);
        } else if (view instanceof ViewGroup) {
            return isGroupAtBottom((ViewGroup) view);
        } else {
            return false;
        }
    }

    /**
     * Returns true only when adapter position 0 is first visible and its child's top sits exactly
     * on the top padding. For example, a child top of 20 with paddingTop 20 gives a space of 0.
     */
    public static boolean isListAtTop(AbsListView listView) {
        if (listView != null) {
            View firstChild = listView.getChildCount() > 0 ? listView.getChildAt(0) : null;
            int firstVisiblePos = listView.getFirstVisiblePosition();
            int firstVisibleSpace = 0;
            if (firstChild != null) {
                firstVisibleSpace = firstChild.getTop() - listView.getPaddingTop();
            }
            if (firstVisiblePos == 0 && firstVisibleSpace == 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRecyclerAtTop(RecyclerView recyclerView) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // A missing layout manager or an adapter with zero items is treated as at top.
            if (layoutManager == null)
                return true;

            if (layoutManager.getItemCount() == 0) {
                return true;
            }
            View firstChild = null;
            int firstVisiblePos = 0;
            int firstVisibleSpace = 0;
            if (recyclerView.getChildCount() > 0) {
                firstChild = recyclerView.getChildAt(0);
                if (firstChild != null) {
                    // A first child at least as tall as the list can still be scrolled within
                    // itself. Its position and offset prove nothing here, so the result comes from
                    // ViewCompat.canScrollVertically with -1.
                    if (firstChild.getMeasuredHeight() >= recyclerView.getMeasuredHeight()) {
                        // Below API 14 the view's own scrollY must also be at or above zero.
                        if (Build.VERSION.SDK_INT < 14) {
                            return !ViewCompat.canScrollVertically(recyclerView, -1) && recyclerView.getScrollY() <= 0;
                        } else {
                            return !ViewCompat.canScrollVertically(recyclerView, -1);
                        }
                    }
                }
                View oFirstV = recyclerView.getChildAt(0);
                RecyclerView.LayoutParams oParam = (RecyclerView.LayoutParams) oFirstV.getLayoutParams();
                // The child's top minus its margin, decoration inset and the list padding. For
                // example, top 24, topMargin 8, inset 6 and paddingTop 10 give 0, so the list is
                // flush at the top.
                firstVisibleSpace = oFirstV.getTop() - oParam.topMargin - getInsetTop(oParam) - recyclerView.getPaddingTop();
            }
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                firstVisiblePos = llm.findFirstVisibleItemPosition();
                // A position below 1 covers both 0 and the -1 that means no visible item. Layout
                // managers other than these two fall through to false.
                if (firstVisiblePos < 1 && firstVisibleSpace == 0) {
                    return true;
                }
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager sgm = (StaggeredGridLayoutManager) layoutManager;
                // Passing null lets the manager allocate the array, with one entry per span; only
                // the first span's entry is compared.
                int[] firstPos = sgm.findFirstVisibleItemPositions((int[]) null);
                if (firstPos[0] < 1 && firstVisibleSpace == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    // Reads the top of the item decoration insets stored in the layout params.
    private static int getInsetTop(RecyclerView.LayoutParams oParam) {
        int insetTop = 0;
        try {
            Field field = RecyclerView.LayoutParams.class.getDeclaredField("mDecorInsets");
            field.setAccessible(true);
            Rect rect = (Rect) field.get(oParam);
            insetTop = rect.top;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return insetTop;
    }

    public static boolean isWebViewAtBottom(WebView webView, int footerHeight) {
        if (webView != null) {
            // The content height is scaled to pixels and compared with the remaining distance
            // below the viewport. For example, content 1000 at scale 2 gives 2000; height 800 plus
            // scrollY 1150 leaves 50, which is within footerHeight 30 times 2, so the result is
            // true.
            return (webView.getContentHeight() * webView.getScale()) - (webView.getHeight() + webView.getScrollY()) <= footerHeight * 2;
        }
        return false;
    }

    public static boolean isGroupAtBottom(ViewGroup viewGroup) {
        // Only the first child is measured, and the caller must pass a non-null group. With child
        // height 1500, group height 1000 and scrollY 500 the result is true. A group with no
        // children returns false.
        View childView = viewGroup.getChildAt(0);
        if (childView != null) {
            return childView.getMeasuredHeight() <= viewGroup.getScrollY() + viewGroup.getHeight();
        }
        return false;
    }

    public static boolean isListAtBottom(AbsListView listView) {
        if (listView != null && listView.getAdapter() != null && listView.getChildCount() > 0) {
            // Requires an adapter and at least one laid-out child. For example, with 20 items,
            // last visible position 19 and a last child bottom of 980 within a measured height of
            // 1000, the result is true.
            return listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1 && listView.getChildAt(listView.getChildCount() - 1).getBottom() <= listView.getMeasuredHeight();
        }
        return false;
    }

    public static boolean isRecyclerAtBottom(RecyclerView recyclerView) {
        if (recyclerView != null) {
            View lastChild;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null && layoutManager.getItemCount() != 0) {
                if (layoutManager instanceof LinearLayoutManager) {
                    lastChild = null;
                    int lastVisiblePos = 0;
                    lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                    if (lastChild != null) {
                        // A last child at least as tall as the list is decided by ViewCompat.canScrollVertically with 1, as
                        // in the top check.
                        if (lastChild.getMeasuredHeight() >= recyclerView.getMeasuredHeight()) {
                            if (Build.VERSION.SDK_INT < 14) {
                                return !ViewCompat.canScrollVertically(recyclerView, 1) && recyclerView.getScrollY() >= 0;
                            } else {
                                return !ViewCompat.canScrollVertically(recyclerView, 1);
                            }
                        }
                    }

                    LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                    lastVisiblePos = llm.findLastVisibleItemPosition();
                    // Unlike the top check, the linear case compares positions only, not the last
                    // child's pixel offset.
                    if (lastVisiblePos == (layoutManager.getItemCount() - 1)) {
                        return true;
                    }
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager sgm = (StaggeredGridLayoutManager) layoutManager;
                    int[] lastVisiblePos = sgm.findLastVisibleItemPositions((int[]) null);
                    // Each position is boxed so contains compares Integer values. For example,
                    // span positions 17 and 19 with 20 items contain 19, so the result is true.
                    List lastVisibleList = new ArrayList();
                    for (int pos : lastVisiblePos) {
                        lastVisibleList.add(pos);
                    }
                    if (lastVisibleList.contains(layoutManager.getItemCount() - 1)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * RecyclerView moves at once through scrollBy, and ScrollView animates.
     * AbsListView.smoothScrollBy takes distance then duration, so dy is the distance and the
     * duration is 0.
     */
    public static void smoothScrollViewBy(View view, int dy) {

        if (view instanceof RecyclerView) {
            ((RecyclerView) view).scrollBy(0, dy);
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).smoothScrollBy(0, dy);
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).smoothScrollBy(dy, 0);
        } else {
            try {
                // getDeclaredMethod searches only the view's runtime class, for parameters of
                // boxed Integer type. Any failure to find or invoke the method falls back to an
                // immediate scrollBy.
                Method smoothScrollBy = view.getClass().getDeclaredMethod("smoothScrollBy", Integer.class, Integer.class);
                smoothScrollBy.invoke(view, 0, dy);
            } catch (Exception e) {
                view.scrollBy(0, dy);
            }
        }
    }
}

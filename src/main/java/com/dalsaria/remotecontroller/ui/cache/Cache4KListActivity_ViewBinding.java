package com.dalsaria.remotecontroller.ui.cache;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.main.view.Cache4KRecyclerView;

/**
 * Binds the activity's views and routes both action views to onViewClicked.
 */
public class Cache4KListActivity_ViewBinding implements Unbinder {
    private Cache4KListActivity target;

    private View selectSwitchView;
    private View deleteView;

    public Cache4KListActivity_ViewBinding(final Cache4KListActivity target, View source) {
        this.target = target;

        View view;
        target.cache4KRecyclerView = b_2.a(source, R.id.swipe_recycler_view, "field 'cache4KRecyclerView'", Cache4KRecyclerView.class);
        target.actionParentLayout = b_2.a(source, R.id.actionParent, "field 'actionParentLayout'", LinearLayout.class);
        // Both clicks go to onViewClicked, which switches on the view id, so the ids here must
        // match its cases.
        view = b_2.a(source, R.id.selectSwitchTv, "field 'selectToggleTv' and method 'onViewClicked'");
        target.selectToggleTv = b_2.b(view, R.id.selectSwitchTv, "field 'selectToggleTv'", TextView.class);
        selectSwitchView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        view = b_2.a(source, R.id.deleteTv, "field 'deleteTv' and method 'onViewClicked'");
        target.deleteTv = b_2.b(view, R.id.deleteTv, "field 'deleteTv'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
    }
}

/*
 * Maps integer view types to adapter classes, layout-manager factories and item-decoration
 * factories, so a caller can build a nested list's adapter, layout and decoration from one view
 * type. Each map is filled by the register methods, and each get method makes a fresh object per
 * call. Adapters and layouts fall back to the defaults stored under type 0, while decorations have
 * no default.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.Map;

public class SameVipListItemAdapterFactory {

    public Map<Integer, Class> adapterMap = new HashMap<>();
    public Map<Integer, LayoutManagerFactory> layoutManagerMap = new HashMap<>();
    public Map<Integer, ItemDecorationFactory> decorationMap = new HashMap<>();
    private final DefaultLayoutManagerFactory defaultLayoutManagerFactory;

    public SameVipListItemAdapterFactory() {
        adapterMap.put(0, defaultAdapter);
        defaultLayoutManagerFactory = new DefaultLayoutManagerFactory();
        layoutManagerMap.put(0, defaultLayoutManagerFactory);
    }

    /**
     * Field initializers run before the constructor body whatever their textual position, so this
     * is already set when the constructor stores it under type 0.
     */
    private Class defaultAdapter = OnlyTitleAdapter.class;

    public void registerAdapter(int viewType, Class adapter) {
        adapterMap.put(viewType, adapter);
    }

    public void registerLayoutManager(int viewType, LayoutManagerFactory layoutManager) {
        layoutManagerMap.put(viewType, layoutManager);
    }

    public void registerDecoration(int viewType, ItemDecorationFactory itemDecoration){
        decorationMap.put(viewType, itemDecoration);
    }


    public abstract static class ItemDecorationFactory {
        abstract RecyclerView.ItemDecoration createItemDecoration();
    }

    public abstract static class LayoutManagerFactory {
        abstract RecyclerView.LayoutManager createLayoutManager();
    }

    /**
     * Returns null when no decoration factory is registered for the type, so callers must handle a
     * missing decoration.
     */
    public RecyclerView.ItemDecoration getItemDecoration(int viewType) {
        ItemDecorationFactory decorationFactory = decorationMap.get(viewType);
        if (decorationFactory != null) {
            return decorationFactory.createItemDecoration();
        }
        return null;
    }

    /**
     * Unregistered types fall back to the default factory, which gives a horizontal
     * LinearLayoutManager.
     */
    public RecyclerView.LayoutManager getLayoutManager(int viewType) {
        LayoutManagerFactory layoutManagerFactory = layoutManagerMap.get(viewType);
        if (layoutManagerFactory == null) {
            layoutManagerFactory = defaultLayoutManagerFactory;
        }
        return layoutManagerFactory.createLayoutManager();
    }

    /**
     * Builds the adapter by reflection, so each registered class needs an accessible no-argument
     * constructor; any construction failure is printed and returns null.
     */
    @Nullable
    public BaseQuickAdapter getAdapter(int viewType) {
        Class aClass = adapterMap.get(viewType);
        if (aClass == null) {
            aClass = defaultAdapter;
        }
        try {
            return (BaseQuickAdapter) aClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static class DefaultLayoutManagerFactory extends LayoutManagerFactory {
        private Context context;

        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        RecyclerView.LayoutManager createLayoutManager() {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            return layoutManager;
        }
    }
}

/*
 * Shows titled video tiles of two kinds on a 12-span grid, where kind 1 takes 2 spans and kind 2
 * takes 4. init sets up the grid, the 5dp side spacing and a two-type adapter, then installs the
 * span lookup mapping view type to width. Each bind loads the pic image with rounded corners and
 * puts the model's title under it. Taps go to the listener given to setOnItemClickListener, if one
 * is set. Data is supplied through the adapter from getMultipleItemQuickAdapter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameMovieSecondLine52RecyclerView extends RecyclerView {
	public SameMovieSecondLine52RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Declared as LinearLayoutManager but holds the GridLayoutManager created in init.
	 */
	private LinearLayoutManager layoutManager;
	private List<SecondVideoModel> videoList = new ArrayList<>();
	private Line52Adapter adapter;
	private Line52ScrollListener scrollListener;
	private Line52ItemClickListener itemClickListener;

	public void setOnScrollToListener(Line52ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}
	public void setOnItemClickListener(Line52ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public SameMovieSecondLine52RecyclerView(Context context) {
		this(context, null);
	}

	public SameMovieSecondLine52RecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void init(Context context) {
		// With 12 spans, a row fits six kind-1 tiles (6*2) or three kind-2 tiles (3*4); a mixed
		// row such as four kind-1 and one kind-2 also fills it (4*2+4).
		GridLayoutManager layoutManager = new GridLayoutManager(context, 12);
		setLayoutManager(this.layoutManager = layoutManager);
		addItemDecoration(new Line52SpacingDecoration());
		setAdapter(adapter = new Line52Adapter(videoList));
		// If installing the lookup throws, the error is printed and every item falls back to one
		// span.
		try {
			adapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
				@Override
				public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
					// Any view type other than 1 or 2 gets the kind-1 width of 2 spans.
					switch (viewType) {
						case 1:
							return 2;
						case 2:
							return 4;
					}
					return 2;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Line52Adapter getMultipleItemQuickAdapter() {
		return adapter;
	}

	public interface Line52ScrollListener {
	}
	/**
	 * Receives the model of the tile that was tapped.
	 */
	public interface Line52ItemClickListener{
		void onItemClick(SecondVideoModel model);
	}

	/**
	 * Gives every tile 5dp on each side, which makes a 10dp gap between neighbours.
	 */
	class Line52SpacingDecoration extends ItemDecoration {
		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
			super.getItemOffsets(outRect, view, parent, state);
				outRect.left = DisplayUtils.dpToPx(5);
				outRect.right = DisplayUtils.dpToPx(5);
		}
	}

	/**
	 * View types 1 and 2 each inflate their own layout, chosen by the item's getItemType value.
	 */
	public class Line52Adapter extends BaseMultiItemQuickAdapter<SecondVideoModel, BaseViewHolder> {
		public Line52Adapter(List<SecondVideoModel> data) {
			super(data);
			addItemType(1, R.layout.item_movie_item_52_1);
			addItemType(2, R.layout.item_movie_item_52_2);
		}

		@Override
		protected void convert(BaseViewHolder holder, SecondVideoModel model) {
			ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
			// Height is set back to WRAP_CONTENT on every bind, so the tile's height comes from
			// its image and title.
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			try {
				// Types other than 1 and 2 get no binding; any exception is printed so the
				// remaining items still bind.
				switch (model.getItemType()) {
					case 1:
						bindType1Item(holder, model);
						break;
					case 2:
						bindType2Item(holder, model);
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Wide tile: the image is centre-cropped with 3dp corners and a placeholder, and the title
		 * is shown in the tile's own text view.
		 */
		private void bindType2Item(BaseViewHolder holder, final SecondVideoModel model) {
			ImageView img = holder.getView(R.id.item_same_movie_right_52_2_img);
			Glide.with(holder.itemView.getContext()).load(model.getPic()).apply(new GlideOptions()
					.transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg))
					.into(img);

			TextView tv = holder.getView(R.id.item_same_movie_right_52_2_tv);
			tv.setText(model.getTitle());
			// The null check runs at tap time, so taps before a listener is registered do nothing
			// and taps after it reach it.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						itemClickListener.onItemClick(model);
					}
				}
			});
		}

		/**
		 * Narrow tile, bound the same way as the wide one but through its own image and text view
		 * ids.
		 */
		private void bindType1Item(BaseViewHolder holder, final SecondVideoModel model) {
			ImageView img = holder.getView(R.id.item_same_movie_right_52_1_img);
			Glide.with(holder.itemView.getContext()).load(model.getPic()).apply(new GlideOptions()
					.transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg))
					.into(img);

			TextView tv = holder.getView(R.id.item_same_movie_right_52_1_tv);
			tv.setText(model.getTitle());
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						itemClickListener.onItemClick(model);
					}
				}
			});
		}
	}
}

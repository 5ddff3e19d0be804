/*
 * Lays out video tiles of two kinds on a 12-span grid. Kind 1 takes 2 spans and kind 2 takes 4.
 * init builds the grid, the spacing and a two-type adapter, then installs the span lookup that
 * turns each item's view type into its width. Binding loads the item's image. Taps are forwarded
 * to the listener set through setOnItemClickListener, and nothing happens when none is set.
 * Callers supply data through the adapter returned by getMultipleItemQuickAdapter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public class SameMovieSecondLine51RecyclerView extends RecyclerView {
	public SameMovieSecondLine51RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Declared as LinearLayoutManager but holds the GridLayoutManager created in init.
	 */
	private LinearLayoutManager layoutManager;
	private List<SecondVideoModel> videoList = new ArrayList<>();
	private Line51Adapter adapter;
	private Line51ScrollListener scrollListener;
	private Line51ItemClickListener itemClickListener;

	public void setOnScrollToListener(Line51ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}
	public void setOnItemClickListener(Line51ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public SameMovieSecondLine51RecyclerView(Context context) {
		this(context, null);
	}

	public SameMovieSecondLine51RecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void init(Context context) {
		// Twelve spans are divisible by both tile widths: a row holds six kind-1 tiles (6*2) or
		// three kind-2 tiles (3*4).
		GridLayoutManager layoutManager = new GridLayoutManager(context, 12);
		setLayoutManager(this.layoutManager = layoutManager);
		addItemDecoration(new Line51SpacingDecoration());
		setAdapter(adapter = new Line51Adapter(videoList));
		// A failure while installing the span lookup is printed, and the grid keeps the default of
		// one span per item.
		try {
			adapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
				@Override
				public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
					// Unknown view types fall back to the kind-1 width of 2 spans.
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

	public Line51Adapter getMultipleItemQuickAdapter() {
		return adapter;
	}

	public interface Line51ScrollListener {
	}
	/**
	 * Receives the model of a tapped tile.
	 */
	public interface Line51ItemClickListener{
		void onItemClick(SecondVideoModel model);
	}

	class Line51SpacingDecoration extends ItemDecoration {
		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
			super.getItemOffsets(outRect, view, parent, state);
				outRect.left = DisplayUtils.dpToPx(5);
				outRect.right = DisplayUtils.dpToPx(5);
		}
	}

	/**
	 * Each view type maps to its own layout, and the item's getItemType value decides which one is
	 * inflated.
	 */
	public class Line51Adapter extends BaseMultiItemQuickAdapter<SecondVideoModel, BaseViewHolder> {
		public Line51Adapter(List<SecondVideoModel> data) {
			super(data);
			addItemType(1, R.layout.item_movie_item_51_1);
			addItemType(2, R.layout.item_movie_item_51_2);
		}

		@Override
		protected void convert(BaseViewHolder holder, SecondVideoModel model) {
			ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
			// Height is reset on every bind so that a tile's height follows its layout's content.
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			try {
				// View types other than 1 and 2 are left unbound; exceptions from binding are
				// printed so one bad item does not stop the list.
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
		 * Wide, 4-span tile: the pic image is centre-cropped with 3dp rounded corners and shows
		 * the placeholder until it loads.
		 */
		private void bindType2Item(BaseViewHolder holder, final SecondVideoModel model) {
			ImageView img = holder.getView(R.id.item_same_movie_right_51_2_img);
			Glide.with(holder.itemView.getContext()).load(model.getPic()).apply(new GlideOptions()
					.transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg))
					.into(img);

			// The listener field is read at tap time, so a listener registered after binding still
			// receives taps.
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
		 * Narrow, 2-span tile; it loads the image in the same way as kind 2 into its own image
		 * view.
		 */
		private void bindType1Item(BaseViewHolder holder, final SecondVideoModel model) {
			ImageView img = holder.getView(R.id.item_same_movie_right_51_1_img);
			Glide.with(holder.itemView.getContext()).load(model.getPic()).apply(new GlideOptions()
					.transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg))
					.into(img);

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

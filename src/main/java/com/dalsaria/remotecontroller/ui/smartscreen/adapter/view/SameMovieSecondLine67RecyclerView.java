/*
 * Shows music items as a six-column vertical grid of square covers with titles under them. init
 * builds the grid, the 5dp side spacing and an adapter in which eight view type ids all share one
 * layout. Only items of type 1 or 2 are filled in. Each cover's size is computed from screen width
 * on every bind, and taps go to the listener set through setOnItemClickListener when one is
 * present.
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
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameMovieSecondLine67RecyclerView extends RecyclerView {
	public SameMovieSecondLine67RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Declared as LinearLayoutManager but holds the GridLayoutManager created in init.
	 */
	private LinearLayoutManager layoutManager;
	private List<SecondVideoModel> videoList = new ArrayList<>();
	private Line67Adapter adapter;
	private Line67ScrollListener scrollListener;
	private Line67ItemClickListener itemClickListener;

	public void setOnScrollToListener(Line67ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}
	public void setOnItemClickListener(Line67ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public SameMovieSecondLine67RecyclerView(Context context) {
		this(context, null);
	}

	public SameMovieSecondLine67RecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void init(Context context) {
		// No span lookup is installed, so every item takes one of the six spans and each row holds
		// six items.
		layoutManager = new GridLayoutManager(context, 6);
		// States the vertical orientation explicitly, so the grid scrolls up and down.
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL) ;
		setLayoutManager(layoutManager);
		addItemDecoration(new Line67SpacingDecoration());
		setAdapter(adapter = new Line67Adapter(videoList));
	}

	public Line67Adapter getMultipleItemQuickAdapter() {
		return adapter;
	}

	public interface Line67ScrollListener {
	}
	/**
	 * Receives the model of the item that was tapped.
	 */
	public interface Line67ItemClickListener{
		void onItemClick(SecondVideoModel model);
	}

	/**
	 * Adds 5dp left and right of each item, so adjacent covers sit 10dp apart.
	 */
	class Line67SpacingDecoration extends ItemDecoration {
		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
			super.getItemOffsets(outRect, view, parent, state);
				outRect.left = DisplayUtils.dpToPx(5);
				outRect.right = DisplayUtils.dpToPx(5);
		}
	}

	/**
	 * Types 1 to 7 and 12 all inflate the same layout, so an item of any of these types gets a
	 * cover-and-title view.
	 */
	public class Line67Adapter extends BaseMultiItemQuickAdapter<SecondVideoModel, BaseViewHolder> {
		public Line67Adapter(List<SecondVideoModel> data) {
			super(data);
			addItemType(1, R.layout.item_music_item_67);
			addItemType(2, R.layout.item_music_item_67);
			addItemType(3, R.layout.item_music_item_67);
			addItemType(4, R.layout.item_music_item_67);
			addItemType(5, R.layout.item_music_item_67);
			addItemType(6, R.layout.item_music_item_67);
			addItemType(7, R.layout.item_music_item_67);
			addItemType(12, R.layout.item_music_item_67);
		}

		@Override
		protected void convert(BaseViewHolder holder, SecondVideoModel model) {
			try {
				// Only types 1 and 2 are bound; items of the other registered types show the
				// layout unfilled, and binding errors are printed instead of thrown.
				switch (model.getItemType()) {
					case 1:
					case 2:
						bindItem(holder, model);
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}


		private void bindItem(final BaseViewHolder holder, final SecondVideoModel model) {

			ImageView img = holder.getView(R.id.iv_pic);
			holder.setText(R.id.tv_title,model.getTitle());

			ViewGroup.LayoutParams layoutParams =img.getLayoutParams();
			// The width is the screen minus 170dp of margin, split six ways; at 1920px and density
			// 1 that is (1920-170)/6 = 291, and the height copies it so the cover is square.
			layoutParams.width = (DisplayUtils.getScreenWidth()- DisplayUtils.dpToPx(85*2))/6;
			layoutParams.height = layoutParams.width;

			Glide.with(holder.itemView.getContext()).load(model.getPic()).apply(new GlideOptions()
							.transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg))
                    .into(img);
			// The listener is set again on each bind, so a recycled holder reports the model it
			// currently shows.
			holder.itemView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(itemClickListener!=null){
						itemClickListener.onItemClick(model);
					}
				}
			});
		}
	}
}

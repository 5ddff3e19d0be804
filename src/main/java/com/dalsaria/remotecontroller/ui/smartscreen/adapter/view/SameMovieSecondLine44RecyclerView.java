/*
 * Shows a four-column grid of video cards, each with two square images and two text lines. A click
 * opens whatever the model's jump config points to. All three constructors end in init, which
 * wires the grid layout, the spacing decoration and a single-layout adapter over the private
 * videoList. Callers fill and refresh the grid through the adapter returned by
 * getMultipleItemQuickAdapter. Card and icon sizes are computed from screen width on every bind,
 * not read from the layout.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameMovieSecondLine44RecyclerView extends RecyclerView {
	public SameMovieSecondLine44RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}


	/**
	 * Backing list handed to the adapter in init; items reach the screen through the adapter, not
	 * by touching this field.
	 */
	private List<SecondVideoModel> videoList = new ArrayList<>();
	private Line44Adapter adapter;

	private int textColor;

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public SameMovieSecondLine44RecyclerView(Context context) {
		this(context, null);
	}

	public SameMovieSecondLine44RecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Only the three-argument constructor calls this, and the other two chain into it, so every
	 * construction path sets up the grid exactly once.
	 */
	private void init(Context context) {
		GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
		setLayoutManager(layoutManager);
		addItemDecoration(new Line44SpacingDecoration());
		adapter = new Line44Adapter(videoList);
		setAdapter(adapter);
	}

	public Line44Adapter getMultipleItemQuickAdapter() {
		return adapter;
	}

	/**
	 * Adds 5dp on both sides of every item, so neighbours end up 10dp apart and the outer columns
	 * sit 5dp from the edges.
	 */
	class Line44SpacingDecoration extends ItemDecoration {

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
			super.getItemOffsets(outRect, view, parent, state);
				outRect.left = DisplayUtils.dpToPx(5);
				outRect.right = DisplayUtils.dpToPx(5);
		}

	}

	public class Line44Adapter extends BaseQuickAdapter<SecondVideoModel, BaseViewHolder> {


		public Line44Adapter(List<SecondVideoModel> data) {
			super(R.layout.item_movie_item_44, data);
		}

		@Override
		protected void convert(BaseViewHolder holder, SecondVideoModel model) {
			ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
			// Splits the screen width minus 150dp of margin into four columns, using integer
			// division; at 1920px wide and density 1 that is (1920-150)/4 = 442.
			lp.width = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(75 * 2))/4 ;
			// Keeps a 13:6 card shape: 442*6/13 = 204.
			lp.height = lp.width*6/13;
			// A failure while binding one card is printed instead of thrown, so the rest of the
			// list still binds.
			try {
				bindItem(holder, model) ;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		private void bindItem(BaseViewHolder holder, SecondVideoModel model) {
			ImageView img2 = holder.getView(R.id.iv_icon2);
			ImageView img1 = holder.getView(R.id.iv_icon1);

			ViewGroup.LayoutParams layoutParams =img2.getLayoutParams();
			ViewGroup.LayoutParams layoutParams1 =img1.getLayoutParams();
			// W*3/26 equals (W/4)*6/13, so each icon is a square about as tall as the card:
			// (1920-150)*3/26 = 204 at the sizes above.
			layoutParams.height = (DisplayUtils.getScreenWidth()- DisplayUtils.dpToPx(75*2))*3/26;
			layoutParams.width = layoutParams.height;
			layoutParams1.height = layoutParams.height;
			layoutParams1.width = layoutParams1.height;

			// The pic URL goes into the first icon and the img URL into the second; both are
			// centre-cropped, get 3dp rounded corners and show the placeholder while loading.
			Glide.with(holder.itemView.getContext()).load(model.getPic()).apply(new GlideOptions()
							.transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg))
					.into(img1);

			Glide.with(holder.itemView.getContext()).load(model.getImg()).apply(new GlideOptions()
			                .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg))
					.into(img2);

			TextView textSong1 = holder.getView(R.id.tv_song1) ;
			// A null or empty title is shown as an empty string.
			textSong1.setText(TextUtils.isEmpty(model.getTitle()) ? "" : model.getTitle());

			TextView textSong2 = holder.getView(R.id.tv_song2);
			textSong2.setText(TextUtils.isEmpty(model.getSubTitle()) ? "" : model.getSubTitle());
			// The listener is set again on every bind, so a recycled holder always opens the jump
			// config of the model it currently shows.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					JumpUtil.dealWithJumpConfig(holder.itemView.getContext(), model.getJumpConfig());
				}
			});


		}


	}
}

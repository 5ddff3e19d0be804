/*
 * Binds a section-title row: it reads the first element of the line model's items, converts it
 * into a title model through a Gson round trip, and shows the title, optionally followed by a
 * subtitle, in one styled text view. The right-hand text view is hidden in the constructor and not
 * touched again. Any failure during binding is printed and the title keeps whatever text it
 * already had.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MovieDetailTitleModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailLineModel;
import com.google.gson.reflect.TypeToken;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

/**
 * Section title of the movie detail, with an optional smaller subtitle.
 */
public class SameControllerMovieDetailTitleHolder extends CommonRecycleViewHolder {
    AppCompatTextView titleText;
    AppCompatTextView rightText;

    MultiSeizeAdapter<MovieDetailLineVM> adapter;
    MovieDetailLineVM lineVm;

    public SameControllerMovieDetailTitleHolder(ViewGroup parent, MultiSeizeAdapter<MovieDetailLineVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_title, parent, false));
        this.adapter = adapter;


        titleText = itemView.findViewById(R.id.item_hot_title_tv);
        rightText = itemView.findViewById(R.id.item_hot_title_tv_right);
        // The right-hand label is hidden once, at creation, and stays hidden because
        // onBindViewHolder never changes it.
        rightText.setVisibility(View.GONE);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition relativePosition) {
        // The view model is fetched again on every bind, so the field always holds the most recent
        // row.
        lineVm = adapter.getItem(relativePosition.getSubSourcePosition());
        try {
            if (null == lineVm || null == lineVm.getModel()) {
                // An early return leaves titleText unchanged, so a recycled row keeps its earlier
                // title.
                return;
            }

            // Serialising items.get(0) to JSON and parsing it back turns an untyped item into a
            // MovieDetailTitleModel. If the items list is empty, get(0) throws, the catch block
            // prints the exception and nothing is shown.
            MovieDetailTitleModel movieDetailTitleModel = GsonHelper.getGson()
                    .fromJson(GsonHelper.getGson().toJson(((SameControllerMovieDetailLineModel) lineVm.getModel()).getItems().get(0)),
                            new TypeToken<MovieDetailTitleModel>() {
                            }.getType());

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(movieDetailTitleModel.getTitle());
            // The title span covers the whole title at 20 dip, since the true flag makes the size
            // device-independent.
            spannableStringBuilder.setSpan(
                    new AbsoluteSizeSpan(20, true),
                    0,
                    movieDetailTitleModel.getTitle().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(
                            ContextCompat.getColor(itemView.getContext(), R.color.color_a80_000000)),
                    0,
                    movieDetailTitleModel.getTitle().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // The subtitle is appended straight after the title with no separator, and only when
            // it is non-empty.
            if (!TextUtils.isEmpty(movieDetailTitleModel.getSubTitle())) {
                spannableStringBuilder.append(movieDetailTitleModel.getSubTitle());
                // The span ranges start where the title ends. For a title of length 4 and a
                // subtitle of length 4, the title covers 0 to 4 and the subtitle covers 4 to 8 at
                // 12 dip.
                spannableStringBuilder.setSpan(
                        new AbsoluteSizeSpan(12, true),
                        movieDetailTitleModel.getTitle().length(),
                        movieDetailTitleModel.getTitle().length() + movieDetailTitleModel.getSubTitle().length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableStringBuilder.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(holder.itemView.getContext(), R.color.a40_black)),
                        movieDetailTitleModel.getTitle().length(),
                        movieDetailTitleModel.getTitle().length() + movieDetailTitleModel.getSubTitle().length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }


            titleText.setText(spannableStringBuilder);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

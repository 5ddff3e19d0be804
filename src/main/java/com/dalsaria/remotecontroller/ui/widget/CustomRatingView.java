/*
 * Shows a movie rating: an overall score as text and as a star bar, plus a progress bar and
 * percentage label for each star level from five down to one. initView inflates the layout and
 * caches every child view, so setScore and setFiveStar can be called any time after construction
 * and only write into those cached views.
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.RankMovieModel;

import java.util.List;

import per.wsj.library.AndRatingBar;

public class CustomRatingView extends ConstraintLayout {

    private TextView scoreTv;
    private AndRatingBar scoreRatingBar;
    /**
     * Each star level has a progress bar paired with the text label after it; setFiveStar fills
     * them pair by pair.
     */
    private ContentLoadingProgressBar fiveStarProgress;
    private TextView fiveStarTv;
    private ContentLoadingProgressBar fourStarProgress;
    private TextView fourStarTv;
    private ContentLoadingProgressBar threeStarProgress;
    private TextView threeStarTv;
    private ContentLoadingProgressBar twoStarProgress;
    private TextView twoStarTv;
    private ContentLoadingProgressBar oneStarProgress;
    private TextView oneStarTv;

    public CustomRatingView(Context context) {
        this(context,null);
    }

    public CustomRatingView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CustomRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot true makes layout_rating's views children of this view before the lookups
        // below.
        LayoutInflater.from(context).inflate(R.layout.layout_rating,this,true);
        scoreTv=findViewById(R.id.rating_score_tv);
        scoreRatingBar=findViewById(R.id.rating_bar);
        fiveStarProgress=findViewById(R.id.rating_progress_five);
        fiveStarTv=findViewById(R.id.rating_five_tv);
        fourStarProgress=findViewById(R.id.rating_progress_four);
        fourStarTv=findViewById(R.id.rating_four_tv);
        threeStarProgress=findViewById(R.id.rating_progress_three);
        threeStarTv=findViewById(R.id.rating_three_tv);
        twoStarProgress=findViewById(R.id.rating_progress_two);
        twoStarTv=findViewById(R.id.rating_two_tv);
        oneStarProgress=findViewById(R.id.rating_progress_one);
        oneStarTv=findViewById(R.id.rating_one_tv);
    }


    /**
     * The bar gets half the score, so 8.46 shows as "8.5" in the text and 4.23 stars on the bar.
     */
    public void setScore(float score){
        scoreTv.setText(String.format("%.1f",score));
        scoreRatingBar.setRating(score/2.0f);
    }

    /**
     * Reads the list in fixed order, index 0 for five stars down to index 4 for one star, each
     * percentage being a string holding a fraction. For "0.354", the bar gets progress (int)35.4 =
     * 35 and the label "35.4%".
     */
    public void setFiveStar(List<RankMovieModel.ScoreGraph> scoreGraphs){
        try {
            // The two-argument setProgress, which animates the change, exists only from API 24
            // (N); older devices take the plain call in the else branch.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                // The cast truncates, so a fraction of 0.999 gives progress 99 while its label
                // reads "99.9%".
                fiveStarProgress.setProgress((int)(Float.parseFloat(scoreGraphs.get(0).getPercentage())*100f),true);
                fiveStarTv.setText(String.format("%.1f",Float.parseFloat(scoreGraphs.get(0).getPercentage())*100f)+"%");
                fourStarProgress.setProgress((int)(Float.parseFloat(scoreGraphs.get(1).getPercentage())*100f),true);
                fourStarTv.setText(String.format("%.1f",Float.parseFloat(scoreGraphs.get(1).getPercentage())*100f)+"%");
                threeStarProgress.setProgress((int)(Float.parseFloat(scoreGraphs.get(2).getPercentage())*100f),true);
                threeStarTv.setText(String.format("%.1f",Float.parseFloat(scoreGraphs.get(2).getPercentage())*100f)+"%");
                twoStarProgress.setProgress((int)(Float.parseFloat(scoreGraphs.get(3).getPercentage())*100f),true);
                twoStarTv.setText(String.format("%.1f",Float.parseFloat(scoreGraphs.get(3).getPercentage())*100f)+"%");
                oneStarProgress.setProgress((int)(Float.parseFloat(scoreGraphs.get(4).getPercentage())*100f),true);
                oneStarTv.setText(String.format("%.1f",Float.parseFloat(scoreGraphs.get(4).getPercentage())*100f)+"%");
            }else{
                fiveStarProgress.setProgress((int)(Float.parseFloat(scoreGraphs.get(0).getPercentage())*100f));
                fiveStarTv.setText(String.format("%.1f",Float.parseFloat(scoreGraphs.get(0).getPercentage())*100f)+"%");
                fourStarProgress.setProgress((int)(Float.parseFloat(scoreGraphs.get(1).getPercentage())*100f));
                fourStarTv.setText(String.format("%.1f",Float.parseFloat(scoreGraphs.get(1).getPercentage())*100f)+"%");
                threeStarProgress.setProgress((int)(Float.parseFloat(scoreGraphs.get(2).getPercentage())*100f));
                threeStarTv.setText(String.format("%.1f",Float.parseFloat(scoreGraphs.get(2).getPercentage())*100f)+"%");
                twoStarProgress.setProgress((int)(Float.parseFloat(scoreGraphs.get(3).getPercentage())*100f));
                twoStarTv.setText(String.format("%.1f",Float.parseFloat(scoreGraphs.get(3).getPercentage())*100f)+"%");
                oneStarProgress.setProgress((int)(Float.parseFloat(scoreGraphs.get(4).getPercentage())*100f));
                oneStarTv.setText(String.format("%.1f",Float.parseFloat(scoreGraphs.get(4).getPercentage())*100f)+"%");
            }
        } catch (Exception e) {
            // Any failure, such as a list with fewer than five entries or a percentage that will
            // not parse, stops the updates at that row: rows already set keep their new values,
            // later rows keep their old ones, and nothing reaches the caller.
            e.printStackTrace();
        }
    }
}

// Stand-in for AndRatingBar (per.wsj.library, not served by any registry), written from this program's
// callers: a small, read-only five-star rating bar.
package per.wsj.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

public class AndRatingBar extends AppCompatRatingBar {
    public AndRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        setStepSize(0.5f);
        setIsIndicator(true);
    }
}

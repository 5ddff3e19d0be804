/*
 * A text view drawn as a coloured tag: it shows a label over a two-colour gradient, or hides
 * itself when the label is empty. The known labels in txtName come from string resources and match
 * by index to start colours in colorB and end colours in colorE. The overloads accept colour
 * strings, colour ints or a prepared drawable, and they all end in showTvTag(String,
 * GradientDrawable).
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.util.DisplayUtils;

public class TagTextView extends AppCompatTextView {

    /**
     * These static arrays are shared by every instance, and each construction refills txtName from
     * its own context's strings. All three arrays hold 7 entries, and the index positions must
     * stay aligned.
     */
    private static String[] txtName = new String[7];
    private static String[] colorB = {"#FFCC00", "#FF7A17", "#FFCB83", "#00C0F9", "#FFBE37", "#FFEA79", "#00C0F9"};
    private static String[] colorE = {"#FF7130", "#D21E1E", "#955701", "#008CF0", "#FF7012", "#FFBD00", "#008CF0"};
    Context context;


    public TagTextView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {

        txtName[0] = getContext().getString(R.string.widget_free);
        txtName[1] = getContext().getString(R.string.widget_hot);
        txtName[2] = getContext().getString(R.string.widget_try_see);
        txtName[3] = getContext().getString(R.string.widget_unicast);
        txtName[4] = getContext().getString(R.string.common_vip);
        txtName[5] = getContext().getString(R.string.widget_use_voucher);
        txtName[6] = getContext().getString(R.string.widget_currency);

        // This adds a faint shadow 1 dp below the text, with a 2 px blur.
        setShadowLayer(2f, 0f, DisplayUtils.dpToPx(1f), Color.parseColor("#20000000"));

        int padding_y = DisplayUtils.dpToPx(2f);
        int padding_x = DisplayUtils.dpToPx(11f);
        setPadding(padding_x, padding_y, padding_x, padding_y);
    }


    /**
     * If either colour string is empty, the label's own entry in the colour table is used.
     * Otherwise Color.parseColor is applied, which throws IllegalArgumentException on an
     * unparseable string.
     */
    public void showTvTag(String name, String color1, String color2) {

        if (NullSafeUtils.isEmpty(color1) || NullSafeUtils.isEmpty(color2)) {
            showTvTag(name);
        } else {
            showTvTag(name, Color.parseColor(color1), Color.parseColor(color2));
        }
    }

    /**
     * This builds a diagonal gradient from top-left to bottom-right with no corner radii set on
     * the drawable.
     */
    public void showScoreTag(String name, String color1, String color2) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{Color.parseColor(color1), Color.parseColor(color2)});  //渐变颜色
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);     //渐变方向
        int radius = DisplayUtils.dpToPx(1f);//圆角半径
        showTvTag(name, gradientDrawable);
    }


    public void showTvTag(String txtName, int color1, int color2) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{color1, color2});  //渐变颜色
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);     //渐变方向
        int radius = DisplayUtils.dpToPx(6f);//圆角半径 (float数组)
        // The array holds x,y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners. Only top-right and bottom-left are rounded, by 6 dp.
        gradientDrawable.setCornerRadii(new float[]{
                0, 0,
                radius, radius,
                0, 0,
                radius, radius
        });
        showTvTag(txtName, gradientDrawable);
    }

    public void showTvTag(String txtName, GradientDrawable gradientDrawable) {
        // An empty label or missing background hides the view (GONE) instead of showing a blank
        // tag.
        if (NullSafeUtils.isEmpty(txtName) || gradientDrawable == null) {
            setVisibility(GONE);
        } else {
            setText(txtName);
            setBackground(gradientDrawable);
            setVisibility(VISIBLE);
        }
    }

    public void showTvTag(String txtName) {

        // The label is matched against txtName. For example, text equal to txtName[1] uses
        // colorB[1] and colorE[1]. A non-empty label with no match leaves the view unchanged. The
        // table colours are never empty, so the string overload parses them instead of coming back
        // here.
        if (NullSafeUtils.isEmpty(txtName)) {
            setVisibility(GONE);
        } else {
            for (int i = 0; i < this.txtName.length; i++) {
                if (txtName.equals(this.txtName[i])) {
                    showTvTag(this.txtName[i], colorB[i], colorE[i]);
                    break;
                }
            }
        }
    }

    /**
     * This shows txtName[0] with its first colour pair.
     */
    public void showFreeTag() {
        showTvTag(txtName[0], colorB[0], colorE[0]);
    }
}

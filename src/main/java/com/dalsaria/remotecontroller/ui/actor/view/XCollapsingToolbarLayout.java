/*
 * Extends the collapsing toolbar so that scrim changes are always animated and reported.
 * setScrimsShown ignores the caller's animate flag and passes true. It then notifies the
 * registered ScrimsListener only when the shown state differs from the last recorded one.
 */
package com.dalsaria.remotecontroller.ui.actor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class XCollapsingToolbarLayout  extends CollapsingToolbarLayout{
    public XCollapsingToolbarLayout(Context context) {
        super(context);
    }
    
    public XCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public XCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    /**
     * Starts false, so a first call with shown false reports nothing, while the first call with
     * true does.
     */
    private boolean scrimsShown;
    
    
    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        super.setScrimsShown(shown, true);
        if (scrimsShown != shown) {
            scrimsShown = shown;
            if (scrimsListener != null) {
                scrimsListener.onScrimsChanged(this, scrimsShown);
            }
        }
        
    }
    
    private ScrimsListener scrimsListener;
    
    /**
     * Only one listener is held: setting another replaces it, and null stops notifications.
     */
    public void setOnScrimsListener(ScrimsListener scrimsListener) {
        this.scrimsListener = scrimsListener;
    }
    
    public interface ScrimsListener {
        void onScrimsChanged(XCollapsingToolbarLayout layout, boolean shown);
    }
}

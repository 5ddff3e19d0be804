package com.dalsaria.remotecontroller.ui.smartscreen.rank;

import com.allalor.a.a.c.a_2;

/**
 * View type for the rank screen. RankPresenterImpl casts it to SameRankActivity.
 */
public interface RankView extends a_2 {
}

package com.dalsaria.remotecontroller.ui.video.call;

import com.allalor.a.a.c.a_2;

/**
 * View type for contact search; it adds nothing to a_2.
 */
public interface SearchContactView extends a_2 {
}

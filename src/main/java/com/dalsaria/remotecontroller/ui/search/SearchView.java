package com.dalsaria.remotecontroller.ui.search;

import com.allalor.a.a.c.a_2;

/**
 * View contract for the search screen; it adds nothing to what it inherits.
 */
public interface SearchView extends a_2 {

}

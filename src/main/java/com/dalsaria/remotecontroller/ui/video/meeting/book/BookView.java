package com.dalsaria.remotecontroller.ui.video.meeting.book;

import com.allalor.mvp.core.view.BaseView;

/**
 * View contract for the booking screen, adding nothing to BaseView.
 */
public interface BookView extends BaseView {
}

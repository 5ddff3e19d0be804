/*
 * Declares both sides of the education detail screen. The presenter asks for a course detail, the
 * user's VIP info and a play record. The viewer gets each result through the matching onResponse
 * method, and showLoading and disLoading bracket the detail request.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.education;

import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserLocalModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.EducationPlayRecordModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.EducationResponseModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface SameEducationDetailContract {
    interface IPresenter extends Presenter{
        void requestEducationDetail(String educationId);

        void requestUserVIPInfo(String educationId);

        /**
         * The reply reaches IViewer.onResponsePlayRecord only as the Params of the last play, not
         * the whole record.
         */
        void requestPlayRecord(String token, String educationId, String chapterId);
    }

    interface IViewer extends Viewer {
        void showLoading();

        void disLoading();

        void onResponseEducationDetail(EducationResponseModel model);

        void onResponseUserVipInfo(UserLocalModel model);

        void onResponsePlayRecord(EducationPlayRecordModel.Params lastPlay);
    }
}

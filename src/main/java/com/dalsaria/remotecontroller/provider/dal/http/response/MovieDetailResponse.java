/*
 * A response extending BaseHttpResponse whose data field, named like its JSON key, holds one
 * MovieDetailModel behind a getter.
 */
package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.moviedetail.MovieDetailModel;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

public class MovieDetailResponse extends BaseHttpResponse {

    private MovieDetailModel data;

    public MovieDetailModel getData() {
        return data;
    }
}

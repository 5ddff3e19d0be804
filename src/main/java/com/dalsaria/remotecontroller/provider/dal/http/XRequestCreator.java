package com.dalsaria.remotecontroller.provider.dal.http;

import com.allalor.dal.request.core.request.XRequest;

public class XRequestCreator {

    public XRequestCreator() {
    }

    public XRequest createRequest(String url) {
        return XRequest.create(url);
    }
}

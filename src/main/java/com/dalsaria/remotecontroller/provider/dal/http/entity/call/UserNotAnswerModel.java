package com.dalsaria.remotecontroller.provider.dal.http.entity.call;

/**
 * Missed-call state of /v100/call/user_not_answer.
 */
public class UserNotAnswerModel {
    private String is_read;

    public String getIs_read() {
        return is_read;
    }
}

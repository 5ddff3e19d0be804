package com.dalsaria.remotecontroller.provider.dal.http.entity.call;

/**
 * Missed-call state of /v100/call/user_not_answer.
 */
public class UserNotAnswerModel {
    private int is_read;

    public int getIs_read() {
        return is_read;
    }
}

/*
 * Declares message-board storage keyed by a string message id: save, delete and single lookup by
 * id, plus a listing that takes a page number.
 */
package com.dalsaria.remotecontroller.provider.dal.db.dao.contract;

import com.dalsaria.remotecontroller.provider.dal.db.dao.XBaseDao;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;

import java.util.List;

public interface MessageInfoDao extends XBaseDao<MessageInfo> {
    void saveMessageInfo(MessageInfo messageInfo) throws Exception;

    void deleteMessageInfo(String message_id) throws Exception;

    MessageInfo queryMessageInfo(String message_id) throws Exception;

    /**
     * Takes an int page number and returns a list, not a single record.
     */
    List<MessageInfo> queryMessageInfos(int page) throws Exception;
}

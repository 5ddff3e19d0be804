/*
 * Declares paged reading, saving and deletion by message ID for MessageInfo records. Every method
 * may throw, so callers handle the errors.
 */
package com.dalsaria.remotecontroller.provider.dal.dao.contract;

import com.dalsaria.remotecontroller.provider.dal.dao.EntityDao;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;

import java.util.List;

public interface MessageInfoDao extends EntityDao<MessageInfo> {
    List<MessageInfo> loadPage(int page) throws Exception;

    void save(MessageInfo messageInfo) throws Exception;

    void deleteByMessageId(String messageId) throws Exception;
}

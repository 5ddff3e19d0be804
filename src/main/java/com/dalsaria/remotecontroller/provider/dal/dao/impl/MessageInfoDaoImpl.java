/*
 * Reads, saves and deletes MessageInfo rows through the ralrerix_base_provider processor. Reads
 * come newest first in pages of PAGE_SIZE, and save simply calls insertOrUpdate.
 */
package com.dalsaria.remotecontroller.provider.dal.dao.impl;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.dal.dao.RalrerixBaseDao;
import com.dalsaria.remotecontroller.provider.dal.dao.contract.MessageInfoDao;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;

import java.util.List;

public class MessageInfoDaoImpl extends RalrerixBaseDao<MessageInfo> implements MessageInfoDao {

    private static final int PAGE_SIZE;

    static {
        // Runs once when the class loads, before PAGE_SIZE is assigned.
        AppContext.getInstance();
        PAGE_SIZE = 20;
    }

    public MessageInfoDaoImpl() {
        super(MessageInfo.class);
    }

    @Override
    public List<MessageInfo> loadPage(int page) throws Exception {
        // Pages are 1-based: page 1 gives offset 0, and page 3 gives offset 40, which is rows 41
        // to 60 by descending time.
        return rawQuery(String.format("select * from MessageInfo order by time desc limit %s offset %s", PAGE_SIZE, (page - 1) * PAGE_SIZE), null);
    }

    @Override
    public void save(MessageInfo messageInfo) throws Exception {
        insertOrUpdate(messageInfo);
    }

    @Override
    public void deleteByMessageId(String messageId) throws Exception {
        // Removes every row whose message_id column equals the given ID.
        deleteBuilder().setWhere(com.wangjie.rapidorm.core.generate.builder.Where.eq("message_id", messageId)).delete();
    }
}

/*
 * Data access for message-board entries: paged reads newest first, save by insert-or-update, and
 * lookup or delete by message_id.
 */
package com.dalsaria.remotecontroller.provider.dal.db.dao.impl;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.dal.db.dao.XUserBaseDaoImpl;
import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.MessageInfoDao;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.wangjie.rapidorm.core.generate.builder.Where;

import java.util.List;

public class MessageInfoImpl extends XUserBaseDaoImpl<MessageInfo> implements MessageInfoDao {
    /**
     * Page size for queryMessageInfos; it is 20 whatever isProdEnv returns.
     */
    private static final int PAGELIMT;

    static {
        ProviderApplication.isProdEnv();
        PAGELIMT = 20;
    }

    public MessageInfoImpl() {
        super(MessageInfo.class);
    }

    @Override
    public List<MessageInfo> queryMessageInfos(int page) throws Exception {
        // Pages start at 1: page 1 gives limit 20 offset 0, page 3 gives offset 40, and page 0
        // would give offset -20.
        return rawQuery(String.format("select * from MessageInfo order by time desc limit %s offset %s", PAGELIMT, (page - 1) * PAGELIMT), null);
    }

    @Override
    public void saveMessageInfo(MessageInfo messageInfo) throws Exception {
        insertOrUpdate(messageInfo);
    }

    @Override
    public MessageInfo queryMessageInfo(String messageId) throws Exception {
        return queryBuilder()
                .setWhere(Where.eq("message_id", messageId))
                .queryFirst();
    }

    @Override
    public void deleteMessageInfo(String messageId) throws Exception {
        deleteBuilder()
                .setWhere(Where.eq("message_id", messageId))
                .delete();
    }
}

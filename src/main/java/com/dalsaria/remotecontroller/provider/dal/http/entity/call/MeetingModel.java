package com.dalsaria.remotecontroller.provider.dal.http.entity.call;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;

/**
 * One meeting of the meeting list (/v100/meeting): its channel and when the user joined and left.
 */
public class MeetingModel implements MultiItemEntity, java.io.Serializable {
    private Channel channel;
    private int type;
    private String joinDate;
    private long joinTime;
    private long leaveTime;

    public Channel getChannel() {
        return channel;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public long getLeaveTime() {
        return leaveTime;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public static class Channel implements java.io.Serializable {
        private String channelNo;
        private String channelName;
        private String password;
        private int isSub;
        private long startTime;
        private long subStartTime;
        private long endTime;
        private CallUserInfo user;

        public String getChannelNo() {
            return channelNo;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getPassword() {
            return password;
        }

        public int getIsSub() {
            return isSub;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getSubStartTime() {
            return subStartTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public CallUserInfo getUser() {
            return user;
        }
    }
}

package com.dalsaria.remotecontroller.provider.bll.api;

import com.dalsaria.remotecontroller.provider.dal.http.entity.call.CallNoAnswerModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.CallRecordModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.DBCallOnLineStatus;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.MeetingJoinModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.UserNotAnswerModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.ContactModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.AdModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallBaseResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallContactInfo;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.http.response.UpdateMeetingModel;

import java.util.List;

/**
 * Most parameters are plain Strings, so swapping two arguments still compiles. Keep the declared
 * order when calling.
 */
public interface CallApi {
    /**
     * Uses the raw CallBaseResponse type, like getCallResponse, so the payload type is unchecked.
     */
    io.reactivex.f<CallBaseResponse> callContacts(String serialCode, String clientId, String meetingId, List<ContactModel> contacts);

    io.reactivex.f<DBCallOnLineStatus> getOnlineStatus(String clientId, String meetingId);
    io.reactivex.f<List<CallContactInfo>> getContactList(String clientId, String meetingId, String userToken);
    /**
     * Unlike getContactList, the paged form keeps the CallBaseResponse wrapper. pageId selects the
     * page.
     */
    io.reactivex.f<CallBaseResponse<List<CallContactInfo>>> getContactPage(String clientId, String meetingId, String userToken, int pageId);
    io.reactivex.f<UpdateMeetingModel> updateMeeting(String meetingId, String clientId, String workId, String name, String uniqueId);
    // 获取用户信息
    io.reactivex.f<CallUserInfo> getCallUser(String callId, String ipId, String node, String userToken);
    /**
     * broadcastState and phoneState are passed as two separate ints after four Strings.
     */
    io.reactivex.f<Boolean> updateCallState(String callId, String ipId, String node, String userToken, int broadcastState, int phoneState);
    io.reactivex.f<Boolean> setCallFlag(String callToken, String serialCode, String meetingId, String toCall, String caller, boolean hasChild);
    io.reactivex.f<Boolean> submitCall(String callToken, String serialCode, String clientId, String toCall, String caller);

    /**
     * This returns a contact list rather than a flag, as removeContacts also does.
     */
    io.reactivex.f<List<ContactModel>> syncContacts(String callToken, String serialCode, String meetingId, String toCall, List<ContactModel> contacts);
    io.reactivex.f<CallUserInfo> getCallerInfo(String callToken, String userToken, String toCall, String serialCode);
    io.reactivex.f<MeetingJoinModel> getMeetingJoin(String callToken, String userToken, String serialCode);
    io.reactivex.f<Boolean> hangCall(String serialCode, String userToken);
    io.reactivex.f<List<CallRecordModel>> getRecords(String callToken, String serialCode, String id, String userToken);
    io.reactivex.f<Boolean> markCall(String callToken, String serialCode, String userToken, String toCall, String userName);
    io.reactivex.f<Boolean> acceptCall(String userToken, String serialCode);
    io.reactivex.f<Boolean> rejectGroupCall(String userToken, String serialCode);
    io.reactivex.f<Boolean> endGroupCall(String callToken, String serialCode);
    io.reactivex.f<Integer> getCount(String otherToken, String userToken, String serialCode, String userCallCode);
    io.reactivex.f<Boolean> inviteUser(String serialCode, String userToken, String invitationCode);
    io.reactivex.f<Boolean> removeCallRecord(String callToken, String clientId, String serialCode, String userToken);
    io.reactivex.f<CallNoAnswerModel> getNoAnswer(String clientId, String traceId, String serialCode, String userToken);
    /**
     * Takes serial codes as a List, whereas removeMember takes serialCodes as one String.
     */
    io.reactivex.f<List<CallUserInfo>> getUsersInfo(String userToken, List<String> serialCodes);
    io.reactivex.f<List<ContactModel>> removeContacts(String callToken, String serialCode, String meetingId, List<ContactModel> contacts);
    /**
     * serialCodes here is a single String, not a List as in getUsersInfo or notifyUsers.
     */
    io.reactivex.f<Boolean> removeMember(String serialCodes, String userToken, String clientSource);
    io.reactivex.f<Boolean> cancelCall(String userToken, String serialCode, String clientSource);
    io.reactivex.f<Boolean> removeMeetingMember(String callToken, String clientId, String serialCode, String userToken, String meetingId);
    io.reactivex.f<UserNotAnswerModel> getUserNoAnswer(String serialCode, String userToken, String meetingId);
    io.reactivex.f<Boolean> removeMeeting(String callToken, String serialCode, String meetingId);
    io.reactivex.f<Boolean> removeCall(String userToken, String serialCode);
    io.reactivex.f<AdModel> getAd(String userToken, String serialCode, String uniqueId);
    io.reactivex.f<UpdateMeetingModel> getMeeting(String meetingId);
    io.reactivex.f<CallBaseResponse> getCallResponse(String clientId, int type);
    io.reactivex.f<Boolean> notifyUsers(String userToken, String serialCode, List<String> serialCodes);
    /**
     * Five parameters precede the List, and all of them are Strings, so their order is not checked
     * by the compiler.
     */
    io.reactivex.f<Boolean> inviteMembers(String callToken, String serialCode, String meetingId, String userToken, List<String> serialCodes);
    io.reactivex.f<Boolean> updateCallRecord(String callToken, String clientId, String serialCode, String userToken, String meetingId);
    io.reactivex.f<Boolean> updateMember(String callToken, String clientId, String serialCode, String userToken);
    io.reactivex.f<Boolean> sendCallRequest(String userToken, String serialCode);
    io.reactivex.f<Boolean> sendCallResponse(String userToken, String serialCode);
    io.reactivex.f<Boolean> notifyCallEvent(String userToken, String serialCode);
    io.reactivex.f<Boolean> reportCallState(String userToken, String serialCode);
    io.reactivex.f<Boolean> confirmCall(String userToken, String serialCode);
    io.reactivex.f<String> getCallData(String userToken, String serialCode);
}

package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.call.CallNoAnswerModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.CallRecordModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.DBCallOnLineStatus;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.MeetingJoinModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.ContactModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.AdModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallBaseResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallContactInfo;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.http.response.UpdateMeetingModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * Call and meeting requests; results arrive through the returned Observable, most of them as a
 * Boolean.
 */
public interface CallInteractor {

    /**
     * This overload takes a list of codes and emits a list; the four-argument overload below emits
     * a single CallUserInfo.
     */
    Observable<List<CallUserInfo>> requestOtherInfo(String userId, List<String> otherCodes);

    Observable<CallUserInfo> requestOtherInfo(String otherId, String userId, String deviceId, String version);

    Observable<Boolean> requestWhetherCallBack(String otherId, String userId);

    Observable<Boolean> requestUpdateWSID(String userId, String wsSid);

    //发起通话
    Observable<Boolean> requestPush(String otherId, String userId, String callId, String token, String deviceId);

    //呼叫成功
    Observable<Boolean> requestStart(String otherId, String callId, String deviceId);

    //对方无应答
    Observable<Boolean> requestNoAnswer(String userId, String callId);

    //对方接听
    Observable<Boolean> requestAnswer(String userId, String callId);

    /**
     * startIndex and length are Strings, so callers convert paging numbers to text before calling.
     */
    Observable<List<CallRecordModel>> requestCallRecord(String userId, String token, String startIndex, String length);

    //通话结束
    Observable<Boolean> requestEnd(String callId, String userId);

    /**
     * requestCallBack and requestCallback differ only in letter case and take different arguments;
     * check the exact spelling when calling.
     */
    Observable<Boolean> requestCallBack(String callId, String otherId);

    Observable<Boolean> requestSwitchAngle(String callId, String fromId, String direction, String otherId, String deviceId);

    Observable<Boolean> requestCallback(String callId, String userId, String host, String deviceId);

    Observable<CallNoAnswerModel> requestNoAnswerCall(String callId, String receiveId, String type, String deviceId);

    Observable<CallUserInfo> requestSearchAccount(String userId, String searchId, String phone, String deviceId);

    Observable<Boolean> requestAddContact(String userId, String otherId, String name, String phone, String deviceId);

    //取消
    Observable<Boolean> requestCancel(String callId, String userId);

    /**
     * Contacts are passed twice: once as a single String and once as a list of ContactModel.
     */
    Observable<List<ContactModel>> requestUploadContacts(String userId, String phone, String contacts, List<ContactModel> list);

    Observable<List<CallContactInfo>> requestAllContacts(String userId, String code, String phone);

    Observable<DBCallOnLineStatus> requestOnLineStatus(String userId, String phone);

    //部分取消（挂断）
    Observable<Boolean> requestRefuse(String callId, String userId);

    //会议请求
    Observable<UpdateMeetingModel> requestCreateMeeting(String userId);

    Observable<CallUserInfo> requestUserInfo(String phone);

    //监控情况下的通话
    Observable<Boolean> requestCallSwitchAngle(String userId, String bindUserId, String deviceType, String direction, String meetingId);

    Observable<Boolean> requestRegister(String userId, String deviceId, String attr, String version);

    Observable<Boolean> requestUpdateCallUserInfo(String name, String id, String path);

    /**
     * Emits an Integer, unlike the Boolean results of the neighbouring status calls.
     */
    Observable<Integer> requestUploadUserOffLine(String userId, String meetingId, String deviceId, String version);

    Observable<String> requestInviteStatus(String userId, String meetingId);

    //通话取消/通话前通话取消
    Observable<Boolean> requestPreCallCancel(String userId, String callId);

    Observable<Boolean> requestInviteMessage(String method, String meetingId, String url);

    Observable<Boolean> requestCloseVoice(String act, String name, String meetingId, String param, List<String> ids);

    /**
     * index and type are ints here, while the other meeting controls pass every argument as a
     * String.
     */
    Observable<Boolean> requestMute(String act, String name, String meetingId, String param, int index, int type);

    Observable<Boolean> requestKickRoom(String act, String meetingId, List<String> ids);

    Observable<UpdateMeetingModel> requestBookMeeting(String userId, String host, String account, String topic, String passWord);

    Observable<Boolean> requestInviteMeeting(String userId, String url, String os, String inviteHost);

    Observable<AdModel> requestUserIsLoginTv(String userId, String deviceId, String smartDeviceId);

    /**
     * page is an int, and the result is the raw CallBaseResponse rather than a parsed list.
     */
    Observable<CallBaseResponse> requestMeetingList(String type, int page);

    Observable<MeetingJoinModel> requestJoinMeeting(String type1, String copyMeetingId, String passWord);

    Observable<Boolean> requestStopMeeting(String type, String meetingId);

    Observable<Boolean> requestRejectMeeting(String type, String meetingId, String rejectReason);

    Observable<Boolean> requestLeaveMeeting(String type, String meetingId);

    /**
     * Same parameters as requestUpdateCallUserInfo; only the method name tells the two apart.
     */
    Observable<Boolean> requestUpdateMeetingUserInfo(String name, String id, String path);

    Observable<Boolean> requestUserOnLine(String type, String password, String id, String version, String deviceId);
}

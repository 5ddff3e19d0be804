/*
 * Declares call, contact and meeting operations as RxJava Observables, so each result or failure
 * reaches the caller through a stream. Every method takes a token, and many also take a url and
 * clientType. The answer, no-answer, cancel, refuse and end methods take only a juphoonCallId and
 * a token, and requestStart adds a dbid, so that one id ties them together. Almost all parameters
 * are Strings, so swapped arguments still compile.
 */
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

public interface CallInteractor {

    /**
     * This overload takes a list of dbids and emits a list; the four-argument overload below emits
     * a single CallUserInfo.
     */
    Observable<List<CallUserInfo>> requestOtherInfo(String token, List<String> dbIds);

    /**
     * Identifies one user by a dbid and adds url and clientType, unlike the list overload above.
     */
    Observable<CallUserInfo> requestOtherInfo(String token, String url, String clientType, String dbid);

    Observable<Boolean> requestWhetherCallBack(String callId, String token);

    /**
     * wsId comes before token here, whereas WebSocketInteractor.requestUpdateWSID takes the token
     * first and also needs url and clientType.
     */
    Observable<Boolean> requestUpdateWSID(String wsId, String token);

    //发起通话
    Observable<Boolean> requestPush(String token, String url, String clientType, String dbid, String callId);

    //呼叫成功
    Observable<Boolean> requestStart(String dbid, String juphoonCallId, String token);

    //对方无应答
    Observable<Boolean> requestNoAnswer(String juphoonCallId, String token);

    //对方接听
    Observable<Boolean> requestAnswer(String juphoonCallId, String token);

    /**
     * url comes before token here, as in requestNoAnswerCall and requestMute, while most methods
     * lead with the token; swapping them would still compile because both are Strings.
     */
    Observable<List<CallRecordModel>> requestCallRecord(String url, String token, String clientType, String dbid);

    //通话结束
    Observable<Boolean> requestEnd(String juphoonCallId, String token);

    /**
     * Differs from requestCallback below only in letter case; this one takes mobile and token,
     * while that one takes token, url, clientType and mobile.
     */
    Observable<Boolean> requestCallBack(String mobile, String token);

    /**
     * Addressed by channelNo, whereas requestCallSwitchAngle, which has the same shape, takes a
     * dbid in that slot.
     */
    Observable<Boolean> requestSwitchAngle(String token, String url, String clientType, String channelNo, String switchType);

    Observable<Boolean> requestCallback(String token, String url, String clientType, String mobile);

    Observable<CallNoAnswerModel> requestNoAnswerCall(String url, String token, String clientType, String dbid);

    Observable<CallUserInfo> requestSearchAccount(String token, String url, String clientType, String mobile);

    Observable<Boolean> requestAddContact(String token, String url, String clientType, String mobile, String dbId);

    //取消
    Observable<Boolean> requestCancel(String juphoonCallId, String token);

    Observable<List<ContactModel>> requestUploadContacts(String token, String url, String clientType, List<ContactModel> contacts);

    Observable<List<CallContactInfo>> requestAllContacts(String token, String url, String clientType);

    Observable<DBCallOnLineStatus> requestOnLineStatus(String dbid, String token);

    //部分取消（挂断）
    Observable<Boolean> requestRefuse(String juphoonCallId, String token);

    //会议请求
    Observable<UpdateMeetingModel> requestCreateMeeting(String token);

    Observable<CallUserInfo> requestUserInfo(String token);

    //监控情况下的通话
    Observable<Boolean> requestCallSwitchAngle(String token, String url, String clientType, String dbid, String switchType);

    Observable<Boolean> requestRegister(String token, String url, String clientType, String mobile);

    Observable<Boolean> requestUpdateCallUserInfo(String token, String key, String value);

    /**
     * The only method here whose stream emits an Integer.
     */
    Observable<Integer> requestMarkRecallLog(String token, String url, String clientType, String dbid);

    Observable<String> requestInviteStatus(String token, String mobile);

    //通话取消/通话前通话取消
    Observable<Boolean> requestPreCallCancel(String callId, String token);

    Observable<Boolean> requestInviteMessage(String token, String mobile, String channelNo);

    /**
     * isCloseAll is passed as a String, not a boolean, together with a list of dbIds.
     */
    Observable<Boolean> requestCloseVoice(String token, String isCloseAll, String type, String channelNo, List<String> dbIds);

    /**
     * muteType and muteValue are ints here, while the other controls pass every argument as a
     * String.
     */
    Observable<Boolean> requestMute(String url, String token, String clientType, String dbid, int muteType, int muteValue);

    Observable<Boolean> requestKickRoom(String token, String channelNo, List<String> dbIds);

    /**
     * Start and end times are Strings, so the signature does not check their format.
     */
    Observable<UpdateMeetingModel> requestBookMeeting(String token, String password, String channelName, String subStartTime, String subEndTime);

    Observable<Boolean> requestInviteMeeting(String token, String mobile, String channelNo, String type);

    Observable<AdModel> requestShowAd(String token, String url, String clientType);

    /**
     * Paged by an int, and emits the raw CallBaseResponse rather than a parsed list.
     */
    Observable<CallBaseResponse> requestMeetingList(String token, int page);

    Observable<MeetingJoinModel> requestJoinMeeting(String token, String channelNo, String password);

    Observable<Boolean> requestStopMeeting(String token, String channelNo);

    Observable<Boolean> requestRejectMeeting(String token, String channelNo, String password);

    Observable<Boolean> requestLeaveMeeting(String token, String channelNo);

    Observable<Boolean> requestUpdateMeetingUserInfo(String token, String key, String value);

    /**
     * Keyed by callId, like requestPush and requestPreCallCancel, rather than by juphoonCallId.
     */
    Observable<Boolean> requestInviteOnline(String token, String url, String clientType, String mobile, String callId);
}

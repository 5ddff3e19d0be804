/*
 * Declares the call, contact and meeting requests, each returning an RxJava Observable. Most
 * methods take a token together with a url and appId or an agent, while the status, recall and
 * report methods pass the token last. Results are parsed models, lists, or Boolean and Integer
 * outcomes.
 */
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
 * The call and meeting requests of CallApiImpl. Most parameters are plain Strings, so swapping two
 * arguments still compiles. Keep the declared order when calling.
 */
public interface CallApi {
    /**
     * getCallUser and getCallerInfo share this exact signature and return type, so calling one in
     * place of the other still compiles.
     */
    io.reactivex.Observable<CallUserInfo> getCallUser(String token, String url, String appId, String dbId);

    io.reactivex.Observable<List<CallContactInfo>> getContactList(String token, String url, String appId);

    /**
     * Unlike getContactList, the paged form keeps the CallBaseResponse wrapper around the list and
     * takes the page as an int.
     */
    io.reactivex.Observable<CallBaseResponse<List<CallContactInfo>>> getContactPage(String token, String url, String appId, int page);

    io.reactivex.Observable<Boolean> addContact(String token, String url, String appId, String mobile, String dbId);

    io.reactivex.Observable<Boolean> inviteOnline(String token, String url, String appId, String mobile, String callId);

    /**
     * removeContacts and syncContacts take and return lists of ContactModel; syncContacts adds a
     * type String before the list.
     */
    io.reactivex.Observable<List<ContactModel>> removeContacts(String token, String url, String appId, List<ContactModel> contactList);

    io.reactivex.Observable<List<ContactModel>> syncContacts(String token, String url, String appId, String type, List<ContactModel> contactList);

    /**
     * callContacts returns CallBaseResponse with no element type given, as does getCallResponse.
     */
    io.reactivex.Observable<CallBaseResponse> callContacts(String token, String url, String appId, List<ContactModel> contactList);

    io.reactivex.Observable<Boolean> inviteRegister(String token, String url, String appId, String mobile);

    io.reactivex.Observable<CallUserInfo> getCallerInfo(String token, String url, String appId, String dbId);

    /**
     * From here to reportCancel the token is the last argument, not the first as in the methods
     * above.
     */
    io.reactivex.Observable<DBCallOnLineStatus> getOnlineStatus(String dbid, String token);

    io.reactivex.Observable<Boolean> isOrNotRecall(String callId, String token);

    io.reactivex.Observable<Boolean> closeNoAnswer(String callId, String token);

    io.reactivex.Observable<Boolean> inviteRecall(String mobile, String token);

    /**
     * reportStart alone pairs a dbid with the juphoonCallId; the other report methods take only
     * the call id and the token.
     */
    io.reactivex.Observable<Boolean> reportStart(String dbid, String juphoonCallId, String token);

    io.reactivex.Observable<Boolean> reportAnswer(String juphoonCallId, String token);

    io.reactivex.Observable<Boolean> reportRefuse(String juphoonCallId, String token);

    io.reactivex.Observable<Boolean> reportNoAnswer(String juphoonCallId, String token);

    io.reactivex.Observable<Boolean> reportEnd(String juphoonCallId, String token);

    io.reactivex.Observable<Boolean> reportCancel(String juphoonCallId, String token);

    io.reactivex.Observable<Boolean> updateMobileUserInfo(String token, String field, String value);

    io.reactivex.Observable<Boolean> updateTvUserInfo(String token, String field, String value);

    io.reactivex.Observable<AdModel> getAd(String token, String url, String appId);

    /**
     * markRecallLog is the only method here that yields an Integer.
     */
    io.reactivex.Observable<Integer> markRecallLog(String token, String url, String appId, String dbid);

    /**
     * createMeeting and updateMeeting both yield UpdateMeetingModel; updateMeeting takes the start
     * and end times as Strings.
     */
    io.reactivex.Observable<UpdateMeetingModel> createMeeting(String token);

    io.reactivex.Observable<CallBaseResponse> getCallResponse(String token, int page);

    io.reactivex.Observable<UpdateMeetingModel> updateMeeting(String token, String password, String channelName, String startTime, String endTime);

    /**
     * Several of the following methods name the meeting by a channelNo String, placed in different
     * argument positions.
     */
    io.reactivex.Observable<MeetingJoinModel> getMeetingJoin(String token, String channelNo, String password);

    io.reactivex.Observable<Boolean> leaveMeeting(String token, String channelNo);

    io.reactivex.Observable<Boolean> closeMeeting(String token, String channelNo);

    io.reactivex.Observable<String> getMobileState(String token, String mobile);

    io.reactivex.Observable<Boolean> inviteNotice(String token, String mobile, String channelNo);

    io.reactivex.Observable<Boolean> mobileInvite(String token, String mobile, String channelNo, String type);

    /**
     * getUsersInfo, closeMeetingVoice and kickMeeting take lists of ids rather than a single id.
     */
    io.reactivex.Observable<List<CallUserInfo>> getUsersInfo(String token, List<String> dbIds);

    /**
     * isCloseAll is passed as a String, not a boolean.
     */
    io.reactivex.Observable<Boolean> closeMeetingVoice(String token, String isCloseAll, String type, String channelNo, List<String> tvDbIds);

    io.reactivex.Observable<Boolean> kickMeeting(String token, String channelNo, List<String> tvDbIds);

    /**
     * markCall and confirmCall differ only in the fourth argument: a channelNo for markCall, a
     * dbid for confirmCall.
     */
    io.reactivex.Observable<Boolean> markCall(String token, String url, String agent, String channelNo, String switchType);

    io.reactivex.Observable<Boolean> confirmCall(String token, String url, String agent, String dbid, String switchType);

    io.reactivex.Observable<Boolean> setCallFlag(String token, String url, String agent, String dbid, String callId, boolean flag);

    /**
     * From updateCallState on, url comes before token, the reverse of most earlier methods;
     * muteType and muteValue are both ints.
     */
    io.reactivex.Observable<Boolean> updateCallState(String url, String token, String agent, String dbid, int muteType, int muteValue);

    io.reactivex.Observable<UserNotAnswerModel> getUserNoAnswer(String url, String token, String agent);

    io.reactivex.Observable<CallNoAnswerModel> getNoAnswerInfo(String url, String token, String agent, String dbid);

    io.reactivex.Observable<List<CallRecordModel>> getRecords(String url, String token, String agent, String dbid);
}

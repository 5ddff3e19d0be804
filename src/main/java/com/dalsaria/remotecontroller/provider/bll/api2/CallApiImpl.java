/*
 * Wraps the call and meeting backend's HTTP endpoints as RxJava Observables for the CallApi
 * interface. Each method builds a POST through the injected HttpRequestFactory, adds a Bearer
 * Authorization header and a client-type header, adds form parameters or a JSON body, parses the
 * reply and applies the shared RxSchedulers transformer. Most methods then turn a non-200 status
 * into an RxCompatException and convert the untyped data payload into a model with a Gson round
 * trip. The endpoint comes from one of three places: the caller's url, CallHosts with client type
 * call_android, or MeetHosts with client type meeting_android. The constructor has to inject http
 * before any request method runs.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;
import com.dalsaria.remotecontroller.provider.bll.module.component.ComponentApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.CallIdModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.CallNoAnswerModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.CallRecordModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.DBCallOnLineStatus;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.MeetingJoinModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.NeedReCallModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.UserNotAnswerModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.ContactModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.host.CallHosts;
import com.dalsaria.remotecontroller.provider.dal.http.host.MeetHosts;
import com.dalsaria.remotecontroller.provider.dal.http.response.AdModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallBaseResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallContactInfo;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.http.response.UpdateMeetingModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.UserNotAnswerResponse;
import com.google.gson.reflect.TypeToken;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no per-call state. Its only field is the request factory, so each method's Observable is
 * built independently of the others and the methods can be called in any order.
 */
public class CallApiImpl extends BaseInteractor implements CallApi {

    /**
     * Injection runs in the constructor because every request method dereferences http. Nothing
     * else in this class assigns http, so an instance whose injection did not set it would fail on
     * its first request.
     */
    public CallApiImpl() {
        getInjector().inject(this);
    }

    /**
     * Package-private and non-final. It is written only through the inject call in the constructor
     * and read by every request method below.
     */
    HttpRequestFactory http;

    /**
     * Returns the component held by the AppContext singleton. The constructor calls this, so
     * AppContext must already hold its component when a CallApiImpl is created.
     */
    public ComponentApi getInjector() {
        return AppContext.getInstance().component;
    }

    @Override
    public Observable<CallUserInfo> getCallUser(String token, String url, String appId, String dbId) {
        // Sends the dbId argument under the mobile parameter. getCallerInfo sends its dbId under
        // dbid instead, and both parse the payload into CallUserInfo.
        return http.createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", appId)
                .addParameter("mobile", dbId)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    // A non-200 status code in the envelope ends the stream with an
                    // RxCompatException that carries the server's code and message, so subscribers
                    // get it in onError rather than as a value. This check runs after the
                    // scheduler transformer, so it runs wherever that transformer delivers items.
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    // execute was given only the raw CallBaseResponse class, so the data payload
                    // is parsed without its model type. Writing it back to JSON and reading it
                    // with CallUserInfo.class yields the typed object. The other parsing methods
                    // use the same round trip.
                    return GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(response.getData()), CallUserInfo.class);
                });
    }

    @Override
    public Observable<List<CallContactInfo>> getContactList(String token, String url, String appId) {
        // Sends only an empty remark parameter beside the two headers and returns the contact list
        // taken from the payload.
        return http.createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", appId)
                .post()
                .addParameter("remark", "")
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    // The anonymous TypeToken subclass keeps the List<CallContactInfo> element
                    // type that erasure would otherwise drop. Without it, Gson would build generic
                    // maps instead of CallContactInfo items.
                    return GsonProvider.getAdaptedGson().fromJson(
                            GsonProvider.getAdaptedGson().toJson(response.getData()),
                            new TypeToken<List<CallContactInfo>>() {
                            }.getType());
                });
    }

    @Override
    public Observable<CallBaseResponse<List<CallContactInfo>>> getContactPage(String token, String url, String appId, int page) {
        // Sends the same request as getContactList plus a page number. After the status check it
        // returns the whole envelope rather than a parsed list, so the caller reads and converts
        // data itself. For example, page 2 posts remark="" and page=2.
        return http.createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", appId)
                .post()
                .addParameter("remark", "")
                .addParameter("page", page)
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    return response;
                });
    }

    @Override
    public Observable<Boolean> addContact(String token, String url, String appId, String mobile, String dbId) {
        // Sends both the mobile and the dbId arguments along with an empty remark. It emits a flag
        // rather than the payload.
        return http.createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", appId)
                .addParameter("mobile", mobile)
                .addParameter("dbId", dbId)
                .addParameter("remark", "")
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    // This line is reached only when the code is 200, so the comparison is always
                    // true here. The Observable therefore emits true or ends with an error, and
                    // never emits false.
                    return response.getStatus().getCode() == 200;
                });
    }

    @Override
    public Observable<Boolean> inviteOnline(String token, String url, String appId, String mobile,
                                    String callId) {
        // Posts the mobile number and call id under mobile and call_id. The reply payload is not
        // read.
        return http.createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", appId)
                .addParameter("mobile", mobile)
                .addParameter("call_id", callId)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    // Always true at this point, for the same reason as in addContact.
                    return response.getStatus().getCode() == 200;
                });
    }

    @Override
    public Observable<List<ContactModel>> removeContacts(String token, String url, String appId, List<ContactModel> contactList) {
        // Removal is a sync with type "0". For example, removeContacts(t, u, a, list) posts type=0
        // with the body {"local_contacts": list} and emits the list parsed from the reply.
        return syncContacts(token, url, appId, "0", contactList);
    }

    @Override
    public Observable<List<ContactModel>> syncContacts(String token, String url, String appId, String type, List<ContactModel> contactList) {
        // The raw Map lets the list be stored without generic typing. Its single entry is
        // serialized as the JSON body, giving {"local_contacts": [...]}. The type string travels
        // as a separate request parameter, not inside the body.
        Map map = new HashMap<>();
        map.put("local_contacts", contactList);
        return http.createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", appId)
                .addParameter("type", type)
                .setJsonBody(GsonProvider.getAdaptedGson().toJson(map))
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    // Reads the reply data as a list of ContactModel through a TypeToken, using
                    // the same round trip as getContactList.
                    return GsonProvider.getAdaptedGson().fromJson(
                            GsonProvider.getAdaptedGson().toJson(response.getData()),
                            new TypeToken<List<ContactModel>>() {
                            }.getType());
                });
    }

    @Override
    public Observable<CallBaseResponse> callContacts(String token, String url, String appId, List<ContactModel> contactList) {
        // Builds the same body as syncContacts with type fixed to "1". Instead of parsing the
        // contact list, it returns the checked envelope.
        Map map = new HashMap<>();
        map.put("local_contacts", contactList);
        return http.createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", appId)
                .addParameter("type", "1")
                .setJsonBody(GsonProvider.getAdaptedGson().toJson(map))
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    return response;
                });
    }

    @Override
    public Observable<Boolean> inviteRegister(String token, String url, String appId, String mobile) {
        // Sends only the mobile number. It reports success the same way addContact does, so a
        // non-200 code surfaces as an error.
        return http.createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", appId)
                .addParameter("mobile", mobile)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    return response.getStatus().getCode() == 200;
                });
    }

    @Override
    public Observable<CallUserInfo> getCallerInfo(String token, String url, String appId, String dbId) {
        // Uses the lower-case dbid parameter name, whereas getCallUser sends its dbId as mobile.
        // The result is parsed into CallUserInfo the same way.
        return http.createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", appId)
                .addParameter("dbid", dbId)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    return GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(response.getData()), CallUserInfo.class);
                });
    }

    @Override
    public Observable<DBCallOnLineStatus> getOnlineStatus(String dbid, String token) {
        // Uses a fixed endpoint on the call host with client type call_android. Its argument order
        // puts dbid before token, the reverse of the methods that take a url, so callers must
        // match positions.
        return http.createRequest(CallHosts.withBaseUrl("/v100/user/state"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "call_android")
                .addParameter("dbid", dbid)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    return GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(response.getData()), DBCallOnLineStatus.class);
                });
    }

    @Override
    public Observable<Boolean> isOrNotRecall(String callId, String token) {
        // Asks the call host whether the given call id should be recalled. The answer comes back
        // as a numeric field, which is turned into a boolean below.
        return http.createRequest(CallHosts.withBaseUrl("/v100/call/is_or_not_recall"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "call_android")
                .addParameter("call_id", callId)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    // Only an is_recall of exactly 1 gives true; 0 or any other number gives
                    // false. If data is absent, fromJson returns null and getIs_recall throws, and
                    // that exception reaches the subscriber as an error.
                    return GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(response.getData()), NeedReCallModel.class).getIs_recall() == 1;
                });
    }

    @Override
    public Observable<Boolean> closeNoAnswer(String callId, String token) {
        // Emits true once the status check passes and ignores the payload. A failed check
        // therefore shows up only as an RxCompatException, never as false.
        return http.createRequest(CallHosts.withBaseUrl("/v100/call/close_no_answer"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "call_android")
                .addParameter("call_id", callId)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    return true;
                });
    }

    @Override
    public Observable<Boolean> inviteRecall(String mobile, String token) {
        // Posts the mobile number to the call host's invite_recall path. Only success or an error
        // is reported back.
        return http.createRequest(CallHosts.withBaseUrl("/v100/user/invite_recall"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "call_android")
                .addParameter("mobile", mobile)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    return true;
                });
    }

    @Override
    public Observable<Boolean> reportStart(String dbid, String juphoonCallId, String token) {
        // Starts the group of report methods and is the only one that sends a dbid along with the
        // call id. The answer, refuse, noanswer, end and cancel reports that follow differ only in
        // the last path segment under /v100/report.
        return http.createRequest(CallHosts.withBaseUrl("/v100/report/start"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "call_android")
                .addParameter("dbid", dbid)
                .addParameter("juphoon_call_id", juphoonCallId)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    return true;
                });
    }

    @Override
    public Observable<Boolean> reportAnswer(String juphoonCallId, String token) {
        // Sends just the call id to report/answer and emits true on a 200 status.
        return http.createRequest(CallHosts.withBaseUrl("/v100/report/answer"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "call_android")
                .addParameter("juphoon_call_id", juphoonCallId)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    return true;
                });
    }

    @Override
    public Observable<Boolean> reportRefuse(String juphoonCallId, String token) {
        // Same shape as reportAnswer, sent to report/refuse.
        return http.createRequest(CallHosts.withBaseUrl("/v100/report/refuse"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "call_android")
                .addParameter("juphoon_call_id", juphoonCallId)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    return true;
                });
    }

    @Override
    public Observable<Boolean> reportNoAnswer(String juphoonCallId, String token) {
        // Same shape as reportAnswer, sent to report/noanswer.
        return http.createRequest(CallHosts.withBaseUrl("/v100/report/noanswer"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "call_android")
                .addParameter("juphoon_call_id", juphoonCallId)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    return true;
                });
    }

    @Override
    public Observable<Boolean> reportEnd(String juphoonCallId, String token) {
        // Same shape as reportAnswer, sent to report/end.
        return http.createRequest(CallHosts.withBaseUrl("/v100/report/end"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "call_android")
                .addParameter("juphoon_call_id", juphoonCallId)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    return true;
                });
    }

    @Override
    public Observable<Boolean> reportCancel(String juphoonCallId, String token) {
        // Same shape as reportAnswer, sent to report/cancel. A non-200 code ends the stream with
        // RxCompatException.
        return http.createRequest(CallHosts.withBaseUrl("/v100/report/cancel"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "call_android")
                .addParameter("juphoon_call_id", juphoonCallId)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    return true;
                });
    }

    // Reports the outcome as a flag instead of failing on a non-200 code.
    @Override
    public Observable<Boolean> updateMobileUserInfo(String token, String field, String value) {
        // field names the parameter and value is its value, so the caller chooses which field is
        // changed.
        return http.createRequest(CallHosts.withBaseUrl("/v100/user/change"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "call_android")
                .addParameter(field, value)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> response.getStatus().getCode() == 200);
    }

    /**
     * Same request as updateMobileUserInfo, but sent to the meeting host with the meeting_android
     * client type. A non-200 code again gives false rather than an error.
     */
    @Override
    public Observable<Boolean> updateTvUserInfo(String token, String field, String value) {
        return http.createRequest(MeetHosts.withBaseUrl("/v100/user/change"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "meeting_android")
                .addParameter(field, value)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> response.getStatus().getCode() == 200);
    }

    @Override
    public Observable<AdModel> getAd(String token, String url, String appId) {
        // Sends no parameters, only the two headers, and parses the payload into AdModel after the
        // status check.
        return http.createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", appId)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    return GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(response.getData()), AdModel.class);
                });
    }

    @Override
    public Observable<Integer> markRecallLog(String token, String url, String appId, String dbid) {
        // Skips the status check: the payload is parsed into CallIdModel whatever the code is, and
        // the stream emits its call_id. If data is absent, fromJson returns null and getCall_id
        // throws, so the subscriber receives that exception rather than an RxCompatException.
        return http.createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", appId)
                .addParameter("dbid", dbid)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(response.getData()), CallIdModel.class).getCall_id());
    }

    @Override
    public Observable<UpdateMeetingModel> createMeeting(String token) {
        // Always posts an empty password, then parses the created meeting into UpdateMeetingModel,
        // the same model that updateMeeting returns.
        return http.createRequest(MeetHosts.withBaseUrl("/v100/meeting/create"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "meeting_android")
                .addParameter("password", "")
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    return GsonProvider.getAdaptedGson().fromJson(
                            GsonProvider.getAdaptedGson().toJson(response.getData()),
                            UpdateMeetingModel.class);
                });
    }

    @Override
    public Observable<CallBaseResponse> getCallResponse(String token, int page) {
        // Requests one page of the meeting host's /v100/meeting list and returns the checked
        // envelope unchanged, as getContactPage does.
        return http.createRequest(MeetHosts.withBaseUrl("/v100/meeting"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "meeting_android")
                .addParameter("page", page)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    return response;
                });
    }

    @Override
    public Observable<UpdateMeetingModel> updateMeeting(String token, String password, String channelName, String startTime, String endTime) {
        // The argument order (password, channelName, startTime, endTime) differs from the order
        // the parameters are sent in, but each value goes under its own name: sub_start_time
        // carries startTime and sub_end_time carries endTime. The times are passed on as strings
        // with no format check here.
        return http.createRequest(MeetHosts.withBaseUrl("/v100/meeting/sub"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "meeting_android")
                .addParameter("sub_start_time", startTime)
                .addParameter("sub_end_time", endTime)
                .addParameter("channel_name", channelName)
                .addParameter("password", password)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    return GsonProvider.getAdaptedGson().fromJson(
                            GsonProvider.getAdaptedGson().toJson(response.getData()),
                            UpdateMeetingModel.class);
                });
    }

    @Override
    public Observable<MeetingJoinModel> getMeetingJoin(String token, String channelNo, String password) {
        return http.createRequest(MeetHosts.withBaseUrl("/v100/meeting/join"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "meeting_android")
                .addParameter("channel_no", channelNo)
                .addParameter("password", password)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    // Uses the same Gson round trip as the other methods, split into a string step
                    // and a parse step.
                    String data = GsonProvider.getAdaptedGson().toJson(response.getData());
                    return GsonProvider.getAdaptedGson().fromJson(data, MeetingJoinModel.class);
                });
    }

    @Override
    public Observable<Boolean> leaveMeeting(String token, String channelNo) {
        // Sends only channel_no. closeMeeting builds the identical request and differs only in its
        // path.
        return http.createRequest(MeetHosts.withBaseUrl("/v100/meeting/leave"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "meeting_android")
                .addParameter("channel_no", channelNo)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    return true;
                });
    }

    @Override
    public Observable<Boolean> closeMeeting(String token, String channelNo) {
        // Sends only channel_no to meeting/close and emits true once the status is 200.
        return http.createRequest(MeetHosts.withBaseUrl("/v100/meeting/close"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "meeting_android")
                .addParameter("channel_no", channelNo)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    return true;
                });
    }

    @Override
    public Observable<String> getMobileState(String token, String mobile) {
        return http.createRequest(MeetHosts.withBaseUrl("/v100/user/mobile_state"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "meeting_android")
                .addParameter("mobile", mobile)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    // Unlike the other methods, returns the payload as JSON text rather than a
                    // model, so the caller parses it. An absent payload comes back as the string
                    // "null" rather than as an error.
                    return GsonProvider.getAdaptedGson().toJson(response.getData());
                });
    }

    @Override
    public Observable<Boolean> inviteNotice(String token, String mobile, String channelNo) {
        // Sends channel_no and mobile to the meeting host's invite_notice path and emits true once
        // the status is 200.
        return http.createRequest(MeetHosts.withBaseUrl("/v100/user/invite_notice"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "meeting_android")
                .addParameter("channel_no", channelNo)
                .addParameter("mobile", mobile)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    return true;
                });
    }

    @Override
    public Observable<Boolean> mobileInvite(String token, String mobile, String channelNo, String type) {
        // Works like inviteNotice but posts to meeting/mobile_invite and adds a caller-supplied
        // type string.
        return http.createRequest(MeetHosts.withBaseUrl("/v100/meeting/mobile_invite"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "meeting_android")
                .addParameter("channel_no", channelNo)
                .addParameter("mobile", mobile)
                .addParameter("type", type)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    return true;
                });
    }

    @Override
    public Observable<List<CallUserInfo>> getUsersInfo(String token, List<String> dbIds) {
        // Puts the dbid list in a JSON body as {"dbid": [...]} rather than in parameters. The
        // reply is read as a list of CallUserInfo through a TypeToken.
        Map map = new HashMap<>();
        map.put("dbid", dbIds);
        return http.createRequest(MeetHosts.withBaseUrl("/v100/user/dbid"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "meeting_android")
                .setJsonBody(GsonProvider.getAdaptedGson().toJson(map))
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    return GsonProvider.getAdaptedGson().fromJson(
                            GsonProvider.getAdaptedGson().toJson(response.getData()),
                            new TypeToken<List<CallUserInfo>>() {
                            }.getType());
                });
    }

    @Override
    public Observable<Boolean> closeMeetingVoice(String token, String isCloseAll, String type, String channelNo, List<String> tvDbIds) {
        // Uses both encodings at once: channel_no, is_close_all and type go as request parameters,
        // while the TV ids go in the JSON body {"tv_db_ids": [...]}. The flag arguments are
        // strings and are passed on as given.
        Map map = new HashMap<>();
        map.put("tv_db_ids", tvDbIds);
        return http.createRequest(MeetHosts.withBaseUrl("/v100/meeting/close_meeting_voice"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "meeting_android")
                .addParameter("channel_no", channelNo)
                .addParameter("is_close_all", isCloseAll)
                .addParameter("type", type)
                .setJsonBody(GsonProvider.getAdaptedGson().toJson(map))
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    return true;
                });
    }

    @Override
    public Observable<Boolean> kickMeeting(String token, String channelNo, List<String> tvDbIds) {
        // Uses the same body layout as closeMeetingVoice: the IDs go under "tv_db_ids" and the channel
        // goes as a parameter.
        Map map = new HashMap<>();
        map.put("tv_db_ids", tvDbIds);
        return http.createRequest(MeetHosts.withBaseUrl("/v100/meeting/kick_meeting"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "meeting_android")
                .addParameter("channel_no", channelNo)
                .setJsonBody(GsonProvider.getAdaptedGson().toJson(map))
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    return true;
                });
    }

    @Override
    public Observable<Boolean> markCall(String token, String url, String agent, String channelNo, String switchType) {
        // From this method on, the client-type header comes from the agent argument instead of a
        // fixed value, and the endpoint comes from the caller's url.
        return http.createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", agent)
                .addParameter("channel_no", channelNo)
                .addParameter("switch_type", switchType)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    return true;
                });
    }

    @Override
    public Observable<Boolean> confirmCall(String token, String url, String agent, String dbid, String switchType) {
        // Works like markCall but identifies the target by dbid instead of channel_no. switch_type
        // is forwarded unchanged.
        return http.createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", agent)
                .addParameter("dbid", dbid)
                .addParameter("switch_type", switchType)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    return true;
                });
    }

    @Override
    public Observable<Boolean> setCallFlag(String token, String url, String agent, String dbid, String callId, boolean flag) {
        // The boolean chooses the sound parameter: true sends an empty sound and false sends
        // call_ring.mp3. For example, setCallFlag(t, u, a, d, c, false) posts dbid=d, call_id=c
        // and sound=call_ring.mp3.
        return http.createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", agent)
                .addParameter("dbid", dbid)
                .addParameter("call_id", callId)
                .addParameter("sound", flag ? "" : "call_ring.mp3")
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    return true;
                });
    }

    @Override
    public Observable<Boolean> updateCallState(String url, String token, String agent, String dbid, int muteType, int muteValue) {
        // Takes url before token, the reverse of markCall and the other methods that take a url,
        // so callers must match positions. mute_type and mute_value are sent as the given ints
        // without range checks.
        return http.createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", agent)
                .addParameter("dbid", dbid)
                .addParameter("mute_type", muteType)
                .addParameter("mute_value", muteValue)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    return true;
                });
    }

    @Override
    public Observable<UserNotAnswerModel> getUserNoAnswer(String url, String token, String agent) {
        // Parses straight into UserNotAnswerResponse rather than CallBaseResponse, so no Gson
        // round trip is needed and no status code is checked. The stream emits the nested model.
        // If that model is null, RxJava 2's map delivers a NullPointerException to the subscriber
        // instead of a value.
        return http.createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", agent)
                .post()
                .execute(UserNotAnswerResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> response.getUserNotAnswerModel());
    }

    // Parses the payload without checking the response code.
    @Override
    public Observable<CallNoAnswerModel> getNoAnswerInfo(String url, String token, String agent, String dbid) {
        return http.createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", agent)
                .addParameter("dbid", dbid)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    // Gson turns an absent payload into the text "null" and then into a null
                    // model. RxJava 2 does not let map return null, so that case reaches the
                    // subscriber as a NullPointerException.
                    String data = GsonProvider.getAdaptedGson().toJson(response.getData());
                    return GsonProvider.getAdaptedGson().fromJson(data, CallNoAnswerModel.class);
                });
    }

    @Override
    public Observable<List<CallRecordModel>> getRecords(String url, String token, String agent, String dbid) {
        // Sends dbid to the caller's url with the agent as client type and returns the call
        // records from the payload.
        return http.createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", agent)
                .addParameter("dbid", dbid)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(response -> {
                    if (response.getStatus().getCode() != 200) {
                        throw new RxCompatException(response.getStatus().getCode(), response.getStatus().getMessage());
                    }
                    // Reads the data as a list of CallRecordModel through a TypeToken after the
                    // status check. An empty array in data yields an empty list rather than an
                    // error.
                    String data = GsonProvider.getAdaptedGson().toJson(response.getData());
                    return GsonProvider.getAdaptedGson().fromJson(data,
                            new TypeToken<List<CallRecordModel>>() {
                            }.getType());
                });
    }

}

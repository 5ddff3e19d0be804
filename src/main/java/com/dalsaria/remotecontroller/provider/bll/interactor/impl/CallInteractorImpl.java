/*
 * Wraps server endpoints for the call and meeting features as RxJava Observables that all run
 * through one request pipeline. Each method asks the injected XRequestCreator for a request, adds
 * a bearer Authorization header and a client-type header, attaches form parameters or a Gson-built
 * JSON body, posts it, parses the reply as CallBaseResponse and applies the
 * RxCompat.subscribeOnNet transformer. A map step then reads the status code from the response
 * meta. In most methods, 200 yields either the data, re-parsed by a Gson round trip into a typed
 * model, or a fixed true. Any other code ends the stream with an RxCompatException that carries
 * the server's code and message. The only state the methods share is requestCreator, which the
 * constructor fills by dependency injection before any request method can run.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.CallIdModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.CallNoAnswerModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.CallRecordModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.DBCallOnLineStatus;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.MeetingJoinModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.NeedReCallModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.ContactModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.http.response.AdModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallBaseResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallContactInfo;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.http.response.UpdateMeetingModel;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.CallApiConstants;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.MeetingApiConstants;
import com.google.gson.reflect.TypeToken;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Implements CallInteractor on top of BaseInteractor. The endpoints fall into three groups. Fixed
 * call paths are formatted by CallApiConstants and sent with client-type call_android. Fixed
 * meeting paths are formatted by MeetingApiConstants and sent with meeting_android. The rest take
 * the full url and client-type from the caller.
 */
public class CallInteractorImpl extends BaseInteractor implements CallInteractor {
    /**
     * Request factory supplied by the injector inside the constructor. It stays null until
     * inject(this) runs, so every request method depends on construction having finished. Each
     * call starts its own builder chain with a fresh createRequest.
     */
    @Inject
    XRequestCreator requestCreator;

    /**
     * Reads the user-interactor component straight from the application singleton.
     * ProviderApplication.getInstance() must already return an instance whose
     * providerUserInteractorComponent is built; otherwise the constructor below cannot inject
     * anything.
     */
    public ProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ProviderApplication.getInstance().providerUserInteractorComponent;
    }

    /**
     * Injection happens eagerly here, so requestCreator is ready as soon as the object exists.
     * Constructing this class while the application's component field is still null throws a
     * NullPointerException at this call.
     */
    public CallInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    /**
     * Fetches the profile of the token's owner from the fixed call user-info path. Only the token
     * varies: the client-type is always call_android and no form parameters are sent.
     */
    @Override
    public Observable<CallUserInfo> requestUserInfo(String token) {
        return requestCreator
                .createRequest(CallApiConstants.formatHttpWebApi("/v100/user/info"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "call_android")
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    // The status code inside the response meta decides success, and 200 is the
                    // only accepted value. For example, a reply whose meta carries 401 never
                    // reaches the caller as data.
                    if (response.getMeta().getStatus_code() == 200) {
                        // getData() is serialized back to JSON and parsed as CallUserInfo. This
                        // round trip turns whatever object the generic base response holds into
                        // the typed model, and both steps use the one Gson instance from
                        // GsonHelper, so they share a configuration.
                        return GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(response.getData()), CallUserInfo.class);
                    }
                    // Any other code ends the stream with an RxCompatException that keeps the
                    // server's code and message. Subscribers therefore see server refusals in
                    // their error callback rather than as a null or empty result.
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Looks up an account by mobile number at a url the caller supplies, with the caller's
     * client-type header. The number goes out as the mobile form parameter, and a 200 reply is
     * converted to CallUserInfo exactly as in requestUserInfo.
     */
    @Override
    public Observable<CallUserInfo> requestSearchAccount(String token, String url, String clientType, String mobile) {
        return requestCreator
                .createRequest(url)
                .addParameter("mobile", mobile)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", clientType)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        return GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(response.getData()), CallUserInfo.class);
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Downloads the contact list from the caller's url and emits it as List<CallContactInfo>. The
     * remark parameter is sent as an empty string on every call, so no filtering value reaches the
     * server from here.
     */
    @Override
    public Observable<List<CallContactInfo>> requestAllContacts(String token, String url, String clientType) {
        return requestCreator
                .createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", clientType)
                .post()
                .addParameter("remark", "")
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        // The anonymous TypeToken subclass keeps the full generic type
                        // List<CallContactInfo> at runtime, which a plain class literal cannot do.
                        // Because of it, Gson builds CallContactInfo elements instead of generic
                        // maps.
                        return GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(response.getData()),
                                new TypeToken<List<CallContactInfo>>() {
                                }.getType());
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Adds a contact identified by mobile and dbId, with remark always empty. The reply carries no
     * data that this method reads.
     */
    @Override
    public Observable<Boolean> requestAddContact(String token, String url, String clientType, String mobile, String dbId) {
        return requestCreator
                .createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", clientType)
                .addParameter("mobile", mobile)
                .addParameter("dbId", dbId)
                .addParameter("remark", "")
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        // Inside this branch the comparison has already held, so a 200 reply
                        // always emits true. False is never emitted, because every other code
                        // throws below.
                        return response.getMeta().getStatus_code() == 200;
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Sends an online invitation for a mobile number tied to a call id, at the caller's url. As
     * with requestAddContact, the Boolean only signals completion: true on 200, otherwise an
     * RxCompatException.
     */
    @Override
    public Observable<Boolean> requestInviteOnline(String token, String url, String clientType, String mobile, String callId) {
        return requestCreator
                .createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", clientType)
                .addParameter("mobile", mobile)
                .addParameter("call_id", callId)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        return response.getMeta().getStatus_code() == 200;
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Posts a mobile number to the caller's url with the same success contract: 200 gives true and
     * anything else errors. Do not confuse it with requestCallBack further down, which posts to a
     * fixed path with the call_android header.
     */
    @Override
    public Observable<Boolean> requestCallback(String token, String url, String clientType, String mobile) {
        return requestCreator
                .createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", clientType)
                .addParameter("mobile", mobile)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        return response.getMeta().getStatus_code() == 200;
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Uploads device contacts as a JSON body instead of form parameters, and emits the list the
     * server sends back, parsed as List<ContactModel>.
     */
    @Override
    public Observable<List<ContactModel>> requestUploadContacts(String token, String url, String clientType, List<ContactModel> contacts) {
        // Wrapping the list in a map gives the body a named top-level field. Two contacts
        // therefore serialize as {"local_contacts":[{...},{...}]} rather than as a bare array.
        Map<String, Object> map = new HashMap<>();
        map.put("local_contacts", contacts);
        return requestCreator
                .createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", clientType)
                .setJsonBody(GsonHelper.getGson().toJson(map))
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        // The same TypeToken technique as in requestAllContacts keeps the element
                        // type ContactModel, so the emitted list holds typed contacts.
                        return GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(response.getData()),
                                new TypeToken<List<ContactModel>>() {
                                }.getType());
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Posts a mobile number to the caller's registration url. A 200 status emits true; any other
     * code raises an RxCompatException with the server's message.
     */
    @Override
    public Observable<Boolean> requestRegister(String token, String url, String clientType, String mobile) {
        return requestCreator
                .createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", clientType)
                .addParameter("mobile", mobile)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        return response.getMeta().getStatus_code() == 200;
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Loads one other user's profile by dbid from the caller's url. There is an overload further
     * down that takes a list of dbids, uses a fixed meeting path and sends them in a JSON body.
     */
    @Override
    public Observable<CallUserInfo> requestOtherInfo(String token, String url, String clientType, String dbid) {
        return requestCreator
                .createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", clientType)
                .addParameter("dbid", dbid)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        return GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(response.getData()), CallUserInfo.class);
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Queries the state of the user with this dbid on the fixed call user-state path and emits
     * DBCallOnLineStatus. Token is the last argument here. Since both arguments are String,
     * swapping them at a call site still compiles and sends the token as the dbid.
     */
    @Override
    public Observable<DBCallOnLineStatus> requestOnLineStatus(String dbid, String token) {
        return requestCreator
                .createRequest(CallApiConstants.formatHttpWebApi("/v100/user/state"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "call_android")
                .addParameter("dbid", dbid)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        return GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(response.getData()), DBCallOnLineStatus.class);
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Asks whether the call with this id should be recalled, using the fixed is_or_not_recall
     * path. The reply data is parsed as NeedReCallModel.
     */
    @Override
    public Observable<Boolean> requestWhetherCallBack(String callId, String token) {
        return requestCreator
                .createRequest(CallApiConstants.formatHttpWebApi("/v100/call/is_or_not_recall"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "call_android")
                .addParameter("call_id", callId)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        final NeedReCallModel needReCallModel = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(response.getData()), NeedReCallModel.class);
                        // Only an is_recall value of exactly 1 yields true; 0 or any other number
                        // yields false. A non-200 status still errors rather than returning false.
                        return needReCallModel.getIs_recall() == 1;
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Closes an unanswered call by posting its call id to the fixed close_no_answer path. It emits
     * true on 200, and the reply data is ignored.
     */
    @Override
    public Observable<Boolean> requestPreCallCancel(String callId, String token) {
        return requestCreator
                .createRequest(CallApiConstants.formatHttpWebApi("/v100/call/close_no_answer"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "call_android")
                .addParameter("call_id", callId)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        return true;
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Has the same shape as requestCallback above but uses the fixed invite_recall path and the
     * call_android header. The two method names differ only in the capital B, so check which one a
     * caller means.
     */
    @Override
    public Observable<Boolean> requestCallBack(String mobile, String token) {
        return requestCreator
                .createRequest(CallApiConstants.formatHttpWebApi("/v100/user/invite_recall"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "call_android")
                .addParameter("mobile", mobile)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        return true;
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }


    /**
     * Reports the start of a call, sending the dbid together with the call-session id. The five
     * report methods that follow send only the session id and differ just in the path they post
     * to: answer, refuse, noanswer, end and cancel.
     */
    @Override
    public Observable<Boolean> requestStart(String dbid, String juphoonCallId, String token) {
        return requestCreator.createRequest(CallApiConstants.formatHttpWebApi("/v100/report/start"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "call_android")
                .addParameter("dbid", dbid)
                .addParameter("juphoon_call_id", juphoonCallId)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    // Success carries no payload: true is emitted on 200 and getData() is not
                    // read.
                    if (response.getMeta().getStatus_code() == 200) {
                        return true;
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Posts the session id alone to the answer report path. A 200 meta status yields true and
     * anything else an RxCompatException, exactly as in requestStart.
     */
    @Override
    public Observable<Boolean> requestAnswer(String juphoonCallId, String token) {
        return requestCreator.createRequest(CallApiConstants.formatHttpWebApi("/v100/report/answer"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "call_android")
                .addParameter("juphoon_call_id", juphoonCallId)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        return true;
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Posts the session id to the refuse report path, with the same true-or-error result as the
     * other report methods.
     */
    @Override
    public Observable<Boolean> requestRefuse(String juphoonCallId, String token) {
        return requestCreator.createRequest(CallApiConstants.formatHttpWebApi("/v100/report/refuse"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "call_android")
                .addParameter("juphoon_call_id", juphoonCallId)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        return true;
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Posts the session id to the noanswer report path. It does not call requestPreCallCancel,
     * which posts a different id to a different path; callers that need both must call both.
     */
    @Override
    public Observable<Boolean> requestNoAnswer(String juphoonCallId, String token) {
        return requestCreator.createRequest(CallApiConstants.formatHttpWebApi("/v100/report/noanswer"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "call_android")
                .addParameter("juphoon_call_id", juphoonCallId)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        return true;
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Posts the session id to the end report path. The result is true on 200 and an
     * RxCompatException otherwise.
     */
    @Override
    public Observable<Boolean> requestEnd(String juphoonCallId, String token) {
        return requestCreator.createRequest(CallApiConstants.formatHttpWebApi("/v100/report/end"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "call_android")
                .addParameter("juphoon_call_id", juphoonCallId)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        return true;
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Posts the session id to the cancel report path, following the same pattern as the other
     * report methods.
     */
    @Override
    public Observable<Boolean> requestCancel(String juphoonCallId, String token) {
        return requestCreator.createRequest(CallApiConstants.formatHttpWebApi("/v100/report/cancel"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "call_android")
                .addParameter("juphoon_call_id", juphoonCallId)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        return true;
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Sends the ws_id value to the fixed update_ws_id path for the token's user. Nothing from the
     * reply data is read back; the method only confirms with true.
     */
    @Override
    public Observable<Boolean> requestUpdateWSID(String wsId, String token) {
        return requestCreator.createRequest(CallApiConstants.formatHttpWebApi("/v100/user/update_ws_id"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "call_android")
                .addParameter("ws_id", wsId)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        return true;
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Changes one profile field whose name is the key argument, so key "k" with value "v" posts
     * k=v to the call user change path. Unlike most methods here, a non-200 status is not thrown
     * but mapped to false. Callers must check the emitted Boolean rather than rely on onError.
     */
    @Override
    public Observable<Boolean> requestUpdateCallUserInfo(String token, String key, String value) {
        return requestCreator
                .createRequest(CallApiConstants.formatHttpWebApi("/v100/user/change"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "call_android")
                .addParameter(key, value)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> response.getMeta().getStatus_code() == 200);
    }


    /**
     * Makes the same single-field change against the meeting back end, with client-type
     * meeting_android. A 200 status gives true and any other code gives false, again without
     * raising an RxCompatException.
     */
    @Override
    public Observable<Boolean> requestUpdateMeetingUserInfo(String token, String key, String value) {
        return requestCreator
                .createRequest(MeetingApiConstants.formatHttpWebApi("/v100/user/change"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "meeting_android")
                .addParameter(key, value)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> response.getMeta().getStatus_code() == 200);
    }

    /**
     * Fetches advertisement data from the caller's url and converts a 200 reply into AdModel with
     * the usual JSON round trip.
     */
    @Override
    public Observable<AdModel> requestShowAd(String token, String url, String clientType) {
        return requestCreator
                .createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", clientType)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        return GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(response.getData()), AdModel.class);
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Posts a dbid and emits the call id the server returns. The meta status is not checked here:
     * the data is parsed as CallIdModel whatever the code, and its call id is passed on as an
     * Integer.
     */
    @Override
    public Observable<Integer> requestMarkRecallLog(String token, String url, String clientType, String dbid) {
        return requestCreator
                .createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", clientType)
                .addParameter("dbid", dbid)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(response.getData()), CallIdModel.class).getCall_id())
                ;
    }

    /**
     * Creates a meeting on the fixed meeting create path. The password parameter is always sent as
     * an empty string, and the reply data becomes an UpdateMeetingModel.
     */
    @Override
    public Observable<UpdateMeetingModel> requestCreateMeeting(String token) {
        return requestCreator
                .createRequest(MeetingApiConstants.formatHttpWebApi("/v100/meeting/create"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "meeting_android")
                .addParameter("password", "")
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                            if (response.getMeta().getStatus_code() == 200) {
                                return GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(response.getData()), UpdateMeetingModel.class);
                            }
                            throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                        }
                );
    }

    /**
     * Fetches one page of meetings, sending page as a form parameter.
     */
    @Override
    public Observable<CallBaseResponse> requestMeetingList(String token, int page) {
        return requestCreator
                .createRequest(MeetingApiConstants.formatHttpWebApi("/v100/meeting"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "meeting_android")
                .addParameter("page", page)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                            if (response.getMeta().getStatus_code() == 200) {
                                // The whole CallBaseResponse is emitted on 200, not a typed model.
                                // The caller keeps both the meta and the untyped data and must
                                // convert the data itself.
                                return response;
                            }
                            throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                        }
                );
    }

    /**
     * Schedules a meeting. The start and end times, channel name and password are passed through
     * as strings without any conversion here, so their format must already be what the server
     * accepts.
     */
    @Override
    public Observable<UpdateMeetingModel> requestBookMeeting(String token, String password, String channelName, String subStartTime, String subEndTime) {
        return requestCreator
                .createRequest(MeetingApiConstants.formatHttpWebApi("/v100/meeting/sub"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "meeting_android")
                .addParameter("sub_start_time", subStartTime)
                .addParameter("sub_end_time", subEndTime)
                .addParameter("channel_name", channelName)
                .addParameter("password", password)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                            if (response.getMeta().getStatus_code() == 200) {
                                return GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(response.getData()), UpdateMeetingModel.class);
                            }
                            throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                        }
                );
    }

    /**
     * Joins the meeting given by channel number and password, and emits the MeetingJoinModel
     * parsed from the reply data.
     */
    @Override
    public Observable<MeetingJoinModel> requestJoinMeeting(String token, String channelNo, String password) {
        return requestCreator
                .createRequest(MeetingApiConstants.formatHttpWebApi("/v100/meeting/join"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "meeting_android")
                .addParameter("channel_no", channelNo)
                .addParameter("password", password)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                            if (response.getMeta().getStatus_code() == 200) {
                                // The two steps are split into locals, but this is the same JSON
                                // round trip used elsewhere, ending in a MeetingJoinModel.
                                final String s = GsonHelper.getGson().toJson(response.getData());
                                final MeetingJoinModel meetingJoinModel = GsonHelper.getGson().fromJson(s, MeetingJoinModel.class);
                                return meetingJoinModel;
                            }
                            throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                        }
                );
    }

    /**
     * Declines a meeting invitation for a channel, sending the same channel_no and password pair
     * as requestJoinMeeting, but to the refuse path.
     */
    @Override
    public Observable<Boolean> requestRejectMeeting(String token, String channelNo, String password) {
        return requestCreator
                .createRequest(MeetingApiConstants.formatHttpWebApi("/v100/meeting/refuse"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "meeting_android")
                .addParameter("channel_no", channelNo)
                .addParameter("password", password)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                            if (response.getMeta().getStatus_code() == 200) {
                                return true;
                            }
                            throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                        }
                );

    }

    /**
     * Leaves the meeting identified by channel_no; no password is sent here. The result is true on
     * 200.
     */
    @Override
    public Observable<Boolean> requestLeaveMeeting(String token, String channelNo) {
        return requestCreator
                .createRequest(MeetingApiConstants.formatHttpWebApi("/v100/meeting/leave"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "meeting_android")
                .addParameter("channel_no", channelNo)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                            if (response.getMeta().getStatus_code() == 200) {
                                return true;
                            }
                            throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                        }
                );
    }

    /**
     * Posts the channel number to the meeting close path, so this targets the whole meeting rather
     * than one participant as requestLeaveMeeting does.
     */
    @Override
    public Observable<Boolean> requestStopMeeting(String token, String channelNo) {
        return requestCreator
                .createRequest(MeetingApiConstants.formatHttpWebApi("/v100/meeting/close"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "meeting_android")
                .addParameter("channel_no", channelNo)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                            if (response.getMeta().getStatus_code() == 200) {
                                return true;
                            }
                            throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                        }
                );

    }

    /**
     * Asks the meeting back end about the state of a mobile number. The data is returned as a raw
     * JSON string, not a model, so parsing is left to the caller; for example, a data object
     * {"a":1} is emitted as the text {"a":1}.
     */
    @Override
    public Observable<String> requestInviteStatus(String token, String mobile) {
        return requestCreator
                .createRequest(MeetingApiConstants.formatHttpWebApi("/v100/user/mobile_state"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "meeting_android")
                .addParameter("mobile", mobile)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                            if (response.getMeta().getStatus_code() == 200) {
                                final String s = GsonHelper.getGson().toJson(response.getData());
                                return s;
                            }
                            throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                        }
                );
    }

    /**
     * Sends an invite notice for a mobile number and channel to the meeting back end. It emits
     * true on 200 and an RxCompatException otherwise.
     */
    @Override
    public Observable<Boolean> requestInviteMessage(String token, String mobile, String channelNo) {
        return requestCreator
                .createRequest(MeetingApiConstants.formatHttpWebApi("/v100/user/invite_notice"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "meeting_android")
                .addParameter("channel_no", channelNo)
                .addParameter("mobile", mobile)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        return true;
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Invites a mobile number into a meeting channel. The type argument is forwarded unchanged as
     * a string form parameter.
     */
    @Override
    public Observable<Boolean> requestInviteMeeting(String token, String mobile, String channelNo, String type) {
        return requestCreator
                .createRequest(MeetingApiConstants.formatHttpWebApi("/v100/meeting/mobile_invite"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "meeting_android")
                .addParameter("channel_no", channelNo)
                .addParameter("mobile", mobile)
                .addParameter("type", type)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        return true;
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Looks up several users at once. The ids go in a JSON body, so the list ["x","y"] is sent as
     * {"dbid":["x","y"]}, and the reply is parsed as List<CallUserInfo> through a TypeToken.
     */
    @Override
    public Observable<List<CallUserInfo>> requestOtherInfo(String token, List<String> dbIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("dbid", dbIds);
        return requestCreator
                .createRequest(MeetingApiConstants.formatHttpWebApi("/v100/user/dbid"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "meeting_android")
                .setJsonBody(GsonHelper.getGson().toJson(map))
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        return GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(response.getData()),
                                new TypeToken<List<CallUserInfo>>() {
                                }.getType());
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Mutes voices in a meeting by combining two kinds of input. channel_no, is_close_all and type
     * go as form parameters, while the id list goes in the JSON body under tv_db_ids, for example
     * {"tv_db_ids":["a"]}.
     */
    @Override
    public Observable<Boolean> requestCloseVoice(String token, String isCloseAll, String type, String channelNo, List<String> dbIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("tv_db_ids", dbIds);
        return requestCreator
                .createRequest(MeetingApiConstants.formatHttpWebApi("/v100/meeting/close_meeting_voice"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "meeting_android")
                .addParameter("channel_no", channelNo)
                .addParameter("is_close_all", isCloseAll)
                .addParameter("type", type)
                .setJsonBody(GsonHelper.getGson().toJson(map))
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        return true;
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Removes participants from a meeting. channel_no is sent as a form parameter and the id list
     * under tv_db_ids in the JSON body, the same split as in requestCloseVoice.
     */
    @Override
    public Observable<Boolean> requestKickRoom(String token, String channelNo, List<String> dbIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("tv_db_ids", dbIds);
        return requestCreator
                .createRequest(MeetingApiConstants.formatHttpWebApi("/v100/meeting/kick_meeting"))
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", "meeting_android")
                .addParameter("channel_no", channelNo)
                .setJsonBody(GsonHelper.getGson().toJson(map))
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        return true;
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Posts a switch request for a meeting channel to the caller's url, with switch_type forwarded
     * unchanged. It emits true on 200.
     */
    @Override
    public Observable<Boolean> requestSwitchAngle(String token, String url, String clientType, String channelNo, String switchType) {
        return requestCreator
                .createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", clientType)
                .addParameter("channel_no", channelNo)
                .addParameter("switch_type", switchType)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        return true;
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Does the same as requestSwitchAngle, but addresses a user by dbid instead of a meeting
     * channel. The url and client-type again come from the caller.
     */
    @Override
    public Observable<Boolean> requestCallSwitchAngle(String token, String url, String clientType, String dbid, String switchType) {
        return requestCreator
                .createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", clientType)
                .addParameter("dbid", dbid)
                .addParameter("switch_type", switchType)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        return true;
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Triggers a push for the user with this dbid and call id at the caller's url. It returns true
     * on 200 and an RxCompatException otherwise.
     */
    @Override
    public Observable<Boolean> requestPush(String token, String url, String clientType, String dbid, String callId) {
        return requestCreator
                .createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", clientType)
                .addParameter("dbid", dbid)
                .addParameter("call_id", callId)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        return true;
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Here the url comes first and the token second, unlike most methods that take a url. muteType
     * and muteValue are ints sent as form parameters without any range check in this method.
     */
    @Override
    public Observable<Boolean> requestMute(String url, String token, String clientType, String dbid, int muteType, int muteValue) {
        return requestCreator
                .createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", clientType)
                .addParameter("dbid", dbid)
                .addParameter("mute_type", muteType)
                .addParameter("mute_value", muteValue)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        return true;
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }

    /**
     * Fetches no-answer call data for a dbid. The meta status is not checked: the data is
     * converted to CallNoAnswerModel whatever code the server returned, so no RxCompatException
     * comes from this map step.
     */
    @Override
    public Observable<CallNoAnswerModel> requestNoAnswerCall(String url, String token, String clientType, String dbid) {
        return requestCreator
                .createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", clientType)
                .addParameter("dbid", dbid)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    final String json = GsonHelper.getGson().toJson(response.getData());
                    return GsonHelper.getGson().fromJson(json, CallNoAnswerModel.class);
                });
    }

    /**
     * Loads the call records for a dbid from the caller's url. On 200 the data becomes
     * List<CallRecordModel> through a TypeToken; any other code raises an RxCompatException.
     */
    @Override
    public Observable<List<CallRecordModel>> requestCallRecord(String url, String token, String clientType, String dbid) {
        return requestCreator
                .createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", clientType)
                .addParameter("dbid", dbid)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        final String json = GsonHelper.getGson().toJson(response.getData());
                        return GsonHelper.getGson().fromJson(json, new TypeToken<List<CallRecordModel>>() {
                        }.getType());
                    }
                    throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                });
    }
}

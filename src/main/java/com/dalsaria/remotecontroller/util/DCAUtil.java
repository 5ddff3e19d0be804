/*
 * A single shared instance wraps the DcaSdk smart-home manager and the AccountManager account
 * link, and reports results through listener interfaces. Most operations first re-read the stored
 * user profile from SpUtil, take its product id, start an asynchronous SDK request, and pass the
 * parsed reply to a listener held in a field. Those listener fields are shared by every caller,
 * and each setter replaces the previous listener. dcaSDKInit initializes the SDK and then links
 * the account, and it exits early when dcaSdkInited finds the stored device still matches the
 * values given to setRomVersion and setDeviceModel.
 */
package com.dalsaria.remotecontroller.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaListener;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.smartHome.bean.AppliancePosResult;
import com.quavador.dca.smartHome.bean.BatchPosRequest;
import com.quavador.dui.account.AccountListener;
import com.quavador.dui.account.AccountManager;
import com.dalsaria.remotecontroller.bean.UserDeviceInfoModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.BrandModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.DcaResponseBrandModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.DcaResponseListModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.DcaResponseModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.DeviceModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.xlog.XLog;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DCAUtil {
    public static final String ACCOUNT_LINK_URL = "/account-link/v1";

    private static final String TAG = DCAUtil.class.getSimpleName();

    private static DCAUtil instance;
    private DCADeviceListener dcaDeviceListener;
    private DCABrandListener dcaBrandListner;
    private DCABrandStatusUtilListener dcaBrandStatusUtilListener;
    private DCAUtilListener dcaListener;
    private DCAInitListener dcaInitListener;
    private DCABrandUnbindListener dcaBrandUnbindListener;
    private DCABrandBindListener dcaBrandBindListener;

    private DCAUpdateDevicePositionListener dcaUpdateDevicePositionListener;
    private DCADeviceAliasListener dcaDeviceAliasListener;

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists. The inner
     * check stops a second thread that passed the outer check at the same moment from creating
     * another instance.
     */
    public static DCAUtil getInstance() {
        if (instance == null) {
            synchronized (DCAUtil.class) {
                if (instance == null) {
                    instance = new DCAUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Private so that the only way to get an instance is through getInstance.
     */
    private DCAUtil() {
    }

    /**
     * Reports to dcaBrandBindListener, so the listener must be set before calling. A transport
     * failure gives bindFailed with the exception message, and a non-success reply gives
     * bindFailed with a fixed message.
     */
    public void bindSmartHomeAccount(String dcaId, String bindToken){
        // Two-level lookup used by every method here: the value stored under "userId" is the key
        // that holds the profile JSON. For example, if "userId" holds "u42", the profile is read
        // from key "u42".
        UserDeviceInfoModel userDeviceInfoModel =
                GsonHelper.getGson().fromJson(SpUtil.getString(SpUtil.getString("userId", ""), ""), UserDeviceInfoModel.class);
        DcaSdk.getSmartHomeManager().bindSmartHomeAccount(dcaId, userDeviceInfoModel.getDeviceInfoModel().getProduct_id(), bindToken, new DcaListener() {
            @Override
            public void onFailure(IOException e) {
                Log.e(TAG , "onFailure ");
                e.printStackTrace();
                if (dcaBrandBindListener!=null){
                    dcaBrandBindListener.bindFailed(e.getMessage());
                }
            }

            @Override
            public void onResult(int i, String s) {
                XLog.e(TAG , "bindSmartHomeAccount : " + i);
                XLog.e(TAG , "bindSmartHomeAccount : " + s);

                try {
                    DcaResponseModel dcaResponseModel = GsonHelper.getGson().fromJson(s , DcaResponseModel.class);
                    // Success needs HTTP 200, errId 0 and a registered listener. A reply that
                    // cannot be parsed is only printed, so neither bind callback fires.
                    if (i==200&&dcaResponseModel.getErrId()==0&&dcaBrandBindListener!=null){
                        dcaBrandBindListener.bindSuccess();
                    }else {
                        dcaBrandBindListener.bindFailed("绑定失败");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }



    public void clearToken() {
        AccountManager.getInstance().clearToken();
    }


    /**
     * Reports the link outcome through dcaInitListener, so callers learn initialization succeeded
     * only after the account link finishes, not when DcaSdk.initialize returns.
     */
    public void dcaAccountLink(String userId, String token, String manufactureSecret) {
        AccountManager.getInstance().linkAccount(userId, token, manufactureSecret, new AccountListener() {
            @Override
            public void onSuccess() {
                XLog.e(TAG,"dcaAccountLink-onSuccess");
                if (dcaInitListener!=null){
                    dcaInitListener.onInitSuccess();
                }
            }

            @Override
            public void onError(int err, String msg) {
                XLog.e(TAG,"dcaAccountLink-onError:" + msg);
                if (dcaInitListener!=null){
                    dcaInitListener.onInitFailed();
                }
            }
        });
    }


    /**
     * The profile must already be stored, because its api key, access secret and manufacture
     * secret feed the SDK setup.
     */
    public void dcaSDKInit(Context context) {
        // Skips setup entirely when the stored device still matches and the SDK already holds an
        // api secret.
        if (dcaSdkInited()){
            return;
        }
        UserDeviceInfoModel userDeviceInfoModel =
                GsonHelper.getGson().fromJson(SpUtil.getString(SpUtil.getString("userId", ""), ""), UserDeviceInfoModel.class);
        DcaSdk.initialize(context, userDeviceInfoModel.getDeviceInfoModel().getApi_key(),  userDeviceInfoModel.getDeviceInfoModel().getAccess_secret());
        // The SDK calls this hook when it needs a login. userId and token are re-read from SpUtil
        // at that moment, but the manufacture secret comes from the profile read during this init
        // call.
        DcaSdk.setNeedOnLoginListener(() -> dcaAccountLink(SpUtil.getString("userId", ""), SpUtil.getString("token", ""),  userDeviceInfoModel.getDeviceInfoModel().getManufacture_secret()));
        // Links immediately as well, so the init listener hears back without waiting for the SDK
        // to ask for a login.
        dcaAccountLink(SpUtil.getString("userId", ""), SpUtil.getString("token", ""),  userDeviceInfoModel.getDeviceInfoModel().getManufacture_secret());
    }

    /**
     * Returns true only when a userId is stored, its profile parses, the connected-device data
     * exists, the stored ROM version and device model equal the current ones, and DcaSdk reports a
     * non-empty api secret. Any exception inside the check also gives false.
     */
    public boolean dcaSdkInited() {
        if (TextUtils.isEmpty(SpUtil.getString("userId", ""))) {
            return false;
        }
        try {
            UserDeviceInfoModel userDeviceInfoModel =
                    GsonHelper.getGson().fromJson(SpUtil.getString(SpUtil.getString("userId", ""), ""), UserDeviceInfoModel.class);
            if (userDeviceInfoModel==null){
                return false;
            }
            // If setRomVersion or setDeviceModel was never called, the current value is null, so
            // String.equals returns false and the SDK is treated as not initialized.
            if (userDeviceInfoModel != null && userDeviceInfoModel.getConnectDeviceInfo() != null && userDeviceInfoModel.getConnectDeviceInfo().getData()!=null && userDeviceInfoModel.getConnectDeviceInfo().getData().getDevice().getRomVersion().equals(getRomVersion())&& userDeviceInfoModel.getConnectDeviceInfo().getData().getDevice().getDeviceModel().equals(getDeviceModel())){
                if (!TextUtils.isEmpty(DcaSdk.getApiSecret())){
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * The current device model, compared against the stored profile in dcaSdkInited.
     */
    private String deviceModel;

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getRomVersion() {
        return romVersion;
    }

    /**
     * The current ROM version, compared against the stored profile in dcaSdkInited.
     */
    private String romVersion;

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }


    /**
     * 获取所有智能家居设备
     */
    public void queryAllSmartHomeAppliance() {
        // In three cases the device listener gets an empty list instead of no callback: a missing
        // profile, a transport failure, or a reply that fails to parse while a listener is set.
        UserDeviceInfoModel userDeviceInfoModel =
                GsonHelper.getGson().fromJson(SpUtil.getString(SpUtil.getString("userId", ""), ""), UserDeviceInfoModel.class);
        if (userDeviceInfoModel==null||userDeviceInfoModel.getDeviceInfoModel()==null){
            if (dcaDeviceListener != null) {
                dcaDeviceListener.onResponseDeviceList(new ArrayList<>());
            }
            return;
        }
        DcaSdk.getSmartHomeManager().queryAllSmartHomeAppliance(userDeviceInfoModel.getDeviceInfoModel().getProduct_id(), new DcaListener() {
            @Override
            public void onFailure(IOException e) {
                XLog.e(TAG , "queryAllSmartHomeAppliance-onFailure ");
                e.printStackTrace();
                if (dcaDeviceListener != null) {
                    dcaDeviceListener.onResponseDeviceList(new ArrayList<>());
                }
            }

            @Override
            public void onResult(int i, String s) {
                XLog.e(TAG , "queryAllSmartHomeAppliance : " + i);
                XLog.e(TAG , "queryAllSmartHomeAppliance : " + s);

                try {
                    // Java erases generic types at runtime, so the TypeToken gives Gson the full
                    // parameterized type it needs to build DeviceModel elements.
                    DcaResponseListModel<DeviceModel> dcaResponseModel = GsonHelper.getGson().fromJson(s, new TypeToken<DcaResponseListModel<DeviceModel>>() {
                    }.getType());
                    // Passes the appliance list from the result only for HTTP 200 with errId 0.
                    // Otherwise the else branch sends an empty list.
                    if (i==200&&dcaResponseModel.getErrId()==0&&dcaDeviceListener!=null){
                        dcaDeviceListener.onResponseDeviceList(dcaResponseModel.getResult().getAppliances());
                    } else {
                        dcaDeviceListener.onResponseDeviceList(new ArrayList<>());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    if (dcaDeviceListener != null) {
                        dcaDeviceListener.onResponseDeviceList(new ArrayList<>());
                    }
                }
            }

        });
    }

    /**
     * 获取智能家居设备 新位置
     */
    public void queryAppliancePositionAll(List<String> applianceIds , DCADevicePositionListener devicePositionListener) {
        // Without a stored profile this returns with no callback. The listener is a parameter
        // rather than a field, so each call reports to the listener it was given.
        UserDeviceInfoModel userDeviceInfoModel =
                GsonHelper.getGson().fromJson(SpUtil.getString(SpUtil.getString("userId", ""), ""), UserDeviceInfoModel.class);
        if (userDeviceInfoModel==null||userDeviceInfoModel.getDeviceInfoModel()==null){
            return;
        }
        // Builds one BatchPosRequest per id, in the order of applianceIds, which must not be null.
        // An empty list still sends an empty batch.
        List<BatchPosRequest> batchPosRequests = new ArrayList<>();
        for (String s:applianceIds){
            batchPosRequests.add(new BatchPosRequest(s));
        }
        DcaSdk.getSmartHomeManager().batchQueryAppliancePosition(userDeviceInfoModel.getDeviceInfoModel().getProduct_id(), batchPosRequests, new Callback<List<AppliancePosResult>>() {
            @Override
            public void onSuccess(List<AppliancePosResult> listModel) {
                Log.d(TAG, "appliancePosResults : " + listModel);
                if (devicePositionListener!=null){
                    devicePositionListener.devicePosition(listModel);
                }
            }

            // On failure only a log entry is written; devicePositionListener is not called.
            @Override
            public void onFailure(int errCode, String errMsg) {
                Log.e(TAG, "batchQueryAppliancePosition  onFailure errCode : "+errCode+" errMsg : "+errMsg);
            }
        });
    }

    /**
     * 查询智能家居品牌账号绑定状态
     */
    public void querySmartHomeAccountStatus(BrandModel brand) {
        // The skill id and version are turned into strings by concatenating them with "".
        UserDeviceInfoModel userDeviceInfoModel =
                GsonHelper.getGson().fromJson(SpUtil.getString(SpUtil.getString("userId", ""), ""), UserDeviceInfoModel.class);
        DcaSdk.getSmartHomeManager().querySmartHomeAccountStatus("" + brand.getSkillId(), "" + brand.getSkillVersion(),userDeviceInfoModel.getDeviceInfoModel().getProduct_id(), new DcaListener() {
            @Override
            public void onFailure(IOException e) {
                Log.e(TAG , "onFailure ");
                e.printStackTrace();
            }

            @Override
            public void onResult(int i, String s) {
                try {
                    // Parsed with org.json rather than Gson. getString turns a numeric errId into
                    // its text, so a numeric 0 still compares equal to "0".
                    JSONObject jsonObject = new JSONObject(s);
                    String errId = jsonObject.getString("errId");
                    if (errId.equals("0")){
                        JSONObject object = jsonObject.getJSONObject("result");
                        boolean bindStatus = object.getBoolean("bindStatus");
                        // Changes the caller's BrandModel in place and hands the same object back,
                        // so any other holder of that object sees the new bind status.
                        brand.setAccountBinded(bindStatus);
                        if (dcaBrandStatusUtilListener!=null){
                            dcaBrandStatusUtilListener.onBrandStatus(brand);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取智能家居品牌列表
     */
    public void querySmartHomeSkill() {
        // The profile here only decides whether to query at all; the skill query itself does not
        // take the product id.
        UserDeviceInfoModel userDeviceInfoModel =
                GsonHelper.getGson().fromJson(SpUtil.getString(SpUtil.getString("userId", ""), ""), UserDeviceInfoModel.class);
        if (userDeviceInfoModel==null||userDeviceInfoModel.getDeviceInfoModel()==null){
            if (dcaBrandListner!=null){
                dcaBrandListner.onResponseBrand(new ArrayList<>());
            }
            return;
        }
        DcaSdk.getSmartHomeManager().querySmartHomeSkill(new DcaListener() {
            @Override
            public void onFailure(IOException e) {
                Log.e(TAG , "querySmartHomeSkill-onFailure ");
                e.printStackTrace();
                if (dcaBrandListner != null) {
                    dcaBrandListner.onResponseBrand(new ArrayList<>());
                }
            }

            @Override
            public void onResult(int i, String s) {
                Log.e(TAG , "querySmartHomeSkill : " + i);
                Log.e(TAG , "querySmartHomeSkill : " + s);

                try {
                    DcaResponseBrandModel<BrandModel> brandModelDcaResponseBrandModel =
                            GsonHelper.getGson().fromJson(s,  new TypeToken<DcaResponseBrandModel<BrandModel>>(){}.getType());
                    // Starts empty, so a reply with a status other than 200 or a code other than
                    // "0" still reaches the listener, as an empty list.
                    List<BrandModel> brandModels = new ArrayList<>();
                    // This reply type reports success through a string "code" field, unlike the
                    // numeric errId checked elsewhere.
                    if (i == 200&&"0".equals(brandModelDcaResponseBrandModel.getCode())) {
                        brandModels.addAll(brandModelDcaResponseBrandModel.getData());
                    }
                    if (dcaBrandListner != null) {
                        dcaBrandListner.onResponseBrand(brandModels);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    if (dcaBrandListner != null) {
                        dcaBrandListner.onResponseBrand(new ArrayList<>());
                    }
                }
            }
        });
    }

    /**
     * 解绑智能家居品牌
     */
    public void unbindSmartHomeAccount(String brandId) {
        // Only an HTTP 200 reply reaches the listener. A transport failure or any other status is
        // just logged, and neither unbind callback fires.
        UserDeviceInfoModel userDeviceInfoModel =
                GsonHelper.getGson().fromJson(SpUtil.getString(SpUtil.getString("userId", ""), ""), UserDeviceInfoModel.class);
        DcaSdk.getSmartHomeManager().unbindSmartHomeAccount(String.valueOf(brandId), userDeviceInfoModel.getDeviceInfoModel().getProduct_id(), new DcaListener() {
            @Override
            public void onFailure(IOException e) {
                Log.e(TAG , "onFailure ");
                e.printStackTrace();
            }

            @Override
            public void onResult(int i, String s) {
                Log.e(TAG + "unbind" , s);
                if (i==200){
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // getInt accepts the errId whether the JSON holds it as a number or as
                        // numeric text.
                        int errId = jsonObject.getInt("errId");
                        // 108911 is treated as a successful unbind as well
                        if (errId == 108911 || errId == 0) {
                            if (dcaBrandUnbindListener!=null){
                                dcaBrandUnbindListener.onBrandUnbindSuccess();
                            }
                        }else if (dcaBrandUnbindListener!=null) {
                            dcaBrandUnbindListener.onBrandUnbindFailed();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Like the other setters, this keeps one listener per operation, so a later registration sends
     * results away from the earlier one.
     */
    public void setDcaListener(DCAUtilListener dcaListener) {
        this.dcaListener = dcaListener;
    }

    /**
     * Listener notified by updateApplianceCustomPosition.
     */
    public void setDCAUpdateDevicePositionListener(DCAUpdateDevicePositionListener dcaUpdateDevicePositionListener) {
        this.dcaUpdateDevicePositionListener = dcaUpdateDevicePositionListener;
    }

    /**
     * Listener notified by updateAllianceCustomAlias.
     */
    public void setDCADeviceAliasListener(DCADeviceAliasListener dcaDeviceAliasListener) {
        this.dcaDeviceAliasListener = dcaDeviceAliasListener;
    }

    /**
     * 更新设备别名
     */

    public void updateAllianceCustomAlias(String applianceID , String productId , String position ) {
        // The position argument is sent as the alias value. The caller's productId and the stored
        // profile product id are both passed to the SDK.
        UserDeviceInfoModel userDeviceInfoModel =
                GsonHelper.getGson().fromJson(SpUtil.getString(SpUtil.getString("userId", ""), ""), UserDeviceInfoModel.class);
        DcaSdk.getSmartHomeManager().updateApplianceAlias(applianceID, productId,userDeviceInfoModel.getDeviceInfoModel().getProduct_id(),position, new DcaListener() {

            @Override
            public void onFailure(IOException e) {
                Log.e(TAG , "onFailure : " + e.getMessage());
                // A transport failure passes the IOException message to the alias listener.
                if (dcaDeviceAliasListener!=null){
                    dcaDeviceAliasListener.updateAliasFailed(e.getMessage());
                }
            }

            @Override
            public void onResult(int i, String s) {
                Log.e(TAG , "updateApplianceAlias : " + s);

                try {
                    DcaResponseModel dcaResponseModel = GsonHelper.getGson().fromJson(s, DcaResponseModel.class);
                    if (i==200&&dcaResponseModel.getErrId() == 0&&dcaDeviceAliasListener!=null) {
                        // Success always reports true. A non-success reply passes the server
                        // errMsg to updateAliasFailed.
                        dcaDeviceAliasListener.updateAliasSuccess(true);
                    } else {
                        dcaDeviceAliasListener.updateAliasFailed(dcaResponseModel.getErrMsg());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 更新自定义设备位置
     */
    public void updateApplianceCustomPosition(String applianceID , String productId ,String postion) {
        // Uses the same two product ids as the alias update. The requested position string is kept
        // for the success callback.
        UserDeviceInfoModel userDeviceInfoModel =
                GsonHelper.getGson().fromJson(SpUtil.getString(SpUtil.getString("userId", ""), ""), UserDeviceInfoModel.class);
        DcaSdk.getSmartHomeManager().updateApplianceCustomPosition(applianceID, productId, postion,userDeviceInfoModel.getDeviceInfoModel().getProduct_id(), new DcaListener() {

            @Override
            public void onFailure(IOException e) {
                // A transport failure is only logged, so the position listener gets no callback in
                // that case.
                Log.e(TAG , "onFailure : " + e.getMessage());
            }

            @Override
            public void onResult(int i, String s) {
                Log.e(TAG , "updateApplianceCustomPosition : " + s);

                try {
                    DcaResponseModel dcaResponseModel = GsonHelper.getGson().fromJson(s, DcaResponseModel.class);
                    if (i==200&&dcaResponseModel.getErrId() == 0&&dcaUpdateDevicePositionListener!=null) {
                        // Success echoes back the requested position, not a value read from the
                        // reply.
                        dcaUpdateDevicePositionListener.updatePositionSuccess(postion);
                    } else {
                        dcaUpdateDevicePositionListener.updatePositionFailed(dcaResponseModel.getErrMsg());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Receives the account-link outcome from both the direct link in dcaSDKInit and the SDK login
     * hook.
     */
    public void setDcaInitListener(DCAInitListener dcaInitListener) {
        this.dcaInitListener = dcaInitListener;
    }

    public void setDCABrandUnbindListener(DCABrandUnbindListener dcaUnbindListener) {
        this.dcaBrandUnbindListener = dcaUnbindListener;
    }

    /**
     * Must be set before bindSmartHomeAccount replies if the result is to be seen.
     */
    public void setDCABrandBindListener(DCABrandBindListener dcaBrandBindListener) {
        this.dcaBrandBindListener = dcaBrandBindListener;
    }

    /**
     * Receives every appliance-list outcome of queryAllSmartHomeAppliance.
     */
    public void setDcaDeviceListener(DCADeviceListener dcaDeviceListener) {
        this.dcaDeviceListener = dcaDeviceListener;
    }

    /**
     * Receives the brand list, possibly empty, from querySmartHomeSkill.
     */
    public void setDcaBrandListener(DCABrandListener dcaBrandListener) {
        this.dcaBrandListner = dcaBrandListener;
    }

    /**
     * Receives the updated brand from querySmartHomeAccountStatus, and only when errId is "0".
     */
    public void setDcaBrandStatusUtilListener(DCABrandStatusUtilListener dcaBrandStatusUtilListener) {
        this.dcaBrandStatusUtilListener = dcaBrandStatusUtilListener;
    }

    /**
     * Receives an empty list rather than null for a missing profile, a failure or a non-success
     * reply.
     */
    public interface DCADeviceListener {
        void onResponseDeviceList(List<DeviceModel> deviceModels);
    }
    /**
     * Passed per call to queryAppliancePositionAll and called only on SDK success.
     */
    public interface DCADevicePositionListener{
        void devicePosition(List<AppliancePosResult> appliancePosResults);
    }

    public interface DCABrandListener {
        void onResponseBrand(List<BrandModel> brandModels);
    }

    /**
     * Gets back the same BrandModel that was queried, with its bind status already set.
     */
    public interface DCABrandStatusUtilListener {
        void onBrandStatus(BrandModel brandModel);
    }

    /**
     * bindFailed receives either the IOException message or a fixed failure text.
     */
    public interface DCABrandBindListener {
        void bindSuccess();
        void bindFailed(String errorMsg);
    }

    public interface DCAUtilListener {
        void needLogin();
    }

    /**
     * onInitFailed carries no detail; the error code and message are only logged.
     */
    public interface DCAInitListener {
        void onInitSuccess();
        void onInitFailed();
    }

    /**
     * Success also covers the extra errId accepted in unbindSmartHomeAccount.
     */
    public interface DCABrandUnbindListener {
        void onBrandUnbindSuccess();
        void onBrandUnbindFailed();
    }

    /**
     * updatePositionSuccess receives the position the caller requested, and updatePositionFailed
     * receives the server errMsg.
     */
    public interface DCAUpdateDevicePositionListener{
        void updatePositionSuccess(String position);
        void updatePositionFailed(String errorMsg);
    }

    /**
     * updateAliasFailed receives either the IOException message or the server errMsg.
     */
    public interface DCADeviceAliasListener{
        void updateAliasSuccess(boolean success);
        void updateAliasFailed(String errorMsg);
    }
}

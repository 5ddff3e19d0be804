/*
 * Builds analytics report beans for the app. The constructor gathers device and app identifiers
 * once and keeps two copies: a plain one for logging and one with every field passed through
 * DesEncryptor. Each report method fills an event-specific content bean and wraps it in a
 * DBReportDataActionBean with a timestamp and action name. It then wraps that in a one-element
 * list and stores the list on the shared encrypted message bean. All report methods write into the
 * same messageBean and totalReport and return totalReport, so a later call replaces the list seen
 * through an earlier result.
 */
package com.dalsaria.remotecontroller.report;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.h;
import com.dalsaria.edeviceid.DeviceIdUtil;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.report.DBBaseContentBean;
import com.dalsaria.remotecontroller.provider.dal.http.entity.report.DBDataReportAppStatusBean;
import com.dalsaria.remotecontroller.provider.dal.http.entity.report.DBDataReportCallBean;
import com.dalsaria.remotecontroller.provider.dal.http.entity.report.DBDataReportCallQualityBean;
import com.dalsaria.remotecontroller.provider.dal.http.entity.report.DBDataReportMessageBean;
import com.dalsaria.remotecontroller.provider.dal.http.entity.report.DBDataReportTotalBean;
import com.dalsaria.remotecontroller.provider.dal.http.entity.report.DBDeviceConnectContentBean;
import com.dalsaria.remotecontroller.provider.dal.http.entity.report.DBDiscoverPageReportBean;
import com.dalsaria.remotecontroller.provider.dal.http.entity.report.DBHomePageApp;
import com.dalsaria.remotecontroller.provider.dal.http.entity.report.DBHomePageFeatures;
import com.dalsaria.remotecontroller.provider.dal.http.entity.report.DBHomePageStrategy;
import com.dalsaria.remotecontroller.provider.dal.http.entity.report.DBHomePageSystem;
import com.dalsaria.remotecontroller.provider.dal.http.entity.report.DBHomePageView;
import com.dalsaria.remotecontroller.provider.dal.http.entity.report.DBMinePageUsing;
import com.dalsaria.remotecontroller.provider.dal.http.entity.report.DBMinePageView;
import com.dalsaria.remotecontroller.provider.dal.http.entity.report.DBMoviePageReportBean;
import com.dalsaria.remotecontroller.provider.dal.http.entity.report.DBReportDataActionBean;
import com.dalsaria.remotecontroller.provider.dal.http.entity.report.DBUnConnectDialogContentBean;
import com.dalsaria.remotecontroller.provider.dal.http.entity.report.DBVideoCallTimeOnPageBean;
import com.dalsaria.remotecontroller.provider.util.ChannelHelper;
import com.dalsaria.remotecontroller.provider.util.DeviceIdentity;
import com.dalsaria.remotecontroller.provider.util.ReportEncoder;
import com.dalsaria.remotecontroller.util.DesEncryptor;
import com.dalsaria.remotecontroller.util.DeviceUtils;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

public class DataReporter {
    /**
     * This single envelope is returned by every report method. It is created once per
     * DataReporter, so callers holding an earlier return value see its message list replaced by
     * the next report.
     */
    DBDataReportTotalBean totalReport = new DBDataReportTotalBean();
    // Device info with every field encrypted, sent with each report
    DBDataReportMessageBean messageBean = new DBDataReportMessageBean();
    // Plain device info, only logged
    DBDataReportMessageBean deviceInfo = new DBDataReportMessageBean();


    /**
     * Collects every identifier before touching either bean, then fills deviceInfo, then
     * messageBean. A failure while collecting leaves both beans unset. A failure during encryption
     * leaves deviceInfo complete and messageBean filled only up to the failing field. The reporter
     * is still built, and later reports carry whatever fields were set.
     */
    public DataReporter(Context context) {
        try {
            // mac is read from DeviceUtils.getDeviceId, while deviceid below comes from
            // DeviceIdentity, so the two fields come from different helpers.
            String mac = DeviceUtils.getDeviceId(context);
            String wifimac = DeviceIdUtil.getWifiMac(context);
            String ip = DeviceUtils.getIpAddress(context);
            String channel = ChannelHelper.getChannel();
            String deviceid = DeviceIdentity.getDeviceId(context);
            String device_type = DisplayUtils.getString(R.string.device_type);
            String dev_uuid = DeviceIdentity.getDeviceUuid(context);
            String uuid = DeviceIdUtil.getUuid(context);
            String packagename = DeviceUtils.getPackageName();
            String vcode = String.valueOf(DeviceUtils.getVersionCode());
            String vname = String.valueOf(DeviceUtils.getAppVersionName());
            // The user id is read from the default preferences; when none is stored the default 0L
            // gives the string "0".
            String userid = String.valueOf(SpUtils.getDefaultLong("PREFS_GLOBAL_USER_ID", 0L));
            String brand = Build.BRAND;
            String rommodel = Build.MODEL;
            String cpuserial = DeviceIdUtil.readCpuSerial();
            // The installed-app list is stored as the single string DeviceIdentity returns.
            String packagelist = DeviceIdentity.getInstalledApps(context);
            String bluetoothmac = DeviceIdUtil.getWifiMac(context);
            String romvercode = DeviceUtils.getRomCode();
            String romvername = DeviceUtils.getRomVersion();
            String sn = DeviceUtils.getSerialNumber();
            String boxfactory = Build.MANUFACTURER;
            String appname = DeviceUtils.getAppName();
            // Joins a localized prefix from resources and the release string with one space
            // between them.
            String osversion = DisplayUtils.getString(R.string.android) + " " + Build.VERSION.RELEASE;
            // The SDK level is written as text, so level 30 becomes "30".
            String oscode = String.valueOf(Build.VERSION.SDK_INT);
            // The storage-state string from DeviceIdentity ends up in the is_write field.
            String iswrite = DeviceIdentity.getStorageState();
            deviceInfo.setMac(mac);
            deviceInfo.setWifimac(wifimac);
            deviceInfo.setIp(ip);
            deviceInfo.setChannel(channel);
            deviceInfo.setDeviceid(deviceid);
            deviceInfo.setDev_uuid(dev_uuid);
            deviceInfo.setUuid(uuid);
            deviceInfo.setDevice_type(device_type);
            deviceInfo.setPackagename(packagename);
            deviceInfo.setVcode(vcode);
            deviceInfo.setVname(vname);
            deviceInfo.setUserid(userid);
            deviceInfo.setBrand(brand);
            deviceInfo.setRommodel(rommodel);
            deviceInfo.setCpuserial(cpuserial);
            deviceInfo.setPackagelist(packagelist);
            deviceInfo.setBluetoothmac(bluetoothmac);
            deviceInfo.setRomvercode(romvercode);
            deviceInfo.setRomvername(romvername);
            deviceInfo.setSn(sn);
            deviceInfo.setBoxfactory(boxfactory);
            deviceInfo.setAppname(appname);
            deviceInfo.setOsversion(osversion);
            deviceInfo.setOscode(oscode);
            deviceInfo.setIs_write(iswrite);

            // Each value is encrypted separately through the shared DesEncryptor instance. The
            // fields match deviceInfo one for one, so reports carry the same fields in encrypted
            // form.
            messageBean.setMac(DesEncryptor.getInstance().encrypt(mac));
            messageBean.setWifimac(DesEncryptor.getInstance().encrypt(wifimac));
            messageBean.setIp(DesEncryptor.getInstance().encrypt(ip));
            messageBean.setChannel(DesEncryptor.getInstance().encrypt(channel));
            messageBean.setDeviceid(DesEncryptor.getInstance().encrypt(deviceid));
            messageBean.setDev_uuid(DesEncryptor.getInstance().encrypt(dev_uuid));
            messageBean.setUuid(DesEncryptor.getInstance().encrypt(uuid));
            messageBean.setDevice_type(DesEncryptor.getInstance().encrypt(device_type));
            messageBean.setPackagename(DesEncryptor.getInstance().encrypt(packagename));
            messageBean.setVcode(DesEncryptor.getInstance().encrypt(vcode));
            messageBean.setVname(DesEncryptor.getInstance().encrypt(vname));
            messageBean.setUserid(DesEncryptor.getInstance().encrypt(userid));
            messageBean.setBrand(DesEncryptor.getInstance().encrypt(brand));
            messageBean.setRommodel(DesEncryptor.getInstance().encrypt(rommodel));
            messageBean.setCpuserial(DesEncryptor.getInstance().encrypt(cpuserial));
            messageBean.setPackagelist(DesEncryptor.getInstance().encrypt(packagelist));
            messageBean.setBluetoothmac(DesEncryptor.getInstance().encrypt(bluetoothmac));
            messageBean.setRomvercode(DesEncryptor.getInstance().encrypt(romvercode));
            messageBean.setRomvername(DesEncryptor.getInstance().encrypt(romvername));
            messageBean.setSn(DesEncryptor.getInstance().encrypt(sn));
            messageBean.setBoxfactory(DesEncryptor.getInstance().encrypt(boxfactory));
            messageBean.setAppname(DesEncryptor.getInstance().encrypt(appname));
            messageBean.setOsversion(DesEncryptor.getInstance().encrypt(osversion));
            messageBean.setOscode(DesEncryptor.getInstance().encrypt(oscode));
            messageBean.setIs_write(DesEncryptor.getInstance().encrypt(iswrite));
            // Only the plain copy is logged; messageBean is the one attached to reports.
            XLog.debug("", "" + deviceInfo.toString());
        } catch (Exception e) {
            // Printing the trace is the only handling; no field is reset or retried.
            e.printStackTrace();
        }
    }


    /**
     * Reports app status. The caller's boot id, add time, function, model and pause flag go into
     * the content, and the action name is empty. Unlike most methods here, the model comes from
     * the caller rather than being a fixed string.
     */
    public DBDataReportTotalBean reportAppStatus(String dev_bootid, String devaddtime, String function, String model, String init_ispause) {
        // Always holds exactly one encoded action per call.
        List<String> list = new ArrayList<>();
        DBDataReportAppStatusBean baseContentBean = new DBDataReportAppStatusBean();
        DBReportDataActionBean actionBean = new DBReportDataActionBean();
        baseContentBean.setFunction(function);
        baseContentBean.setModel(model);
        baseContentBean.setDev_bootid(dev_bootid);
        baseContentBean.setInit_ispause(init_ispause);
        baseContentBean.setDevaddtime(devaddtime);
        // The content bean is turned into a string with h.a and then passed through
        // ReportEncoder.encode, so the action carries an encoded string rather than the content
        // object.
        actionBean.setContent(ReportEncoder.encode(h.a(baseContentBean)));
        // The insert time is the current wall-clock time in milliseconds, written as a decimal
        // string.
        actionBean.setInsertTime(Long.toString(System.currentTimeMillis()));
        actionBean.setAction("");
        // The action bean goes through the same h.a and encode steps. Then the whole one-element
        // list is encoded once more, which gives three nested layers: content inside action inside
        // list.
        list.add(ReportEncoder.encode(h.a(actionBean)));
        String listString = ReportEncoder.encode(h.a(list));
        // Replaces any list stored by an earlier report on the shared messageBean; events are not
        // accumulated across calls.
        messageBean.setList(listString);
        // Attaches the same messageBean every time, so totalReport always points at the latest
        // list.
        totalReport.setMessage(messageBean);
        // Returns the shared envelope itself, not a fresh copy.
        return totalReport;
    }

    /**
     * A click event with the caller's function name, an empty model and the action "click".
     */
    public DBDataReportTotalBean reportClick(String function) {
        List<String> list = new ArrayList<>();
        DBBaseContentBean baseContentBean = new DBBaseContentBean();
        DBReportDataActionBean actionBean = new DBReportDataActionBean();
        baseContentBean.setFunction(function);
        baseContentBean.setModel("");
        actionBean.setContent(ReportEncoder.encode(h.a(baseContentBean)));
        actionBean.setInsertTime(Long.toString(System.currentTimeMillis()));
        actionBean.setAction("click");
        list.add(ReportEncoder.encode(h.a(actionBean)));
        String listString = ReportEncoder.encode(h.a(list));
        messageBean.setList(listString);
        totalReport.setMessage(messageBean);
        return totalReport;
    }

    /**
     * A discover-page click. The model is fixed to "dbj_movie", the page name goes into
     * movie_page, and the action is "click".
     */
    public DBDataReportTotalBean reportDiscoverPage(String function, String movie_page) {
        List<String> list = new ArrayList<>();
        DBDiscoverPageReportBean baseContentBean = new DBDiscoverPageReportBean();
        DBReportDataActionBean actionBean = new DBReportDataActionBean();
        baseContentBean.setFunction(function);
        baseContentBean.setModel("dbj_movie");
        baseContentBean.setMovie_page(movie_page);
        actionBean.setContent(ReportEncoder.encode(h.a(baseContentBean)));
        actionBean.setInsertTime(Long.toString(System.currentTimeMillis()));
        actionBean.setAction("click");
        list.add(ReportEncoder.encode(h.a(actionBean)));
        String listString = ReportEncoder.encode(h.a(list));
        messageBean.setList(listString);
        totalReport.setMessage(messageBean);
        return totalReport;
    }

    /**
     * A connection report with the fixed model "dbj_connect". Result, history, time and type are
     * copied as given, and the action name is empty.
     */
    public DBDataReportTotalBean reportConnect(String function, String connect_res, String connect_history, String connect_time, String connect_type) {
        List<String> list = new ArrayList<>();
        DBDeviceConnectContentBean deviceConnectContentBean = new DBDeviceConnectContentBean();
        DBReportDataActionBean actionBean = new DBReportDataActionBean();
        deviceConnectContentBean.setFunction(function);
        deviceConnectContentBean.setModel("dbj_connect");
        deviceConnectContentBean.setConnect_res(connect_res);
        deviceConnectContentBean.setConnect_history(connect_history);
        deviceConnectContentBean.setConnect_time(connect_time);
        deviceConnectContentBean.setConnect_type(connect_type);
        actionBean.setContent(ReportEncoder.encode(h.a(deviceConnectContentBean)));
        actionBean.setInsertTime(Long.toString(System.currentTimeMillis()));
        actionBean.setAction("");
        list.add(ReportEncoder.encode(h.a(actionBean)));
        String listString = ReportEncoder.encode(h.a(list));
        messageBean.setList(listString);
        totalReport.setMessage(messageBean);
        return totalReport;
    }

    /**
     * A call report. The call id, both user ids, the result and the start and end times are copied
     * unchanged into the content. The model is empty and the action is "click".
     */
    public DBDataReportTotalBean reportCall(String function, String call_id, String call_local_userid,
                                            String call_other_userid, String call_res, String call_start_time,
                                            String call_end_time) {
        List<String> list = new ArrayList<>();
        DBDataReportCallBean dbDataReportCallBean = new DBDataReportCallBean();
        DBReportDataActionBean actionBean = new DBReportDataActionBean();
        dbDataReportCallBean.setFunction(function);
        dbDataReportCallBean.setModel("");
        dbDataReportCallBean.setCall_id(call_id);
        dbDataReportCallBean.setCall_res(call_res);
        dbDataReportCallBean.setCall_local_userid(call_local_userid);
        dbDataReportCallBean.setCall_other_userid(call_other_userid);
        dbDataReportCallBean.setCall_start_time(call_start_time);
        dbDataReportCallBean.setCall_end_time(call_end_time);
        actionBean.setContent(ReportEncoder.encode(h.a(dbDataReportCallBean)));
        actionBean.setInsertTime(Long.toString(System.currentTimeMillis()));
        actionBean.setAction("click");
        list.add(ReportEncoder.encode(h.a(actionBean)));
        String listString = ReportEncoder.encode(h.a(list));
        messageBean.setList(listString);
        totalReport.setMessage(messageBean);
        return totalReport;
    }

    /**
     * Reports the time spent on the call page. The function is always "call_page_view", so callers
     * pass only the stay-time string; model and action are empty.
     */
    public DBDataReportTotalBean reportCallPageTime(String pageStayTime) {
        List<String> list = new ArrayList<>();
        DBVideoCallTimeOnPageBean dbVideoCallTimeOnPageBean = new DBVideoCallTimeOnPageBean();
        DBReportDataActionBean actionBean = new DBReportDataActionBean();
        dbVideoCallTimeOnPageBean.setFunction("call_page_view");
        dbVideoCallTimeOnPageBean.setModel("");
        dbVideoCallTimeOnPageBean.setPageStayTime(pageStayTime);
        actionBean.setContent(ReportEncoder.encode(h.a(dbVideoCallTimeOnPageBean)));
        actionBean.setInsertTime(Long.toString(System.currentTimeMillis()));
        actionBean.setAction("");
        list.add(ReportEncoder.encode(h.a(actionBean)));
        String listString = ReportEncoder.encode(h.a(list));
        messageBean.setList(listString);
        totalReport.setMessage(messageBean);
        return totalReport;
    }

    /**
     * A call-quality report: qpos_type and qpos_detail are copied into the content, with an empty
     * model and an empty action.
     */
    public DBDataReportTotalBean reportCallQuality(String function, String qpos_type, String qpos_detail) {
        List<String> list = new ArrayList<>();
        DBDataReportCallQualityBean baseContentBean = new DBDataReportCallQualityBean();
        DBReportDataActionBean actionBean = new DBReportDataActionBean();
        baseContentBean.setFunction(function);
        baseContentBean.setModel("");
        baseContentBean.setQpos_type(qpos_type);
        baseContentBean.setQpos_detail(qpos_detail);
        actionBean.setContent(ReportEncoder.encode(h.a(baseContentBean)));
        actionBean.setInsertTime(Long.toString(System.currentTimeMillis()));
        actionBean.setAction("");
        list.add(ReportEncoder.encode(h.a(actionBean)));
        String listString = ReportEncoder.encode(h.a(list));
        messageBean.setList(listString);
        totalReport.setMessage(messageBean);
        return totalReport;
    }


    /**
     * A dialog report with the model "dbj_connect" and the caller's pop_space value; the action
     * name is empty.
     */
    public DBDataReportTotalBean reportUnConnectDialog(String function, String pop_space) {
        List<String> list = new ArrayList<>();
        DBUnConnectDialogContentBean unConnectDialogContentBean = new DBUnConnectDialogContentBean();
        DBReportDataActionBean actionBean = new DBReportDataActionBean();
        unConnectDialogContentBean.setFunction(function);
        unConnectDialogContentBean.setModel("dbj_connect");
        unConnectDialogContentBean.setPop_space(pop_space);
        actionBean.setContent(ReportEncoder.encode(h.a(unConnectDialogContentBean)));
        actionBean.setInsertTime(Long.toString(System.currentTimeMillis()));
        actionBean.setAction("");
        list.add(ReportEncoder.encode(h.a(actionBean)));
        String listString = ReportEncoder.encode(h.a(list));
        messageBean.setList(listString);
        totalReport.setMessage(messageBean);
        return totalReport;
    }

    /**
     * A movie-page report with the model "dbj_movie". Unlike reportDiscoverPage, the caller
     * supplies the action name, which is written only on the envelope and not in the content.
     */
    public DBDataReportTotalBean reportMoviePage(String function, String action, String content_id, String content_name, String cid, String source) {
        List<String> list = new ArrayList<>();
        DBMoviePageReportBean baseContentBean = new DBMoviePageReportBean();
        DBReportDataActionBean actionBean = new DBReportDataActionBean();
        baseContentBean.setFunction(function);
        baseContentBean.setModel("dbj_movie");
        baseContentBean.setContent_id(content_id);
        baseContentBean.setContent_name(content_name);
        baseContentBean.setCid(cid);
        baseContentBean.setSource(source);
        actionBean.setContent(ReportEncoder.encode(h.a(baseContentBean)));
        actionBean.setInsertTime(Long.toString(System.currentTimeMillis()));
        actionBean.setAction(action);
        list.add(ReportEncoder.encode(h.a(actionBean)));
        String listString = ReportEncoder.encode(h.a(list));
        messageBean.setList(listString);
        totalReport.setMessage(messageBean);
        return totalReport;
    }

    /**
     * A home-page view report with the model "dbj_Homepage_Function_using". The action string is
     * written both into the content bean and onto the envelope, so it appears at both levels.
     */
    public DBDataReportTotalBean reportHomePageView(String function, String home_page, String action) {
        List<String> list = new ArrayList<>();
        DBHomePageView dbHomePageView = new DBHomePageView();
        DBReportDataActionBean actionBean = new DBReportDataActionBean();
        dbHomePageView.setFunction(function);
        dbHomePageView.setHome_page(home_page);
        dbHomePageView.setAction(action);
        dbHomePageView.setModel("dbj_Homepage_Function_using");
        dbHomePageView.setAction(action);
        actionBean.setContent(ReportEncoder.encode(h.a(dbHomePageView)));
        actionBean.setInsertTime(Long.toString(System.currentTimeMillis()));
        actionBean.setAction(action);
        list.add(ReportEncoder.encode(h.a(actionBean)));
        String listString = ReportEncoder.encode(h.a(list));
        messageBean.setList(listString);
        totalReport.setMessage(messageBean);
        return totalReport;
    }

    /**
     * A home-page system report that carries system_using and a sorting value. It uses the same
     * home-page model, with the action at both levels.
     */
    public DBDataReportTotalBean reportHomePageSystem(String function, String system_using, String sorting, String action) {
        List<String> list = new ArrayList<>();
        DBHomePageSystem dbHomePageSystem = new DBHomePageSystem();
        DBReportDataActionBean actionBean = new DBReportDataActionBean();
        dbHomePageSystem.setFunction(function);
        dbHomePageSystem.setSystem_using(system_using);
        dbHomePageSystem.setSorting(sorting);
        dbHomePageSystem.setAction(action);
        dbHomePageSystem.setModel("dbj_Homepage_Function_using");
        actionBean.setContent(ReportEncoder.encode(h.a(dbHomePageSystem)));
        actionBean.setInsertTime(Long.toString(System.currentTimeMillis()));
        actionBean.setAction(action);
        list.add(ReportEncoder.encode(h.a(actionBean)));
        String listString = ReportEncoder.encode(h.a(list));
        messageBean.setList(listString);
        totalReport.setMessage(messageBean);
        return totalReport;
    }

    /**
     * A home-page app report; application_add goes into the content alongside the action, under
     * the home-page model.
     */
    public DBDataReportTotalBean reportHomePageApp(String function, String application_add, String action) {
        List<String> list = new ArrayList<>();
        DBHomePageApp dbHomePageApp = new DBHomePageApp();
        DBReportDataActionBean actionBean = new DBReportDataActionBean();
        dbHomePageApp.setFunction(function);
        dbHomePageApp.setApplication_add(application_add);
        dbHomePageApp.setAction(action);
        dbHomePageApp.setModel("dbj_Homepage_Function_using");
        actionBean.setContent(ReportEncoder.encode(h.a(dbHomePageApp)));
        actionBean.setInsertTime(Long.toString(System.currentTimeMillis()));
        actionBean.setAction(action);
        list.add(ReportEncoder.encode(h.a(actionBean)));
        String listString = ReportEncoder.encode(h.a(list));
        messageBean.setList(listString);
        totalReport.setMessage(messageBean);
        return totalReport;
    }

    /**
     * A home-page strategy report built like the other home-page methods, with strategy_using as
     * its event-specific field.
     */
    public DBDataReportTotalBean reportHomePageStrategy(String function, String strategy_using, String action) {
        List<String> list = new ArrayList<>();
        DBHomePageStrategy dbHomePageStrategy = new DBHomePageStrategy();
        DBReportDataActionBean actionBean = new DBReportDataActionBean();
        dbHomePageStrategy.setFunction(function);
        dbHomePageStrategy.setStrategy_using(strategy_using);
        dbHomePageStrategy.setAction(action);
        dbHomePageStrategy.setModel("dbj_Homepage_Function_using");
        actionBean.setContent(ReportEncoder.encode(h.a(dbHomePageStrategy)));
        actionBean.setInsertTime(Long.toString(System.currentTimeMillis()));
        actionBean.setAction(action);
        list.add(ReportEncoder.encode(h.a(actionBean)));
        String listString = ReportEncoder.encode(h.a(list));
        messageBean.setList(listString);
        totalReport.setMessage(messageBean);
        return totalReport;
    }

    /**
     * A home-page features report that stores features_using and sorting together, the same way
     * reportHomePageSystem stores its fields.
     */
    public DBDataReportTotalBean reportHomePageFeatures(String function, String features_using, String sorting, String action) {
        List<String> list = new ArrayList<>();
        DBHomePageFeatures dbHomePageFeatures = new DBHomePageFeatures();
        DBReportDataActionBean actionBean = new DBReportDataActionBean();
        dbHomePageFeatures.setFunction(function);
        dbHomePageFeatures.setFeatures_using(features_using);
        dbHomePageFeatures.setSorting(sorting);
        dbHomePageFeatures.setAction(action);
        dbHomePageFeatures.setModel("dbj_Homepage_Function_using");
        actionBean.setContent(ReportEncoder.encode(h.a(dbHomePageFeatures)));
        actionBean.setInsertTime(Long.toString(System.currentTimeMillis()));
        actionBean.setAction(action);
        list.add(ReportEncoder.encode(h.a(actionBean)));
        String listString = ReportEncoder.encode(h.a(list));
        messageBean.setList(listString);
        totalReport.setMessage(messageBean);
        return totalReport;
    }

    /**
     * A mine-page view report. The model is "dbj_Minepage_Function_using" and the action appears
     * in both the content and the envelope.
     */
    public DBDataReportTotalBean reportMinePageView(String function, String mine_page, String action) {
        List<String> list = new ArrayList<>();
        DBMinePageView dbMinePageView = new DBMinePageView();
        DBReportDataActionBean actionBean = new DBReportDataActionBean();
        dbMinePageView.setFunction(function);
        dbMinePageView.setMine_page(mine_page);
        dbMinePageView.setAction(action);
        dbMinePageView.setModel("dbj_Minepage_Function_using");
        actionBean.setContent(ReportEncoder.encode(h.a(dbMinePageView)));
        actionBean.setInsertTime(Long.toString(System.currentTimeMillis()));
        actionBean.setAction(action);
        list.add(ReportEncoder.encode(h.a(actionBean)));
        String listString = ReportEncoder.encode(h.a(list));
        messageBean.setList(listString);
        totalReport.setMessage(messageBean);
        return totalReport;
    }

    /**
     * A mine-page usage report with mine_function as its event-specific field, under the same
     * mine-page model. The action is written at both levels.
     */
    public DBDataReportTotalBean reportMinePageUsing(String function, String mine_function, String action) {
        List<String> list = new ArrayList<>();
        DBMinePageUsing dbMinePageUsing = new DBMinePageUsing();
        DBReportDataActionBean actionBean = new DBReportDataActionBean();
        dbMinePageUsing.setFunction(function);
        dbMinePageUsing.setMine_function(mine_function);
        dbMinePageUsing.setAction(action);
        dbMinePageUsing.setModel("dbj_Minepage_Function_using");
        actionBean.setContent(ReportEncoder.encode(h.a(dbMinePageUsing)));
        actionBean.setInsertTime(Long.toString(System.currentTimeMillis()));
        actionBean.setAction(action);
        list.add(ReportEncoder.encode(h.a(actionBean)));
        String listString = ReportEncoder.encode(h.a(list));
        messageBean.setList(listString);
        totalReport.setMessage(messageBean);
        return totalReport;
    }
}

/*
 * Full-screen remote control for media that is playing on a paired screen device. Button presses
 * and list picks become command messages sent through the presenter, and the device's replies
 * arrive as event-bus events that fill a pop-up list or update the icons. Every "Universal"
 * command reuses the one etnaData object: its code and params are overwritten before it is
 * serialized, so each send carries whatever was set last. A menu opens in two steps: a button sets
 * menuType and sends a query with code 69, then the matching reply event reads menuType to decide
 * which list to show. A tap on a list row reads menuType again to decide which command to send,
 * and closing the screen sends an exit command and unregisters the four event subscriptions.
 */
package com.dalsaria.remotecontroller.ui.smartscreen;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.DBDeviceFunModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameControllerRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ClarityEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.PlayCurrentEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.PlayCurrentModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.PlayStatusEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieBaseModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailEpisode;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailEpisodeModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailLineModel;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.StringFormatUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SafeSubscriber;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;
import com.lzf.easyfloat.EasyFloat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SameControllerActivity extends BaseActivity implements SameControllerActivityView {
    // menuType: 1 play rate, 2 clarity, 3/4 episodes
    private int screenType, menuType, playerStatus;
    /**
     * Labels of the current choices; the update*Icon methods map these (or playerStatus) to
     * drawables, and the list uses them to mark its current row.
     */
    private String currentEpisode, selectedClarity, selectedPlayRate;
    private List<String> clarityList = new ArrayList<>();
    /**
     * Fixed speed labels; the row position picked in the list indexes this order, so reordering
     * these changes which rate is sent.
     */
    private List<String> playRateList = new ArrayList<String>() {{
        add("1.0x");
        add("1.25x");
        add("1.5x");
        add("2.0x");
    }};
    /**
     * Filled by loadEpisodes from the EXTRA_EPISODE JSON; row position n sends episode number n +
     * 1.
     */
    private List<String> episodeList = new ArrayList<>();
    /**
     * Reused for every list pick and cleared first, so a key from the previous pick never leaks
     * into the next params JSON.
     */
    private Map commandParams = new HashMap<>();
    /**
     * Shared command envelope; sender and commander type are set once in onCreate, while code and
     * params are overwritten before each send, including by the delayed resume after a speed pick.
     */
    EtnaData etnaData = new EtnaData();
    private DBDeviceFunModel deviceFunModel;

    /**
     * Intent keys: the film title shown in the header, the screen type echoed back in onDestroy (5
     * when absent), and the episode JSON read by loadEpisodes.
     */
    public static String EXTRA_DATA = "data", EXTRA_FULL_SCREEN_OPTION = "full_screen_option", EXTRA_EPISODE = "episode";
    @BindView(R.id.fragment_controller_list)
    SameControllerRecyclerView fragmentControllerList;
    @BindView(R.id.fragment_controller_film)
    TextView fragmentControllerFilm;
    @BindView(R.id.fragment_controller_play)
    ImageView fragmentControllerPlay;
    @BindView(R.id.fragment_controller_multi_speed)
    TextView fragmentControllerMultiSpeed;
    @BindView(R.id.fragment_controller_definition)
    TextView fragmentControllerDefinition;
    SameControllerPresenter controller;

    private SubscriptionManager<ClarityEventModel> clarityEvent;
    private SubscriptionManager<PlayCurrentEventModel> playCurrentEvent;
    private SubscriptionManager<PlayStatusEventModel> playStatusEvent;
    private SubscriptionManager<HomeEventModel> homeEvent;

    /**
     * Posted with a 10-second delay each time the list is shown, and removed first, so reopening
     * the list restarts the timer instead of letting an older post hide the new list early.
     */
    private Runnable hideListRunnable = new Runnable() {
        @Override
        public void run() {
            fragmentControllerList.setVisibility(View.GONE);
            EasyFloat.show(SameControllerActivity.this, "SameControllerFloat");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_same_full_screen_controller);
        // Views must be bound before any of them are used below, and injection must fill
        // controller before controller.bind runs.
        ButterKnife.bind(this);
        getViewerComponent().inject(this);
        controller.bind(this);
        String data = getIntent().getStringExtra(EXTRA_DATA);
        screenType = getIntent().getIntExtra(EXTRA_FULL_SCREEN_OPTION, 5);
        fragmentControllerFilm.setText("正在播放: " + data);
        etnaData.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        etnaData.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        // Row taps are routed by menuType, which is the menu last opened by a button or is
        // switched to 3 or 4 by loadEpisodes; the list is hidden right away whichever row is
        // picked.
        fragmentControllerList.setOnClickRightItemListener(new SameControllerRecyclerView.RightItemClickListener() {
            @Override
            public void onRightItemClick(int position) {
                commandParams.clear();
                fragmentControllerList.setVisibility(View.GONE);
                switch (menuType) {
                    case 1:
                        selectedPlayRate = playRateList.get(position);
                        // For example, picking row 1 stores "1.25x" and sends speedLabelToValue of
                        // that label under the key playRate.
                        commandParams.put("playRate", StringFormatUtils.speedLabelToValue(selectedPlayRate));
                        etnaData.setCommanderCode(WanMessageProtocol.OPERATION.SPEEDPLAY);
                        etnaData.setParams(GsonProvider.getAdaptedGson().toJson(commandParams));
                        controller.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getAdaptedGson().toJson(etnaData));
                        // Resume playback shortly after the play rate change
                        fragmentControllerFilm.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Marks the player as playing before the icon refresh; a later
                                // play-status event overwrites this with the device's own value.
                                playerStatus = 1;
                                etnaData.setCommanderCode(WanMessageProtocol.OPERATION.PLAY);
                                etnaData.setParams("");
                                controller.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getAdaptedGson().toJson(etnaData));
                                updatePlayIcon();
                            }
                        }, 500);
                        updateSpeedIcon();
                        break;
                    case 2:
                        // The stored label is sent unchanged as the clarity value, and
                        // selectedClarity also drives the definition icon.
                        selectedClarity = clarityList.get(position);
                        commandParams.put("clarity", clarityList.get(position));
                        etnaData.setCommanderCode(WanMessageProtocol.OPERATION.DEFINITION);
                        etnaData.setParams(GsonProvider.getAdaptedGson().toJson(commandParams));
                        controller.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getAdaptedGson().toJson(etnaData));
                        updateDefinitionIcon();
                        break;
                    case 3:
                    case 4:
                        currentEpisode = episodeList.get(position);
                        // The list position is 0-based but the device gets a 1-based number:
                        // tapping the first row sends num 1.
                        commandParams.put("num", ++position);
                        etnaData.setCommanderCode(WanMessageProtocol.OPERATION.EPSODE);
                        etnaData.setParams(GsonProvider.getAdaptedGson().toJson(commandParams));
                        controller.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getAdaptedGson().toJson(etnaData));
                        break;
                    default:
                        break;
                }
            }
        });
        // Subscriptions are registered before the first query below is sent, so a listener is
        // already in place when its reply arrives.
        bindEvents();
        // Initial query with code 69 and "detailPlayStatus"; the menu buttons use the same code 69
        // with different params strings.
        etnaData.setCommanderCode(69);
        etnaData.setParams("detailPlayStatus");
        controller.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getAdaptedGson().toJson(etnaData));
        // Device capabilities are read from the JSON stored under "&user_device"; if nothing
        // usable is found, deviceFunModel stays null and the speed button refuses to open.
        LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
        if (longMessageData != null && longMessageData.getDbDeviceFunInfo() != null) {
            deviceFunModel = longMessageData.getDbDeviceFunInfo();
        }
    }

    /**
     * In each subscription the later observeOn puts delivery on the main thread, so the handlers
     * can touch views directly; the handles are kept so onDestroy can unregister them.
     */
    private void bindEvents() {
        clarityEvent = EventBusHelper.getInstance().register(ClarityEventModel.class);
        clarityEvent.observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new SafeSubscriber<ClarityEventModel>() {
                    @Override
                    public void accept(ClarityEventModel clarityEventModel) {
                        // Definitions arrive as one comma-separated string, so "a,b" becomes two
                        // rows, each passed through toDefinitionLabel; the current definition goes
                        // through the same conversion so that it matches a row label.
                        clarityList.clear();
                        for (String definition : clarityEventModel.getClarityModel().getDefinitions().split(",")) {
                            clarityList.add(StringFormatUtils.toDefinitionLabel(definition));
                        }
                        selectedClarity = StringFormatUtils.toDefinitionLabel(clarityEventModel.getClarityModel().getCurrentDefinition() + "");
                        // Same show sequence as the play-current handler: cancel any pending hide,
                        // fill and show the list, restart the 10-second hide timer and hide the
                        // floating window.
                        fragmentControllerList.removeCallbacks(hideListRunnable);
                        fragmentControllerList.setCurrent(selectedClarity);
                        fragmentControllerList.setType(menuType);
                        fragmentControllerList.setVisibility(View.VISIBLE);
                        fragmentControllerList.getMultipleItemQuickAdapter().getData().clear();
                        fragmentControllerList.getMultipleItemQuickAdapter().getData().addAll(clarityList);
                        fragmentControllerList.getMultipleItemQuickAdapter().notifyDataSetChanged();
                        fragmentControllerList.postDelayed(hideListRunnable, 10000);
                        EasyFloat.hide(SameControllerActivity.this, "SameControllerFloat");
                        updateDefinitionIcon();
                    }
                });
        playCurrentEvent = EventBusHelper.getInstance().register(PlayCurrentEventModel.class);
        playCurrentEvent.observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new SafeSubscriber<PlayCurrentEventModel>() {
                    @Override
                    public void accept(PlayCurrentEventModel playCurrentEventModel) {
                        // One reply type serves both the speed and the episode menus, told apart
                        // only by menuType as set by the button; any other menuType falls to
                        // default and just reshows the list with its current data.
                        switch (menuType) {
                            case 1:
                                // curPlayRate is a numeric string that is parsed to an int and
                                // turned into a label, so the current row can be marked.
                                selectedPlayRate = StringFormatUtils.speedIntToLabel(Integer.parseInt(playCurrentEventModel.getPlayStatusModel().getCurPlayRate()));
                                fragmentControllerList.setCurrent(selectedPlayRate);
                                fragmentControllerList.getMultipleItemQuickAdapter().getData().clear();
                                fragmentControllerList.getMultipleItemQuickAdapter().getData().addAll(playRateList);
                                updateSpeedIcon();
                                break;
                            case 3:
                            case 4:
                                loadEpisodes(playCurrentEventModel.getPlayStatusModel());
                                // loadEpisodes has already shown a toast when it found nothing;
                                // returning here keeps an empty list from being shown.
                                if (episodeList.isEmpty()) {
                                    return;
                                }
                                break;
                            default:
                                break;
                        }
                        fragmentControllerList.setType(menuType);
                        fragmentControllerList.removeCallbacks(hideListRunnable);
                        fragmentControllerList.setVisibility(View.VISIBLE);
                        fragmentControllerList.getMultipleItemQuickAdapter().notifyDataSetChanged();
                        fragmentControllerList.postDelayed(hideListRunnable, 10000);
                        EasyFloat.hide(SameControllerActivity.this, "SameControllerFloat");
                    }
                });
        playStatusEvent = EventBusHelper.getInstance().register(PlayStatusEventModel.class);
        playStatusEvent.observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new SafeSubscriber<PlayStatusEventModel>() {
                    @Override
                    public void accept(PlayStatusEventModel playStatusEventModel) {
                        // The device's status replaces any value set ahead of time by the play
                        // button or by the speed pick.
                        playerStatus = playStatusEventModel.getPlayStatusModel().getPlayerStatus();
                        updatePlayIcon();
                    }
                });
        homeEvent = EventBusHelper.getInstance().register(HomeEventModel.class);
        homeEvent.observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new SafeSubscriber<HomeEventModel>() {
                    @Override
                    public void accept(HomeEventModel homeEventModel) {
                        // A home event closes the screen, which then runs onDestroy and sends its
                        // exit command.
                        finish();
                    }
                });
    }

    /**
     * Parses the EXTRA_EPISODE JSON twice: first as a base model to read its type, then as the
     * detailed shape that type selects. Type 102 gives a nested list whose inner items' desc
     * become rows, with the current episode taken from the reply's epNum. Any other type gives a
     * flat list of titles, and the current one is the title whose id equals the reply's id. It
     * also sets menuType to 3 or 4, and a later row tap sends the episode command in both cases.
     */
    private void loadEpisodes(PlayCurrentModel playCurrentModel) {
        try {
            episodeList.clear();
            SameControllerMovieBaseModel baseModel = GsonProvider.getAdaptedGson().fromJson(getIntent().getStringExtra(EXTRA_EPISODE), SameControllerMovieBaseModel.class);
            if (baseModel.getType() == 102) {
                currentEpisode = playCurrentModel.getEpNum();
                SameControllerMovieDetailEpisode ep = GsonProvider.getAdaptedGson().fromJson(getIntent().getStringExtra(EXTRA_EPISODE), new TypeToken<SameControllerMovieDetailEpisode>() {
                }.getType());
                menuType = 3;
                for (SameControllerMovieDetailEpisode e : ep.getItems()) {
                    for (SameControllerMovieDetailEpisode episode : e.getItems()) {
                        episodeList.add(episode.getDesc());
                    }
                }
            } else {
                SameControllerMovieDetailLineModel<SameControllerMovieDetailEpisodeModel> models = GsonProvider.getAdaptedGson().fromJson(getIntent().getStringExtra(EXTRA_EPISODE),
                        new TypeToken<SameControllerMovieDetailLineModel<SameControllerMovieDetailEpisodeModel>>() {
                        }.getType());
                menuType = 4;
                for (SameControllerMovieDetailEpisodeModel m : models.getItems()) {
                    episodeList.add(m.getTitle());
                    if (playCurrentModel.getId().longValue() == m.getId()) {
                        currentEpisode = m.getTitle();
                    }
                }
            }
        } catch (Exception e) {
            // Any parse or lookup failure is printed and swallowed; entries added before the
            // failure stay in the list, and an empty list leads to the toast below.
            e.printStackTrace();
        }
        if (episodeList.isEmpty()) {
            showToast(getString(R.string.smart_screen_no_episodes));
            return;
        }
        // Only fills the adapter data; the caller shows the list and calls notifyDataSetChanged.
        fragmentControllerList.setType(menuType);
        fragmentControllerList.setCurrent(currentEpisode);
        fragmentControllerList.getMultipleItemQuickAdapter().getData().clear();
        fragmentControllerList.getMultipleItemQuickAdapter().getData().addAll(episodeList);
    }

    /**
     * Seek and volume buttons send an "Operation" message with an empty payload at once, and play
     * toggles locally and sends at once. The three menu buttons only set menuType and send a
     * code-69 query; the list appears when the reply event arrives.
     */
    @OnClick({R.id.fragment_controller_fast_back, R.id.fragment_controller_fast_forward, R.id.fragment_controller_episode,
            R.id.fragment_controller_play, R.id.fragment_controller_multi_speed, R.id.fragment_controller_definition,
            R.id.fragment_controller_sound_add, R.id.fragment_controller_sound_decrease})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_controller_fast_back:
                controller.sendLongMessage("Operation", WanMessageProtocol.OPERATION.LEFT, "");
                break;
            case R.id.fragment_controller_fast_forward:
                controller.sendLongMessage("Operation", WanMessageProtocol.OPERATION.RIGHT, "");
                break;
            case R.id.fragment_controller_episode:
                // The episode menu asks with the same "detailPlayRate" params as the speed menu;
                // menuType 3 is what routes the reply to loadEpisodes.
                menuType = 3;
                etnaData.setCommanderCode(69);
                etnaData.setParams("detailPlayRate");
                controller.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getAdaptedGson().toJson(etnaData));
                break;
            case R.id.fragment_controller_play:
                // Status 1 or 5 counts as playing and toggles to pause (2); any other value,
                // including the initial 0, sends play and sets 1. The icon updates before the
                // device confirms.
                if (playerStatus == 1 || playerStatus == 5) {
                    playerStatus = 2;
                    etnaData.setCommanderCode(WanMessageProtocol.OPERATION.PAUSE);
                } else {
                    playerStatus = 1;
                    etnaData.setCommanderCode(WanMessageProtocol.OPERATION.PLAY);
                }
                etnaData.setParams("");
                controller.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getAdaptedGson().toJson(etnaData));
                updatePlayIcon();
                break;
            case R.id.fragment_controller_multi_speed:
                // Speed is offered only when the stored allow_speed flag is present and true; a
                // missing level at any point counts as unsupported.
                if (deviceFunModel == null || deviceFunModel.getMagicSyncScreen() == null || deviceFunModel.getMagicSyncScreen().getAllow_speed() == null || !deviceFunModel.getMagicSyncScreen().getAllow_speed()) {
                    showToast(getString(R.string.smart_screen_this_device_not_support));
                    return;
                }
                menuType = 1;
                etnaData.setCommanderCode(69);
                etnaData.setParams("detailPlayRate");
                controller.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getAdaptedGson().toJson(etnaData));
                break;
            case R.id.fragment_controller_definition:
                menuType = 2;
                etnaData.setCommanderCode(69);
                etnaData.setParams("detailClarity");
                controller.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getAdaptedGson().toJson(etnaData));
                break;
            case R.id.fragment_controller_sound_add:
                controller.sendLongMessage("Operation", WanMessageProtocol.OPERATION.VOLUME_LARGE, "");
                break;
            case R.id.fragment_controller_sound_decrease:
                controller.sendLongMessage("Operation", WanMessageProtocol.OPERATION.VOLUME_SMALL, "");
                break;
            default:
                break;
        }
    }

    private void updateDefinitionIcon() {
        int iconRes = StringFormatUtils.getDefinitionIcon(selectedClarity);
        // The icon goes in the top slot (the arguments are left, top, right, bottom), so it
        // appears above the label text.
        fragmentControllerDefinition.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
    }

    private void updateSpeedIcon() {
        int iconRes = StringFormatUtils.getSpeedIcon(selectedPlayRate);
        fragmentControllerMultiSpeed.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
    }

    private void updatePlayIcon() {
        fragmentControllerPlay.setImageResource(StringFormatUtils.getPlayPauseIcon(playerStatus));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Exit command: screenType 5 sends UNFULLSCREEN with empty params, and any other type
        // sends code 71 with params such as {"type":3} for screenType 3.
        etnaData.setCommanderCode(screenType == 5 ? WanMessageProtocol.OPERATION.UNFULLSCREEN : 71);
        if (screenType == 5) {
            etnaData.setParams("");
        } else {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("type", screenType);
            etnaData.setParams(GsonProvider.getAdaptedGson().toJson(jsonObject));
        }
        controller.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getAdaptedGson().toJson(etnaData));
        // The null checks let onDestroy finish even if bindEvents never ran.
        if (clarityEvent != null) {
            EventBusHelper.getInstance().unregister(ClarityEventModel.class, clarityEvent);
        }
        if (playCurrentEvent != null) {
            EventBusHelper.getInstance().unregister(PlayCurrentEventModel.class, playCurrentEvent);
        }
        if (playStatusEvent != null) {
            EventBusHelper.getInstance().unregister(PlayStatusEventModel.class, playStatusEvent);
        }
        if (homeEvent != null) {
            EventBusHelper.getInstance().unregister(HomeEventModel.class, homeEvent);
        }
    }
}

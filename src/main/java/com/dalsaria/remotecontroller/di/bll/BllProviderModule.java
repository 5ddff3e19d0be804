package com.dalsaria.remotecontroller.di.bll;

import com.dalsaria.remotecontroller.provider.bll.api.ActorApi;
import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.BoxApi;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.bll.api.DeviceApi;
import com.dalsaria.remotecontroller.provider.bll.api.FavoriteApi;
import com.dalsaria.remotecontroller.provider.bll.api.InviteApi;
import com.dalsaria.remotecontroller.provider.bll.api.MessageBoardApi;
import com.dalsaria.remotecontroller.provider.bll.api.MovieApi;
import com.dalsaria.remotecontroller.provider.bll.api.OrderApi;
import com.dalsaria.remotecontroller.provider.bll.api.PayApi;
import com.dalsaria.remotecontroller.provider.bll.api.PlaceholderApi;
import com.dalsaria.remotecontroller.provider.bll.api.RecommendVideoListApi;
import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.dalsaria.remotecontroller.provider.bll.api.SearchApi;
import com.dalsaria.remotecontroller.provider.bll.api.SentinelApi;
import com.dalsaria.remotecontroller.provider.bll.api.ShortVideoApi;
import com.dalsaria.remotecontroller.provider.bll.api.UploadApkApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserCollectionApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserDataApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserLoginApi;
import com.dalsaria.remotecontroller.provider.bll.api.VideoListApi;
import com.dalsaria.remotecontroller.provider.bll.api2.ActorDetailInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.AssetInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.AuthApi;
import com.dalsaria.remotecontroller.provider.bll.api2.CallApiImpl;
import com.dalsaria.remotecontroller.provider.bll.api2.ConnectListApi;
import com.dalsaria.remotecontroller.provider.bll.api2.DeviceFunctionApi;
import com.dalsaria.remotecontroller.provider.bll.api2.FavoritesApi;
import com.dalsaria.remotecontroller.provider.bll.api2.FilmListApi;
import com.dalsaria.remotecontroller.provider.bll.api2.IdleApi;
import com.dalsaria.remotecontroller.provider.bll.api2.MessageInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.OrderInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.PlayRecordApi;
import com.dalsaria.remotecontroller.provider.bll.api2.SearchInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.SettingsInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.ShortVideoInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.SilentApi;
import com.dalsaria.remotecontroller.provider.bll.api2.UploadApkInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.UserInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.UserInteractor2;
import com.dalsaria.remotecontroller.provider.bll.api2.VideoListInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.VodInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.WeChatBindApi;

/**
 * Binds each bll interface to its implementation. Every method constructs a new object per call,
 * so nothing here is shared between callers. The numbers carry no meaning of their own:
 * BllProviderNNFactory calls provideBllNN, so renumbering a method means changing its factory too.
 */
public class BllProviderModule {
    public RemoteUrlApi provideBll01() {
        return new VodInteractor();
    }

    public MessageBoardApi provideBll02() {
        return new MessageInteractor();
    }

    public AppConfigApi provideBll03() {
        return new SettingsInteractor();
    }

    public PlaceholderApi provideBll04() {
        return new SilentApi();
    }

    public SentinelApi provideBll05() {
        return new IdleApi();
    }

    public OrderApi provideBll06() {
        return new OrderInteractor();
    }

    /**
     * The api2 class shares the PayApi interface's simple name, so it is written fully qualified.
     */
    public PayApi provideBll07() {
        return new com.dalsaria.remotecontroller.provider.bll.api2.PayApi();
    }

    /**
     * UserApi takes UserInteractor2, while UserLoginApi further down takes UserInteractor; keep
     * the two apart when editing either.
     */
    public UserApi provideBll08() {
        return new UserInteractor2();
    }

    public BoxApi provideBll09() {
        return new DeviceFunctionApi();
    }

    public SearchApi provideBll10() {
        return new SearchInteractor();
    }

    public RecommendVideoListApi provideBll11() {
        return new FilmListApi();
    }

    public ShortVideoApi provideBll12() {
        return new ShortVideoInteractor();
    }

    public MovieApi provideBll13() {
        return new AssetInteractor();
    }

    public ActorApi provideBll14() {
        return new ActorDetailInteractor();
    }

    public UserLoginApi provideBll15() {
        return new UserInteractor();
    }

    public UserDataApi provideBll16() {
        return new WeChatBindApi();
    }

    public CallApi provideBll17() {
        return new CallApiImpl();
    }

    /**
     * UserCollectionApi is served by FavoritesApi, and FavoriteApi by PlayRecordApi in the next
     * method; the similar names do not pair up by spelling.
     */
    public UserCollectionApi provideBll18() {
        return new FavoritesApi();
    }

    public FavoriteApi provideBll19() {
        return new PlayRecordApi();
    }

    public InviteApi provideBll20() {
        return new AuthApi();
    }

    public VideoListApi provideBll21() {
        return new VideoListInteractor();
    }

    public DeviceApi provideBll22() {
        return new ConnectListApi();
    }

    public UploadApkApi provideBll23() {
        return new UploadApkInteractor();
    }
}

package com.dalsaria.remotecontroller.component;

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
import com.dalsaria.remotecontroller.provider.bll.api.RecommendVideoListApi;
import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.dalsaria.remotecontroller.provider.bll.api.SearchApi;
import com.dalsaria.remotecontroller.provider.bll.api.ShortVideoApi;
import com.dalsaria.remotecontroller.provider.bll.api.UploadApkApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserCollectionApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserDataApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserLoginApi;
import com.dalsaria.remotecontroller.provider.bll.api.VideoListApi;
import com.dalsaria.remotecontroller.inject.user.UserComponent;

/**
 * Exposes the business-layer API objects. Accessor names do not follow their return types; for
 * example, userService returns InviteApi. Callers should rely on the return type.
 * ProviderComponentImpl returns the same cached instance on every call to a given accessor.
 * It is also the UserComponent that the older screens' DaggerViewerComponent takes.
 */
public interface ProviderComponent extends UserComponent {
    InviteApi userService();

    CallApi deviceRepository();

    RecommendVideoListApi tokenStore();

    ShortVideoApi socketClient();

    MessageBoardApi contactsProvider();

    RemoteUrlApi recordRepository();

    AppConfigApi controlRepository();

    OrderApi messageRepository();

    PayApi videoRepository();

    UserApi collectionRepository();

    BoxApi configStore();

    SearchApi movieRepository();

    MovieApi loginRepository();

    ActorApi networkClient();

    UserLoginApi discoveryRepository();

    UserDataApi accountStore();

    UserCollectionApi searchRepository();

    FavoriteApi uploadRepository();

    VideoListApi modelRepository();

    DeviceApi actorRepository();

    UploadApkApi themeRepository();

}

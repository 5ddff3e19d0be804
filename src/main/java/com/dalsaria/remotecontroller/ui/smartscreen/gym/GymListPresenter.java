/*
 * Drives the gym list screens. Each public load method fetches a JSON string through dataManager,
 * parses it into a ListBaseResponse of GymListModel, shows the view's loading state on subscribe,
 * hides it when the stream ends, and hands the list to the fragment. The same presenter class is
 * injected into both GymGameFragment and GymTeamFragment, so every view callback checks the
 * fragment type before casting. dataManager must be set before any load call; the factory sets it
 * right after construction. Subscriptions go to attachDisposable so the base presenter can dispose
 * of them.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.gym;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.model.GymListModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ListBaseResponse;
import com.google.gson.reflect.TypeToken;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import java.lang.ref.WeakReference;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class GymListPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements GymComponent {

    /**
     * Set only from outside the constructor, by GymListPresenterInjector; it is null until then,
     * so any load call made before injection fails.
     */
    RemoteUrlApi dataManager;
    /**
     * Weak, so a pending request does not keep the fragment alive; get() yields null once the
     * fragment is collected, and the instanceof checks below then skip the view update.
     */
    private WeakReference<BaseFragment> viewRef;

    /**
     * Casts the viewer to BaseFragment, so any other Viewer fails here with a ClassCastException.
     */
    GymListPresenter(com.allalor.mvparchitecture.library.viewer.Viewer context) {
        viewRef = new WeakReference<>((BaseFragment) context);
    }

    /**
     * Both numbers are sent as decimal strings, for example cid 3 and offset 20 become "3" and
     * "20"; parsing runs before the schedulers transformer in this chain.
     */
    public void loadGames(int cid, int offset) {
        dataManager.requestSportList(cid + "", offset + "")
                .map(gameString -> { return parseGames(gameString); })
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showGameLoading)
                .doFinally(this::hideGameLoading)
                .subscribe(new CompatObserver() {
                    @Override
                    public void onNextCompat(Object o) {
                        showGameList((List<GymListModel>) o);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    private void showGameList(List<GymListModel> items) {
                        // Also false once the fragment has been collected, so a late response is
                        // dropped.
                        if (viewRef.get() instanceof GymGameFragment) {
                            ((GymGameFragment)viewRef.get()).showList(items);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // The toast is shown only on a game fragment; the base handler above runs
                        // either way.
                        if (viewRef.get() instanceof GymGameFragment) {
                            viewRef.get().showToast(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Returns only the list inside the response envelope; a Gson parse failure thrown here becomes
     * a stream error and reaches onErrorCompat.
     */
    private List parseGames(String gameString) throws Exception{
        ListBaseResponse<GymListModel> result = GsonProvider.getAdaptedGson().fromJson(gameString, new TypeToken<ListBaseResponse<GymListModel>>(){}.getType());
        return result.getList();
    }

    /**
     * The Disposable parameter is unused; the signature only has to fit doOnSubscribe.
     */
    private void showGameLoading(Disposable disposable) throws Exception {
        if (viewRef.get() instanceof GymGameFragment) {
            ((GymGameFragment)viewRef.get()).showLoading();
        }
    }

    private void hideGameLoading() throws Exception {
        if (viewRef.get() instanceof GymGameFragment) {
            ((GymGameFragment)viewRef.get()).hideLoading();
        }
    }

    /**
     * Same flow as loadGames, but the results and loading state go only to a GymTeamFragment.
     */
    public void loadTeams(int cid) {
        dataManager.requestFootballTeam(cid + "")
                .map(teamString -> { return parseTeams(teamString); })
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showTeamLoading)
                .doFinally(this::hideTeamLoading)
                .subscribe(new CompatObserver() {
                    @Override
                    public void onNextCompat(Object o) {
                        showTeamList((List<GymListModel>) o);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    private void showTeamList(List<GymListModel> items) {
                        if (viewRef.get() instanceof GymTeamFragment) {
                            ((GymTeamFragment)viewRef.get()).showList(items);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewRef.get() instanceof GymTeamFragment) {
                            viewRef.get().showToast(e.getMessage());
                        }

                    }
                });
    }

    private List parseTeams(String teamString) throws Exception{
        ListBaseResponse<GymListModel> result = GsonProvider.getAdaptedGson().fromJson(teamString, new TypeToken<ListBaseResponse<GymListModel>>(){}.getType());
        return result.getList();
    }

    private void showTeamLoading(Disposable disposable) throws Exception {
        if (viewRef.get() instanceof GymTeamFragment) {
            ((GymTeamFragment)viewRef.get()).showLoading();
        }
    }

    private void hideTeamLoading() throws Exception {
        if (viewRef.get() instanceof GymTeamFragment) {
            ((GymTeamFragment)viewRef.get()).hideLoading();
        }
    }

    /**
     * Fetches one page and splices it into the team fragment's list at position. Here map follows
     * the schedulers transformer, so the splice runs after whatever thread switch that transformer
     * applies.
     */
    public void loadTeamPage(int type, String keyword, int page, int position) {
        dataManager.requestSportVideoList(type, keyword, page)
                .compose(RxSchedulers.applySchedulers())
                .map(teamString -> { return replaceTeamMembers(position, teamString); })
                .doOnSubscribe(this::showReplaceLoading)
                .doFinally(this::hideReplaceLoading)
                .subscribe(new CompatObserver() {
                    @Override
                    public void onNextCompat(Object o) {
                        updateTeamItem((List<GymListModel>) o);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    // Passes the replaced position together with the number of entries inserted
                    // there.
                    private void updateTeamItem(List<GymListModel> items) {
                        if (viewRef.get() instanceof GymTeamFragment) {
                            ((GymTeamFragment)viewRef.get()).updateItem(position, items.size());
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewRef.get() instanceof GymTeamFragment) {
                            viewRef.get().showToast(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Replaces the single entry at position with the whole fetched page. Example: items [A, B, C],
     * position 1 and page [X, Y] give [A, X, Y, C], and the returned page has size 2. The
     * fragment's own list is edited in place, and a position out of range throws from remove.
     */
    private List replaceTeamMembers(int position, String teamString) throws Exception{
        ListBaseResponse<GymListModel> result = GsonProvider.getAdaptedGson().fromJson(teamString, new TypeToken<ListBaseResponse<GymListModel>>(){}.getType());

        List originList = ((GymTeamFragment)viewRef.get()).getItems();
        originList.remove(position);
        originList.addAll(position, result.getList());

        return result.getList();
    }

    /**
     * This cast has no type check, so it requires the view to be a GymTeamFragment.
     */
    private void showReplaceLoading(Disposable disposable) throws Exception {
        ((GymTeamFragment)viewRef.get()).showLoading();
    }

    /**
     * Runs from doFinally on completion, error or disposal, clearing the loading state that
     * showReplaceLoading set.
     */
    private void hideReplaceLoading() throws Exception {
        if (viewRef.get() instanceof GymTeamFragment) {
            ((GymTeamFragment)viewRef.get()).hideLoading();
        }
    }
}

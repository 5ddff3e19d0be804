/*
 * Holds the Cache4K film list and pushes copies of it to the activity. onReceiveCacheList replaces
 * the list, and onReceiveCacheState merges one film's status. onRequestSelect and
 * onRequestSelectAll flip selection flags. Each of these does its work in a map step on the io
 * scheduler, then hands an ArrayList copy to the activity's onReceiveCacheList on the main thread.
 * onTimer arms an eight-second timeout that a later full list cancels, and onRequestDelete sends
 * one message per selected film.
 */
package com.dalsaria.remotecontroller.ui.cache;

import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.dal.http.entity.cache.DownloadStatus;
import com.dalsaria.remotecontroller.provider.dal.http.entity.cache.FourKFilmModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.util.SendMessageUtil;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class Cache4KPresenter extends RxBasePresenter implements Cache4KContract.IPresenter {

	/**
	 * Weak, so the presenter does not keep the activity reachable; each callback checks get() for
	 * null before calling the view.
	 */
	private WeakReference<Cache4KListActivity> viewer;

	/**
	 * Pending timeout from onTimer; it is disposed when onTimer runs again or a full list arrives.
	 */
	private Disposable timerDisposable;
	/**
	 * Latest onReceiveCacheList subscription, kept so the next full list can dispose it before an
	 * earlier result still in flight is delivered.
	 */
	private Disposable listDisposable;

	/**
	 * Shared between io-thread map steps and main-thread readers via returnList. Copy-on-write
	 * iterators work on a snapshot, so loops here do not throw when entries are added or removed
	 * meanwhile, even by the loop itself.
	 */
	private CopyOnWriteArrayList<FourKFilmModel> fourKFilmModelCopyOnWriteArrayList;

	@Inject
	Cache4KPresenter(Viewer viewer) {
		// The injected Viewer must be a Cache4KListActivity, or this cast throws
		// ClassCastException.
		this.viewer = new WeakReference<Cache4KListActivity>((Cache4KListActivity) viewer);
		fourKFilmModelCopyOnWriteArrayList = new CopyOnWriteArrayList<>();
	}

	/**
	 * 发送电波
	 *
	 * @param type        电波类型
	 * @param requestCode 操作编码
	 * @param request     请求参数
	 */
	@Override
	public void sendMessage(String type, String requestCode, String request) {
		SendMessageUtil.sendMessage(type, requestCode, request);
	}

	@Override
	public void onTimer() {

		// Disposing first means only the latest call can fire overTime, eight seconds after that
		// call.
		if (timerDisposable != null && !timerDisposable.isDisposed()) {
			timerDisposable.dispose();
		}

		timerDisposable = Observable.timer(8, TimeUnit.SECONDS)
				.subscribeOn(Schedulers.single())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(tick -> {
					if (viewer.get() != null){
						viewer.get().overTime();
					}
				});


	}

	/**
	 * 收到下载状态推送
	 * @param fourKFilmModel fourKFilmModel
	 */
	@Override
	public void onReceiveCacheState(FourKFilmModel fourKFilmModel) {
		// The cancelled check runs before the id match, so a cancelled push for a listed film
		// removes it instead of updating it. For example, with list ids [1, 2], cancelled for 2
		// leaves [1]. Any other status for 2 copies progress, status and remaining time onto entry
		// 2. A push for unknown id 3 is appended unless it is idle or cancelled.
		Observable.just(fourKFilmModel)
				.map(fourKFilm -> {
					// Stays true after a removal as well as for an unknown id; the status check
					// below keeps a removed film from being re-added.
					boolean noUse = true;
					for (FourKFilmModel item: fourKFilmModelCopyOnWriteArrayList) {
						if (fourKFilm.getStatus() == DownloadStatus.cancelled.ordinal() && fourKFilm.getFilmId() == item.getFilmId()){
							fourKFilmModelCopyOnWriteArrayList.remove(item);
							break;
						}
						if (item.getFilmId() == fourKFilm.getFilmId()){
							noUse = false;
							item.setProgress(fourKFilm.getProgress());
							item.setStatus(fourKFilm.getStatus());
							item.setRemainderTime(fourKFilm.getRemainderTime());
							break;
						}
					}
					if (noUse){
						if (fourKFilm.getStatus() != DownloadStatus.cancelled.ordinal() && fourKFilm.getStatus() != DownloadStatus.idle.ordinal()) {
							fourKFilmModelCopyOnWriteArrayList.add(fourKFilm);
						}
					}
					// The view gets a new ArrayList, but the FourKFilmModel objects inside are the
					// same shared instances.
					ArrayList<FourKFilmModel> getFourKFilmModelList = new ArrayList<>();
					getFourKFilmModelList.addAll(fourKFilmModelCopyOnWriteArrayList);
					return getFourKFilmModelList;
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RxCompatObserver<List<FourKFilmModel>>() {
					@Override
					public void onSubscribeCompat(Disposable d) {
						attachDisposable(d);
					}

					@Override
					public void onNextCompat(List<FourKFilmModel> fourKFilmModels) {
						if (viewer.get() != null) {
							viewer.get().onReceiveCacheList(fourKFilmModels);
						}
					}
				});
		}

	@Override
	public void onReceiveCacheList(List<FourKFilmModel> fourKFilmModels) {
		// A full list arriving cancels the onTimer timeout, so overTime does not fire after data
		// came in.
		if (timerDisposable != null && !timerDisposable.isDisposed()) {
			timerDisposable.dispose();
		}
		if (listDisposable != null && ! listDisposable.isDisposed()){
			listDisposable.dispose();
		}
		Observable.just(fourKFilmModels)
				.map(fourKFilmModels1 -> {
						// Replaces rather than merges. For example, three films where one is idle,
						// one is cancelled and one has another status leave one entry.
						fourKFilmModelCopyOnWriteArrayList.clear();
						for (FourKFilmModel fourKFilm :fourKFilmModels1 ) {
							if (fourKFilm.getStatus() != DownloadStatus.idle.ordinal() && fourKFilm.getStatus() != DownloadStatus.cancelled.ordinal()){
								fourKFilmModelCopyOnWriteArrayList.add(fourKFilm);
							}
						}
						ArrayList<FourKFilmModel> getFourKFilmModelList = new ArrayList<>();
						getFourKFilmModelList.addAll(fourKFilmModelCopyOnWriteArrayList);
						return getFourKFilmModelList;
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RxCompatObserver<List<FourKFilmModel>>() {
					@Override
					public void onSubscribeCompat(Disposable d) {
						listDisposable = d;
						attachDisposable(d);
					}

					@Override
					public void onNextCompat(List<FourKFilmModel> fourKFilmModels) {
						if (viewer.get() != null) {
							viewer.get().onReceiveCacheList(fourKFilmModels);
						}
					}
				});
	}

	@Override
	public void onRequestDelete() {
		// One EtnaData with fixed from, commander type and code values is reused. For each
		// selected film, its params are overwritten with JSON of a FourKFilmModel carrying only
		// the film id, and the envelope is serialized at once, so each message names its own film.
		// Two selected films mean two sends, and none selected sends nothing. The list itself is
		// not changed here.
		Observable.just("")
				.map(s -> {
					EtnaData etnaData = new EtnaData();
					etnaData.setFrom(900);
					etnaData.setCommanderType(6);
					etnaData.setCommanderCode(96);
					for (FourKFilmModel fourKFilm: fourKFilmModelCopyOnWriteArrayList) {
						if(fourKFilm.isSelected()){
							FourKFilmModel deleteFourKFilm = new FourKFilmModel();
							deleteFourKFilm.setFilmId(fourKFilm.getFilmId());
							etnaData.setParams(GsonHelper.getGson().toJson(deleteFourKFilm));
							sendMessage("Universal", "3001", GsonHelper.getGson().toJson(etnaData));
						}
					}
					return true;
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RxCompatObserver<Boolean>() {
					@Override
					public void onSubscribeCompat(Disposable d) {
						attachDisposable(d);
					}

					@Override
					public void onNextCompat(Boolean aBoolean) {

					}
				});
	}

	@Override
	public void onRequestSelect(FourKFilmModel fourKFilmModel) {
		Observable.just(fourKFilmModel)
				.map(fourKFilm -> {
						// Toggles every entry with a matching id, since there is no break. The
						// passed model is used only for its id, so selecting id 5 twice leaves it
						// unselected again.
						for (FourKFilmModel item :fourKFilmModelCopyOnWriteArrayList) {
							if (item.getFilmId() == fourKFilm.getFilmId()){
								item.setSelected(!item.isSelected());
							}
						}
						ArrayList<FourKFilmModel> getFourKFilmModelList = new ArrayList<>();
						getFourKFilmModelList.addAll(fourKFilmModelCopyOnWriteArrayList);
						return getFourKFilmModelList;
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RxCompatObserver<List<FourKFilmModel>>() {
					@Override
					public void onSubscribeCompat(Disposable d) {
						attachDisposable(d);
					}

					@Override
					public void onNextCompat(List<FourKFilmModel> fourKFilmModels) {
						if (viewer.get() != null) {
							viewer.get().onReceiveCacheList(fourKFilmModels);
						}
					}
				});
	}

	@Override
	public void onRequestSelectAll() {
		Observable.just("")
				.map(s -> {
						// noSelect turns true if any entry is unselected, and every entry is then
						// set to it. [selected, unselected] becomes all selected, [selected,
						// selected] becomes all cleared, and an empty list stays empty.
						boolean noSelect = false;
						for (FourKFilmModel fourKFilm :fourKFilmModelCopyOnWriteArrayList) {
							if (!fourKFilm.isSelected()){
								noSelect = true;
							}
						}
						for (FourKFilmModel fourKFilm :fourKFilmModelCopyOnWriteArrayList) {
							fourKFilm.setSelected(noSelect);
						}
					ArrayList<FourKFilmModel> getFourKFilmModelList = new ArrayList<>();
					getFourKFilmModelList.addAll(fourKFilmModelCopyOnWriteArrayList);
					return getFourKFilmModelList;
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RxCompatObserver<List<FourKFilmModel>>() {
					@Override
					public void onSubscribeCompat(Disposable d) {
						attachDisposable(d);
					}

					@Override
					public void onNextCompat(List<FourKFilmModel> fourKFilmModels) {
						if (viewer.get() != null) {
							viewer.get().onReceiveCacheList(fourKFilmModels);
						}
					}
				});
	}

	@Override
	public List<FourKFilmModel> returnList() {
		// Returns the live shared list, not a copy: the caller's edits reach later steps, and
		// io-thread steps may change it while the caller reads it.
		return fourKFilmModelCopyOnWriteArrayList;
	}


}

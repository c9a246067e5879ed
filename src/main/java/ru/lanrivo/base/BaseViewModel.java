package ru.lanrivo.base;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

import unnamed.BaseViewModel2;
import unnamed.MutableEvent;

/**
 * Base view model of the app's screens. It builds its model (data source) through createModel,
 * follows the screen's lifecycle through the no-argument hooks onCreate ... onDestroy, and sends
 * UI requests (toast, progress, finish, ...) to the screen as one-off events.
 *
 * @param <M> the model this view model works with
 */
public class BaseViewModel<M> extends BaseViewModel2 implements DefaultLifecycleObserver {

    public M model;
    /** The same model, under the name the view models that call it a repository use. */
    public M repository;
    /** The same model, under the name the device view models use. */
    public M controller;
    /** The same model, under the name the glucose home's view model uses. */
    public M dataModel;

    /** The model under the name some view models use. */
    public M getPresenter() {
        return model;
    }
    private UiChangeEvents uiChangeEvents;
    private WeakReference<LifecycleOwner> lifecycleOwner;

    public BaseViewModel(Application application) {
        super(application);
        model = createModel();
        repository = model;
        controller = model;
        dataModel = model;
    }

    /**
     * Builds the model of this view model; called once, from the constructor. A view model
     * without a model of its own keeps the null of this default.
     */
    public M createModel() {
        return createRepository();
    }

    /** createModel under the name some view models override. */
    public M createRepository() {
        return createApi();
    }

    /** createModel under the name the Kotlin view models that call their model an api override. */
    public M createApi() {
        return null;
    }

    /** The model under the name those view models read it. */
    public M getApi() {
        return model;
    }

    public void injectLifecycleOwner(LifecycleOwner owner) {
        lifecycleOwner = new WeakReference<>(owner);
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner == null ? null : lifecycleOwner.get();
    }

    public UiChangeEvents getUiChangeEvents() {
        if (uiChangeEvents == null) {
            uiChangeEvents = new UiChangeEvents();
        }
        return uiChangeEvents;
    }

    public Context getContext() {
        return getApplication();
    }

    /** The application, under the name the finger-blood view models use. */
    public Application getApp() {
        return getApplication();
    }

    public Context getAppContext() {
        return getContext();
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }

    public void showToast(String message) {
        getUiChangeEvents().getToastEvent().postValue(message);
    }

    public void showToastRes(int resId) {
        getUiChangeEvents().getToastResEvent().postValue(resId);
    }

    public void showLoading(String message) {
        getUiChangeEvents().getProgressEvent().postValue(message);
    }

    public void showProgress(String message) {
        showLoading(message);
    }

    public void showTip(String message) {
        getUiChangeEvents().getTipEvent().postValue(message);
    }

    public void showHint(String message) {
        getUiChangeEvents().getHintEvent().postValue(message);
    }

    public void dismissLoading() {
        getUiChangeEvents().getDismissEvent().postValue(null);
    }

    public void dismissPrompt() {
        dismissLoading();
    }

    /** showLoading under the name the chart view models use. */
    public void showDialog(String message) {
        showLoading(message);
    }

    /** dismissLoading under the name the chart view models use. */
    public void dismissDialog() {
        dismissLoading();
    }

    /** finish under the name some view models use. */
    public void finishPage() {
        finish();
    }

    public void finish() {
        getUiChangeEvents().getFinishEvent().postValue(null);
    }

    public void onBackPressed() {
        getUiChangeEvents().getBackPressedEvent().postValue(null);
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        onCreate();
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        onStart();
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        onResume();
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        onPause();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        onStop();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        onDestroy();
    }

    /**
     * The one-off events a screen observes to carry out its view model's UI requests.
     */
    public static final class UiChangeEvents {
        private final MutableEvent<String> toastEvent = new MutableEvent<>();
        private final MutableEvent<Integer> toastResEvent = new MutableEvent<>();
        private final MutableEvent<String> progressEvent = new MutableEvent<>();
        private final MutableEvent<String> tipEvent = new MutableEvent<>();
        private final MutableEvent<String> hintEvent = new MutableEvent<>();
        private final MutableEvent<Void> dismissEvent = new MutableEvent<>();
        private final MutableEvent<Void> finishEvent = new MutableEvent<>();
        private final MutableEvent<Void> backPressedEvent = new MutableEvent<>();

        public MutableEvent<String> getToastEvent() {
            return toastEvent;
        }

        public MutableEvent<Integer> getToastResEvent() {
            return toastResEvent;
        }

        public MutableEvent<String> getProgressEvent() {
            return progressEvent;
        }

        public MutableEvent<String> getTipEvent() {
            return tipEvent;
        }

        public MutableEvent<String> getHintEvent() {
            return hintEvent;
        }

        public MutableEvent<Void> getDismissEvent() {
            return dismissEvent;
        }

        public MutableEvent<Void> getFinishEvent() {
            return finishEvent;
        }

        public MutableEvent<Void> getBackPressedEvent() {
            return backPressedEvent;
        }
    }
}

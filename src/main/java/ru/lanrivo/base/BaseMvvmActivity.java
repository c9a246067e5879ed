package ru.lanrivo.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import unnamed.BaseView;
import unnamed.PromptView;
import unnamed.ViewStyleHelper;

/**
 * Base activity that sets a data-binding layout as its content, binds a view model into it as the
 * layout variable given by getVariableId, and routes the view model's UI events to the prompt
 * methods. Order in onCreate: onBeforeCreate, content and view model, UI events, observeLiveData,
 * init, initData.
 */
public abstract class BaseMvvmActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity implements BaseView, PromptView {

    public V binding;
    public VM viewModel;
    public int variableId;
    public ViewModelProvider activityProvider;
    public ViewModelProvider applicationProvider;

    public abstract int getLayoutId();

    /** Id of the layout variable the view model is bound to; 0 (BR._all) for screens without one. */
    public int getVariableId() {
        return getTitleBarId();
    }

    /** getVariableId under the name some screens override. */
    public int getTitleBarId() {
        return 0;
    }

    /** Id of the screen's toolbar view, which is moved below the status bar; 0 for none. */
    public int getToolbarResId() {
        return 0;
    }

    /** Space kept above the toolbar for the status bar. */
    public int getStatusBarOffset() {
        return ViewStyleHelper.statusBarHeight();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onBeforeCreate();
        initIntentData();
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        View toolbar = getToolbarResId() == 0 ? null : findViewById(getToolbarResId());
        if (toolbar != null) {
            toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + getStatusBarOffset(),
                    toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        }
        bindViewModel();
        observeUiEvents();
        observeLiveData();
        observeViewModel();
        initObservers();
        initViewObservable();
        observeData();
        init();
        initData();
    }

    /**
     * Override to supply the view model directly; returning null makes one scoped to this
     * activity, of the class given as the second type argument of the direct superclass.
     */
    public VM createViewModel() {
        return null;
    }

    @SuppressWarnings("unchecked")
    private void bindViewModel() {
        variableId = getVariableId();
        viewModel = createViewModel();
        if (viewModel == null) {
            Type type = getClass().getGenericSuperclass();
            Class modelClass;
            if (type instanceof ParameterizedType) {
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                modelClass = BaseViewModel.class;
            }
            viewModel = (VM) getActivityViewModel(modelClass);
        }
        if (binding != null) {
            binding.setVariable(variableId, viewModel);
            binding.setLifecycleOwner(this);
        }
        getLifecycle().a(viewModel);
        viewModel.injectLifecycleOwner(this);
    }

    /** Activity-scoped view model. */
    public <T extends ViewModel> T getActivityViewModel(Class<T> modelClass) {
        if (activityProvider == null) {
            activityProvider = new ViewModelProvider(this);
        }
        return activityProvider.get(modelClass);
    }

    /** Process-wide view model, kept by the application. */
    public <T extends ViewModel> T obtainModel(Class<T> modelClass) {
        if (applicationProvider == null) {
            applicationProvider = new ViewModelProvider((BaseApplication) getApplicationContext());
        }
        return applicationProvider.get(modelClass);
    }

    private void observeUiEvents() {
        BaseViewModel.UiChangeEvents events = viewModel.getUiChangeEvents();
        events.getToastEvent().observe(this, this::showToast);
        events.getToastResEvent().observe(this, this::showToastRes);
        events.getProgressEvent().observe(this, this::showProgress);
        events.getTipEvent().observe(this, this::showTip);
        events.getHintEvent().observe(this, this::showHint);
        events.getDismissEvent().observe(this, v -> dismissPrompt());
        events.getFinishEvent().observe(this, v -> finish());
        events.getBackPressedEvent().observe(this, v -> onBackPressed());
    }

    @Override
    public void onBeforeCreate() {
    }

    /** Reads the intent's extras (the routed ones through Router.inject); runs right after onBeforeCreate. */
    public void initIntentData() {
    }

    @Override
    public void observeLiveData() {
    }

    /** observeLiveData under the name some screens override; runs right after it. */
    public void observeViewModel() {
    }

    /** observeLiveData under another name some screens override; runs after observeViewModel. */
    public void initObservers() {
    }

    /** observeLiveData under another name some screens override; runs after initObservers. */
    public void initViewObservable() {
    }

    /** observeLiveData under another name some screens override; runs after initViewObservable. */
    public void observeData() {
    }

    @Override
    public void init() {
    }

    public void initData() {
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showToastRes(int resId) {
        showToast(getString(resId));
    }

    @Override
    public void showProgress(String message) {
    }

    @Override
    public void showTip(String message) {
        showToast(message);
    }

    @Override
    public void showHint(String message) {
        showToast(message);
    }

    @Override
    public void showWarning(String message) {
        showToast(message);
    }

    @Override
    public void showSuccess(String message) {
        showToast(message);
    }

    @Override
    public void dismissPrompt() {
    }

    @Override
    public void handleErrorCode(int code) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }
}

/*
 * Gives data-binding fragments a shared setup that inflates the layout, attaches a view model and
 * forwards the view model's UI events to prompt methods. `onAttach` stores the host activity, then
 * `onCreate` runs `onBeforeCreate`. `onCreateView` inflates the binding and calls `bindViewModel`,
 * `observeUiEvents` and `observeLiveData` in that order, and `onViewCreated` then calls `init`.
 * The binding, view model and cached view-model providers are public fields that subclasses read
 * directly.
 */
package ru.lanrivo.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import unnamed.PromptFragment;
import unnamed.DefaultBindingComponent;
import unnamed.BaseView;
import unnamed.PromptView;
import unnamed.BaseViewModel2;
import unnamed.Observer3;

/**
 * The view-model class is read from the second type argument of the direct superclass. A subclass
 * should therefore extend this class itself with concrete types, or override `createViewModel`.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends PromptFragment implements BaseView, PromptView {

    /**
     * Null until `onCreateView` inflates it.
     */
    public V binding;
    public VM viewModel;
    public int variableId;
    /**
     * Set by the cast in `onAttach`, so the activity-scoped getters need the fragment to be
     * attached first.
     */
    public AppCompatActivity activity;
    /**
     * The three providers are created on first use and then reused for later lookups in the same
     * scope.
     */
    public ViewModelProvider fragmentProvider;
    public ViewModelProvider activityProvider;
    public ViewModelProvider applicationProvider;

    public abstract int getLayoutId();

    public abstract int getVariableId();

    /**
     * Picks the view model, sets it as the binding variable and hands it to the lifecycle. It
     * needs `binding` to be already inflated.
     */
    private void bindViewModel() {
        variableId = getVariableId();
        viewModel = createViewModel();
        if (viewModel == null) {
            // Only reached when `createViewModel` returns null. The model class then comes from
            // the generic superclass instead.
            Type type = getClass().getGenericSuperclass();
            Class modelClass;
            if (type instanceof ParameterizedType) {
                // For example, with `MyFragment extends BaseFragment<MyBinding, MyVM>`, index 0 is
                // `MyBinding` and index 1 is `MyVM`.
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                // Used when the direct superclass has no type arguments, such as a raw subclass.
                // The model is then only a plain `BaseViewModel`.
                modelClass = BaseViewModel.class;
            }
            // Scoped to this fragment, so lookups of the same class within this fragment return
            // the same instance.
            viewModel = (VM) getSharedViewModel(this, modelClass);
        }
        // Uses the id from `getVariableId`, so the layout must declare a variable with that id or
        // the model is not bound.
        binding.setVariable(variableId, viewModel);
        binding.setLifecycleOwner(this);
        getLifecycle().a(viewModel);
        viewModel.injectLifecycleOwner(this);
    }

    /**
     * Subclasses can return their own instance here to skip the reflective lookup.
     */
    public VM createViewModel() {
        return null;
    }

    @Override
    public void init() {

    }

    @Override
    public void observeLiveData() {

    }

    @Override
    public void onBeforeCreate() {

    }

    /**
     * Looks up the class in this fragment's `ViewModelStore`, the same store that
     * `getFragmentViewModel` uses.
     */
    public <T extends BaseViewModel2> T getSharedViewModel(Fragment fragment, Class<T> clazz) {
        return ViewModelProviders.of(fragment).get(clazz);
    }

    /**
     * Activity级ViewModel,可用于多个Fragment、Activity之间共享数据
     */

    public <T extends BaseViewModel2> T getActivityViewModel(@NonNull Class<T> modelClass) {
        if (activityProvider == null) {
            activityProvider = new ViewModelProvider(activity);
        }
        return activityProvider.get(modelClass);
    }

    /**
     * 进程级ViewModel
     */

    public <T extends BaseViewModel2> T getAppViewModel(@NonNull Class<T> modelClass) {
        if (applicationProvider == null)
            applicationProvider = new ViewModelProvider((BaseApplication) activity.getApplicationContext());
        return applicationProvider.get(modelClass);
    }

    /**
     * Fragment级ViewModel
     */

    public <T extends BaseViewModel2> T getFragmentViewModel(@NonNull Class<T> modelClass) {
        if (fragmentProvider == null) {
            fragmentProvider = new ViewModelProvider(this);
        }
        return fragmentProvider.get(modelClass);

    }

    /**
     * Needs viewModel, so it runs after bindViewModel. Every observer uses the view lifecycle
     * owner.
     */
    public void observeUiEvents() {
        viewModel.getUiChangeEvents()
                .getToastEvent().observe(getViewLifecycleOwner(), new Observer3<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                showToast(s);
            }
        });
        viewModel.getUiChangeEvents()
                .getProgressEvent()
                .observe(getViewLifecycleOwner(), new Observer3<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        showProgress(s);
                    }
                });
        viewModel.getUiChangeEvents()
                .getTipEvent()
                .observe(getViewLifecycleOwner(), new Observer3<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        showTip(s);
                    }
                });
        viewModel.getUiChangeEvents()
                .getToastResEvent()
                .observe(getViewLifecycleOwner(), new Observer3<Integer>() {
                    @Override
                    public void onChanged(Integer s) {
                        showToastRes(s);
                    }
                });
        viewModel.getUiChangeEvents()
                .getHintEvent()
                .observe(getViewLifecycleOwner(), new Observer3<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        showHint(s);
                    }
                });
        viewModel.getUiChangeEvents()
                .getDismissEvent()
                .observe(getViewLifecycleOwner(), new Observer3<Void>() {
                    @Override
                    public void onChanged(@Nullable Void v) {
                        dismissPrompt();
                    }
                });
        viewModel.getUiChangeEvents()
                .getFinishEvent()
                .observe(getViewLifecycleOwner(), new Observer3<Void>() {
                    @Override
                    public void onChanged(@Nullable Void v) {

                    }
                });
        viewModel.getUiChangeEvents()
                .getBackPressedEvent()
                .observe(getViewLifecycleOwner(), new Observer3<Void>() {
                    @Override
                    public void onChanged(@Nullable Void v) {

                    }
                });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an `AppCompatActivity`, or this cast throws `ClassCastException`.
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the fragment's own creation but before any view exists.
        onBeforeCreate();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is not attached to the container here, because the fragment manager attaches
        // the returned root itself.
        binding = DefaultBindingComponent.inflate(inflater, getLayoutId(), container, false);
        bindViewModel();
        // Must follow `bindViewModel`, since every observer reads `viewModel`.
        observeUiEvents();
        observeLiveData();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against the case where `onCreateView` never inflated a binding.
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclass setup runs once the view and its bindings are fully in place.
        init();
    }
}

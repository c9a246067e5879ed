/*
 * Base activity for data-binding screens that supplies shared UI behavior: styling on init,
 * navigation on code 401, one lazily created PromptDialog reused for progress, warning and success
 * prompts, and a font scale fixed at 1 in getResources. Fragment changes go through one pending
 * FragmentTransaction held in a field: switchFragment and hideFragment get it from
 * getFragmentTransaction, and commitTransaction commits it and clears the field so the next call
 * opens a new one. hideFragment does not commit, so its change waits for a later
 * commitTransaction. A touch outside the focused EditText hides the soft keyboard and clears
 * focus.
 */
package ru.lanrivo.common.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.ToastUtils;

import me.leefeng.promptlibrary.PromptDialog;

import ru.lanrivo.base.BaseMvvmActivity;
import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.R;

import unnamed.BaseView;
import unnamed.ColorUtils;
import unnamed.Router;
import unnamed.ViewStyleHelper;

public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseMvvmActivity<V, VM> implements BaseView {

    // Encoded string data, decoded at runtime by decode()
    private static short[] ENCODED = {152, 159, 129, 132, 133, 174, 156, 148, 133, 153, 158, 149, 4915, 4976, 4979, 4987,
            4981, 4978, 4915, 4989, 4991, 4991, 4979, 4969, 4978, 4968, 4915, 4979, 4986, 4986, 4976, 4981, 4978, 4985,
            4915, 4972, 4974, 4979, 4977, 4972, 4968};

    /**
     * Pending transaction shared by the fragment methods; null means none is open,
     * getFragmentTransaction creates one on demand and commitTransaction resets it to null after
     * committing.
     */
    public FragmentTransaction fragmentTransaction = null;
    /**
     * Created by the first show call, reused by later ones and nulled in onDestroy; dismissPrompt
     * checks for null, so it does nothing before any prompt was shown.
     */
    public PromptDialog promptDialog;

    // Decodes the characters of ENCODED in [start, end) by XOR with key
    private static String decode(int start, int end, int key) {
        // Each output char is ENCODED[start + index] ^ key, so the result has end - start chars;
        // start and end must lie within ENCODED or indexing throws. For example, decode(0, 12,
        // 241) reads the first 12 shorts.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public void init() {
        // The base init runs first, so its setup is in place before the style helper is applied.
        super.init();
        ViewStyleHelper.applyStyle(this);
        ViewStyleHelper.applyStyleMode(this, true);
    }

    @Override
    public void handleErrorCode(int code) {
        // Only code 401 is handled and every other code is ignored; the route is decoded from
        // ENCODED indices 12 to 40 with key 4892.
        if (code == 401) {
            Router.getInstance().build(decode(12, 41, 4892)).navigation();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, a show call would build a new dialog, since each one only checks for null.
        promptDialog = null;
    }

    @Override
    public Resources getResources() {

        //还原字体大小 不跟随系统字体大小变大
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        // When fontScale differs from 1, it is set to 1 on the configuration taken from res, a
        // context built from that configuration supplies the resources, and scaledDensity becomes
        // density times 1, so text size stops following the system font setting.
        if (config.fontScale != 1) //非默认值
        {
            config.fontScale = 1;
            Context configurationContext = createConfigurationContext(config);
            res = configurationContext.getResources();
            dm.scaledDensity = dm.density * config.fontScale;
        }
        return res;
    }

    @Override
    public void showToast(String message) {
        // The default maker is set before each toast, so every showShort after this uses centered
        // gravity, the tip background and white text.
        ToastUtils.getDefaultMaker()
                .setGravity(Gravity.CENTER, 0, 0)
                .setBgResource(R.drawable.common_bg_tip)
                .setTextColor(ColorUtils.getColor(this, R.color.white));
        ToastUtils.showShort(message);
    }

    /**
     * 显示进度对话框
     *
     * @param progressMessage 内容
     */
    @Override
    public void showProgress(String progressMessage) {
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.F(progressMessage);

    }

    /**
     * 显示警告
     *
     * @param warningMessage 警告信息
     */
    @Override
    public void showWarning(String warningMessage) {
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.B(warningMessage);
    }

    /**
     * 显示成功
     *
     * @param message 成功信息
     */
    @Override
    public void showSuccess(String message) {
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.J(message);
    }


    /**
     * 隐藏对话框
     */
    @Override
    public void dismissPrompt() {
        if (promptDialog != null) {
            promptDialog.h();
        }
    }

    /**
     * Looks up the fragment by tag or router path; an added fragment gets max lifecycle RESUMED
     * and goes to T, otherwise it goes to g with the container id and tag. The commit runs even
     * when no fragment was found, and then commits only a transaction already pending.
     */
    public void switchFragment(int layoutId, String fragmentFlag) {
        Fragment fragment = findFragment(fragmentFlag);
        if (fragment != null) {
            getFragmentTransaction();
            if (fragment.isAdded()) {
                this.fragmentTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
                this.fragmentTransaction.T(fragment);
            } else {
                this.fragmentTransaction.g(layoutId, fragment, fragmentFlag);
            }
        }
        commitTransaction(fragmentFlag);
    }


    /**
     * 隐藏Fragment
     *
     * @param fragmentFlag fragment标识
     */
    public void hideFragment(String fragmentFlag) {
        Fragment fragment = this.findFragment(fragmentFlag);
        // Missing or detached fragments are skipped; nothing is committed here, so the change
        // stays pending until commitTransaction runs, for example from the next switchFragment.
        if (fragment != null && !fragment.isDetached()) {
            this.getFragmentTransaction();
            if (fragment.isAdded()) {
                // Capping the fragment at STARTED takes it out of the resumed state while it is
                // hidden.
                this.fragmentTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
                this.fragmentTransaction.y(fragment);
            }
        }
    }

    /**
     * 提交
     */
    public void commitTransaction(String fragmentFlag) {
        // Commits only when a transaction is pending and A() returns false for it; otherwise the
        // field is left unchanged.
        if (this.fragmentTransaction != null && !this.fragmentTransaction.A()) {
            this.fragmentTransaction.t();
            this.fragmentTransaction = null;
        }
    }

    /**
     * 获取事务
     */
    public final FragmentTransaction getFragmentTransaction() {
        if (this.fragmentTransaction == null) {
            // The transaction comes from the support fragment manager and R(4099) is applied once,
            // at creation; later calls return this same object until commitTransaction clears the
            // field.
            this.fragmentTransaction = this.getSupportFragmentManager().p();
            this.fragmentTransaction.R(4099);
        }

        return this.fragmentTransaction;
    }

    public Fragment findFragment(String fragmentFlag) {
        // The tag is tried first; on a miss the same string is used as a router path and the
        // navigation result is cast to Fragment, so the cast throws if that route yields another
        // type.
        Fragment fragment = this.getSupportFragmentManager().findFragmentByTag(fragmentFlag);
        if (fragment == null) {
            fragment = (Fragment) Router.getInstance().build(fragmentFlag).navigation();
        }
        return fragment;
    }

    /**
     * 点击空白位置，隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is always passed to super, so the touched
        // view still gets the tap.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (this.isTouchOutsideEditText(view, ev)) {
                this.hideKeyboard(view.getWindowToken());
                // The view is non-null here because isTouchOutsideEditText returns false for null.
                view.clearFocus();
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断当前的页面焦点是否在输入框，并且是可编辑的文本框才能输入内容，点击了不可编辑的外面也可以收起键盘
     */
    public final boolean isTouchOutsideEditText(View view, MotionEvent event) {
        // True only when view is an EditText and the touch lies outside its window bounds; null
        // and non-EditText views give false. Comparisons are strict, so with left 100 and width
        // 200, x 150 is inside while x 100 or 300 counts as outside.
        if (view != null && view instanceof EditText) {
            int[] location = new int[]{0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            boolean isX = event.getX() > (float) left && event.getX() < (float) right;
            boolean isY = event.getY() > (float) top && event.getY() < (float) bottom;
            return !isX || !isY;
        } else {
            return false;
        }
    }

    /**
     * EditText键盘隐藏
     */
    public final void hideKeyboard(IBinder IBinder) {
        // A null token is ignored; the service name is decoded from ENCODED indices 0 to 11 with
        // key 241.
        if (IBinder != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(decode(0, 12, 241));
            inputMethodManager.hideSoftInputFromWindow(IBinder, 2);
        }

    }


}

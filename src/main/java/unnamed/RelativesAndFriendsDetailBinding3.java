/*
 * Abstract data binding for the relatives and friends detail layout. It holds the layout's root,
 * image, tab bar and page container views plus the bound view model, and offers static bind and
 * inflate entry points. The overloads without a component pass DefaultBindingComponent's instance
 * to the deprecated component variants. Those variants call ViewDataBinding with this class's
 * fixed layout resource and cast the result, while a concrete subclass implements setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.RelativesAndFriendsDetailViewModel;

public abstract class RelativesAndFriendsDetailBinding3 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * 容器
     */
    @NonNull
    public final ViewPager2 viewPager;
    /** The line under the tabs, set by the implementation. */
    public View tabDivider;

    @FieldAndMethodAliases
    public RelativesAndFriendsDetailViewModel viewModel;

    public RelativesAndFriendsDetailBinding3(Object obj, View view, int i,
                                             ConstraintLayout rootLayout, ImageView imageView, TabLayout tabLayout,
                                             ViewPager2 viewPager) {
        // obj is the binding component, and i is the count of observed local fields passed on to
        // ViewDataBinding.
        super(obj, view, i);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        // Looked up by id instead of being passed in, so it is null when the inflated view has no
        // view with that id.
        this.tabDivider = view.findViewById(R.id.view_tab_divider);
    }


    public abstract void setViewModel(@Nullable RelativesAndFriendsDetailViewModel model);

    @Nullable
    public RelativesAndFriendsDetailViewModel getViewModel() {
        return viewModel;
    }

    /**
     * 使用默认组件从{@code view}绑定和检索视图数据绑定。
     *
     * @param view 生成绑定对象的根view
     */
    public static RelativesAndFriendsDetailBinding3 bind(@NonNull View view) {

        // Binds to an already inflated view, for example one from setContentView, instead of
        // inflating a new one.
        return bindWithComponent(view, DefaultBindingComponent.getInstance());
    }


    /**
     * 使用提供的组件从{@code view}绑定和检索视图数据绑定。
     *
     * @param view 生成绑定对象的根view
     */
    @Deprecated
    public static RelativesAndFriendsDetailBinding3 bindWithComponent(@NonNull View view, @Nullable Object obj) {
        // The component may be null; the result is cast because ViewDataBinding.bind returns the
        // base binding type.
        return (RelativesAndFriendsDetailBinding3) ViewDataBinding.bind(obj, view,
                R.layout.personalcenter_layout3_relatives_and_friendsdetail);
    }


    /**
     * 使用默认组件从{@code inflater}扩展并绑定一个视图数据绑定。
     *
     * @param inflater 从中创建视图的布局充气机。
     */
    @NonNull
    public static RelativesAndFriendsDetailBinding3 inflate(@NonNull LayoutInflater inflater) {

        // Inflates without a parent, so the new view is not attached anywhere.
        return inflateWithComponent(inflater, DefaultBindingComponent.getInstance());
    }

    /**
     * 使用默认组件从{@code inflater}扩展和绑定一个视图数据绑定，并可以选择附加到{@code parent}。
     *
     * @param inflater 从中创建视图的布局充气机
     * @param parent   视图将要附加到的视图
     */
    @NonNull
    public static RelativesAndFriendsDetailBinding3 inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the view is added to parent; either way parent supplies the
        // layout params for the root.
        return inflateAttachedWithComponent(inflater, parent, attachToParent, DefaultBindingComponent.getInstance());
    }


    @Deprecated
    @NonNull
    public static RelativesAndFriendsDetailBinding3 inflateWithComponent(@NonNull LayoutInflater inflater,
                                                                         @Nullable Object obj) {
        // With a null root, the root element's layout_ attributes are not applied, because
        // LayoutInflater needs a parent to build layout params.
        return (RelativesAndFriendsDetailBinding3) ViewDataBinding.inflateInternal(inflater,
                R.layout.personalcenter_layout3_relatives_and_friendsdetail, null, false, obj);
    }

    @Deprecated
    @NonNull
    public static RelativesAndFriendsDetailBinding3 inflateAttachedWithComponent(@NonNull LayoutInflater inflater,
                                                                                 @Nullable ViewGroup root, boolean attachToRoot,
                                                                                 @Nullable Object component) {
        // Same layout resource as the other factories, so every entry point produces a binding for
        // the same view tree.
        return (RelativesAndFriendsDetailBinding3) ViewDataBinding.inflateInternal(inflater,
                R.layout.personalcenter_layout3_relatives_and_friendsdetail, root, attachToRoot, component);
    }
}

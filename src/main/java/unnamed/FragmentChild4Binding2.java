package unnamed;

import android.view.View;

import ru.lanrivo.fingerblood.viewmodel.FingerBloodViewModel;

/** Binding of fingerblood_fragment_child4, the foot of the finger-blood page: its "more" link goes to the view model. */
public class FragmentChild4Binding2 extends ChildFourBinding {

    public FragmentChild4Binding2(Object bindingComponent, View root) {
        super(bindingComponent, root);
        setRootTag(root);
    }

    @Override
    public void setViewModel(FingerBloodViewModel vm) {
        viewModel = vm;
        moreText.setOnClickListener(vm == null ? null : vm::onViewClick);
    }
}

/*
 * Holds the views of the guardianship_fragment_child2 layout together with a
 * GuardianshipHomeViewModel for data binding. Every static bind and inflate overload ends in
 * ViewDataBinding's bind or inflateInternal with that layout id, and the overloads without a
 * component fill in DefaultBindingComponent's default one. A concrete subclass receives the
 * already located views through the constructor and supplies setViewModel, while getViewModel only
 * reads the stored field. Callers get instances from these factories and then cast-free access
 * every view through public final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.guardianship.viewmodel.GuardianshipHomeViewModel;

/**
 * Abstract so that a subclass decides how setViewModel records the model and schedules a rebind;
 * this class itself only keeps view references and the factory methods.
 */
public abstract class GuardianshipFragmentChild2Binding extends ViewDataBinding {
   /**
    * Every view field is final and annotated non-null: each is resolved once from the inflated
    * layout and handed in through the constructor, so it is fixed for the life of this binding
    * object.
    */
   @NonNull
   public final CheckBox checkBox;
   @NonNull
   public final ConstraintLayout constraintLayout;
   @NonNull
   public final ConstraintLayout constraintLayoutSecond;
   @NonNull
   public final LinearLayout linearLayout;
   @NonNull
   public final ConstraintLayout constraintLayoutThird;
   @NonNull
   public final ImageView imageView;
   /**
    * The layout's chart, a LineChart from the imported charting library, reached through this
    * field without any findViewById lookup.
    */
   @NonNull
   public final LineChart lineChart;
   @NonNull
   public final LinearLayout linearLayoutSecond;
   @NonNull
   public final RadioButton radioButton;
   @NonNull
   public final RadioButton radioButtonSecond;
   @NonNull
   public final RadioButton radioButtonThird;
   @NonNull
   public final RadioButton radioButtonFourth;
   @NonNull
   public final RadioGroup radioGroup;
   /**
    * Twenty-five text views named only by position; what text each shows is decided by the layout
    * and whatever binds to it, not by anything in this class.
    */
   @NonNull
   public final TextView label1;
   @NonNull
   public final TextView label2;
   @NonNull
   public final TextView label3;
   @NonNull
   public final TextView label4;
   @NonNull
   public final TextView label5;
   @NonNull
   public final TextView label6;
   @NonNull
   public final TextView label7;
   @NonNull
   public final TextView label8;
   @NonNull
   public final TextView label9;
   @NonNull
   public final TextView label10;
   @NonNull
   public final TextView label11;
   @NonNull
   public final TextView label12;
   @NonNull
   public final TextView label13;
   @NonNull
   public final TextView label14;
   @NonNull
   public final TextView label15;
   @NonNull
   public final TextView label16;
   @NonNull
   public final TextView label17;
   @NonNull
   public final TextView label18;
   @NonNull
   public final TextView label19;
   @NonNull
   public final TextView label20;
   @NonNull
   public final TextView label21;
   @NonNull
   public final TextView label22;
   @NonNull
   public final TextView label23;
   @NonNull
   public final TextView label24;
   @NonNull
   public final TextView label25;
   @NonNull
   public final View separatorA;
   @NonNull
   public final View separatorB;
   @NonNull
   public final View separatorC;
   @Bindable
   public GuardianshipHomeViewModel viewModel;

   /**
    * Assignments must follow the parameter order exactly: swapping two arguments of the same type,
    * such as two TextViews, still compiles but silently points the fields at the wrong views.
    * _localFieldCount is passed unchanged to ViewDataBinding.
    */
   public GuardianshipFragmentChild2Binding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, ConstraintLayout constraintLayout, ConstraintLayout constraintLayoutSecond, LinearLayout linearLayout, ConstraintLayout constraintLayoutThird, ImageView imageView, LineChart lineChart, LinearLayout linearLayoutSecond, RadioButton radioButton, RadioButton radioButtonSecond, RadioButton radioButtonThird, RadioButton radioButtonFourth, RadioGroup radioGroup, TextView label1, TextView label2, TextView label3, TextView label4, TextView label5, TextView label6, TextView label7, TextView label8, TextView label9, TextView label10, TextView label11, TextView label12, TextView label13, TextView label14, TextView label15, TextView label16, TextView label17, TextView label18, TextView label19, TextView label20, TextView label21, TextView label22, TextView label23, TextView label24, TextView label25, View separatorA, View separatorB, View separatorC) {
      super(_bindingComponent, _root, _localFieldCount);
      this.checkBox = checkBox;
      this.constraintLayout = constraintLayout;
      this.constraintLayoutSecond = constraintLayoutSecond;
      this.linearLayout = linearLayout;
      this.constraintLayoutThird = constraintLayoutThird;
      this.imageView = imageView;
      this.lineChart = lineChart;
      this.linearLayoutSecond = linearLayoutSecond;
      this.radioButton = radioButton;
      this.radioButtonSecond = radioButtonSecond;
      this.radioButtonThird = radioButtonThird;
      this.radioButtonFourth = radioButtonFourth;
      this.radioGroup = radioGroup;
      this.label1 = label1;
      this.label2 = label2;
      this.label3 = label3;
      this.label4 = label4;
      this.label5 = label5;
      this.label6 = label6;
      this.label7 = label7;
      this.label8 = label8;
      this.label9 = label9;
      this.label10 = label10;
      this.label11 = label11;
      this.label12 = label12;
      this.label13 = label13;
      this.label14 = label14;
      this.label15 = label15;
      this.label16 = label16;
      this.label17 = label17;
      this.label18 = label18;
      this.label19 = label19;
      this.label20 = label20;
      this.label21 = label21;
      this.label22 = label22;
      this.label23 = label23;
      this.label24 = label24;
      this.label25 = label25;
      this.separatorA = separatorA;
      this.separatorB = separatorB;
      this.separatorC = separatorC;
   }

   /**
    * Binds an already inflated view with the default component, so bind(view) becomes bind(view,
    * default) and then the base bind with this layout's id.
    */
   public static GuardianshipFragmentChild2Binding bind(@NonNull View view) {
      return bind(view, DefaultBindingComponent.getDefaultComponent());
   }

   @Deprecated
   public static GuardianshipFragmentChild2Binding bind(@NonNull View view, @Nullable Object component) {
      // The cast relies on the base bind producing a binding for the layout id given here, which
      // is what ties the view to this class.
      return (GuardianshipFragmentChild2Binding)bind(component, view, ru.lanrivo.guardianship.R.layout.guardianship_fragment_child2);
   }

   /**
    * Goes through inflate(inflater, component), which calls inflateInternal with a null root and
    * attachToRoot false, so the caller must add the returned root view to a hierarchy itself.
    */
   @NonNull
   public static GuardianshipFragmentChild2Binding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
   }

   @NonNull
   public static GuardianshipFragmentChild2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static GuardianshipFragmentChild2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (GuardianshipFragmentChild2Binding)inflateInternal(inflater, ru.lanrivo.guardianship.R.layout.guardianship_fragment_child2, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static GuardianshipFragmentChild2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return (GuardianshipFragmentChild2Binding)inflateInternal(inflater, ru.lanrivo.guardianship.R.layout.guardianship_fragment_child2, null, false, component);
   }

   /**
    * Returns the field as stored; no rebinding or copying happens on read.
    */
   @Nullable
   public GuardianshipHomeViewModel getViewModel() {
      return this.viewModel;
   }

   /**
    * Supplied by the subclass; the annotation allows null, for clearing the model.
    */
   public abstract void setViewModel(@Nullable GuardianshipHomeViewModel viewModel);
}

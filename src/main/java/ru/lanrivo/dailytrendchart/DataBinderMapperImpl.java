package ru.lanrivo.dailytrendchart;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.AgpAtlasViewBinding;
import unnamed.AllFingerBloodLogBinding;
import unnamed.BloodSugarLogBinding;
import unnamed.DataBindingComponent;
import unnamed.DailyTrendChartBinding;
import unnamed.DailyTrendChartFragmentBinding;
import unnamed.FingerBloodAnalysisBinding;
import unnamed.FingerBloodAnalysisBinding2;
import unnamed.FingerBloodAnalysisFragmentBinding;
import unnamed.FragmentAgpAtlasBinding;
import unnamed.MultiDayStackBinding;
import unnamed.MultiDayStackPageBinding;
import unnamed.MultiDayStackFullScreenBinding;
import unnamed.bp1;

/**
 * Maps the daily-trend-chart module's data-binding layouts to their binding classes; layouts it does
 * not own give null or 0.
 */
public class DataBinderMapperImpl extends bp1 {
  private static final String MULTI_DAY_STACK_FULL_TAG = "layout/dailytrendchart_activity_multi_day_stack_full_0";
  private static final String ALL_FINGER_BLOOD_TAG = "layout/dailytrendchart_activity_all_finger_blood_0";
  private static final String BG_ANALYSIS_TAG = "layout/dailytrendchart_bg_analysis_0";
  private static final String MULTI_DAY_STACK_TAG = "layout/dailytrendchart_fragment_multi_day_stack_0";
  private static final String AGP_ATLAS_TAG = "layout/dailytrendchart_fragment_agp_atlas_0";
  private static final String MULTI_DAY_STACK_CHILD1_TAG = "layout/dailytrendchart_fragment_multi_day_stack_child1_0";
  private static final String MULTI_DAY_STACK_CHILD2_TAG = "layout/dailytrendchart_fragment_multi_day_stack_child2_0";
  private static final String DAILY_TREND_CHART_TAG = "layout/dailytrendchart_fragment_0";
  private static final String FINGER_BLOOD_ANALYSIS_TAG = "layout/dailytrendchart_fragment_finger_blood_analysis_0";
  private static final String FINGER_BLOOD_ANALYSIS_CHILD1_TAG = "layout/dailytrendchart_fragment_finger_blood_analysis_child1_0";
  private static final String FINGER_BLOOD_ANALYSIS_CHILD2_TAG = "layout/dailytrendchart_fragment_finger_blood_analysis_child2_0";
  private static final String FINGER_BLOOD_ANALYSIS_CHILD4_TAG = "layout/dailytrendchart_fragment_finger_blood_analysis_child4_0";

  @Override
  public List<bp1> a() {
    ArrayList<bp1> mappingList = new ArrayList<bp1>(4);
    mappingList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappingList.add(new com.chad.library.DataBinderMapperImpl());
    mappingList.add(new ru.lanrivo.base.DataBinderMapperImpl());
    mappingList.add(new ru.lanrivo.common.DataBinderMapperImpl());
    return mappingList;
  }

  @Override
  public String b(int id) {
    switch (id) {
      case 1: return "dailytrendchart_activity_multi_day_stack_full";
      case 2: return "dailytrendchart_activity_all_finger_blood";
      case 3: return "dailytrendchart_bg_analysis";
      case 4: return "dailytrendchart_fragment_multi_day_stack";
      case 5: return "dailytrendchart_fragment_agp_atlas";
      case 6: return "dailytrendchart_fragment_multi_day_stack_child1";
      case 7: return "dailytrendchart_fragment_multi_day_stack_child2";
      case 8: return "dailytrendchart_fragment_finger_blood_analysis";
      case 9: return "dailytrendchart_fragment_finger_blood_analysis_child1";
      case 10: return "dailytrendchart_fragment_finger_blood_analysis_child2";
      case 11: return "dailytrendchart_fragment_finger_blood_analysis_child4";
      case 12: return "dailytrendchart_fragment";
      default: return null;
    }
  }

  @Override
  public ViewDataBinding c(DataBindingComponent bindingComponent, View view, int layoutId) {
    if (layoutId == R.layout.dailytrendchart_activity_multi_day_stack_full) {
      Object tag = view.getTag();
      if (!MULTI_DAY_STACK_FULL_TAG.equals(tag)) {
        throw new IllegalArgumentException("The tag for dailytrendchart_activity_multi_day_stack_full is invalid. Received: " + tag);
      }
      return new MultiDayStackFullScreenBinding(bindingComponent, view);
    }
    if (layoutId == R.layout.dailytrendchart_activity_all_finger_blood) {
      Object tag = view.getTag();
      if (!ALL_FINGER_BLOOD_TAG.equals(tag)) {
        throw new IllegalArgumentException("The tag for dailytrendchart_activity_all_finger_blood is invalid. Received: " + tag);
      }
      return new AllFingerBloodLogBinding(bindingComponent, view);
    }
    if (layoutId == R.layout.dailytrendchart_bg_analysis && checkTag(view, BG_ANALYSIS_TAG)) {
      return new DailyTrendChartFragmentBinding(bindingComponent, view);
    }
    if (layoutId == R.layout.dailytrendchart_fragment_multi_day_stack && checkTag(view, MULTI_DAY_STACK_TAG)) {
      return new MultiDayStackPageBinding(bindingComponent, view);
    }
    if (layoutId == R.layout.dailytrendchart_fragment_agp_atlas && checkTag(view, AGP_ATLAS_TAG)) {
      return new FragmentAgpAtlasBinding(bindingComponent, view);
    }
    if (layoutId == R.layout.dailytrendchart_fragment_multi_day_stack_child1 && checkTag(view, MULTI_DAY_STACK_CHILD1_TAG)) {
      return new AgpAtlasViewBinding(bindingComponent, view);
    }
    if (layoutId == R.layout.dailytrendchart_fragment_multi_day_stack_child2 && checkTag(view, MULTI_DAY_STACK_CHILD2_TAG)) {
      return new MultiDayStackBinding(bindingComponent, view);
    }
    if (layoutId == R.layout.dailytrendchart_fragment_finger_blood_analysis && checkTag(view, FINGER_BLOOD_ANALYSIS_TAG)) {
      return new FingerBloodAnalysisFragmentBinding(bindingComponent, view);
    }
    if (layoutId == R.layout.dailytrendchart_fragment_finger_blood_analysis_child1 && checkTag(view, FINGER_BLOOD_ANALYSIS_CHILD1_TAG)) {
      return new FingerBloodAnalysisBinding(bindingComponent, view);
    }
    if (layoutId == R.layout.dailytrendchart_fragment_finger_blood_analysis_child2 && checkTag(view, FINGER_BLOOD_ANALYSIS_CHILD2_TAG)) {
      return new FingerBloodAnalysisBinding2(bindingComponent, view);
    }
    if (layoutId == R.layout.dailytrendchart_fragment_finger_blood_analysis_child4 && checkTag(view, FINGER_BLOOD_ANALYSIS_CHILD4_TAG)) {
      return new BloodSugarLogBinding(bindingComponent, view);
    }
    if (layoutId == R.layout.dailytrendchart_fragment && checkTag(view, DAILY_TREND_CHART_TAG)) {
      return new DailyTrendChartBinding(bindingComponent, view);
    }
    return null;
  }

  private static boolean checkTag(View view, String tag) {
    if (!tag.equals(view.getTag())) {
      throw new IllegalArgumentException("The tag for " + tag + " is invalid. Received: " + view.getTag());
    }
    return true;
  }

  @Override
  public ViewDataBinding d(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int e(String tag) {
    return MULTI_DAY_STACK_FULL_TAG.equals(tag) ? R.layout.dailytrendchart_activity_multi_day_stack_full
        : ALL_FINGER_BLOOD_TAG.equals(tag) ? R.layout.dailytrendchart_activity_all_finger_blood
        : BG_ANALYSIS_TAG.equals(tag) ? R.layout.dailytrendchart_bg_analysis
        : MULTI_DAY_STACK_TAG.equals(tag) ? R.layout.dailytrendchart_fragment_multi_day_stack
        : AGP_ATLAS_TAG.equals(tag) ? R.layout.dailytrendchart_fragment_agp_atlas
        : MULTI_DAY_STACK_CHILD1_TAG.equals(tag) ? R.layout.dailytrendchart_fragment_multi_day_stack_child1
        : MULTI_DAY_STACK_CHILD2_TAG.equals(tag) ? R.layout.dailytrendchart_fragment_multi_day_stack_child2
        : FINGER_BLOOD_ANALYSIS_TAG.equals(tag) ? R.layout.dailytrendchart_fragment_finger_blood_analysis
        : FINGER_BLOOD_ANALYSIS_CHILD1_TAG.equals(tag) ? R.layout.dailytrendchart_fragment_finger_blood_analysis_child1
        : FINGER_BLOOD_ANALYSIS_CHILD2_TAG.equals(tag) ? R.layout.dailytrendchart_fragment_finger_blood_analysis_child2
        : FINGER_BLOOD_ANALYSIS_CHILD4_TAG.equals(tag) ? R.layout.dailytrendchart_fragment_finger_blood_analysis_child4
        : DAILY_TREND_CHART_TAG.equals(tag) ? R.layout.dailytrendchart_fragment : 0;
  }
}

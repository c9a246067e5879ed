/*
 * Shows a five-page onboarding pager whose pages all bind to the same GuideModel, and reports page
 * views and taps to AnalyticsTracker. init injects the two extras, inflates and binds each page,
 * attaches an indicator and logs page selections. Taps travel from the page layouts into the
 * model's clickedViewId and come back through initObservers, which either opens
 * EcoProductCtDgPageActivity or finishes. With isUseHelperJump set, a helper bar that finishes on
 * tap is shown, and the skip texts of the first four pages are hidden.
 */
package ru.lanrivo.launcher.guide;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.launcher.R;

import unnamed.AnalyticsTracker;
import unnamed.BR4;
import unnamed.ColorUtils;
import unnamed.GuideBinding;
import unnamed.GuideItemFiveBinding;
import unnamed.GuideItemFourBinding;
import unnamed.GuideItemOneBinding;
import unnamed.GuideItemThreeBinding;
import unnamed.GuideItemTwoBinding;
import unnamed.Observer3;
import unnamed.Router;
import unnamed.ShapeStyle;

@Route(path = "/launch/guide")
public class GuideActivity extends BaseActivity<GuideBinding, GuideModel> implements View.OnClickListener {
    /**
     * Masked strings back to back; the outer code reads the slices [0,15), [15,18), [18,33) and
     * [33,47).
     */
    private static short[] STRING_DATA = {30535, 30550, 30544, 30546, 30580, 30559, 30550, 30553, 30553, 30546,
            30555, 30568, 30529, 30550, 30533, 7043, 24734, -1830, 6773, 6756, 6754, 6752, 6726, 6765, 6756, 6763,
            6763, 6752, 6761, 6746, 6771, 6756, 6775, 10449, 10438, 10439, 10439, 10460, 10461, 10493, 10450, 10462,
            10454, 10476, 10437, 10450, 10433};

    /**
     * False unless the intent carries this extra when init runs the injection.
     */
    @Autowired(name = "bind_new_device")
    public boolean bindNewDevice;

    /**
     * Built once in init with one view per page in order 0 to 4; the adapter reads it, so it must
     * be filled before setAdapter.
     */
    public ArrayList<View> pageViews;

    @Autowired(name = "is_use_helper_jump")
    public boolean isUseHelperJump;

    // Decodes an XOR-masked string stored in STRING_DATA
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (STRING_DATA[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public int getVariableId() {
        return BR4.guideModel;
    }

    @Override
    public void initObservers() {
        // pageIndex values move the pager; onPageSelected also writes pageIndex, so this observer
        // then selects the page that is already shown.
        viewModel.pageIndex.observe(this, integer -> setCurrentPage(integer));
        viewModel.clickedViewId.observe(this, new Observer3<Integer>() {
            // 19 masked entries; the observer reads [0,3), [3,5) and [5,7), then one three-entry
            // slice for each skip text.
            private final short[] stringData = {29085, 2692, -27964, 21938, 27694, -28049, -28581, 31842, 1919,
                    -24773, 26949, 4699, -30180, 25303, 6600, -32370, 25702, 8062, -30913};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (stringData[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onChanged(Integer id) {
                // The four skip texts, one on each of the first four pages, all lead to the
                // product page and log a shared label with a per-page guide number.
                if (id == R.id.tv_guide1_jump
                        || id == R.id.tv_guide2_jump
                        || id == R.id.tv_guide3_jump
                        || id == R.id.tv_guide4_jump) {
                    // goToProductPage already calls finish, but the tracking call below still runs
                    // because finish does not stop this method.
                    goToProductPage();
                    String label = decode(5, 7, 8092);
                    if (id == R.id.tv_guide1_jump) {
                        trackGuideEvent(decode(7, 10, 1870), label);
                    } else if (id == R.id.tv_guide2_jump) {
                        trackGuideEvent(decode(10, 13, 4713), label);
                    } else if (id == R.id.tv_guide3_jump) {
                        trackGuideEvent(decode(13, 16, 6651), label);
                    } else if (id == R.id.tv_guide4_jump) {
                        trackGuideEvent(decode(16, 19, 8010), label);
                    }
                } else if (id == R.id.bt_guide_complete) {
                    // In helper mode the complete button only closes this screen; otherwise it
                    // opens the product page, and the same event pair is logged either way.
                    if (isUseHelperJump) {
                        finish();
                    } else
                        goToProductPage();
                    trackGuideEvent(decode(0, 3, 2737), decode(3, 5, 3646));
                }
            }
        });
    }

    public final void trackGuideEvent(String guideNumStr, String eventTypeStr) {
        // Event 44 carries two parameters whose names are decoded here; the values are matched to
        // the names by position.
        AnalyticsTracker.INSTANCE.logEvent(44, new String[]{decode(18, 33, 6661), decode(33, 47, 10419)},
                new String[]{guideNumStr, eventTypeStr});
    }

    public final void goToProductPage() {
        Intent intent = new Intent();
        intent.setClass(GuideActivity.this, EcoProductCtDgPageActivity.class);
        startActivity(intent);
        // Finishing removes the guide, so going back from the product page skips it.
        finish();
    }

    @Override
    public void init() {
        super.init();
        // Injection must run before isUseHelperJump is read below and in hideOnHelperJump;
        // otherwise both flags are still false.
        Router.getInstance().inject(this);
        pageViews = new ArrayList<>();
        if (isUseHelperJump) {
            binding.helperJumpLayout.setVisibility(View.VISIBLE);
            // Both the bar and its close view use onClick, which only finishes.
            binding.helperJumpLayout.setOnClickListener(this);
            binding.helperCloseView.setOnClickListener(this);
        } else {
            binding.helperJumpLayout.setVisibility(View.GONE);
        }

        // All pages bind the same viewModel under different BR variables, so taps on any page
        // reach one clickedViewId; page four hides actionText and page five hides nothing.
        int pageSize = 5;
        for (int i = 0; i < pageSize; i++) {
            View pageView = null;
            if (i == 0) {
                pageView = View.inflate(this, R.layout.guide_item_one, null);
                GuideItemOneBinding mBinding = GuideItemOneBinding.bind(pageView);
                mBinding.setVariable(BR4.guideOneModel, viewModel);
                hideOnHelperJump(mBinding.jumpView);
            } else if (i == 1) {
                pageView = View.inflate(this, R.layout.guide_item_two, null);
                GuideItemTwoBinding mBinding = GuideItemTwoBinding.bind(pageView);
                mBinding.setVariable(BR4.guideTwoModel, viewModel);
                hideOnHelperJump(mBinding.jumpView);
            } else if (i == 2) {
                pageView = View.inflate(this, R.layout.guide_item_three, null);
                GuideItemThreeBinding mBinding = GuideItemThreeBinding.bind(pageView);
                mBinding.setVariable(BR4.guideThreeModel, viewModel);
                hideOnHelperJump(mBinding.jumpView);
            } else if (i == 3) {
                pageView = View.inflate(this, R.layout.guide_item_four, null);
                GuideItemFourBinding mBinding = GuideItemFourBinding.bind(pageView);
                mBinding.setVariable(BR4.model, viewModel);
                hideOnHelperJump(mBinding.actionText);
            } else if (i == 4) {
                pageView = View.inflate(this, R.layout.guide_item_five, null);
                GuideItemFiveBinding mBinding = GuideItemFiveBinding.bind(pageView);
                mBinding.setVariable(BR4.guideFiveModel, viewModel);
            }
            pageViews.add(pageView);
        }
        // The adapter reads pageViews directly, so its count is 5.
        PagerAdapter adapter = new GuidePagerAdapter();
        binding.viewPager.setAdapter(adapter);

        ShapeStyle shapeStyle = new ShapeStyle();
        // Colours, radii and stroke width come from resources; the remaining values are passed as
        // literals.
        shapeStyle.setColors(ColorUtils.getColor(this, R.color.color_F3F3F3), ColorUtils.getColor(this, R.color.color_00D5B8));
        float selectRadius = getResources().getDimension(R.dimen.dp_10);
        float unSelectRadius = getResources().getDimension(R.dimen.dp_30);
        shapeStyle.setCornerRadii(selectRadius, unSelectRadius);
        shapeStyle.setStrokeWidth(getResources().getDimension(R.dimen.dp_10));
        shapeStyle.setCornerRadius(50.0F);
        shapeStyle.setAlignment(0);
        shapeStyle.setShadowColor(4);
        binding.indicatorView.setIndicatorOptions(shapeStyle);
        // Attached after setAdapter, so the indicator sees all five pages.
        binding.indicatorView.setupWithViewPager(binding.viewPager);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private final short[] stringData = {24157, 24140, 24138, 24136, 24174, 24133, 24140, 24131, 24131, 24136,
                    24129, 24178, 24155, 24140, 24159, 10575, -10554};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (stringData[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This fires repeatedly while the user drags, with position being the leftmost
                // visible page, so currentPage and the 1-based text follow it; position 2 gives
                // "3".
                viewModel.currentPage = position;
                viewModel.pageIndicatorText.set(String.valueOf(position + 1));
            }

            @Override
            public void onPageSelected(int position) {
                viewModel.pageIndex.setValue(position);
                // Event 41 with one decoded parameter; its value wraps the 1-based page number
                // between two decoded one-character fragments, so position 0 produces fragment +
                // "1" + fragment.
                AnalyticsTracker.INSTANCE.logEvent(41, new String[]{decode(0, 15, 24109)},
                        new String[]{decode(15, 16, 21091) + (position + 1) + decode(16, 17, 20147)});
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Logged once per init, using the outer decode and STRING_DATA slices [0,15) and [15,18),
        // not the listener's array.
        AnalyticsTracker.INSTANCE.logEvent(41, new String[]{decode(0, 15, 30519)},
                new String[]{decode(15, 18, 24751)});
    }

    private void setCurrentPage(Integer index) {
        binding.viewPager.setCurrentItem(index);
    }

    public final void hideOnHelperJump(TextView jumpTextView) {
        if (isUseHelperJump) {
            // INVISIBLE keeps the text's layout space, and turning off clickability stops taps on
            // it.
            jumpTextView.setVisibility(View.INVISIBLE);
            jumpTextView.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    public class GuidePagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their views, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Re-adds a view that was inflated earlier; destroyItem only detaches it, so it stays
            // in pageViews and can be added again.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;

import java.util.Collections;
import java.util.List;

/** ViewPager pages made from data-binding layouts: each item is one page. */
public class ItemPagerAdapter<T> extends PagerAdapter {
    public ItemBinding<? super T> itemBinding;
    public List<T> items = Collections.emptyList();
    public PageTitleFunction<T> pageTitles;

    public void setItemBinding(ItemBinding<? super T> itemBinding) {
        this.itemBinding = itemBinding;
    }

    public void setItems(List<T> items) {
        this.items = items != null ? items : Collections.emptyList();
        notifyDataSetChanged();
    }

    public void setPageTitles(PageTitleFunction<T> pageTitles) {
        this.pageTitles = pageTitles;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /** The page's title from the title function; null without one. */
    public CharSequence getPageTitle(int position) {
        return pageTitles == null ? null : pageTitles.getPageTitle(position, items.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        T item = items.get(position);
        itemBinding.onItemBind(position, item);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), itemBinding.layoutRes, container, false);
        ((ItemBinding<T>) itemBinding).bind(binding, item);
        binding.executePendingBindings();
        View page = binding.getRoot();
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface PageTitleFunction<T> {
        CharSequence getPageTitle(int position, T item);
    }
}

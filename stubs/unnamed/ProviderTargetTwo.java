// Stand-in for ARouter's interceptor service (the other provider of its "arouter" route table):
// the app registers no route interceptor, so there is nothing for it to run.
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public class ProviderTargetTwo implements IProvider {
    @Override
    public void init(Context context) {
    }
}

// Stand-in for ARouter's autowired service (the provider its "arouter" route table registers):
// runs a target's generated $$ARouter$$Autowired class, if it has one.
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ProviderTargetOne implements IProvider {
    @Override
    public void init(Context context) {
    }

    public void autowire(Object target) {
        try {
            Class<?> syringe = Class.forName(target.getClass().getName() + "$$ARouter$$Autowired");
            ((ISyringe) syringe.getConstructor().newInstance()).inject(target);
        } catch (ClassNotFoundException e) {
            // nothing to inject
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Autowired injection failed for " + target.getClass(), e);
        }
    }
}

// Stand-in for ARouter's com.alibaba.android.arouter.facade.template.ISyringe: the generated
// $$ARouter$$Autowired classes copy intent extras into fields.
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}

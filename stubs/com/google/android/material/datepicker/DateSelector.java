// Stand-in for material's DateSelector: the selection type a date picker works on (no member is called here).
package com.google.android.material.datepicker;

public interface DateSelector<S> {
}

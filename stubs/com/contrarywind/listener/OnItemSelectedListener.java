// Stand-in for the picker library's com.contrarywind.listener.OnItemSelectedListener.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

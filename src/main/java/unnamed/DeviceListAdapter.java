/*
 * Adapter that fills one list row per Device, showing its name, and shows a status label only for
 * connected devices.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.wearengine.device.Device;

import java.util.List;
import org.jetbrains.annotations.Nullable;

import ru.lanrivo.personalcenter.R;

public class DeviceListAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {
    public DeviceListAdapter(int layoutResId, @Nullable List<Device> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Device device) {
        baseViewHolder.setText(R.id.tv_watchName, device.getName());
        // tv_status is hidden for disconnected devices, so any text it kept from an earlier bind
        // of a recycled holder is not shown.
        baseViewHolder.setVisible(R.id.tv_status, device.isConnected());
        if (device.isConnected()) {
            baseViewHolder.setText(R.id.tv_status, decodeString(0, 3, 4240));
        }
    }

   private static short[] encodedChars = new short[]{(short)19810, (short)-24754, (short)29493};
   /**
    * Builds the status text by XOR-ing each entry of encodedChars from start up to end-1 with key;
    * the range 0 to 3 gives three characters.
    */
   private static String decodeString(int start, int end, int key) {
       char[] chars = new char[end-start];
       for (int i = 0; i < (end - start); i++) {
           chars[i] = (char) (encodedChars[i+start] ^ (short) key);
       }
       return new String(chars);
   }

}

// Stand-in for the Nordic-style BLE library's MtuRequest (type REQUEST_MTU, wanted size).
package no.chuangan.android.ble;

public class MtuRequest extends Request {
    public final int mtu;

    public MtuRequest(int type, int mtu) {
        super(type, null);
        this.mtu = mtu;
    }
}

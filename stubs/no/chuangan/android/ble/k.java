// Stand-in for the Nordic-style BLE library: k is an MTU request (type REQUEST_MTU, wanted size).
package no.chuangan.android.ble;

public class k extends p_2 {
    public final int mtu;

    public k(int type, int mtu) {
        super(type, null);
        this.mtu = mtu;
    }
}

/*
 * Timer subclass that, on each start with a non-zero interval, replaces its worker with a new
 * daemon SocketServerThread built from itself and that interval.
 */
package unnamed;

public class PeriodicThreadTask extends TimerBase {

    public SocketServerThread worker;

    public int interval = 0;

    /**
     * decodeString XORs table entries from index i up to i4 (exclusive) with the key i5. The two
     * static strings below are built at class load from index ranges 0–8 and 8–10.
     */
    private static short[] encodedTable = {5351, 5338, 5337, 5337, 5370, 5315, 5328, 5319, 40, 44};
    public static String stringConstantS = decodeString(0, 8, 5301);
    public static String stringConstantT = decodeString(8, 10, 103);

    private static String decodeString(int i, int i4, int i5) {
        char[] chars = new char[i4 - i];
        for (int i6 = 0; i6 < i4 - i; i6++) {
            char k = (char) (encodedTable[i + i6] ^ i5);
            chars[i6] = k;
        }
        return new String(chars);
    }

    public int getInterval() {
        return this.interval;
    }

    public void setInterval(int intervalMillis) {
        this.interval = intervalMillis;
    }

    /*
     * Run the worker thread
     */
    @Override
    public void onStart() {
        super.onStart();
        if (this.interval != 0) {
            if (this.worker != null) {
                this.worker.interrupt();
            }
            this.worker = new SocketServerThread(this, this.interval);
            this.worker.setDaemon(true);
            this.worker.start();
        }
    }

}

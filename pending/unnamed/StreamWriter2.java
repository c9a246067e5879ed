/*
 * Constructors that hand an output stream, a flag and a newly built wr to cu; the one-argument
 * form passes true as the flag.
 */
package unnamed;

import java.io.OutputStream;

public class StreamWriter2 extends cu {

    public StreamWriter2(OutputStream out) {
        this(out, true);
    }

    public StreamWriter2(OutputStream out, boolean flag) {
        super(out, new wr(false), flag);
    }

    public StreamWriter2(OutputStream out, boolean flag, int size, byte[] bytes) {
        super(out, new wr(size, bytes), flag);
    }
}

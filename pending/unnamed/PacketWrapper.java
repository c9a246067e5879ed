/*
 * Collects a PacketHeader and an ordered list of PacketItem objects and forwards four integer
 * parameters to the header. It serializes by writing the header first and then every item, in the
 * order they were added, to a StreamWriter.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public class PacketWrapper {
    public PacketHeader header;
    public ArrayList items;

    public PacketWrapper(PacketHeader packetWriter) {
        this.header = packetWriter;
        items = new ArrayList();
    }

    public void addItem(PacketItem item) {
        items.add(item);
    }

    public void setFirstParam(int param) {
        header.setFirstField(param);
    }

    public void setSecondParam(int param) {
        header.setSecondField(param);
    }

    public void setThirdParam(int param) {
        header.setThirdField(param);
    }

    public void setFourthParam(int param) {
        header.setFourthField(param);
    }

    /**
     * An IOException from any write stops the loop, and whatever was written before it stays
     * written.
     */
    public void writeTo(StreamWriter streamWriter) throws IOException {
        streamWriter.writeData(header);
        for (PacketItem item : (ArrayList<PacketItem>) items) {
            streamWriter.writeData(item);
        }
    }

}

/*
 * Describes a device by six text attributes, manufacturer, model, serial, hardware, firmware and
 * software, each paired with an int flag, plus one extra int, numberIsOk. Instances come either
 * from the default constructor or from a Parcel through CREATOR, and only getModel exposes a
 * field. writeToParcel and the Parcel constructor walk the thirteen fields in the same interleaved
 * order, each string then its flag, with numberIsOk last. toString lists them all, with labels
 * decoded at run time from the short table.
 */
package no.ralvaza.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FieldFormatter;
import unnamed.StringBuilders;

public class CGMInfoBean implements Parcelable {

    // encoded string data, decoded by decode()
    private static short[] encoded = {29236, 29232, 29242, 29246, 29209, 29201, 29208, 29237, 29202, 29206, 29209, 29196,
            29210, 29206, 29209, 29186, 29201, 29206, 29204, 29187, 29186, 29189, 29202, 29189, 29258, 29264, 29567,
            29555, 29502, 29490, 29501, 29478, 29493, 29490, 29488, 29479, 29478, 29473, 29494, 29473, 29461, 29503,
            29490, 29492, 29550, 18264, 18260, 18201, 18203, 18192, 18193, 18200, 18249, 18259, 16791, 16795, 16854,
            16852, 16863, 16862, 16855, 16893, 16855, 16858, 16860, 16774, 17576, 17572, 17655, 17633, 17654, 17645,
            17637, 17640, 17593, 17571, 18679, 18683, 18600, 18622, 18601, 18610, 18618, 18615, 18589, 18615, 18618,
            18620, 18662, 24075, 24071, 24143, 24134, 24149, 24131, 24144, 24134, 24149, 24130, 24090, 24064, 24275,
            24287, 24215, 24222, 24205, 24219, 24200, 24222, 24205, 24218, 24249, 24211, 24222, 24216, 24258, 16626,
            16638, 16568, 16567, 16556, 16563, 16553, 16575, 16556, 16571, 16611, 16633, 24048, 24060, 23994, 23989,
            23982, 23985, 23979, 23997, 23982, 23993, 23962, 23984, 23997, 23995, 24033, 18747, 18743, 18788, 18808,
            18801, 18787, 18784, 18806, 18789, 18802, 18730, 18736, 18646, 18650, 18569, 18581, 18588, 18574, 18573,
            18587, 18568, 18591, 18620, 18582, 18587, 18589, 18631, 22296, 22292, 22362, 22337, 22361, 22358, 22353,
            22342, 22397, 22343, 22395, 22367, 22281};

    private String manufacturer;
    /**
     * Each ...Flag int is parceled straight after the string declared just above it, so the
     * declaration order here mirrors the Parcel layout.
     */
    private int manufacturerFlag;
    private String model;
    private int    modelFlag;
    private String serial;
    private int    serialFlag;
    private String hardware;
    private int    hardwareFlag;
    private String firmware;
    private int    firmwareFlag;
    private String software;
    private int    softwareFlag;

    /**
     * Parceled last, after all six string and flag pairs.
     */
    private int numberIsOk;

    /**
     * Returns a string of end - start chars, each being the slice entry XORed with key. toString
     * draws thirteen contiguous slices covering 0 to 183.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public String getModel() {
        return model;
    }

    public static final Parcelable.Creator<CGMInfoBean> CREATOR = new Parcelable.Creator<CGMInfoBean>() {
        @Override
        public CGMInfoBean createFromParcel(Parcel in) {
            return new CGMInfoBean(in);
        }

        @Override
        public CGMInfoBean[] newArray(int size) {
            return new CGMInfoBean[size];
        }
    };

    /**
     * Leaves every string null and every int 0. Because no setters exist, such an instance stays
     * empty unless it is filled by unparceling.
     */
    public CGMInfoBean(){

    }

    /**
     * Must read in exactly the order writeToParcel writes: for each attribute its string then its
     * flag, and finally numberIsOk. Swapping a readString and a readInt would misalign every later
     * field.
     */
    public CGMInfoBean(Parcel in){
        manufacturer = in.readString();
        manufacturerFlag = in.readInt();
        model = in.readString();
        modelFlag = in.readInt();
        serial = in.readString();
        serialFlag = in.readInt();
        hardware = in.readString();
        hardwareFlag = in.readInt();
        firmware = in.readString();
        firmwareFlag = in.readInt();
        software = in.readString();
        softwareFlag = in.readInt();

        numberIsOk = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(manufacturer);
        dest.writeInt(manufacturerFlag);
        dest.writeString(model);
        dest.writeInt(modelFlag);
        dest.writeString(serial);
        dest.writeInt(serialFlag);
        dest.writeString(hardware);
        dest.writeInt(hardwareFlag);
        dest.writeString(firmware);
        dest.writeInt(firmwareFlag);
        dest.writeString(software);
        dest.writeInt(softwareFlag);

        dest.writeInt(numberIsOk);
    }

    @Override
    public String toString() {
        // The innermost FieldFormatter.append, for manufacturer, runs first, and each later call
        // receives the previous builder. Each string is followed by its flag, so the text follows
        // the Parcel order and ends with numberIsOk and a closing brace.
        return FieldFormatter.append(FieldFormatter.append(FieldFormatter.append(FieldFormatter.append(
                FieldFormatter.append(FieldFormatter.append(
                StringBuilders.of(decode(0, 26, 29303)), manufacturer, '\'', decode(26, 45, 29523))
                .append(manufacturerFlag).append(decode(45, 54, 18292)),
                model, '\'', decode(54, 66, 16827)).append(modelFlag).append(decode(66, 76, 17540)),
                serial, '\'', decode(76, 89, 18651)).append(serialFlag).append(decode(89, 101, 24103)),
                hardware, '\'', decode(101, 116, 24319)).append(hardwareFlag).append(decode(116, 128, 16606)),
                firmware, '\'', decode(128, 143, 24028)).append(firmwareFlag).append(decode(143, 155, 18711)),
                software, '\'', decode(155, 170, 18682)).append(softwareFlag).append(decode(170, 183, 22324))
                .append(numberIsOk).append('}').toString();
    }
}

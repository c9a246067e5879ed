/*
 * Holds ten int fields and one long field, read-only through getters, and passes them between
 * Android components as a Parcelable. Its only constructor reads a Parcel, so instances come from
 * CREATOR, which SugarBeanV120Super also uses for its list elements. writeToParcel emits the same
 * eleven values in the same order the constructor reads them. toString interleaves eleven decoded
 * slices of encodedChars with the fields.
 */
package no.ralvaza.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringBuilderFactory;

public class Sugar120Bean implements Parcelable, Cloneable {

	/**
	 * Packed slices for toString; decode reads them between fixed bounds running from 0 up to 102,
	 * which is the table's full length.
	 */
	private static short[] encodedChars = {30681, 30719, 30701, 30699, 30712, 30651, 30648, 30650, 30664, 30703, 30699,
			30692, 30705, 30691, 30692, 30702, 30703, 30706, 30647, 16847, 16835, 16791, 16774, 16782, 16787, 16862,
			24384, 24396, 24335, 24345, 24350, 24350, 24329, 24322, 24344, 24401, 20732, 20720, 20660, 20645, 20669,
			20640, 20717, 20829, 20817, 20739, 20756, 20760, 20767, 20757, 20756, 20745, 20812, 16972, 16960, 16903,
			16908, 16911, 16917, 16915, 16901, 16989, 19909, 19913, 19869, 19867, 19852, 19847, 19853, 19924, 23111,
			23115, 23052, 23068, 23050, 23065, 23045, 23126, 28778, 28774, 28722, 28721, 28711, 28724, 28712, 28795,
			16732, 16720, 16659, 16647, 16657, 16642, 16670, 16717, 24088, 24084, 24157, 24128, 24157, 24153, 24145,
			24073};

	public static final Parcelable.Creator<Sugar120Bean> CREATOR = new Parcelable.Creator<Sugar120Bean>() {
		@Override
		public Sugar120Bean createFromParcel(Parcel source) {
			return new Sugar120Bean(source);
		}

		@Override
		public Sugar120Bean[] newArray(int size) {
			return new Sugar120Bean[size];
		}
	};

	private int index;
	private int temp;
	private int current;
	private int dump;
	private int reindex;
	private int glouse;
	private int trend;
	private int gwarn;
	private int twarn;
	private int cwarn;
	private long itime;

	// 取出 encodedChars[start, end) 并与 key 异或，还原字符串
	private static String decode(int start, int end, int key) {
		// The cast keeps each XOR result as one char, and the slice width fixes the output length,
		// for example 8 chars for decode(86, 94, ...).
		char[] chars = new char[end - start];
		for (int offset = 0; offset < end - start; offset++) {
			chars[offset] = (char) (encodedChars[start + offset] ^ key);
		}
		return new String(chars);
	}

	/**
	 * Reads ten ints and then one long, the exact sequence writeToParcel writes; because the ints
	 * share one type, reordering only one side would not fail but would shift values into the
	 * wrong fields.
	 */
	public Sugar120Bean(Parcel in) {
		index = in.readInt();
		temp = in.readInt();
		current = in.readInt();
		dump = in.readInt();
		reindex = in.readInt();
		glouse = in.readInt();
		trend = in.readInt();
		gwarn = in.readInt();
		twarn = in.readInt();
		cwarn = in.readInt();
		itime = in.readLong();
	}

	public int getCurrent() {
		return current;
	}

	public int getCwarn() {
		return cwarn;
	}

	public int getDump() {
		return dump;
	}

	public int getGlouse() {
		return glouse;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getGwarn() {
		return gwarn;
	}

	public int getIndex() {
		return index;
	}

	public long getItime() {
		return itime;
	}

	public int getReindex() {
		return reindex;
	}

	public int getTemp() {
		return temp;
	}

	public int getTrend() {
		return trend;
	}

	public int getTwarn() {
		return twarn;
	}

	@Override
	public void writeToParcel(Parcel out, int arg1) {
		out.writeInt(index);
		out.writeInt(temp);
		out.writeInt(current);
		out.writeInt(dump);
		out.writeInt(reindex);
		out.writeInt(glouse);
		out.writeInt(trend);
		out.writeInt(gwarn);
		out.writeInt(twarn);
		out.writeInt(cwarn);
		out.writeLong(itime);
	}

	@Override
	public String toString() {
		// Each decoded slice comes just before the field after it; the slice bounds are
		// contiguous, 0 to 19, 19 to 26 and so on up to 102, and a closing brace ends the text.
		return StringBuilderFactory.create(decode(0, 19, 30602))
			.append(index)
			.append(decode(19, 26, 16867))
			.append(temp)
			.append(decode(26, 36, 24428))
			.append(current)
			.append(decode(36, 43, 20688))
			.append(dump)
			.append(decode(43, 53, 20849))
			.append(reindex)
			.append(decode(53, 62, 16992))
			.append(glouse)
			.append(decode(62, 70, 19945))
			.append(trend)
			.append(decode(70, 78, 23147))
			.append(gwarn)
			.append(decode(78, 86, 28742))
			.append(twarn)
			.append(decode(86, 94, 16752))
			.append(cwarn)
			.append(decode(94, 102, 24116))
			.append(itime)
			.append('}').toString();
	}
}

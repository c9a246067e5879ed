/*
 * Applies cell formatting on top of BaseGrid. Each public send method first checks isInitialized()
 * and, if that returns true, throws a ResourceKeys built from ResourceKeys.primary. Otherwise it
 * forwards its argument to the matching apply method of the superclass, and two of them then pass
 * a fixed value to setCellOptions.
 */
package unnamed;

public class BaseParser extends BaseGrid	{

	/**
	 * This constructor and the next one call setRecordDetails(APPLICATION_DATA, 0) after the super
	 * call, while the MatrixParameters constructor leaves that step out.
	 */
	public BaseParser(BaseGrid sslContext) {
		super(sslContext);
		this.setRecordDetails(APPLICATION_DATA, 0);
	}

	public BaseParser(GridOwner sslEngineConfig, Describable2 tc) {
		super(sslEngineConfig, tc);
		this.setRecordDetails(APPLICATION_DATA, 0);
	}

	public BaseParser(	MatrixParameters ro) {
		super(ro);
	}

	public void sendCertificate(Alignment certificate) throws FormatWriteException {
		if (this.isInitialized()) {
			throw new ResourceKeys(
					ResourceKeys.primary);
		} else {
			super.applyAlignment(certificate);
		}
	}

	public void sendClientHello(NamedColor ec, FillPattern config) throws FormatWriteException {
		if (this.isInitialized()) {
			throw new ResourceKeys(
					ResourceKeys.primary);
		} else {
			super.applyBackground(ec, config);
			// The value 16384 reaches setCellOptions only after applyBackground has returned, so
			// an exception from that call skips it.
			int record_type = 16384;
			super.setCellOptions(record_type);
		}
	}

	public void sendWithPolicy(	BorderEdge ext, LineStyle prop, NamedColor ec)
			throws FormatWriteException {
		if (this.isInitialized()) {
			throw new ResourceKeys(
					ResourceKeys.primary);
		} else {
			// ALL expands into four calls, one per side, each with the same style and color. NONE
			// also sets all four sides but ignores prop and ec, using LineStyle.NONE and
			// NamedColor.DEFAULT_BACKGROUND instead. Any other edge gets a single call.
			if (ext == BorderEdge.ALL) {
				super.applyBorder(BorderEdge.LEFT, prop, ec);
				super.applyBorder(BorderEdge.RIGHT, prop, ec);
				super.applyBorder(BorderEdge.TOP, prop, ec);
				super.applyBorder(BorderEdge.BOTTOM, prop, ec);
			} else if (ext == BorderEdge.NONE) {
				super.applyBorder(BorderEdge.LEFT, LineStyle.NONE, NamedColor.DEFAULT_BACKGROUND);
				super.applyBorder(BorderEdge.RIGHT, LineStyle.NONE, NamedColor.DEFAULT_BACKGROUND);
				super.applyBorder(BorderEdge.TOP, LineStyle.NONE, NamedColor.DEFAULT_BACKGROUND);
				super.applyBorder(BorderEdge.BOTTOM, LineStyle.NONE, NamedColor.DEFAULT_BACKGROUND);
			} else {
				super.applyBorder(ext, prop, ec);
			}
		}
	}

	public void sendVersion(int version) throws FormatWriteException {
		if (this.isInitialized()) {
			throw new ResourceKeys(
					ResourceKeys.primary);
		} else {
			super.applyIndentation(version);
		}

	}

	public void sendEarlyData(boolean isEarlyData) throws FormatWriteException {

		if (this.isInitialized()) {
			throw new ResourceKeys(
					ResourceKeys.primary);
		} else {
			super.applyLocked(isEarlyData);
			// As with 16384 above, the fixed value 32768 is set only after applyLocked has run.
			int record_type = 32768;
			super.setCellOptions(record_type);
		}
	}

	public void sendExtension(Orientation extension) throws FormatWriteException {
		if (this.isInitialized()) {
			throw new ResourceKeys(
					ResourceKeys.primary);
		} else {
			super.applyOrientation(extension);
		}
	}

	public void sendFlag(boolean flag) throws FormatWriteException {
		if (this.isInitialized()) {
			throw new ResourceKeys(
					ResourceKeys.primary);
		} else {
			super.applyShrinkToFit(flag);
		}
	}

	public void sendCipherSuite(VerticalAlignment cs) throws FormatWriteException {
		if (this.isInitialized()) {
			throw new ResourceKeys(
					ResourceKeys.primary);
		} else {
			super.applyVerticalAlignment(cs);
		}
	}

	public void sendFlagged(boolean connection) throws FormatWriteException {
		if (this.isInitialized()) {
			throw new ResourceKeys(
					ResourceKeys.primary);
		} else {
			super.applyWrap(connection);
		}
	}
}

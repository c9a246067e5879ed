/*
 * Wraps BaseParser without changing its behaviour. Each constructor fills missing arguments with
 * DefaultParserSource.INSTANCE or DefaultDescriber.INSTANCE, and each overridden send method
 * passes its arguments straight to the superclass. Two extra helpers supply fixed defaults,
 * ConfigEnum.DEFAULT and NamedColor.DEFAULT_BACKGROUND.
 */
package unnamed;

public class LenientParser extends BaseParser {

    public LenientParser() {
        this(DefaultParserSource.INSTANCE, DefaultDescriber.INSTANCE);
    }

    public LenientParser(ParserSource parserSource) {
        this(parserSource, DefaultDescriber.INSTANCE);
    }

    public LenientParser(ParserSource parserSource, Describable2 describable2) {
        super(parserSource, describable2);
    }

    public LenientParser(Describable2 describable2) {
        this(DefaultParserSource.INSTANCE, describable2);
    }

    /**
     * Builds from a parameter object through a separate superclass constructor instead of a source
     * and describer pair.
     */
    public LenientParser(MatrixParameters parameters) {
        super(parameters);
    }

    @Override
    public void sendCertificate(Certificate certificate) throws ParseException {
        super.sendCertificate(certificate);
    }

    @Override
    public void sendClientHello(NamedColor data, ConfigEnum type) throws ParseException {
        super.sendClientHello(data, type);
    }

    @Override
    public void sendWithPolicy(Policy policy, Option option, NamedColor data) throws ParseException {
        super.sendWithPolicy(policy, option, data);
    }

    @Override
    public void sendVersion(int version) throws ParseException {
        super.sendVersion(version);
    }

    @Override
    public void sendEarlyData(boolean earlyData) throws ParseException {
        super.sendEarlyData(earlyData);
    }

    @Override
    public void sendExtension(Extension extension) throws ParseException {
        super.sendExtension(extension);
    }

    @Override
    public void sendFlag(boolean flag) throws ParseException {
        super.sendFlag(flag);
    }

    @Override
    public void sendCipherSuite(CipherSuite suite) throws ParseException {
        super.sendCipherSuite(suite);
    }

    @Override
    public void sendFlagged(boolean flag) throws ParseException {
        super.sendFlagged(flag);
    }

    /**
     * Goes through this object's sendClientHello, so a subclass overriding that method also sees
     * these calls.
     */
    public void sendNamedColor(NamedColor data) throws ParseException {
        sendClientHello(data, ConfigEnum.DEFAULT);
    }

    /**
     * Calls super.sendWithPolicy directly, so an override of sendWithPolicy in a subclass is
     * skipped here.
     */
    public void sendWithDefaultColor(Policy policy, Option data) throws ParseException {
        super.sendWithPolicy(policy, data, NamedColor.DEFAULT_BACKGROUND);
    }
}

/*
 * Drives configuration from an XML file, path, URL or stream: every entry point funnels into
 * parseInputSource, which records the input as a list of BaseElement events, lets subclasses build
 * the model and interpreter in doConfigure, then replays the events under the context's
 * configuration lock. The session field is created in doConfigure and read by applyActions, so
 * doConfigure must run first. When no error status appears after parsing started, the recorded
 * events are saved in the context's object map.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import org.xml.sax.InputSource;

public abstract class ConfigurationParser
extends ContextAwareBase2 {
    private static short[] ENCODED = {4416, 4460, 4470, 4463, 4455, 4387, 4461, 4460, 4471, 4387, 4460, 4467, 4454, 4461,
            4387, 4440, 3342, 3453, 7658, 7622, 7644, 7621, 7629, 7561, 7623, 7622, 7645, 7561, 7626, 7621, 7622, 7642,
            7628, 7561, 7645, 7617, 7628, 7561, 7642, 7645, 7643, 7628, 7624, 7620, 7799, 7771, 7745, 7768, 7760, 7700,
            7770, 7771, 7744, 7700, 7771, 7748, 7761, 7770, 7700, 7777, 7782, 7800, 7700, 7791, 923, 1000, 1899, 1884,
            1886, 1872, 1866, 1869, 1884, 1867, 1872, 1879, 1886, 1817, 1882, 1868, 1867, 1867, 1884, 1879, 1869, 1817,
            1882, 1878, 1879, 1887, 1872, 1886, 1868, 1867, 1880, 1869, 1872, 1878, 1879, 1817, 1880, 1866, 1817, 1866,
            1880, 1887, 1884, 1817, 1887, 1880, 1877, 1877, 1883, 1880, 1882, 1874, 1817, 1865, 1878, 1872, 1879, 1869,
            4996, 5014, 5009, 5010, 5000, 5021, 5016, 4997, 5014, 5017, 5000, 5012, 5016, 5017, 5009, 5022, 5008, 4994,
            4997, 5014, 4995, 5022, 5016, 5017, 749, 767, 760, 763, 737, 756, 753, 748, 767, 752, 737, 765, 753, 752,
            760, 759, 761, 747, 748, 767, 746, 759, 753, 752};
    public ConfigInterpreter session;

    /**
     * Builds a string from the ENCODED entries start (inclusive) to end (exclusive), each XORed
     * with key, so decode(16, 18, k) yields two characters.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Registers the given URL as the configuration source of the context.
     */
    public static void configureFromUrl(ConnectionHandle context, URL url) {
        WatchListUtil.setMainUrl(context, url);
    }

    /**
     * Hook that runs last in doConfigure with the parse context's mapper registry; it is empty by
     * default, so subclasses override it only when they need it.
     */
    public void onConfigure(MapperRegistry mapperRegistry) {}

    abstract public void configureInterpreter(ConfigInterpreter session);

    abstract public void populateModel(ConfigModel model);

    public void doConfigure() {
        // setup the model object
        SimpleConfigModel model = new SimpleConfigModel(context);
        populateModel(model);

        // Replaced on each call, so a parser reused for several inputs interprets each one with a
        // fresh session.
        session = new ConfigInterpreter(context, model, createFactory());
        InterpretationContext credsFromHeader = session.getParseContext();
        // The parse context receives the context before configureInterpreter runs, so subclass
        // setup can rely on it.
        credsFromHeader.setContext(context);

        configureInterpreter(session);
        MapperRegistry mapperRegistry = credsFromHeader.getMapperRegistry();
        onConfigure(mapperRegistry);
    }

    /**
     * Read a file, parse the XML file, and configure the context.
     */
    public final void parseFile(File file) throws ProcessingException {
        FileInputStream file_in = null;
        try {
            // The file's URL is registered before the file is opened, so the source is recorded
            // even when opening fails; failures from toURL and from FileInputStream both land in
            // the IOException branch.
            URL url = file.toURI().toURL();
            configureFromUrl(getContext(), url);
            file_in = new FileInputStream(file);
            parseStreamWithSystemId(file_in, url.toExternalForm());
        } catch (IOException ioe) {
            // The error is both added as a status and rethrown, with the file path placed between
            // two decoded fragments.
            String errMsg = decode(0, 16, 4355) + file.getPath() + decode(16, 18, 3411);
            addError(errMsg, ioe);
            throw new ProcessingException(errMsg, ioe);
        } finally {
            // Runs on every path; file_in is still null if the failure happened before the stream
            // opened.
            StreamUtils.closeQuietly(file_in);
        }
    }

    /**
     * Read a stream, parse it, and configure the context. The stream is closed afterwards.
     */
    public final void parseStream(InputStream stream) throws ProcessingException {
        String errMsg = decode(18, 44, 7593);
        try {
            InputSource _inputSource = new InputSource(stream);
            parseInputSource(_inputSource);
        } finally {
            try {
                // Closing happens whether parsing succeeded or not; if closing throws, the new
                // ProcessingException replaces any exception that parsing threw.
                stream.close();
            } catch (IOException ex) {
                addError(errMsg, ex);
                throw new ProcessingException(errMsg, ex);
            }
        }
    }

    /**
     * Read a stream with the given system id, parse it, and configure the context.
     */
    public final void parseStreamWithSystemId(InputStream stream, String systemIdStr)
            throws ProcessingException {
        InputSource inputSource = new InputSource(stream);
        // The system id lets the XML parser resolve relative references against the source's
        // location.
        inputSource.setSystemId(systemIdStr);
        parseInputSource(inputSource);
    }

    /**
     * Read a named file, parse the XML file, and configure the context.
     */
    public final void parseFilePath(String file) throws ProcessingException {
        parseFile(new File(file));
    }

    /**
     * Read a file from a URL, parse the XML, and configure the context.
     */
    public final void parseUrl(URL url) throws ProcessingException {
        InputStream stream = null;
        try {
            configureFromUrl(getContext(), url);
            URLConnection urlConnection = url.openConnection();
            // Turns off cached content so each parse reads the resource afresh.
            urlConnection.setUseCaches(false);
            stream = urlConnection.getInputStream();
            parseStreamWithSystemId(stream, url.toExternalForm());
        } catch (IOException ioe) {
            String errMsg = decode(44, 64, 7732) + url + decode(64, 66, 966);
            addError(errMsg, ioe);
            throw new ProcessingException(errMsg, ioe);
        } finally {
            StreamUtils.closeQuietly(stream);
        }
    }

    /**
     * Configures the interpreter and plays the given elements under the context's configuration lock.
     */
    public void applyActions(List<BaseElement> baseElements) throws ProcessingException {
        doConfigure();

        // Other code synchronizing on the same lock cannot run while the elements are being
        // replayed.
        synchronized (context.getConfigurationLock()) {
            session.getEventPlayer().play(baseElements);
        }
    }

    /**
     * Apply the configuration to the given input source; if no errors occurred since the start,
     * the parsed elements are stored.
     */
    public final void parseInputSource(InputSource inputSource) throws ProcessingException {

        // Taken before recording, so any error status added during recording or replay fails the
        // check below.
        long threshold = System.currentTimeMillis();
        EventRecorder saxParser = new EventRecorder(context);
        saxParser.recordEvents(inputSource);
        List<BaseElement> baseElements = saxParser.getEvents();
        applyActions(baseElements);
        StatusHelper statusHelper = new StatusHelper(context);
        // Only a run with no errors since threshold stores the events; otherwise any previously
        // stored list stays in the context.
        if (statusHelper.hasNoErrorSince(threshold)) {
            addInfo(decode(66, 122, 1849));
            storeEvents(saxParser.getEvents());
        }
    }

    public SplitStringList createFactory() {
        return new SplitStringList();
    }

    @SuppressWarnings("unchecked")
    public List<BaseElement> loadStoredEvents() {
        return (List) context.getObject(decode(122, 146, 5079));
    }

    public void storeEvents(List<BaseElement> baseElements) {
        context.putObject(decode(146, 170, 702), baseElements);
    }
}

package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The output stream of a stream appender, aware of the log context: a write failure is reported
 * to the context's statuses (onIOFailure) and thrown on to the appender.
 */
public abstract class Output extends OutputStream {

    public OutputStream os;
    public ConnectionHandle context;

    public void setContext(ConnectionHandle context) {
        this.context = context;
    }

    @Override
    public void write(int b) throws IOException {
        try {
            os.write(b);
        } catch (IOException e) {
            onIOFailure(e);
            throw e;
        }
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        try {
            os.write(b, off, len);
        } catch (IOException e) {
            onIOFailure(e);
            throw e;
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            os.flush();
        } catch (IOException e) {
            onIOFailure(e);
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        if (os != null) {
            os.close();
        }
    }

    /** Reports the failure as an error status of the context. */
    public void onIOFailure(IOException e) {
        if (context != null) {
            context.getStatusManager().add(new ErrorStatus("IO failure while writing to " + getDescription(), this, e));
        }
    }

    public abstract String getDescription();
}

package unnamed;

/**
 * A response body to be written as a JSONP call: the value, and the callback name taken from the
 * request (null until set, then the body is plain JSON).
 */
public class ResponseHolder {
    public final Object value;
    public String parameter;

    public ResponseHolder(Object value) {
        this.value = value;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }
}

/*
 * Spring response-body advice for converters of the BaseHttpConverter type. It wraps every body in
 * a ResponseHolder and copies in the first request parameter, tried in the configured name order,
 * whose value fully matches a fixed pattern. The names come from a default pair or from the
 * constructor, which rejects an empty list. Highest precedence makes it run first among ordered
 * advice of this kind.
 */
package unnamed;

import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.springframework.core.MethodParameter;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.http.server.ServletServerHttpRequest;
import org.springframework.util.Assert;
import org.springframework.util.ObjectUtils;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

@ControllerAdvice
@Order(Ordered.HIGHEST_PRECEDENCE)
@Deprecated
public class QueryParamBodyAdvice implements ResponseBodyAdvice<Object> {

    /**
     * Text for the pattern, the default names, the assertion message and the media type is stored
     * XOR-encoded here and sliced out by decode.
     */
    private static short[] ENCODED = {3680, 3595, 3606, 3586, 3706, 3606, 3681, 3674, 3606, 3649, 3684, 3687, 3605, 3686, 3601, 5582, 5580, 5569, 5569, 5583, 5580, 5582, 5574, 2405, 2428, 2400, 2401, 2431, 16, 37, 113, 61, 52, 48, 34, 37, 113, 62, 63, 52, 113, 32, 36, 52, 35, 40, 113, 33, 48, 35, 48, 60, 113, 63, 48, 60, 52, 113, 56, 34, 113, 35, 52, 32, 36, 56, 35, 52, 53, 5203, 5186, 5186, 5214, 5211, 5201, 5203, 5190, 5211, 5213, 5212, 4568, 4563, 4548, 4563, 4545, 4561, 4544, 4571, 4546, 4550};

    /**
     * Compiled once and shared. matchesPattern needs the whole value to match, not just a
     * substring.
     */
    public static final Pattern pattern = Pattern.compile(decode(0, 15, 3643));
    public static final String[] defaultParameterNames = new String[]{decode(15, 23, 5549), decode(23, 28, 2319)};

    public final String[] parameterNames;

    public QueryParamBodyAdvice() {
        // The default names array is shared by every instance that uses this constructor.
        this.parameterNames = defaultParameterNames;
    }

    public QueryParamBodyAdvice(String... parameterNames) {
        // Null or zero-length names fail Spring's Assert.isTrue with an IllegalArgumentException.
        Assert.isTrue(!ObjectUtils.isEmpty(parameterNames), decode(28, 69, 81));
        this.parameterNames = parameterNames;
    }

    @Override
    public Object beforeBodyWrite(Object body, MethodParameter returnType, MediaType selectedContentType,
                                  Class<? extends HttpMessageConverter<?>> selectedConverterType, ServerHttpRequest request, ServerHttpResponse response) {

        // A body that is already a ResponseHolder is reused rather than wrapped a second time.
        ResponseHolder holder = wrap(body);

        extractFromParameters(holder, selectedContentType, returnType, request, response);

        return holder;
    }

    /**
     * Hands the first request parameter whose value matches the pattern to the holder.
     */
    public void extractFromParameters(ResponseHolder holder, MediaType mediaType, MethodParameter returnType, ServerHttpRequest request, ServerHttpResponse response) {
        // The cast requires a servlet-based request, and any other ServerHttpRequest type throws
        // ClassCastException.
        HttpServletRequest servletRequest = ((ServletServerHttpRequest) request).getServletRequest();
        // Names are tried in array order and the loop stops at the first match. If names a and b
        // both hold matching values, only a's value is stored. If none matches, setParameter is
        // never called.
        for (String name : parameterNames) {
            String s = servletRequest.getParameter(name);
            if (s != null && matchesPattern(s)) {
                holder.setParameter(s);
                break;
            }
        }
    }

    @Override
    public boolean supports(MethodParameter returnType, Class<? extends HttpMessageConverter<?>> converterType) {
        /* only applies to converters of the QueryParamBody type */
        return BaseHttpConverter.class.isAssignableFrom(converterType);
    }

    public MediaType selectContentType(MediaType mediaType, ServerHttpRequest request, ServerHttpResponse response) {
        // Returns a new MediaType with the same fixed type and subtype on every call, whatever the
        // arguments.
        return new MediaType(decode(69, 80, 5170), decode(80, 90, 4530));
    }

    public ResponseHolder wrap(Object value) {
        return value instanceof ResponseHolder ? (ResponseHolder) value : new ResponseHolder(value);
    }

    public boolean matchesPattern(String s) {
        return pattern.matcher(s).matches();
    }

    /**
     * Same slice decoding as the other classes: each char is the entry from ENCODED at s onward,
     * XOR-ed with the key.
     */
    private static String decode(int s, int e, int with) {
        char[] cs = new char[e - s];
        for (int i = 0; i < e - s; i++) {
            cs[i] = (char) (ENCODED[s + i] ^ with);
        }
        return new String(cs);
    }

}

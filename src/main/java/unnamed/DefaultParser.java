package unnamed;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses JSON text token by token through its {@link LocaleHolder} lexer: objects become maps,
 * arrays lists, integers Integer/Long/BigInteger, decimals BigDecimal.
 */
public class DefaultParser {
    private static final Gson GSON = new Gson();

    public final LocaleHolder lexer;
    public final ParserOptions options;
    public final int features;

    public DefaultParser(String text, ParserOptions options) {
        this(text, options, 0);
    }

    public DefaultParser(String text, ParserOptions options, int features) {
        this.lexer = new LocaleHolder(text);
        this.options = options;
        this.features = features;
    }

    public DefaultParser(char[] text, int offset, ParserOptions options, int length) {
        this(new String(text, offset, length), options);
    }

    /** Reads the next value. */
    public Object parse() {
        switch (lexer.token()) {
            case LocaleHolder.LBRACE:
                return u0();
            case LocaleHolder.LBRACKET: {
                List<Object> list = new ArrayList<>();
                lexer.nextToken();
                while (lexer.token() != LocaleHolder.RBRACKET) {
                    list.add(parse());
                    if (lexer.token() == LocaleHolder.COMMA) {
                        lexer.nextToken();
                    } else if (lexer.token() != LocaleHolder.RBRACKET) {
                        throw error("']'");
                    }
                }
                lexer.nextToken();
                return list;
            }
            case LocaleHolder.LITERAL_INT: {
                Number value = lexer.numberValue();
                lexer.nextToken();
                return value;
            }
            case LocaleHolder.LITERAL_FLOAT: {
                Number value = lexer.decimalValue();
                lexer.nextToken();
                return value;
            }
            case LocaleHolder.LITERAL_STRING: {
                String value = lexer.stringValue();
                lexer.nextToken();
                return value;
            }
            case LocaleHolder.TRUE:
            case LocaleHolder.FALSE: {
                Boolean value = lexer.token() == LocaleHolder.TRUE;
                lexer.nextToken();
                return value;
            }
            case LocaleHolder.NULL:
                lexer.nextToken();
                return null;
            default:
                throw error("a value");
        }
    }

    /** Reads the next value, which must be an object, as a map in the text's key order. */
    public Map<String, Object> u0() {
        if (lexer.token() != LocaleHolder.LBRACE) {
            throw error("'{'");
        }
        Map<String, Object> map = new LinkedHashMap<>();
        lexer.nextToken();
        while (lexer.token() != LocaleHolder.RBRACE) {
            if (lexer.token() != LocaleHolder.LITERAL_STRING) {
                throw error("a key");
            }
            String key = lexer.stringValue();
            lexer.nextToken();
            if (lexer.token() != LocaleHolder.COLON) {
                throw error("':'");
            }
            lexer.nextToken();
            map.put(key, parse());
            if (lexer.token() == LocaleHolder.COMMA) {
                lexer.nextToken();
            } else if (lexer.token() != LocaleHolder.RBRACE) {
                throw error("'}'");
            }
        }
        lexer.nextToken();
        return map;
    }

    /** Reads the next value, which must be an object, as a JsonObject keeping its numbers' kinds. */
    public JsonObject parseObject() {
        return new JsonObject(toJson(u0()));
    }

    @SuppressWarnings("unchecked")
    private static JSONObject toJson(Map<String, Object> map) {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            try {
                json.put(entry.getKey(), value instanceof Map ? toJson((Map<String, Object>) value)
                        : value instanceof List ? toJsonArray((List<Object>) value)
                        : value == null ? JSONObject.NULL : value);
            } catch (JSONException e) {
                throw new ConverterException(e.getMessage(), e);
            }
        }
        return json;
    }

    @SuppressWarnings("unchecked")
    private static JSONArray toJsonArray(List<Object> list) {
        JSONArray array = new JSONArray();
        for (Object item : list) {
            array.put(item instanceof Map ? toJson((Map<String, Object>) item)
                    : item instanceof List ? toJsonArray((List<Object>) item)
                    : item == null ? JSONObject.NULL : item);
        }
        return array;
    }

    /** Reads the next value as an instance of the given class. */
    @SuppressWarnings("unchecked")
    public <T> T v0(Class<T> clazz) {
        Object value = parse();
        if (value == null || clazz.isInstance(value)) {
            return (T) value;
        }
        return GSON.fromJson(GSON.toJsonTree(value), clazz);
    }

    private ConverterException error(String expected) {
        return new ConverterException("expected " + expected + " at " + lexer.pos() + ", token " + lexer.token());
    }
}

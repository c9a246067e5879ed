/*
 * Walks the sibling-linked PatternNode list from root and builds a singly linked chain of
 * PatternConverter objects, returning its first element. Literal, simple keyword and composite
 * keyword nodes each append one converter through appendNode, which keeps head and tail. Keywords
 * are mapped to class names through classNameMap and instantiated with this builder's context. A
 * composite recurses with a fresh builder over its child list. Lookup failures record an error and
 * return null, and buildChain then appends a placeholder literal in that node's place.
 */
package unnamed;

import java.util.Map;

/**
 * Turns the sibling-linked PatternNodes starting at root into a chain of ji1 converters. Keywords are
 * resolved to class names through classNameMap.
 */
public class AppenderTreeBuilder<E> extends ContextAwareBase2 {
    /**
     * head is the converter returned by buildChain and tail is the last one appended, so each
     * append links onto the end without walking the chain.
     */
    public PatternConverter<E> head;
    public PatternConverter<E> tail;
    public final PatternNode root;
    public final Map<String, String> classNameMap;

    public AppenderTreeBuilder(PatternNode root, Map<String, String> map) {
        this.root = root;
        this.classNameMap = map;
    }

    /**
     * Both ends are cleared first so a second call builds a new chain instead of extending the
     * previous one. With a null root, or with only unrecognised node kinds, the result is null.
     */
    public PatternConverter<E> buildChain() {
        this.tail = null;
        this.head = null;
        PatternNode node = this.root;
        while (node != null) {
            // Kind 0 wraps the node's string in a LiteralConverter, 1 is a keyword and 2 is a composite with
            // its own child list. Any other kind appends nothing but still advances.
            switch (node.type) {
                case PatternNode.LITERAL:
                    appendNode(new LiteralConverter<>((String) node.getValue()));
                    break;
                case PatternNode.SIMPLE_KEYWORD:
                    SimpleKeywordNode keywordNode = (SimpleKeywordNode) node;
                    // lookupAppender has already recorded its own error when it returns null, so a
                    // failed keyword leaves both that error and the ErrorStatus added below.
                    BindingAdapterBase<E> lookupAppender = lookupAppender(keywordNode);
                    PatternConverter converter = lookupAppender;
                    if (converter != null) {
                        // The node's options and formatting info are copied onto the new converter
                        // before it joins the chain.
                        lookupAppender.setOptionList(keywordNode.getOptions());
                        lookupAppender.setFormattingInfo(keywordNode.getFormatOptions());
                    } else {
                        // An unresolved keyword still adds a LiteralConverter built around its name, so later
                        // nodes keep their place. Only a status is recorded.
                        converter = new LiteralConverter<>(decode(1, 15, 5847) + keywordNode.getValue() + decode(0, 1, 3691));
                        addStatus(new ErrorStatus(decode(57, 58, 11265) + keywordNode.getValue() + decode(58, 90, 390), this));
                    }
                    appendNode(converter);
                    break;
                case PatternNode.COMPOSITE_KEYWORD:
                    CompositeNode compositeNode = (CompositeNode) node;
                    CompositeConverter<E> lookupNestedAppender = lookupNestedAppender(compositeNode);
                    PatternConverter nestedConverter = lookupNestedAppender;
                    if (nestedConverter != null) {
                        lookupNestedAppender.setOptionList(compositeNode.getOptions());
                        lookupNestedAppender.setFormattingInfo(compositeNode.getFormatOptions());
                        // A separate builder keeps the child chain's head and tail apart from this
                        // chain. It shares classNameMap, and its context is set before buildChain
                        // so lookups and errors in the child use the same context.
                        AppenderTreeBuilder appenderTreeBuilder = new AppenderTreeBuilder<>(compositeNode.getChildNode(), this.classNameMap);
                        appenderTreeBuilder.setContext(this.context);
                        // The child chain's head becomes the composite's child converter. A null
                        // child node gives an empty chain, so null is passed.
                        lookupNestedAppender.setChildConverter(appenderTreeBuilder.buildChain());
                    } else {
                        // lookupNestedAppender has already added an error by this point, so this
                        // adds a second one. The placeholder literal then keeps the composite's
                        // position in the chain.
                        addError(decode(15, 48, 1716) + compositeNode.getValue() + decode(48, 57, 10574));
                        nestedConverter = new LiteralConverter<>(decode(1, 15, 5847) + compositeNode.getValue() + decode(0, 1, 3691));
                    }
                    appendNode(nestedConverter);
                    break;
            }
            // The walk always follows next, whichever branch ran, so an unknown kind is skipped
            // rather than ending the loop.
            node = node.next;
        }
        return this.head;
    }

    /**
     * Returns null and records an error in two cases: the keyword has no entry in classNameMap, or
     * instantiation throws. Only the second case attaches the exception.
     */
    public CompositeConverter<E> lookupNestedAppender(CompositeNode compositeNode) {
        String keyword = (String) compositeNode.getValue();
        String className = this.classNameMap.get(keyword);
        String suffix = decode(90, 91, 4211);
        if (className != null) {
            try {
                return (CompositeConverter) OptionHelper.instantiateByClassName(className, CompositeConverter.class, this.context);
            } catch (Exception e) {
                addError(decode(91, 130, 882) + className + decode(130, 170, 2277) + keyword + suffix, e);
                return null;
            }
        }
        addError(decode(170, 241, 7389) + keyword + suffix);
        return null;
    }

    /**
     * The first converter becomes both head and tail. Later ones are linked through tail.setNext.
     * This relies on head and tail being null together, which buildChain ensures by clearing both.
     */
    public final void appendNode(PatternConverter<E> converter) {
        if (this.head == null) {
            this.tail = converter;
            this.head = converter;
            return;
        }
        this.tail.setNext(converter);
        this.tail = converter;
    }

    /**
     * Works like lookupNestedAppender, but the class must be a BindingAdapterBase, and its error
     * messages use their own slices of the table.
     */
    public BindingAdapterBase<E> lookupAppender(SimpleKeywordNode keywordNode) {
        String keyword = (String) keywordNode.getValue();
        String className = this.classNameMap.get(keyword);
        String suffix = decode(241, 242, 5648);
        if (className != null) {
            try {
                return (BindingAdapterBase) OptionHelper.instantiateByClassName(className, BindingAdapterBase.class, this.context);
            } catch (Exception e) {
                addError(decode(242, 281, 2988) + className + decode(281, 296, 583) + keyword + suffix, e);
                return null;
            }
        } else {
            addError(decode(296, 357, 3915) + keyword + suffix);
            return null;
        }
    }

    /**
     * Each output char is encodedChars[start + i] XOR key, for start up to end exclusive. The
     * length is end minus start, so decode(0, 1, k) yields one char.
     */
    private static String decode(int start, int end, int key) {
        char[] cArr = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            cArr[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(cArr);
    }

    /**
     * One table serves every decode call in this class. The call sites choose non-overlapping
     * start and end ranges within it.
     */
    private static short[] encodedChars = {3638, 5874, 5767, 5782, 5765, 5764, 5778, 5765, 5768, 5778, 5765, 5765, 5784, 5765, 5772, 1778, 1749, 1757, 1752, 1745, 1744, 1684, 1728, 1755, 1684, 1751, 1734, 1745, 1749, 1728, 1745, 1684, 1751, 1755, 1754, 1730, 1745, 1734, 1728, 1745, 1734, 1684, 1746, 1755, 1734, 1684, 1775, 1681, 10515, 10606, 10533, 10539, 10551, 10553, 10529, 10556, 10538, 11354, 475, 422, 495, 501, 422, 488, 489, 498, 422, 487, 422, 496, 487, 490, 495, 482, 422, 485, 489, 488, 496, 483, 500, 501, 495, 489, 488, 422, 497, 489, 500, 482, 4142, 820, 787, 795, 798, 791, 790, 850, 774, 797, 850, 795, 796, 769, 774, 787, 796, 774, 795, 787, 774, 791, 850, 785, 797, 796, 772, 791, 768, 774, 791, 768, 850, 785, 798, 787, 769, 769, 850, 809, 2232, 2245, 2180, 2198, 2245, 2180, 2245, 2182, 2186, 2184, 2197, 2186, 2198, 2188, 2193, 2176, 2245, 2182, 2186, 2187, 2195, 2176, 2199, 2193, 2176, 2199, 2245, 2179, 2186, 2199, 2245, 2190, 2176, 2204, 2194, 2186, 2199, 2177, 2245, 2238, 7305, 7349, 7352, 7343, 7352, 7421, 7348, 7342, 7421, 7347, 7346, 7421, 7358, 7346, 7347, 7339, 7352, 7343, 7342, 7348, 7346, 7347, 7421, 7358, 7345, 7356, 7342, 7342, 7421, 7343, 7352, 7354, 7348, 7342, 7337, 7352, 7343, 7352, 7353, 7421, 7355, 7346, 7343, 7421, 7358, 7346, 7344, 7341, 7346, 7342, 7348, 7337, 7352, 7421, 7358, 7346, 7347, 7339, 7352, 7343, 7342, 7348, 7346, 7347, 7421, 7338, 7346, 7343, 7353, 7421, 7302, 5709, 3050, 3021, 3013, 3008, 3017, 3016, 2956, 3032, 3011, 2956, 3013, 3010, 3039, 3032, 3021, 3010, 3032, 3013, 3021, 3032, 3017, 2956, 3023, 3011, 3010, 3034, 3017, 3038, 3032, 3017, 3038, 2956, 3023, 3008, 3021, 3039, 3039, 2956, 3063, 538, 615, 545, 552, 565, 615, 556, 546, 574, 560, 552, 565, 547, 615, 540, 3871, 3875, 3886, 3897, 3886, 3947, 3874, 3896, 3947, 3877, 3876, 3947, 3880, 3876, 3877, 3901, 3886, 3897, 3896, 3874, 3876, 3877, 3947, 3880, 3879, 3882, 3896, 3896, 3947, 3897, 3886, 3884, 3874, 3896, 3903, 3886, 3897, 3886, 3887, 3947, 3885, 3876, 3897, 3947, 3880, 3876, 3877, 3901, 3886, 3897, 3896, 3874, 3876, 3877, 3947, 3900, 3876, 3897, 3887, 3947, 3856};
}

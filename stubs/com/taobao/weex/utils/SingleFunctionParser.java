// Stand-in for the Weex SDK: the arguments of one CSS-style function, e.g. cubic-bezier(0.1, 0.7, 1.0, 0.1).
package com.taobao.weex.utils;

import java.util.ArrayList;
import java.util.List;

public class SingleFunctionParser<T> {
    public interface FlatMapper<T> {
        T map(String raw);
    }

    private final String source;
    private final FlatMapper<T> mapper;

    public SingleFunctionParser(String source, FlatMapper<T> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    /** The mapped arguments; IllegalArgumentException when the source is not that function. */
    public List<T> parse(String functionName) {
        String text = source == null ? "" : source.trim();
        if (!text.startsWith(functionName + "(") || !text.endsWith(")")) {
            throw new IllegalArgumentException("not " + functionName + "(...): " + source);
        }
        List<T> result = new ArrayList<>();
        for (String raw : text.substring(functionName.length() + 1, text.length() - 1).split(",")) {
            result.add(mapper.map(raw.trim()));
        }
        return result;
    }
}

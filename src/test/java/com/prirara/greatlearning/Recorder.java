/*
 * Builds a dynamic proxy for any view interface and logs each call it gets twice, as a readable
 * string and as its raw argument array. The two lists are kept at the same index, so first() can
 * search the strings by method name.
 */
package com.prirara.greatlearning;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A view of a contract that records each call as "name(args)", to test presenters without a screen. */
public class Recorder {
    public final List<String> calls = new ArrayList<>();
    public final List<Object[]> args = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <V> V view(Class<V> contractView) {
        return (V) Proxy.newProxyInstance(contractView.getClassLoader(), new Class<?>[] {contractView},
            (proxy, method, arguments) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == arguments[0] : 0;
                }
                // Arrays.toString puts the arguments in brackets, so a call logs as "show[a, 1]",
                // and one with no arguments logs as "show()".
                calls.add(method.getName() + (arguments == null ? "()" : Arrays.toString(arguments)));
                args.add(arguments);
                return null;
            });
    }

    /** Arguments of the first call of that name, or null. */
    public Object[] first(String name) {
        for (int i = 0; i < calls.size(); i++) {
            // Requiring the name followed by "(" or "[" keeps "load" from matching a logged
            // "loadMore[...]".
            if (calls.get(i).startsWith(name + "(") || calls.get(i).startsWith(name + "[")) {
                return args.get(i) == null ? new Object[0] : args.get(i);
            }
        }
        return null;
    }
}

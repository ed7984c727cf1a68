package ru.elrinex.gxt.client.data;

import com.sencha.gxt.core.client.ValueProvider;

/**
 * Stand-in for the maker's GXT helper library: reads a nested property (a.b) and gives null where
 * the intermediate value is null. Its path is the dotted path the server filters and sorts by.
 */
public class NullSafeValueProvider<T, X, V> implements ValueProvider<T, V> {

    private final ValueProvider<T, X> first;
    private final ValueProvider<X, V> second;

    public NullSafeValueProvider(ValueProvider<T, X> first, ValueProvider<X, V> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public V getValue(T object) {
        X intermediate = object == null ? null : first.getValue(object);
        return intermediate == null ? null : second.getValue(intermediate);
    }

    @Override
    public void setValue(T object, V value) {
        X intermediate = object == null ? null : first.getValue(object);
        if (intermediate != null) {
            second.setValue(intermediate, value);
        }
    }

    @Override
    public String getPath() {
        return first.getPath() + "." + second.getPath();
    }

    public static <T, V> Builder<T, V> buildFrom(ValueProvider<T, V> valueProvider) {
        return new Builder<>(valueProvider);
    }

    /**
     * Chains value providers: buildFrom(a).and(b).and(c).done() reads a.b.c.
     */
    public static class Builder<T, V> {

        private final ValueProvider<T, V> valueProvider;

        Builder(ValueProvider<T, V> valueProvider) {
            this.valueProvider = valueProvider;
        }

        public <W> Builder<T, W> and(ValueProvider<V, W> next) {
            return new Builder<>(new NullSafeValueProvider<>(valueProvider, next));
        }

        public ValueProvider<T, V> done() {
            return valueProvider;
        }
    }
}

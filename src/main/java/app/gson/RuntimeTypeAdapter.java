/*
 * Gson adapter that reads with the delegate for the declared type and writes with whichever
 * adapter suits the value's runtime class. write keeps the declared delegate when the runtime
 * adapter is reflective but the unwrapped delegate is not.
 */
package app.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.internal.bind.SerializationDelegatingTypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Writes values with the adapter of their runtime type, falling back to the declared delegate
 * when the runtime adapter would only be reflective.
 */
public class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
    private final Gson gson;
    private final TypeAdapter<T> delegate;
    private final Type declaredType;

    public RuntimeTypeAdapter(Gson context, TypeAdapter<T> delegate, Type type) {
        this.gson = context;
        this.delegate = delegate;
        this.declaredType = type;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        final TypeAdapter chosen;
        Type runtime = resolveRuntimeType(declaredType, value);
        // Identity comparison: a value whose class equals the declared class resolves to the same
        // Class object and uses the delegate. Example: declared Object with value "x" resolves to
        // String.class and uses String's adapter. A value of class Foo whose adapter is reflective
        // is still written by the delegate if the delegate is non-reflective.
        if (runtime != declaredType) {
            TypeAdapter runtimeTypeAdapter = gson.getAdapter(TypeToken.get(runtime));
            if (runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter
                    && !isReflective(delegate)) {
                chosen = delegate;
            } else {
                chosen = runtimeTypeAdapter;
            }
        } else {
            chosen = delegate;
        }
        chosen.write(out, value);
    }

    private static boolean isReflective(TypeAdapter<?> delegate) {
        // Unwraps serialization-delegating adapters until one is not a wrapper or names itself as
        // its own delegate. The self check stops an otherwise endless loop.
        while (delegate instanceof SerializationDelegatingTypeAdapter) {
            TypeAdapter<?> serializationDelegate = ((SerializationDelegatingTypeAdapter<?>) delegate).getSerializationDelegate();
            if (serializationDelegate == delegate) {
                break;
            }
            delegate = serializationDelegate;
        }
        return delegate instanceof ReflectiveTypeAdapterFactory.Adapter;
    }

    private static Type resolveRuntimeType(Type type, Object value) {
        // Only raw classes and type variables are replaced. Parameterized, generic array and
        // wildcard types keep the declared type, as do null values, so all of these go to the
        // delegate.
        if (value == null || !(type instanceof Class || type instanceof TypeVariable)) {
            return type;
        }
        return value.getClass();
    }
}

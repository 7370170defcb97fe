/*
 * Hands UniversalCloser a Closeable, a plain object with a public close method, failing resources
 * and null. Through a proxy Logger it checks that problems are logged as errors and never thrown.
 */
package com.cg.jul.core.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.slf4j.Logger;

public class UniversalCloserTest {

    /**
     * This class has no Closeable interface and throws when closed a second time, so a repeat
     * close counts as a failure.
     */
    public static class Resource {
        boolean closed;

        public void close() {
            if (closed) {
                throw new IllegalStateException("closed twice");
            }
            closed = true;
        }
    }

    private final List<String> errors = new ArrayList<>();

    private final UniversalCloser closer = new UniversalCloser((Logger) Proxy.newProxyInstance(
            Logger.class.getClassLoader(), new Class<?>[] {Logger.class}, (proxy, method, args) -> {
                if (method.getName().equals("error")) {
                    errors.add(String.valueOf(args[0]));
                }
                // Boolean methods answer false and all other methods return null. Only error calls
                // are recorded, by their first argument.
                return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
            }));

    @Test
    public void closesCloseableAndObjectWithCloseMethod() {
        boolean[] closed = {false};
        closer.close((Closeable) () -> closed[0] = true);
        Resource resource = new Resource();
        closer.close((Object) resource);
        assertTrue(closed[0]);
        assertTrue(resource.closed);
        assertEquals(0, errors.size());
    }

    @Test
    public void failuresAndNullAreLoggedNotThrown() {
        closer.close((Closeable) () -> {
            throw new IOException("disk");
        });
        Resource resource = new Resource();
        resource.closed = true;
        closer.close((Object) resource);
        closer.close((Object) null);
        // Three failing or null calls leave two error entries, and none of them escapes from
        // close.
        assertEquals(2, errors.size());
        assertTrue(errors.get(0), errors.get(0).contains("disk"));
    }
}

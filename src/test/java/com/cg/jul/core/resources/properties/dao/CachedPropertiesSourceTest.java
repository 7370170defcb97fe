/*
 * Loads properties through CachedPropertiesSource, either from a class's package resource or from
 * an explicit path. It expects one cached instance per class, null for a missing resource and
 * InvalidPropertiesException for a malformed one.
 */
package com.cg.jul.core.resources.properties.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.cg.jul.core.resources.properties.exception.InvalidPropertiesException;

import java.util.Properties;

import org.junit.Test;

public class CachedPropertiesSourceTest {

    private final CachedPropertiesSource source = new CachedPropertiesSource();

    @Test
    public void readsPackagePropertiesOnceAndCachesThem() {
        Properties properties = source.getProperties(CachedPropertiesSourceTest.class);
        assertEquals("hello", properties.getProperty("greeting"));
        // Getting the same instance back, not an equal copy, proves that the second call reuses
        // the cache.
        assertSame(properties, source.getProperties(CachedPropertiesSourceTest.class));
    }

    @Test
    public void missingAndMalformedResources() {
        assertNull(source.getProperties("/config/missing.config.xml"));
        assertThrows(InvalidPropertiesException.class, () -> source.getProperties("/config/malformed.config.xml"));
    }
}

/*
 * Loads XML property files from the classpath and caches each Properties object in a concurrent
 * map by resource name, so repeat calls return the same instance. The class lookup turns the
 * class's package into a resource name and delegates to the name lookup.
 */
package com.cg.jul.core.resources.properties.dao;

import com.cg.jul.core.resources.properties.exception.InvalidPropertiesException;
import com.cg.jul.core.resources.properties.service.PropertiesSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Read {@link java.util.Properties} from XML file and cache information. It will return to caller *same* instance of the {@link java.util.Properties}
 * class. Be careful to not change read {@link java.util.Properties}
 * 
 * @see java.util.Properties
 * 
 */
public class CachedPropertiesSource implements PropertiesSource {

    /**
     * Default logger
     */
    private Logger              logger     = LoggerFactory.getLogger(CachedPropertiesSource.class);

    /**
     * Cache with all the read before properties
     */
    private Map<String, Properties> properties = new ConcurrentHashMap<>();

    /**
     * {@inheritDoc}
     */
    @Override
    public Properties getProperties(Class clazz) throws InvalidPropertiesException {
        // For package com.example this is /config/com.example.config.xml; the leading slash
        // resolves it from the classpath root.
        return getProperties("/config/" + clazz.getPackage().getName() + ".config.xml");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Properties getProperties(String resourceName) throws InvalidPropertiesException {
        Properties p = properties.get(resourceName);
        InputStream is = null;
        try {
            if (p != null) {
                return p;
            }
            logger.debug("{} not found in cache. Load it from the file.", resourceName);
            is = getClass().getResourceAsStream(resourceName);
            if (is != null) {
                p = new Properties();
                p.loadFromXML(is);
                // Check and put are separate steps, so concurrent first calls may each load the
                // file; the map keeps the last one stored.
                properties.put(resourceName, p);
                return p;
            } else {                
                logger.error("{} was not found", resourceName);
                // Missing resources are not cached, so each later call looks again.
                return null;
            }
        } catch (IOException e) {
            // Malformed XML surfaces as an IOException subclass from loadFromXML and is rethrown
            // unchecked.
            throw new InvalidPropertiesException(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    logger.error(e.toString(), e);
                }
            }
        }
    }

}

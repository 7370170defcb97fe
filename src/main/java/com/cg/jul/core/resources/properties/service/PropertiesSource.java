package com.cg.jul.core.resources.properties.service;

import com.cg.jul.core.resources.properties.exception.InvalidPropertiesException;

import java.util.Properties;

/**
 * Super simple interface that is used to read properties
 */
public interface PropertiesSource {

    /**
     * Read properties for the provided class. In most of the cases the {@link java.util.Properties} will be read
     * from {@link ClassLoader} classpath according to the convention of the implementation
     * 
     * @param cl Class for which we want to get properties 
     * @return {@link Properties} for provided class and {@code null} if the {@link Properties}
     *         resource for the {@link Class} do not exists
     * @exception InvalidPropertiesException if the {@link java.io.InputStream} with {@link Properties} can not be read
     */
    Properties getProperties(Class cl) throws InvalidPropertiesException;

    /**
     * Read properties by resource name. The resource name depending on the implementation may have
     * different format.
     * 
     * 
     * @param propertiesResourceLocationName name of the properties resource
     * @return {@link Properties} for provided resource and {@code null} if the {@link Properties}
     *         resource for the {@code propertiesResourceLocationName} do not exists
     * @exception InvalidPropertiesException if the {@link java.io.InputStream} with {@link Properties} can not be read
     */
    Properties getProperties(String propertiesResourceLocationName) throws InvalidPropertiesException;
}

package org.selmeren.core;

import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the settings of scs.properties on the class path, where a system property of the same
 * name overrides a value, and creates the objects that the settings name.
 */
public class ObjectFactory {
    private static ObjectFactory instance = null;

    private Properties properties = new Properties();

    private ObjectFactory() {
        try {
            InputStream in = ObjectFactory.class.getClassLoader().getResourceAsStream("scs.properties");
            if (in != null) {
                properties.load(in);
                in.close();
            }
        } catch (Exception e) {
            throw new RuntimeException("Failed to read scs.properties due to " + e.getMessage(), e);
        }
    }

    public static synchronized ObjectFactory newInstance() {
        if (instance == null) {
            instance = new ObjectFactory();
        }
        return instance;
    }

    public String getProperty(String key) {
        String value = System.getProperty(key);
        return value != null ? value : properties.getProperty(key);
    }

    /**
     * Creates an instance, through its no-argument constructor, of the class named by property key.
     */
    public Object createObject(String key) {
        String className = getProperty(key);
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            throw new RuntimeException("Failed to create '" + className + "' for '" + key
                    + "' due to " + cause.getMessage(), cause);
        }
    }
}

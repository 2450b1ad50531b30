package visualizationbasics.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the host's settings store: one instance per properties file, which remembers the
 * last folder used with each file filter. The file lies in the working folder.
 */
public class PropertiesManager {

    private static final Map<String, PropertiesManager> instances = new HashMap<String, PropertiesManager>();

    private final File file;
    private final Properties properties = new Properties();

    private PropertiesManager(String filename) throws IOException {
        file = new File(filename);
        if (file.exists()) {
            InputStream in = new FileInputStream(file);
            try {
                properties.load(in);
            } finally {
                in.close();
            }
        }
    }

    public static synchronized PropertiesManager getInstance(String filename) throws IOException {
        PropertiesManager manager = instances.get(filename);
        if (manager == null) {
            manager = new PropertiesManager(filename);
            instances.put(filename, manager);
        }
        return manager;
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    /**
     * Stores the value and writes the whole file again.
     */
    public void setProperty(String key, String value) throws IOException {
        properties.setProperty(key, value);
        OutputStream out = new FileOutputStream(file);
        try {
            properties.store(out, null);
        } finally {
            out.close();
        }
    }
}

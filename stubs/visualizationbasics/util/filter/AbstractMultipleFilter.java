package visualizationbasics.util.filter;

import java.io.File;
import java.util.List;

import javax.swing.filechooser.FileFilter;

/**
 * Stand-in for the host's file filter type: accepts folders and the files that end with one of
 * its extensions, and names the property under which the dialogs keep its last folder.
 */
public abstract class AbstractMultipleFilter extends FileFilter {

    public abstract List<String> getFileExtensions();

    public abstract String getProperty();

    public abstract String getFileExtension();

    @Override
    public boolean accept(File file) {
        if (file.isDirectory()) {
            return true;
        }
        String name = file.getName().toLowerCase();
        for (String extension : getFileExtensions()) {
            if (name.endsWith("." + extension.toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}

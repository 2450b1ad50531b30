package visualizationbasics.util;

import java.awt.Component;
import java.io.IOException;

import javax.swing.JFileChooser;

import visualizationbasics.util.filter.AbstractMultipleFilter;

/**
 * Stand-in for the host's open dialog: a file chooser that starts in the folder last used with the
 * filter and keeps the chosen path for getFilename().
 */
public class OpenDialog {

    private static String filename;

    /**
     * Returns the chooser's result; on approval the chosen folder is stored under the filter's
     * property.
     */
    public static int showOpenDialog(PropertiesManager spm, AbstractMultipleFilter filter, Component parent) throws IOException {
        JFileChooser chooser = new JFileChooser(spm.getProperty(filter.getProperty()));
        chooser.setFileFilter(filter);
        int result = chooser.showOpenDialog(parent);
        if (result == JFileChooser.APPROVE_OPTION) {
            filename = chooser.getSelectedFile().getPath();
            spm.setProperty(filter.getProperty(), chooser.getSelectedFile().getParent());
        }
        return result;
    }

    public static String getFilename() {
        return filename;
    }
}

package visualizationbasics.util;

import java.awt.Component;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;

import visualizationbasics.util.filter.AbstractMultipleFilter;

/**
 * Stand-in for the host's save dialog: a file chooser that starts in the folder last used with the
 * filter, proposes a default name and adds the filter's extension to a name without one.
 */
public class SaveDialog {

    private static String filename;

    public static int showSaveDialog(PropertiesManager spm, AbstractMultipleFilter filter, Component parent, String defaultName) throws IOException {
        JFileChooser chooser = new JFileChooser(spm.getProperty(filter.getProperty()));
        chooser.setFileFilter(filter);
        chooser.setSelectedFile(new File(chooser.getCurrentDirectory(), defaultName));
        int result = chooser.showSaveDialog(parent);
        if (result == JFileChooser.APPROVE_OPTION) {
            File file = chooser.getSelectedFile();
            if (!file.getName().contains(".")) {
                file = new File(file.getPath() + "." + filter.getFileExtension());
            }
            filename = file.getPath();
            spm.setProperty(filter.getProperty(), file.getParent());
        }
        return result;
    }

    public static String getFilename() {
        return filename;
    }
}

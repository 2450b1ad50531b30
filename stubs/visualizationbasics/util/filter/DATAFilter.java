package visualizationbasics.util.filter;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the host's filter of points files (*.data).
 */
public class DATAFilter extends AbstractMultipleFilter {

    @Override
    public List<String> getFileExtensions() {
        return Collections.singletonList(getFileExtension());
    }

    @Override
    public String getProperty() {
        return "POINTS.DIR";
    }

    @Override
    public String getFileExtension() {
        return "data";
    }

    @Override
    public String getDescription() {
        return "Points File (*.data)";
    }
}

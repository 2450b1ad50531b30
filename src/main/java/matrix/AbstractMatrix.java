package matrix;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The points: rows of float values, each with an id and a class (a number), and the names of the
 * attributes. A subclass reads them from a file.
 */
public abstract class AbstractMatrix {

    /**
     * Reads the rows from the named file, replacing any held before.
     */
    public abstract void load(String filename) throws IOException;

    public int getRowCount() {
        return rows.size();
    }

    public int getDimensions() {
        return attributes.size();
    }

    /**
     * The rows as an array, the row arrays themselves, not copies.
     */
    public float[][] getRows() {
        return rows.toArray(new float[rows.size()][]);
    }

    public String getId(int row) {
        return ids.get(row);
    }

    public float getClassData(int row) {
        return classes.get(row);
    }

    public void setClassData(int row, float klass) {
        classes.set(row, klass);
    }

    public List<String> getAttributes() {
        return attributes;
    }

    protected List<String> attributes = new ArrayList<String>();
    protected List<String> ids = new ArrayList<String>();
    protected List<float[]> rows = new ArrayList<float[]>();
    protected List<Float> classes = new ArrayList<Float>();
}

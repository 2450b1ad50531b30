/*
 * Parses the header, then reads exactly the announced number of rows, checking each line's field
 * count and turning every number-format error into an IOException that names the file. Each row's
 * id, values and class are added together, so the three lists stay the same length.
 */
package matrix;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A matrix held in full, read from a points file: line 1 "DY", line 2 the row count, line 3 the
 * column count, line 4 the attribute names separated by ";", then one row a line as
 * "id;value1;...;valueN;class".
 */
public class DenseMatrix extends AbstractMatrix {

    @Override
    public void load(String filename) throws IOException {
        BufferedReader in = new BufferedReader(new FileReader(filename));
        try {
            if (!"DY".equals(in.readLine())) {
                throw new IOException("Not a points file (DY): " + filename);
            }
            int rowCount = Integer.parseInt(in.readLine().trim());
            int columnCount = Integer.parseInt(in.readLine().trim());
            attributes = new ArrayList<String>(Arrays.asList(in.readLine().split(";")));
            // The held lists are emptied only after the three header lines parse, so a file
            // rejected there leaves the previous ids, rows and classes.
            ids.clear();
            rows.clear();
            classes.clear();
            for (int i = 0; i < rowCount; i++) {
                String line = in.readLine();
                if (line == null) {
                    throw new IOException("Expected " + rowCount + " rows, found " + i + ": " + filename);
                }
                String[] fields = line.split(";");
                // A line has two more fields than columns, for the id and the class: with 2
                // columns, "p1;0.5;1.5;2" has 4.
                if (fields.length != columnCount + 2) {
                    throw new IOException("Row " + (i + 1) + " has " + fields.length + " fields, expected "
                            + (columnCount + 2) + ": " + filename);
                }
                float[] values = new float[columnCount];
                for (int j = 0; j < columnCount; j++) {
                    values[j] = Float.parseFloat(fields[j + 1].trim());
                }
                ids.add(fields[0]);
                rows.add(values);
                classes.add(Float.parseFloat(fields[columnCount + 1].trim()));
            }
        } catch (NumberFormatException ex) {
            // Covers the row and column counts as well as the values and classes.
            throw new IOException("Bad number in points file " + filename, ex);
        } finally {
            in.close();
        }
    }
}

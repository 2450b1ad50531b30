package clustering;

import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import matrix.AbstractMatrix;
import matrix.DenseMatrix;

/**
 * The made-up points file of stubs/: three groups of 16 rows, each group's class in the last
 * column, and ways to compare clusterings as sets of rows.
 */
public class Points {

    public static final String FILE = "stubs/points.data";

    public static AbstractMatrix load() throws IOException {
        AbstractMatrix matrix = new DenseMatrix();
        matrix.load(FILE);
        return matrix;
    }

    /**
     * The rows grouped by their class.
     */
    public static Set<Set<Integer>> byClass(AbstractMatrix matrix) {
        TreeMap<Float, Set<Integer>> groups = new TreeMap<Float, Set<Integer>>();
        for (int i = 0; i < matrix.getRowCount(); i++) {
            groups.computeIfAbsent(matrix.getClassData(i), c -> new TreeSet<Integer>()).add(i);
        }
        return new HashSet<Set<Integer>>(groups.values());
    }

    public static Set<Set<Integer>> sets(Collection<List<Integer>> clusters) {
        Set<Set<Integer>> sets = new HashSet<Set<Integer>>();
        for (List<Integer> cluster : clusters) {
            sets.add(new TreeSet<Integer>(cluster));
        }
        return sets;
    }
}

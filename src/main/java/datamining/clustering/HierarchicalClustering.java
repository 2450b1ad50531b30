/*
 * Computes every pairwise dissimilarity among the members once into a symmetric matrix. Each merge
 * then scans for the closest pair of active clusters, folds the second into the first and updates
 * the first's row and column by the linkage rule, so no dissimilarity is recomputed. Indices into
 * d, clusters and joined are positions in members, while the lists hold point rows.
 */
package datamining.clustering;

import distance.dissimilarity.AbstractDissimilarity;

import java.util.ArrayList;
import java.util.List;

/**
 * Agglomerative clustering: from single rows, the two closest clusters are joined, by single,
 * complete or average link, until k clusters remain.
 */
public class HierarchicalClustering extends Clustering {

    /**
     * How the dissimilarity of two clusters follows from their rows'; the label is the one the
     * editor shows.
     */
    public enum Linkage {

        SINGLE("Single Link"), COMPLETE("Complete Link"), AVERAGE("Average Link");

        private final String label;

        Linkage(String label) {
            this.label = label;
        }

        /**
         * The linkage shown under the label, or IllegalArgumentException for another text.
         */
        public static Linkage byLabel(String label) {
            for (Linkage linkage : values()) {
                if (linkage.label.equals(label)) {
                    return linkage;
                }
            }
            throw new IllegalArgumentException("Unknown linkage: " + label);
        }
    }

    private final int k;
    private final Linkage linkage;

    public HierarchicalClustering(AbstractDissimilarity diss, int k, Linkage linkage) {
        super(diss);
        this.k = k;
        this.linkage = linkage;
    }

    @Override
    protected List<List<Integer>> cluster(float[][] points, List<Integer> members) {
        int n = members.size();
        double[][] d = new double[n][n];
        List<List<Integer>> clusters = new ArrayList<List<Integer>>();
        for (int i = 0; i < n; i++) {
            clusters.add(new ArrayList<Integer>(List.of(members.get(i))));
            for (int j = 0; j < i; j++) {
                d[i][j] = d[j][i] = diss.calculate(points[members.get(i)], points[members.get(j)]);
            }
        }
        boolean[] joined = new boolean[n];
        // Each pass removes one cluster, so n - max(k, 1) merges run; a k of zero or less acts as
        // 1, and a k of at least n leaves every row alone.
        for (int count = n; count > Math.max(k, 1); count--) {
            int a = -1, b = -1;
            for (int i = 0; i < n; i++) {
                for (int j = i + 1; j < n; j++) {
                    // Strict less-than keeps the first closest pair in scan order on ties.
                    if (!joined[i] && !joined[j] && (a < 0 || d[i][j] < d[a][b])) {
                        a = i;
                        b = j;
                    }
                }
            }
            // Sizes are read before the lists are joined because average link weights by them:
            // sizes 2 and 1 with distances 3 and 6 give (2·3 + 1·6) / 3 = 4.
            int sizeA = clusters.get(a).size(), sizeB = clusters.get(b).size();
            for (int x = 0; x < n; x++) {
                if (linkage == Linkage.SINGLE) {
                    d[a][x] = Math.min(d[a][x], d[b][x]);
                } else if (linkage == Linkage.COMPLETE) {
                    d[a][x] = Math.max(d[a][x], d[b][x]);
                } else {
                    d[a][x] = (sizeA * d[a][x] + sizeB * d[b][x]) / (sizeA + sizeB);
                }
                // Mirroring keeps d symmetric, since the search reads only the upper triangle.
                d[x][a] = d[a][x];
            }
            clusters.get(a).addAll(clusters.get(b));
            // b's list stays in clusters, but from now on the search and the result skip it.
            joined[b] = true;
        }
        List<List<Integer>> result = new ArrayList<List<Integer>>();
        for (int i = 0; i < n; i++) {
            if (!joined[i]) {
                result.add(clusters.get(i));
            }
        }
        return result;
    }
}

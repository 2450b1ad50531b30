/*
 * Checks rules specific to each clustering technique by calling it directly on row arrays, without
 * the components: linkage choice, splitting that stops, noise handling, centre selection,
 * micro-cluster merging, and IsoData's drop, split and merge steps. Small cases use
 * one-dimensional rows from line(). The rest use the points file, whose rows the assertions expect
 * in groups 0–15, 16–31 and 32–47.
 */
package datamining.clustering;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clustering.Points;

import datamining.clustering.HierarchicalClustering.Linkage;

import distance.dissimilarity.Euclidean;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import matrix.AbstractMatrix;

import org.junit.jupiter.api.Test;

/**
 * The rules the techniques rest on, on small made-up rows and on the groups of the points file.
 */
class TechniquesTest {

    private static final Euclidean EUCLIDEAN = new Euclidean();

    /**
     * Makes one single-value row per number, so distances are plain gaps on a line.
     */
    private static float[][] line(float... xs) {
        float[][] rows = new float[xs.length][];
        for (int i = 0; i < xs.length; i++) {
            rows[i] = new float[]{xs[i]};
        }
        return rows;
    }

    private static Set<Set<Integer>> sets(List<List<Integer>> clusters) {
        return Points.sets(clusters);
    }

    /**
     * Turns index arrays into a set of sets, so expected clusters compare without regard to order.
     */
    private static Set<Set<Integer>> sets(Integer[]... clusters) {
        Set<Set<Integer>> sets = new HashSet<Set<Integer>>();
        for (Integer[] cluster : clusters) {
            sets.add(new HashSet<Integer>(Arrays.asList(cluster)));
        }
        return sets;
    }

    @Test
    void linkageChangesTheJoins() {
        // Gaps are 2, 2.1, 2.2, 2.6 and 0.5. Single link chains through the small gaps and cuts
        // only at 2.6, giving {0..3} and {4,5}. Complete link joins 4.1 with 6.3 and then, at 5.3,
        // with {8.9, 9.4}, since {0, 2} lies 6.3 away. Average link reaches the same split, 3.95
        // against 4.2.
        float[][] rows = line(0f, 2f, 4.1f, 6.3f, 8.9f, 9.4f);
        List<Integer> all = Clustering.range(rows.length);

        assertEquals(sets(new Integer[]{0, 1, 2, 3}, new Integer[]{4, 5}),
                sets(new HierarchicalClustering(EUCLIDEAN, 2, Linkage.SINGLE).execute(rows, all)));
        assertEquals(sets(new Integer[]{0, 1}, new Integer[]{2, 3, 4, 5}),
                sets(new HierarchicalClustering(EUCLIDEAN, 2, Linkage.COMPLETE).execute(rows, all)));
        assertEquals(sets(new Integer[]{0, 1}, new Integer[]{2, 3, 4, 5}),
                sets(new HierarchicalClustering(EUCLIDEAN, 2, Linkage.AVERAGE).execute(rows, all)));
    }

    @Test
    void xMeansSplitsWhileItPaysAndThenStops() throws IOException {
        AbstractMatrix points = Points.load();
        // Only the first two groups are given; X-means must split them into rows 0–15 and 16–31
        // and split neither further.
        List<Integer> twoGroups = Clustering.range(32);
        List<List<Integer>> clusters = new XMeans(EUCLIDEAN).execute(points.getRows(), twoGroups);

        assertEquals(sets(twoGroups.subList(0, 16).toArray(new Integer[0]), twoGroups.subList(16, 32).toArray(new Integer[0])),
                sets(clusters));
    }

    @Test
    void dbScanPutsNoiseInALastClusterOfItsOwn() throws IOException {
        float[][] rows = Points.load().getRows();
        float[][] withFarRow = Arrays.copyOf(rows, rows.length + 1);
        // The far row gets index rows.length; DBScan must put it alone in a fourth, last cluster
        // while the first three still match the file's groups.
        withFarRow[rows.length] = new float[]{20f, 20f, 2f};
        List<List<Integer>> clusters = new DBScan(EUCLIDEAN).execute(withFarRow, Clustering.range(withFarRow.length));

        assertEquals(4, clusters.size());
        assertEquals(List.of(rows.length), clusters.get(3));
        assertEquals(Points.byClass(Points.load()), sets(clusters.subList(0, 3)));
    }

    @Test
    void centreSelectionsStartFromTheCentresTheyName() throws IOException {
        // Three pairs of close centres at 0, 10 and 20. Equally spaced must pick every second
        // index and sequential the first three. CLUSTREAM must pick the three heaviest in falling
        // weight: 6 at 3, 5 at 1, 4 at 5.
        float[][] centres = line(0f, 0.1f, 10f, 10.1f, 20f, 20.1f);
        float[] weights = {1, 5, 2, 6, 3, 4};

        assertEquals(List.of(0, 2, 4), new Clustream(EUCLIDEAN, 10, 3, Clustream.EQUALLY_SPACED).selectCenters(centres, weights, 3));
        assertEquals(List.of(0, 1, 2), new Clustream(EUCLIDEAN, 10, 3, Clustream.SEQUENTIAL).selectCenters(centres, weights, 3));
        assertEquals(List.of(3, 1, 5), new Clustream(EUCLIDEAN, 10, 3, Clustream.CLUSTREAM).selectCenters(centres, weights, 3));
        Set<Integer> pairs = new HashSet<Integer>();
        for (int chosen : new Clustream(EUCLIDEAN, 10, 3, Clustream.KMEANS_PLUS_PLUS).selectCenters(centres, weights, 3)) {
            // Dividing by 2 maps an index to its pair, so k-means++ must pick one centre from each
            // pair.
            pairs.add(chosen / 2);
        }
        assertEquals(Set.of(0, 1, 2), pairs);
        List<Integer> random = new Clustream(EUCLIDEAN, 10, 3, Clustream.RANDOM).selectCenters(centres, weights, 3);
        assertEquals(3, new HashSet<Integer>(random).size());
        // Random picks must be three distinct indices and differ from the sequential choice.
        assertNotEquals(List.of(0, 1, 2), random);

        float[][] rows = Points.load().getRows();
        // Selections 0 to 4 must each end with three clusters on the points file.
        for (int selection = 0; selection <= 4; selection++) {
            assertEquals(3, new Clustream(EUCLIDEAN, 10, 3, selection).execute(rows, Clustering.range(rows.length)).size());
        }
    }

    @Test
    void microClustersMergePastTheLimit() throws IOException {
        float[][] rows = Points.load().getRows();
        // With these settings the rows must end in two micro-clusters that together cover every
        // row.
        List<Clustream.MicroCluster> micro = new Clustream(EUCLIDEAN, 2, 2, 0).microClusters(rows, Clustering.range(rows.length));

        assertEquals(2, micro.size());
        Set<Integer> all = new HashSet<Integer>();
        for (Clustream.MicroCluster cluster : micro) {
            all.addAll(cluster.rows);
        }
        assertEquals(rows.length, all.size());
    }

    @Test
    void isoDataDropsSplitsAndMerges() throws IOException {
        float[][] rows = Points.load().getRows();
        List<Integer> all = Clustering.range(rows.length);

        float[][] withFarRow = Arrays.copyOf(rows, rows.length + 1);
        withFarRow[rows.length] = new float[]{40f, 40f, 40f};
        // Every returned cluster must hold at least two rows, so the lone far row at (40, 40, 40)
        // may not stay as a cluster of its own.
        List<List<Integer>> dropped = new IsoData(EUCLIDEAN, 4, 2, 100f, 0.5f, 1, 40)
                .execute(withFarRow, Clustering.range(withFarRow.length));
        for (List<Integer> cluster : dropped) {
            assertTrue(cluster.size() >= 2);
        }

        // With 0.1f in place of 100f there must be more than three clusters, each inside one
        // group; row / 16 maps rows 0–15 to 0, 16–31 to 1 and 32–47 to 2.
        List<List<Integer>> split = new IsoData(EUCLIDEAN, 3, 2, 0.1f, 0.5f, 1, 40).execute(rows, all);
        assertTrue(split.size() > 3);
        for (List<Integer> cluster : split) {
            assertEquals(1, new HashSet<Integer>(cluster.stream().map(row -> row / 16).toList()).size());
        }

        // With 10f and 14f the first two groups must merge into rows 0–31 while rows 32–47 stay
        // apart.
        List<List<Integer>> merged = new IsoData(EUCLIDEAN, 3, 2, 10f, 14f, 1, 40).execute(rows, all);
        assertEquals(sets(Clustering.range(32).toArray(new Integer[0]), Clustering.range(48).subList(32, 48).toArray(new Integer[0])),
                sets(merged));
    }
}

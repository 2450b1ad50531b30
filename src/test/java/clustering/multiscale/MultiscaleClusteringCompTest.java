/*
 * Drives the multiscale clustering component through the same editor round trip the host uses and
 * checks the cluster tree it returns. Helpers build a component from a technique number, a
 * parameter string and a dissimilarity, and run it on the rows from Points.load(). They also
 * flatten sub-clusters into member lists, so the lists can be compared as sets with the file's
 * groups. The checks cover every technique with every dissimilarity, the editor showing stored
 * values, splitting of clusters over a maximum size, medoid choice, and class labels as the top
 * level.
 */
package clustering.multiscale;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clustering.Points;

import datamining.clustering.Clustering;
import datamining.clustering.multiscale.MultiscaleClusterData;

import distance.dissimilarity.DissimilarityFactory.DissimilarityType;
import distance.dissimilarity.Euclidean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import matrix.AbstractMatrix;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

class MultiscaleClusteringCompTest {

    /**
     * Runs the component as the host does, on the values its editor shows and takes back.
     */
    private static MultiscaleClusterData run(MultiscaleClusteringComp comp, AbstractMatrix points) throws IOException {
        // reset() loads the component's stored values into the editor and finished() writes them
        // back, so the run uses only what survives that round trip; output() then holds the tree
        // built by this execute().
        comp.getParametersEditor().reset();
        comp.getParametersEditor().finished();
        comp.input(points);
        comp.execute();
        return comp.output();
    }

    /**
     * The parameter string is set again after the type, so the test's own string is the one in
     * place when run() passes it through the editor.
     */
    private static MultiscaleClusteringComp comp(int type, String params, DissimilarityType diss) {
        MultiscaleClusteringComp comp = new MultiscaleClusteringComp();
        comp.setClusteringParams("3");
        comp.setClusteringType(type);
        comp.setClusteringParams(params);
        comp.setDissimilarityType(diss);
        return comp;
    }

    /**
     * Keeps the clusters' order, but callers turn the result into a set of sets, so order never
     * matters in the assertions.
     */
    private static List<List<Integer>> members(List<MultiscaleClusterData> clusters) {
        List<List<Integer>> members = new ArrayList<List<Integer>>();
        for (MultiscaleClusterData cluster : clusters) {
            members.add(cluster.getMembers());
        }
        return members;
    }

    /**
     * Crosses the ten type and parameter rows with every DissimilarityType value, one case per
     * pair; type 3 appears three times, once per linkage name after the semicolon.
     */
    static List<Arguments> techniques() {
        String[][] types = {{"0", "3"}, {"1", "3"}, {"2", "3"}, {"3", "3;Single Link"}, {"3", "3;Complete Link"},
            {"3", "3;Average Link"}, {"4", "3"}, {"5", "10"}, {"6", "3"}, {"7", "3;2;2;0.5;1;40"}};
        List<Arguments> cases = new ArrayList<Arguments>();
        for (String[] type : types) {
            for (DissimilarityType diss : DissimilarityType.values()) {
                cases.add(Arguments.of(Integer.parseInt(type[0]), type[1], diss));
            }
        }
        return cases;
    }

    @ParameterizedTest
    @MethodSource("techniques")
    void eachTechniqueGivesTheGroupsWithMedoidsOfTheirOwn(int type, String params, DissimilarityType diss) throws IOException {
        MultiscaleClusterData root = run(comp(type, params, diss), Points.load());

        // Compared as sets of sets, the top-level clusters must match the file's class groups
        // exactly, in any order.
        assertEquals(Points.byClass(Points.load()), Points.sets(members(root.getSubClusters())));
        for (MultiscaleClusterData cluster : root.getSubClusters()) {
            // No medoid count is set here, so the defaults must yield 10 per cluster, each of them
            // a row of that cluster, and no further level.
            assertEquals(10, cluster.getMedoids().size());
            assertTrue(cluster.getMembers().containsAll(cluster.getMedoids()));
            assertTrue(cluster.getSubClusters().isEmpty());
        }
    }

    @Test
    void editorShowsTheStoredCountAgain() throws IOException {
        // finished() is called without reset(), so the editor writes back the values it showed
        // when built; the count must come from the number before the semicolon.
        MultiscaleClusteringComp comp = comp(3, "4;Complete Link", DissimilarityType.EUCLIDEAN);
        comp.getParametersEditor().finished();
        assertEquals(4, comp.getNumClusters());
        assertEquals("4;Complete Link", comp.getClusteringParams());
    }

    /**
     * Checks that the sub-clusters split each cluster larger than the maximum, down to clusters no
     * larger, and returns the number of clusters below the top level.
     */
    private static int checkSplit(MultiscaleClusterData cluster, int maxSize) {
        // A leaf must fit within maxSize and a split cluster must have been over it, and the
        // children's members together must equal the parent's. The result counts all descendants:
        // 2 children, one of them holding 3 leaves, give 2 + 3 = 5.
        if (cluster.getSubClusters().isEmpty()) {
            assertTrue(cluster.getMembers().size() <= maxSize);
            return 0;
        }
        assertTrue(cluster.getMembers().size() > maxSize);
        Set<Integer> rows = new HashSet<Integer>();
        int count = cluster.getSubClusters().size();
        for (MultiscaleClusterData sub : cluster.getSubClusters()) {
            rows.addAll(sub.getMembers());
            count += checkSplit(sub, maxSize);
        }
        assertEquals(new HashSet<Integer>(cluster.getMembers()), rows);
        return count;
    }

    @Test
    void clustersLargerThanTheMaximumAreSplitUntilSmallEnoughOrUnsplittable() throws IOException {
        MultiscaleClusteringComp kmeans = comp(0, "3", DissimilarityType.EUCLIDEAN);
        kmeans.setMaxClusterSize(4);
        MultiscaleClusterData root = run(kmeans, Points.load());
        for (MultiscaleClusterData cluster : root.getSubClusters()) {
            // Each top-level group must have been split into at least three descendants.
            assertTrue(checkSplit(cluster, 4) >= 3);
        }

        // With the same maximum, type 6 must keep its three top-level clusters and split none of
        // them, so a cluster above the maximum can stay whole.
        MultiscaleClusteringComp dbscan = comp(6, "3", DissimilarityType.EUCLIDEAN);
        dbscan.setMaxClusterSize(4);
        root = run(dbscan, Points.load());
        assertEquals(3, root.getSubClusters().size());
        for (MultiscaleClusterData cluster : root.getSubClusters()) {
            assertTrue(cluster.getSubClusters().isEmpty());
        }
    }

    @Test
    void medoidsAreTheMembersNearestTheMean() throws IOException {
        AbstractMatrix points = Points.load();
        float[][] rows = points.getRows();
        MultiscaleClusteringComp comp = comp(0, "3", DissimilarityType.EUCLIDEAN);
        comp.setNumMedoids(3);
        for (MultiscaleClusterData cluster : run(comp, points).getSubClusters()) {
            // The farthest medoid from the members' mean sets a bar that every non-medoid must
            // reach or pass: medoids at 0.2, 0.5 and 0.9 mean no other member may lie closer than
            // 0.9.
            float[] mean = Clustering.mean(rows, null, cluster.getMembers());
            float farthestMedoid = 0;
            for (int medoid : cluster.getMedoids()) {
                farthestMedoid = Math.max(farthestMedoid, new Euclidean().calculate(rows[medoid], mean));
            }
            for (int row : cluster.getMembers()) {
                if (!cluster.getMedoids().contains(row)) {
                    assertTrue(new Euclidean().calculate(rows[row], mean) >= farthestMedoid);
                }
            }
            assertEquals(3, cluster.getMedoids().size());
        }

        // The assertion expects every member to be a medoid, so a count of 20 is capped by the
        // cluster's size.
        comp.setNumMedoids(20);
        for (MultiscaleClusterData cluster : run(comp, points).getSubClusters()) {
            assertEquals(new HashSet<Integer>(cluster.getMembers()), new HashSet<Integer>(cluster.getMedoids()));
        }
    }

    @Test
    void classesCanBeTheTopLevel() throws IOException {
        AbstractMatrix points = Points.load();
        for (int i = 0; i < points.getRowCount(); i++) {
            // Labels rows by parity, giving two classes unlike the file's own groups; with
            // useClassesAsClusters the top level must follow these labels instead of the
            // technique's three clusters.
            points.setClassData(i, i % 2);
        }
        MultiscaleClusteringComp comp = comp(0, "3", DissimilarityType.EUCLIDEAN);
        comp.setUseClassesAsClusters(true);
        MultiscaleClusterData root = run(comp, points);

        assertEquals(Points.byClass(points), Points.sets(members(root.getSubClusters())));
        // The root must still cover every row.
        assertEquals(points.getRowCount(), root.getMembers().size());
    }
}

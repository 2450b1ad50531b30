/*
 * Returns fewer than k clusters when no cluster can be split further, and a single copy of members
 * when k is at most 1.
 */
package datamining.clustering;

import distance.dissimilarity.AbstractDissimilarity;

import java.util.ArrayList;
import java.util.List;

/**
 * Bisecting K-means: from one cluster, the cluster with the largest sum of squared distances to
 * its mean is split by 2-means, until there are k clusters.
 */
public class BisectingKMeans extends Clustering {

    private final int k;

    public BisectingKMeans(AbstractDissimilarity diss, int k) {
        super(diss);
        this.k = k;
    }

    @Override
    protected List<List<Integer>> cluster(float[][] points, List<Integer> members) {
        List<List<Integer>> clusters = new ArrayList<List<Integer>>();
        clusters.add(new ArrayList<Integer>(members));
        while (clusters.size() < k) {
            int largest = -1;
            // Because the search starts at 0, a cluster whose sum is 0, such as a single row or
            // identical rows, is never picked. If every cluster's sum is 0, largest stays -1 and
            // the loop stops short of k.
            double largestSse = 0;
            for (int c = 0; c < clusters.size(); c++) {
                double sse = sse(points, clusters.get(c));
                if (sse > largestSse) {
                    largestSse = sse;
                    largest = c;
                }
            }
            if (largest < 0) {
                break;
            }
            List<List<Integer>> halves = twoMeans(points, clusters.get(largest));
            if (halves.size() < 2) {
                break;
            }
            clusters.set(largest, halves.get(0));
            // The second half goes right after the first, so the two halves stay adjacent in the
            // result's order.
            clusters.add(largest + 1, halves.get(1));
        }
        return clusters;
    }
}

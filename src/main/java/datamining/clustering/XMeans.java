package datamining.clustering;

import distance.dissimilarity.AbstractDissimilarity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * X-means: from one cluster, each cluster is split by 2-means while the two children's BIC, under
 * a spherical Gaussian model, beats the parent's. It takes no number of clusters.
 */
public class XMeans extends Clustering {

    public XMeans(AbstractDissimilarity diss) {
        super(diss);
    }

    @Override
    protected List<List<Integer>> cluster(float[][] points, List<Integer> members) {
        List<List<Integer>> result = new ArrayList<List<Integer>>();
        split(points, members, result);
        return result;
    }

    /**
     * Adds the cluster to the result, or its children, split further, when splitting pays.
     */
    private void split(float[][] points, List<Integer> cluster, List<List<Integer>> result) {
        if (cluster.size() > 2) {
            List<List<Integer>> halves = twoMeans(points, cluster);
            if (halves.size() == 2 && bic(points, halves) > bic(points, Collections.singletonList(cluster))) {
                split(points, halves.get(0), result);
                split(points, halves.get(1), result);
                return;
            }
        }
        result.add(cluster);
    }

    /**
     * The Bayesian information criterion of the clusters as one spherical Gaussian each, with one
     * variance shared by all.
     */
    double bic(float[][] points, List<List<Integer>> clusters) {
        int k = clusters.size();
        int r = 0;
        double sse = 0;
        for (List<Integer> cluster : clusters) {
            r += cluster.size();
            sse += sse(points, cluster);
        }
        int m = points[clusters.get(0).get(0)].length;
        double variance = sse / (r - k);
        if (variance <= 0) {
            return Double.POSITIVE_INFINITY;
        }
        double likelihood = 0;
        for (List<Integer> cluster : clusters) {
            int rn = cluster.size();
            likelihood += rn * Math.log(rn) - rn * Math.log(r) - rn / 2.0 * Math.log(2 * Math.PI)
                    - rn * m / 2.0 * Math.log(variance) - (rn - k) / 2.0;
        }
        double parameters = (k - 1) + m * k + 1;
        return likelihood - parameters / 2 * Math.log(r);
    }
}

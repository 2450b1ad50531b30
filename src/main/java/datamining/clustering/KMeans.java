package datamining.clustering;

import distance.dissimilarity.AbstractDissimilarity;

import java.util.List;

/**
 * K-means: k centres seeded by K-means++, then Lloyd steps until no row changes cluster.
 */
public class KMeans extends Clustering {

    private final int k;

    public KMeans(AbstractDissimilarity diss, int k) {
        super(diss);
        this.k = k;
    }

    @Override
    protected List<List<Integer>> cluster(float[][] points, List<Integer> members) {
        return lloyd(points, null, members, rowsOf(points, seed(points, null, members, k)));
    }
}
